package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class ActionLiveData<T> : MutableLiveData<T>() {

    /**
     * True from a setValue until one observer takes that value; the atomic clear makes later
     * observers skip it.
     */
    private val mPending: AtomicBoolean = AtomicBoolean(false)

    override fun setValue(t: T?) {
        // Raised before super.setValue so the wrapped observers see it set while the value is
        // dispatched.
        mPending.set(true)
        super.setValue(t)
    }

    // Each value set is delivered only once, to the first observer that takes it.
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false))
                observer.onChanged(t)
        })
    }
}
