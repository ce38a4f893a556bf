/*
 * A property getter modelled as an operator function that is also a Callback.
 */
package reflect;

import xe.Callback;

public interface PropertyGetter extends OperatorFunction, Callback
{
}
