/*
 * Bundles a resolver and an optional owner with a ConcurrentHashMap cache keyed by ClassRef, which
 * several threads may read and fill concurrently.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.load.kotlin.l_2
import java.util.concurrent.ConcurrentHashMap
import names.ClassRef
import kotlin.reflect.jvm.internal.impl.resolve.scopes.i_2

class ResolverCache(@JvmField val resolver: l_2, @JvmField val owner: KotlinClassLocator?) {
    @JvmField
    val cache = ConcurrentHashMap<ClassRef, i_2>()
}
