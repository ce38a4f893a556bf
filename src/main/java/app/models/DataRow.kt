/*
 * A name and value string pair that kotlinx serialization can encode and decode.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.DataRow")
data class DataRow(
    val name: String,
    val value: String
)
