/*
 * Plain record for one pager page: its y_2 page, position, offset, width factor and scrolling
 * flag.
 */
package app.widget;

import k1.y_2;

public final class ItemInfo {
    public float widthFactor;
    public float offset;
    public y_2 page;
    public int position;
    public boolean scrolling;
}
