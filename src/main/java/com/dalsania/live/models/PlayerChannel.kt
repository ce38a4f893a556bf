/*
 * Pairs a required integer channel id with its ordered StreamUrl list.
 */
package com.dalsania.live.models

data class PlayerChannel(
    val id: Int,
    val streamUrls: List<StreamUrl>,
)
