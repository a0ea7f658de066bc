/*
 * Koin qualifier built from a class's full name, computed once at construction; value, equality
 * and hash all use that name, so keys for the same class match.
 */
package keys

import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName
import kotlin.reflect.KClass

class TypeKey(val type: KClass<*>) : Qualifier {
    val key: String = type.getFullName()

    override val value: String get() = key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TypeKey::class.java != other.javaClass) return false

        val that = other as TypeKey
        if (key != that.key) return false

        return true
    }

    override fun hashCode(): Int = key.hashCode()

    /**
     * The key is wrapped with a prefix and quotes, e.g. a key a.B prints as q:'a.B'.
     */
    override fun toString(): String = "q:'$key'"
}
