/*
 * Holds five public arrays of integer resource ids grouped by kind: attributes, colors, drawables,
 * text and sound. Being final fixes only each array reference, so any caller can still overwrite
 * the elements.
 */
package com.example.mymac.myapplication;

/**
 * Helper class for resource id array.
 */
public final class ResourceIds {
    public static final int[] attributeIds = {
        2130968834, 2130968835, 2130968836, 2130968846
    };
    public static final int[] colorIds = {
        2130969387, 2130969388, 2130969394, 2130969397, 2130969398,
        2130969400, 2130969401, 2130969403, 2130969404, 2130969405,
        2130969406, 2130969407, 2130969409, 2130969411, 2130969412
    };
    public static final int[] drawableIds = {
        2130968767, 2130968859, 2130968860, 2130968861, 2130969226
    };
    public static final int[] textIds = {2130969225};
    public static final int[] soundIds = {2130968831};
}
