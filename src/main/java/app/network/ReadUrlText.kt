/*
 * Fetches a URL over HttpURLConnection and returns the whole body decoded as UTF-8.
 */
package app.network

import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

fun readUrlText(url: String): String =
    InputStreamReader((URL(url).openConnection() as HttpURLConnection).inputStream, Charsets.UTF_8).buffered().readText()
