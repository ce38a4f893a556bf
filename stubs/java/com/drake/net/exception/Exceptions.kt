// Stand-in for drake Net's exceptions (com.drake.net.exception, library com.github.liangjingkanji:Net,
// JitPack; not served by the Maven registry here). Shapes as the app's converter and helpers use them.
@file:JvmName("NetExceptions")

package com.drake.net.exception

import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/** A failure of a Net request; anything else a converter throws becomes a [ConvertException]. */
open class NetException @JvmOverloads constructor(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : IOException(message, cause)

/** The request got no response (connection, timeout, interceptor refusing it...). */
open class HttpFailureException @JvmOverloads constructor(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)

/** The server answered, but the answer is a failure. */
open class HttpResponseException @JvmOverloads constructor(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(response.request, message, cause)

/** The body could not be turned into the requested type. */
class ConvertException @JvmOverloads constructor(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null,
) : HttpResponseException(response, message, cause)

/** HTTP 400..499. */
class RequestParamsException @JvmOverloads constructor(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null,
) : HttpResponseException(response, message, cause)

/** HTTP 500 and above. */
class ServerResponseException @JvmOverloads constructor(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null,
) : HttpResponseException(response, message, cause)

/** HTTP 2xx whose content reports an error (for example the app's envelope code). */
class ResponseException @JvmOverloads constructor(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null,
) : HttpResponseException(response, message, cause)

/** CacheMode.READ (or the cache fallback) found nothing cached for the request. */
class NoCacheException @JvmOverloads constructor(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)
