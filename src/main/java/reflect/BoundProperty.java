/*
 * A property that is also an Action and reads its value from a receiver object passed to get.
 */
package reflect;

import xe.Action;

public interface BoundProperty extends PropertyDescriptorBase, Action
{
    Object get(final Object p0);
}
