/*
 * RefreshCallback calls refresh on a pull; implementers decide what reloads.
 */
package refresh

/**
 * A screen whose content can be loaded again (pull to refresh, the toolbar's refresh button).
 */
interface Refreshable {
    fun refresh()
}
