/*
 * Builds the same kind of table as VarianceMapping but numbers IN as 1, INVARIANT as 2 and OUT as
 * 3. For example, Variance.IN (ordinal 1) maps to 1 here and to 2 in VarianceMapping.
 */
package reflect;

// Maps Variance constants to switch case numbers.
public abstract class VarianceSwitchMapAlt
{
    public static final int[] $SwitchMap$df$Variance;

    static {
        // The array is sized from values().length, so every constant gets a slot, and any slot not
        // set stays 0.
        final int[] array = new int[Variance.values().length];
        try {
            array[Variance.IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[Variance.INVARIANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$df$Variance = array;
    }
}
