/*
 * Pairs an arbitrary value with an androidx.lifecycle n1_2 in two public mutable fields.
 */
package app.dispatch;

import androidx.lifecycle.n1_2;

public final class LifecycleHolder {
    public Object value;
    public n1_2 owner;
}
