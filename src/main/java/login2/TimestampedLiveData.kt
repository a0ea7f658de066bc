/*
 * Wraps every observer so it forwards a value only when the last set or post happened after that
 * wrapper was created. setValue and postValue refresh lastUpdated before handing the value to
 * LiveData, which is what makes a new value pass the check.
 */
package login2

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import java.util.Calendar
import java.util.Locale

/**
 * 1. 新的observer不會理會舊有的值，不曾有值也不會。
 * 2. 既有的observer也不會每次重新訂閱時的得到新值。
 */
open class TimestampedLiveData<T : Any?> : LiveData<T> {
    /**
     * Stamped at construction, so a value passed to the constructor is never newer than a later
     * observer and is never forwarded to it.
     */
    var lastUpdated: Calendar = Calendar.getInstance(Locale.TAIWAN)

    constructor() : super()

    constructor(t : T) : super(t)

    final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner, ObserverWrapper(observer))

    final override fun observeForever(observer: Observer<in T>) =
        super.observeForever(ObserverWrapper(observer))

    inner class ObserverWrapper(val o: Observer<in T>) : Observer<T> {
        val createdAt = Calendar.getInstance(Locale.TAIWAN)

        // Matches the wrapped observer too, so removeObserver(o) finds this wrapper.
        override fun equals(other: Any?): Boolean =
            other === this || o == other ||
                (other is TimestampedLiveData<*>.ObserverWrapper && other.o == o)

        override fun hashCode(): Int = o.hashCode()

        override fun onChanged(t: T) {
            // after() is strict, so a wrapper created in the same millisecond as the last update
            // does not receive that value.
            if (lastUpdated.after(createdAt))
                o.onChanged(t)
        }
    }

    override fun postValue(`value`: T) {
        // Stamped on the calling thread before dispatch, so the main-thread delivery already sees
        // the new time.
        lastUpdated = Calendar.getInstance(Locale.TAIWAN)
        super.postValue(`value`)
    }

    @MainThread
    override fun setValue(`value`: T) {
        lastUpdated = Calendar.getInstance(Locale.TAIWAN)
        super.setValue(`value`)
    }
}
