/*
 * Builds a table indexed by Variance ordinal that holds case numbers 1 to 3 in declaration order.
 * A switch over Variance can then use the stored number instead of the ordinal itself.
 */
package reflect;

// Maps Variance constants to switch case numbers.
public abstract class VarianceMapping
{
    public static final int[] $SwitchMap$df$Variance;

    static {
        final int[] array = new int[Variance.values().length];
        // Each store is wrapped on its own. If a constant is missing at runtime, its
        // NoSuchFieldError is caught and that slot stays 0, while the other slots are still
        // filled.
        try {
            array[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[Variance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            array[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$df$Variance = array;
    }
}
