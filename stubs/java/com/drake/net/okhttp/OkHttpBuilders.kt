// Stand-in for drake Net's OkHttpClient.Builder extensions (com.drake.net.okhttp,
// com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
@file:JvmName("OkHttpBuilders")

package com.drake.net.okhttp

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

/** Makes [converter] the one every request uses (set while configuring NetConfig.initialize). */
fun OkHttpClient.Builder.setConverter(converter: NetConverter): OkHttpClient.Builder {
    NetConfig.converter = converter
    return this
}
