package app.models

import kotlinx.serialization.Serializable

/**
 * All four fields are required when decoding; none has a default.
 */
@Serializable(with = DonateSerializer::class)
data class Donate(
    val title: String, val description: String,
    val donationAddress: String, val qrLink :String
)
