/*
 * Carries a download's whole-number percent and its "done/total" size text.
 */
package app.download

data class Progress(
    val progress: Int,
    val size: String
) : LoadState
