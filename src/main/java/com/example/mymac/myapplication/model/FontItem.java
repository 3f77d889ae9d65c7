package com.example.mymac.myapplication.model;

/**
 * A font offered in the editor: its shown name and its file name under assets/fonts/.
 */
public class FontItem {
    private final String name;
    private final String fontFile;

    public FontItem(String name, String fontFile) {
        this.name = name;
        this.fontFile = fontFile;
    }

    public String getName() {
        return name;
    }

    public String getFontFile() {
        return fontFile;
    }
}
