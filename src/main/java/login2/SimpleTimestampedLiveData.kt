package login2

import androidx.annotation.MainThread

class SimpleTimestampedLiveData<T : Any?> : TimestampedLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /**
     * Final overrides keep subclasses from bypassing the parent's timestamp update.
     */
    override final fun postValue(value: T) = super.postValue(value)

    @MainThread
    override final fun setValue(value: T) = super.setValue(value)
}
