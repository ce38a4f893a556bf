/*
 * Holds a channel's stream URL list and an optional untyped related list.
 */
package app.models

data class ChannelItem(
        val streamUrls: List<StreamUrl>,
        val related: List<Any>?,
    )
