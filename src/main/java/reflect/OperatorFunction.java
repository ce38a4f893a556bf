/*
 * A function-descriptor subtype that adds nothing to FunctionDescriptor.
 */
package reflect;

public interface OperatorFunction extends FunctionDescriptor
{
}
