/*
 * Four values, which AdsSerializer's descriptor lists as indexes 0 to 3 in declaration order.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalsania.live.models.Ads")
data class Ads(
    val adId: String,
    val enabled: Boolean,
    val adNumber: Int,
    val sponsors: List<Sponsor>
)
