/*
 * Resumes the wrapped continuation from the state that k().O() returns: a v state resumes with
 * failure of its a, and any other state resumes with its unboxed value.
 */
package kotlinx.coroutines

import util.KeyboardUtils

class z1<T>(continuation: q1_2.a_2<T>) : p1_2() {
    @JvmField
    val e: l_2<T> = continuation

    /**
     * Delegates to j, which ignores cause.
     */
    override fun invoke(cause: Throwable?) {
        j(cause)
    }

    override fun j(cause: Throwable?) {
        val state = k().O()
        if (state is v) {
            e.resumeWith(Result.failure(state.a))
        } else {
            @Suppress("UNCHECKED_CAST")
            e.resumeWith(Result.success(KeyboardUtils.unboxState(state) as T))
        }
    }
}
