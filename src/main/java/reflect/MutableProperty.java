/*
 * A property that adds a setter function and a set method taking one new value.
 */
package reflect;

public interface MutableProperty extends PropertyDescriptor, PropertyDescriptorBase
{
    FunctionReference getSetter();
    
    void set(final Object p0);
}
