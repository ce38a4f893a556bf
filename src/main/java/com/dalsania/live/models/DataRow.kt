/*
 * Serializable name-value pair carried in AppData's list of data rows.
 */
package com.dalsania.live.models

import kotlinx.serialization.Serializable

@Serializable
data class DataRow(val name: String, val value: String)
