/*
 * A receiver-free property that is also a Callback. It exposes its value, its delegate and its
 * getter.
 */
package reflect;

import xe.Callback;

public interface PropertyDescriptor extends PropertyDescriptorBase, Callback
{
    Object get();
    
    Object getDelegate();
    
    PropertyGetter getGetter();
}
