/*
 * Abstract base for page sources used by Pager. Subclasses give the count and the attach, remove
 * and finish-update steps. observable holds DataSetObservable registrations.
 */
package app.widget;

import android.database.DataSetObservable;

public abstract class PagerBase {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract void attachTo(Pager pager);
    public abstract void removeItem(Object destroyedItem);
    public abstract void finishUpdate();
  /**
   * The body is empty, so observers registered on observable are not notified here.
   */
  public final synchronized void notifyDataSetChanged() {
  }
    public abstract int getCount();
}
