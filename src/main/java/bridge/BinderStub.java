/*
 * Abstract Binder base implementing both interfaces, with a transaction code constant set to zero.
 */
package bridge;

import android.os.Binder;
import android.os.IInterface;

/** Base class for Binder interfaces. */
public abstract class BinderStub extends Binder implements BinderInterface, IInterface {
  public static final int TRANSACTION_CODE;

  static {
    TRANSACTION_CODE = 0;
  }
}
