/*
 * Combines Nameable and Annotated and adds no members of its own.
 */
package reflect;

public interface DeclarationType extends Nameable, Annotated
{
}
