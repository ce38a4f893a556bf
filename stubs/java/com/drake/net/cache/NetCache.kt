// Part of the drake Net stand-in (com.github.liangjingkanji:Net, JitPack; not served by the Maven
// registry here): the store behind the cache modes, one body file and one content-type file per
// request URL in NetConfig.app's cacheDir/net_cache.
package com.drake.net.cache

import com.drake.net.NetConfig
import java.io.File
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class NetCache(private val dir: File) {

    private fun key(request: Request): String =
        MessageDigest.getInstance("MD5").digest(request.url.toString().toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** The cached answer to [request] as a 200 response, or null when none is stored. */
    fun read(request: Request): Response? {
        val key = key(request)
        val body = File(dir, "$key.body")
        if (!body.isFile) return null
        val type = File(dir, "$key.type").takeIf { it.isFile }?.readText()?.toMediaTypeOrNull()
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(body.readBytes().toResponseBody(type))
            .build()
    }

    fun write(request: Request, bytes: ByteArray, contentType: String?) {
        dir.mkdirs()
        val key = key(request)
        val tmp = File(dir, "$key.tmp")
        tmp.writeBytes(bytes)
        File(dir, "$key.type").writeText(contentType ?: "")
        tmp.renameTo(File(dir, "$key.body"))
    }

    companion object {
        /** The cache of the configured app, or null before NetConfig has a context. */
        fun get(): NetCache? = NetConfig.appOrNull?.let { NetCache(File(it.cacheDir, "net_cache")) }
    }
}
