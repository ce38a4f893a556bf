/*
 * Holds two constant arrays of integer ids; the references are final, but their elements can still
 * be changed by any caller.
 */
package app.strings;

public abstract class ThemeAttrs {
    public static final int[] valueIds = new int[]{2130969310, 2130969822};
    public static final int[] attributeIds = new int[]{16842931, 2130969326, 2130969327, 2130969328, 2130969377, 2130969387, 2130969388};
}
