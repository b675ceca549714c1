package app.billing;

/**
 * Holds a single attribute id, so index 0 is the only valid position.
 */
public final class ThemeAttrIds {
    // Attribute resource ids.
    public static final int[] attrIds = {2130903917};
}
