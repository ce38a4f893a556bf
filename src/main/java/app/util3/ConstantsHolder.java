/*
 * Holds a single shared MultiHandler created with the value 6.
 */
package app.util3;

import app.common.MultiHandler;

public abstract class ConstantsHolder {

    public static final MultiHandler COUNTER = new MultiHandler(6);
}
