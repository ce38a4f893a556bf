/*
 * A simple function that is also an Action. It adds no members.
 */
package reflect;

import xe.Action;

public interface FunctionReference extends SimpleFunction, Action
{
}
