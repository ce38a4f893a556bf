/*
 * Describes a serializable sponsor entry and picks one link at random from its primary link and
 * any extra links stored as JSON.
 */
package com.dalsania.live.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

@Serializable
data class Sponsor(
    private val enabled: Int,
    val image: String,
    val link: String,
    val adNumber: Int,
    val showTime: Int,
    val links: String? = null,
) {
    // Always reports the sponsor as disabled, regardless of the stored value.
    fun getEnabled(): Int = 0

    fun createLink(json: Json): String {
        return (
                try {
                    if (links == null) listOf(link)
                    else {
                        // Parses links as a JSON array of strings; if parsing fails, the catch
                        // below falls back to link alone.
                        val mLinks = json.decodeFromString(ListSerializer(String.serializer()), links.n()).toMutableList()
                        // The first array entry is replaced by link, so [a, b] becomes [link, b];
                        // an empty array becomes [link], so random() always has an element to
                        // pick.
                        if (mLinks.isNotEmpty()) mLinks.removeAt(0)
                        mLinks.add(0, link)
                        mLinks.toList()
                    }
                } catch (e: Exception) {
                    listOf(link)
                }
                ).random()
    }
}
