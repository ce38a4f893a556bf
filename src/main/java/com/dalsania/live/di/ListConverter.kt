package com.dalsania.live.di

import androidx.room.TypeConverter

/**
 * Stores a List<String> column (Channel.formats) as one comma-joined text: ["hls", "dash"] is
 * "hls,dash", and "" reads back as [""].
 */
class ListConverter {
    @TypeConverter
    fun fromList(list: List<String>): String = list.joinToString(",")

    @TypeConverter
    fun toList(value: String): List<String> = value.split(",")
}
