/*
 * The three variance kinds. Their declaration order fixes the ordinals that the switch maps index.
 */
package reflect;

public enum Variance
{
    INVARIANT,
    IN,
    OUT;
}
