/*
 * Turns playlist text into a list of PlaylistItem and collects the group names seen in it. Text
 * starting with "[" is first tried as a JSON array; otherwise, or if decoding fails, it is read
 * line by line as M3U. Header lines fill local state (name, group, logo, DRM and HTTP header
 * values), and the next line starting with "http" turns that state into one item and clears it.
 * Group titles are posted to the view model at the end, with "All" first.
 */
package app.channels

import app.models.PlaylistItem
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONObject

class PlaylistParser(private val m3uContent: String, private val viewModel: PlaylistDetailViewModel) {

    suspend fun parse(): List<PlaylistItem> {
        // On a SerializationException the error is printed and the same text falls through to M3U
        // parsing; a successful decode returns early and leaves groupTitles unposted.
        if (m3uContent.trim().startsWith("[")) {
            try {
                return viewModel.json.decodeFromString(ListSerializer(PlaylistItem.serializer()), m3uContent)
            } catch (exception: SerializationException) {
                exception.printStackTrace()
            }
        }

        val playlist = mutableListOf<PlaylistItem>()
        // Seeded with "All"; other titles are appended once each, in first-seen order.
        val groups = mutableListOf("All")

        // name, group title, logo
        var currentChannel: Triple<String?, String?, String?>? = null
        // These hold values from header lines until the next URL line, which copies them into its
        // item and then resets them.
        var licenseKey: String? = null
        var licenseType: String? = null
        var cookie: String? = null
        var userAgent: String? = null
        var referrer: String? = null
        var origin: String? = null

        m3uContent.lines().forEach { line ->
            when {
                // Checks run in this order and at most one applies per line, so a line holding
                // several keys sets only the first one matched.
                line.startsWith("#") -> {
                    if (line.contains("inputstream.adaptive.license_type=")) {
                        licenseType = line.substringAfter("inputstream.adaptive.license_type=")
                    } else if (line.contains("inputstream.adaptive.license_key=")) {
                        licenseKey = line.substringAfter("inputstream.adaptive.license_key=")
                    } else if (line.contains("http-referrer=")) {
                        referrer = line.substringAfter("http-referrer=")
                    } else if (line.contains("http-user-agent=")) {
                        userAgent = line.substringAfter("http-user-agent=")
                    } else if (line.contains("http-origin=")) {
                        origin = line.substringAfter("http-origin=")
                    } else if (line.startsWith("#EXTINF:")) {
                        // For '#EXTINF:-1 group-title="News",Ch 1' the name is "Ch 1", taken after
                        // the first comma.
                        val attributes = extractAttributes(line)
                        currentChannel = Triple(
                            line.substringAfter(","),
                            attributes["group-title"],
                            attributes["tvg-logo"]
                        )
                    } else if (line.startsWith("#EXTHTTP:")) {
                        try {
                            // If the JSON is invalid or has no cookie key, the exception is
                            // printed and cookie keeps its prior value.
                            val json = JSONObject(line.substringAfter("#EXTHTTP:"))
                            cookie = json.getString("cookie")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Other lines, such as blank ones, are ignored.
                line.startsWith("http") -> {
                    currentChannel?.let { channel ->
                        // Skip channels with empty names
                        if (channel.first?.trim().isNullOrEmpty()) return@let

                        // Add group to list if not already present
                        if (channel.second?.let { !groups.contains(it) } == true) {
                            groups.add(channel.second!!)
                        }

                        val item = PlaylistItem(
                            name = channel.first,
                            groupTitle = channel.second,
                            logo = channel.third,
                            link = line,
                            userAgent = userAgent,
                            referrer = referrer,
                            origin = origin,
                            cookie = cookie,
                            drmLicense = licenseKey,
                            drmScheme = licenseType
                        )
                        // Favourites are marked later from the favplaylist table (FavoriteMerger).
                        playlist.add(item)
                    }
                    // Reset for next channel
                    currentChannel = null
                    // The reset happens even when no item was added, so header values never carry
                    // past a URL line.
                    referrer = null
                    userAgent = null
                    licenseKey = null
                    licenseType = null
                    origin = null
                    cookie = null
                }
            }
        }

        viewModel.groupTitles.postValue(groups)
        return playlist
    }

    /**
     * Extract the logo and group title attributes from an #EXTINF line
     * Example: #EXTINF:-1 tvg-id="123" tvg-logo="url" group-title="Sports",Channel Name
     */
    private fun extractAttributes(line: String): Map<String, String?> {
        val attributes = mutableMapOf<String, String?>()
        attributes["tvg-logo"] = Regex("tvg-logo=\"(.*?)\"").find(line)?.groupValues?.get(1)
        // Needs at least one character before the next quote, so group-title="" yields null.
        attributes["group-title"] = Regex("group-title=\"([^\"]+)").find(line)?.groupValues?.get(1)
        return attributes
    }
}
