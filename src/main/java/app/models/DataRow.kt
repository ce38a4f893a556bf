package app.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless both name and value are present.
 */
@Serializable(with = DataRowSerializer::class)
data class DataRow(
    val name: String,
    val value: String
)
