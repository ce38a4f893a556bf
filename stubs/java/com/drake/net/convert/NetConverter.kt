// Stand-in for drake Net's converter interface com.drake.net.convert.NetConverter
// (com.github.liangjingkanji:Net, JitPack; not served by the Maven registry here).
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import java.lang.reflect.Type
import okhttp3.Response

/** Turns a response into the type a request asked for. */
interface NetConverter {
    @Throws(Throwable::class)
    fun <R> onConvert(succeed: Type, response: Response): R?

    /**
     * The default: a [Response] is handed back as it is; String and ByteArray get the body of a
     * 2xx response (4xx -> RequestParamsException, 5xx -> ServerResponseException). Any other
     * type throws ConvertException, which an app converter catches to do its own decoding.
     */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            if (succeed == Response::class.java) return response as R
            if (succeed != String::class.java && succeed != ByteArray::class.java) {
                throw ConvertException(response, "No converter for the type $succeed")
            }
            val code = response.code
            return when {
                code in 200..299 -> {
                    val body = response.body ?: return null
                    (if (succeed == String::class.java) body.string() else body.bytes()) as R
                }
                code in 400..499 -> throw RequestParamsException(response, code.toString())
                code >= 500 -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response, "Http status code not within range")
            }
        }
    }
}
