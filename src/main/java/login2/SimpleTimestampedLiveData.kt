/*
 * Makes LiveData's protected setValue and postValue public and final, so callers can push values
 * while the timestamp bookkeeping still runs.
 */
package login2

import androidx.annotation.MainThread

class SimpleTimestampedLiveData<T : Any?> : TimestampedLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    public override final fun postValue(value: T) = super.postValue(value)

    @MainThread
    public override final fun setValue(value: T) = super.setValue(value)
}
