/*
 * Four required, non-null strings, encoded and decoded by kotlinx.serialization.
 */
package com.dalsania.live.models

import kotlinx.serialization.Serializable

@Serializable
data class Donate(
    val title: String,
    val description: String,
    val donationAddress: String,
    val qrLink: String
)
