package kotlinx.coroutines

abstract class z0_2 : CoroutineDispatcher() {

    // use counter: a flagged use counts 1 shl 32, any other use counts 1
    @JvmField
    var a: Long = 0L

    // set once an unflagged use was counted; shutdown() runs when the counter drops to zero
    @JvmField
    var b: Boolean = false

    @JvmField
    var c: ArrayDeque<r0_2<*>>? = null

    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // The requested parallelism is passed to j but never used; this same dispatcher is always
        // returned.
        kotlin.jvm.internal.e0_2.j(parallelism)
        return this
    }

    open fun shutdown() {}

    fun t0(z: Boolean) {
        // Counts only reach shutdown() once they drop to zero or below and b is set. Example: one
        // flagged and one unflagged use give 4294967297. Releasing the unflagged one leaves
        // 4294967296, so shutdown() does not run.
        a -= if (z) 4294967296L else 1L
        if (a > 0L) {
            return
        }
        if (b) {
            shutdown()
        }
    }

    fun u0(z: Boolean) {
        a = (if (z) 4294967296L else 1L) + a
        if (!z) {
            b = true
        }
    }

    /**
     * Returns 0 after running a task, or Long.MAX_VALUE when there is no queue or it is empty.
     */
    open fun x0(): Long {
        if (!y0()) {
            return Long.MAX_VALUE
        }
        return 0L
    }

    // runs the first queued task, if any
    fun y0(): Boolean {
        val queue = this.c ?: return false
        // The empty check comes first because ArrayDeque.removeFirst throws on an empty deque.
        val task = (if (queue.isEmpty()) null else queue.removeFirst()) ?: return false
        task.run()
        return true
    }

    companion object {
        @JvmField
        val d: Int = 0
    }
}
