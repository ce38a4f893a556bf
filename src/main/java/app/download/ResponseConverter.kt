/*
 * Converts HTTP responses for the Net library and steps in only when the default NetConverter
 * conversion throws. A successful body is checked for a code field, and its data field is turned
 * into text by DataHelper or, failing that, by AES decryption. kotlinx.serialization then decodes
 * that text into the requested type. Error status codes become the library's request, server or
 * conversion exceptions.
 */
package app.download

import android.content.Context
import android.util.Base64
import app.base.AppGlobals
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.dalsania.live.helpers.DataHelper
import java.lang.reflect.Type
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import np.NPFog
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ResponseConverter(
  val context: Context,
  val parser: Json
) : NetConverter {
  init {
    // This runs once per instance, so the native library is loaded before any conversion happens.
    System.loadLibrary("live")
  }
  override fun <R> onConvert(type: Type, response: Response): R? {
    try {
      return NetConverter.onConvert<R>(type, response)
    } catch (e: ConvertException) {
      when (response.code) {
        in 200..299 -> {
          // Reading the body consumes it. A missing body yields null rather than an exception.
          val content = response.body?.string() ?: return null
          return try {
            // Try to parse as JSON to check if there's an error code
            val json = JSONObject(content)
            val errcode = json.getString("code")

            // Any code other than "0" is an error. ResponseException is not a JSONException, so it
            // leaves the method instead of reaching the catch below.
            if (errcode != "0") {
              val message = json.optString("msg", AppGlobals.appContext.getString(NPFog.d(2132040272)))
              throw ResponseException(response, message, null, errcode)
            }
            decodeData(content, type) as R?
          } catch (ex: JSONException) {
            // Without a readable code field, decode the content directly
            decodeData(content, type) as R?
          }
        }

        in 400..499 -> {
          throw RequestParamsException(
            response,
            response.code.toString(),
          )
        }

        in 500..Int.MAX_VALUE -> {
          throw ServerResponseException(
            response,
            response.code.toString(),
          )
        }

        else -> {
          throw ConvertException(
            response,
            "Http status code not within range"
          )
        }
      }
    }
  }

  fun decodeData(content: String, type: Type): Any? {
    var json = JSONObject(content).getString("data")
    var decodedJson = json.let {
      // runCatching turns any failure in appData into null, which selects the decryption path
      // below.
      val result = runCatching { DataHelper.INSTANCE.appData(context, it) }.getOrNull()
      result
    }

    val json2 = if (decodedJson != null) {
      decodedJson
    } else {
      try {
        val charRange1 = 'a'..'z'
        val charRange2 = 'A'..'Z'
        val charRange3 = '0'..'9'
        // The list holds 62 characters in order: lowercase, then uppercase, then digits. Both
        // KeyMapper instances are built over it.
        val merge = charRange1.toList() + charRange2.toList() + charRange3.toList()

        val mapper1 = KeyMapper(0, merge)
        val mapper2 = KeyMapper(1, merge)

        val key = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).joinToString("", transform = mapper1)
        val keyIv = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0).joinToString("", transform = mapper2)
        val ivSpec = IvParameterSpec(keyIv.toByteArray(Charsets.UTF_8))
        val keySpec = SecretKeySpec(key.toByteArray(Charsets.ISO_8859_1), "AES")
        // The key bytes come from ISO-8859-1 and the IV bytes from UTF-8. The data is
        // Base64-decoded before CBC decryption with PKCS5 padding.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        val decodedData = Base64.decode(json, Base64.DEFAULT)
        val decryptedData = cipher.doFinal(decodedData)
        String(decryptedData, Charsets.UTF_8)
      } catch (ex: Exception) {
        ex.printStackTrace()
        // When decryption fails, the raw data string is parsed as JSON as it stands.
        json
      }
    }

    // The serializer is looked up by the runtime Type, so the requested type must be one the
    // parser's module can serialize.
    return parser.decodeFromString(parser.serializersModule.serializer(type), json2)
  }
}
