/*
 * Adapts SwipeRefreshLayout's pull callback to any Refreshable by forwarding each onRefresh to
 * target.
 */
package support

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import refresh.Refreshable

/**
 * Pull to refresh: reloads the screen.
 */
class RefreshCallback(val target: Refreshable, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        target.refresh()
    }
}
