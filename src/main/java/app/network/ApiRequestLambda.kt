/*
 * Five suspend extensions on CoroutineScope run the same request pipeline. They differ only in the
 * result type and in whether the configuration block is a LambdaDispatcher or a
 * ChannelRequestBlock. Each one checks for cancellation, fills a RequestBuilder with defaults,
 * hands it to the caller's block and tags it with the expected result type. It then executes the
 * request synchronously on the builder's client and passes the response to the converter that
 * ConverterRegistry picks for that request. Converter failures reach the caller as
 * ConvertException, while NetException and cancellation pass through unchanged.
 */
package app.network

import app.channels.ChannelRequestBlock
import app.dispatch.LambdaDispatcher
import app.models.Cat
import app.models.Channel
import app.models.StreamUrl
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import reflect.ConverterRegistry

/**
 * Returns the converted body as a list of StreamUrl; the final cast is unchecked, so element types
 * are not verified at that point.
 */
suspend fun CoroutineScope.requestStreamUrls(
    path: String,
    block: LambdaDispatcher,
): List<StreamUrl> {
    // Throws CancellationException before anything is built when the calling coroutine is no
    // longer active.
    coroutineContext.ensureActive()
    val builder = RequestBuilder()
    builder.setPath(path)
    builder.mode = 1
    // The Job is null when the coroutine context carries none.
    builder.setJob(coroutineContext[Job])
    builder.setErrorHandler(null)
    // The caller's block runs after the defaults above, so its settings land on top of them, and
    // before the type token is attached and the request is built.
    block(builder)
    builder.requestBuilder.attachTypeToken(typeOf<List<StreamUrl>>())
    val request = builder.build()
    // execute() blocks the current thread and sits outside the try, so failures while sending
    // propagate unwrapped rather than as ConvertException.
    val response = builder.client.newCall(request).execute()
    return try {
        // The converter is chosen from the request carried by the response, and the Java form of
        // List<StreamUrl> tells it what to produce.
        ConverterRegistry.forRequest(response.request()).convert(typeOf<List<StreamUrl>>().javaType, response) as List<StreamUrl>
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: NetException) {
        throw cause
    } catch (cause: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", cause)
    }
}

/**
 * Same pipeline as requestStreamUrls, converting the body to a String instead.
 */
suspend fun CoroutineScope.requestString(
    path: String,
    block: LambdaDispatcher,
): String {
    coroutineContext.ensureActive()
    val builder = RequestBuilder()
    builder.setPath(path)
    builder.mode = 1
    builder.setJob(coroutineContext[Job])
    builder.setErrorHandler(null)
    block(builder)
    builder.requestBuilder.attachTypeToken(typeOf<String>())
    val request = builder.build()
    val response = builder.client.newCall(request).execute()
    return try {
        ConverterRegistry.forRequest(response.request()).convert(typeOf<String>().javaType, response) as String
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: NetException) {
        throw cause
    } catch (cause: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", cause)
    }
}

suspend fun CoroutineScope.requestChannels(
    path: String,
    block: LambdaDispatcher,
): List<Channel> {
    coroutineContext.ensureActive()
    val builder = RequestBuilder()
    builder.setPath(path)
    builder.mode = 1
    builder.setJob(coroutineContext[Job])
    builder.setErrorHandler(null)
    block(builder)
    builder.requestBuilder.attachTypeToken(typeOf<List<Channel>>())
    val request = builder.build()
    val response = builder.client.newCall(request).execute()
    return try {
        ConverterRegistry.forRequest(response.request()).convert(typeOf<List<Channel>>().javaType, response) as List<Channel>
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: NetException) {
        throw cause
    } catch (cause: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", cause)
    }
}

/**
 * Same pipeline as requestChannels, but configured through a ChannelRequestBlock and producing
 * List<Cat>.
 */
suspend fun CoroutineScope.requestCats(
    path: String,
    block: ChannelRequestBlock,
): List<Cat> {
    coroutineContext.ensureActive()
    val builder = RequestBuilder()
    builder.setPath(path)
    builder.mode = 1
    builder.setJob(coroutineContext[Job])
    builder.setErrorHandler(null)
    block(builder)
    builder.requestBuilder.attachTypeToken(typeOf<List<Cat>>())
    val request = builder.build()
    val response = builder.client.newCall(request).execute()
    return try {
        ConverterRegistry.forRequest(response.request()).convert(typeOf<List<Cat>>().javaType, response) as List<Cat>
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: NetException) {
        throw cause
    } catch (cause: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", cause)
    }
}

/**
 * Same as requestString except that the caller's block is a ChannelRequestBlock.
 */
suspend fun CoroutineScope.requestStringWith(
    path: String,
    block: ChannelRequestBlock,
): String {
    coroutineContext.ensureActive()
    val builder = RequestBuilder()
    builder.setPath(path)
    builder.mode = 1
    builder.setJob(coroutineContext[Job])
    builder.setErrorHandler(null)
    block(builder)
    builder.requestBuilder.attachTypeToken(typeOf<String>())
    val request = builder.build()
    val response = builder.client.newCall(request).execute()
    return try {
        ConverterRegistry.forRequest(response.request()).convert(typeOf<String>().javaType, response) as String
    } catch (cause: CancellationException) {
        throw cause
    } catch (cause: NetException) {
        throw cause
    } catch (cause: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", cause)
    }
}
