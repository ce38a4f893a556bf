/*
 * Serializable model with a nullable sig, a list of DataRow, an ads string and an optional
 * updateUrl.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.AppData")
data class AppData(
	val sig: String?,
	val dataRows: List<DataRow>,
	val ads: String,
	val updateUrl: String?= null
)
