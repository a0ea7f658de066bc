/*
 * Holds one flag that g() reports and toString shows as Active or New; h() always returns null.
 */
package kotlinx.coroutines

class y0_2(@JvmField val a: Boolean) : g1 {
    override fun g(): Boolean = a

    override fun h(): u1_2? = null

    override fun toString(): String = "Empty{${if (a) "Active" else "New"}}"
}
