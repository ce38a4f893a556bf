/*
 * A function-descriptor subtype with no members beyond FunctionDescriptor.
 */
package reflect;

public interface SimpleFunction extends FunctionDescriptor
{
}
