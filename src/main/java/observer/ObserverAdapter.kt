/*
 * Each change goes straight to handler, nulls included, and whatever handler returns is dropped.
 */
package observer

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to a function object (a state handler).
 */
class ObserverAdapter(val handler: (Any?) -> Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
