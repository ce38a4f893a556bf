package callbacks

import com.dalsania.live.ui.fragments.LiveEventsFragment

/**
 * Runs after the events adapter has committed a new list: when the list differs from the one it
 * replaced (a filter or a reload), the events list goes back to its top. kind is the caller's
 * variant (15: the events screen).
 */
class EventsCommitCallback(
    private val newList: List<Any>,
    private val oldList: List<Any?>,
    private val fragment: LiveEventsFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (newList != oldList) fragment.binding.recyclerViewEvents.scrollToPosition(0)
    }
}
