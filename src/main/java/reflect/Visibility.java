/*
 * The four visibility levels that MemberCallable.getVisibility can return.
 */
package reflect;

public enum Visibility
{
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
