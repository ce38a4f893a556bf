/*
 * Annotation instance that reports its type as JsonNames and carries a names array; equals,
 * hashCode and toString follow the java.lang.annotation.Annotation rules for a single member named
 * names.
 */
package app.models

import kotlinx.serialization.json.JsonNames
import java.util.Arrays

internal class JsonNamesAnnotation(val names: Array<out String?>) : Annotation {

    override fun annotationType(): Class<out Annotation> = JsonNames::class.java

    override fun equals(other: Any?): Boolean {
        if (other !is JsonNames) return false
        return Arrays.equals(names, other.names)
    }

    override fun hashCode(): Int {
        return (127 * "names".hashCode()) xor Arrays.hashCode(names)
    }

    override fun toString(): String {
        return "@kotlinx.serialization.json.JsonNames(names=${Arrays.toString(names)})"
    }

}
