/*
 * Fixed integer id arrays, one per named group, exposed as public static fields. Code that reads
 * values by position depends on each array keeping its elements in the order written.
 */
package unnamed;

public final class ThemeAttrs {
    public static final int[] SNACKBAR_ATTRS = {16843173, 16843551, 2130968618};
    public static final int[] BUTTON_ATTRS = {2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903};
    public static final int[] TEXT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968896, 2130968904, 2130968905,
            2130968906, 2130969278};
    public static final int[] SHAPE_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    public static final int[] CHIP_ATTRS = {16843173, 16844052};
}
