/*
 * Holds its referent only weakly, so the garbage collector may clear it.
 */
package app.view;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference
{
  public WeakHolder(Object paramObject)
  {
    super(paramObject);
  }
}
