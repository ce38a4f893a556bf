/*
 * Serializable payload with optional signature, data rows, ads text and optional update URL.
 */
package com.dalsania.live.models

import kotlinx.serialization.Serializable

@Serializable
data class AppData(val sig: String?, val dataRows: List<DataRow>, val ads: String, val updateUrl: String? = null)
