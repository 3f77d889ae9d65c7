package com.example.mymac.myapplication.model;

/**
 * A quote category of the bundled database: value is its id, label its name.
 */
public class Category {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
