/*
 * Four required strings describing a donation: title, description, address and QR link.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.Donate")
data class Donate(
    val title: String, val description: String,
    val donationAddress: String, val qrLink :String
)
