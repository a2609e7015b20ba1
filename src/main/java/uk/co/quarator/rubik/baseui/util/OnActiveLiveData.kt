package uk.co.quarator.rubik.baseui.util

import androidx.lifecycle.MutableLiveData

/*
 * Re-delivers the current value, if any, each time the LiveData becomes active.
 */
class OnActiveLiveData<T> : MutableLiveData<T>() {

    override fun onActive() {
        super.onActive()
        // Re-assigning an unchanged value still dispatches it to the newly active observers. A
        // null value is not re-sent.
        value?.let { lastItem ->
            value = lastItem
        }
    }
}
