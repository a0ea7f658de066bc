/*
 * Koin qualifier keyed by a plain string; its value, equality and hash code all come from the text
 * alone.
 */
package keys

import org.koin.core.qualifier.Qualifier

class TextValue(val text: String) : Qualifier {
    override val value: String get() = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextValue) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = text
}
