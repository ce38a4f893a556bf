/*
 * Holds one constant array with a single integer id; its element is still writable despite final.
 */
package app.theme;

public abstract class ItemAttrs {
    public static final int[] valueIds = new int[]{2130969049};
}
