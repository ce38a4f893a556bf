package app.models

import kotlinx.serialization.Serializable

/**
 * ads is required; updateUrl defaults to null when absent from input.
 */
@Serializable
data class AppData(
	val sig: String?,
	val dataRows: List<DataRow>,
	val ads: String,
	val updateUrl: String?= null
)
