/*
 * MultiTask implements many unrelated callback interfaces in one class, and each method treats the
 * shared `target` field as the one type that method needs. Which methods can be used on an
 * instance depends on what was stored in `target` and on the `kind` set at construction. Audio
 * sink events are passed on as tasks posted to the dispatcher's handler. The analytics session
 * methods run in a fixed order: checkForegroundSession and updateSession both end in startSession.
 * parse decodes MP4-embedded WebVTT boxes into cues, using the ParsableByteArray made for kind 8.
 * The completion callbacks release the latch made for kind 26.
 */
package app.media.tasks

import abort.AbortFlowException
import analytics.AnalyticsService
import analytics.LogChannel
import analytics.LogForwarder
import analytics.SessionTracker
import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import audio.AudioEventTask
import audio.AudioSinkListener
import audio.AudioTrackConfig
import audio.SkipSilenceTask
import blocks.ForwardingBlock
import callbacks.Callback
import chunk.ChunkStream
import client.ConnectionReportCallbacks
import client.GmsClient
import collectors.AbortingCollector
import com.dalsania.live.MainActivity
import completion.OnCanceledListener
import completion.OnFailureListener
import completion.OnSuccessListener
import composition.CompositionFactory
import composition.CompositionResult
import connection.ConnectionResult
import coroutines.Undispatched
import cue.Cue
import cue.CueBuilder
import device.DeviceCategory
import drm.DrmCallback
import drm.KeyRequest
import drm.ProvisionRequest
import enums.EnumOrdinals
import factory.Factory
import fetch.NetworkFetcher
import flow.Flow
import flow.FlowCollector
import flow.SourceFlow
import flow.UpstreamFlow
import fragment.FragmentManager
import inject.InstanceProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import platform.DeviceState
import renderer.BaseRenderer
import renderer.DispatcherIntTask
import result.ActivityResult
import result.ActivityResultCallback
import scope.ScopeCoroutine
import signals.Signal
import storage.SchemaManager
import text.CuesWithTiming
import text.OutputOptions
import text.Subtitle
import text.SubtitleParser
import upstream.LoaderErrorThrower
import util.Consumer
import util.ContainerChecks
import util.MediaLog
import util.ParsableByteArray
import viewstate.OutputSwitchMap
import viewstate.ViewStateJson
import webvtt.CueSettingsBuilder
import webvtt.WebvttCueParser
import widget.ItemSelectedListener
import widget.QueryTextListener

/**
 * Every interface method casts target without checking it, so calling a method on an instance
 * built for a different purpose throws ClassCastException instead of doing nothing.
 */
class MultiTask : ConnectionReportCallbacks, Callback, AudioSinkListener, LoaderErrorThrower, SubtitleParser,
    DrmCallback, QueryTextListener, Factory<Any?>, ActivityResultCallback<Any?>, Flow<Any?>, Signal,
    ItemSelectedListener, OnFailureListener, OnSuccessListener<Any?>, OnCanceledListener {
    /**
     * target is the only mutable state; it stays null for kinds that the first constructor does
     * not handle and that are not given a source.
     */
    var target: Any? = null
    /**
     * kind picks the branch in collect, get and toString; the NetworkCache constructor sets it to
     * 0.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind

        // Only kinds 8, 26 and 28 build their own target: a ParsableByteArray that parse reuses on
        // every call, a latch with count 1 that the completion callbacks release, or an empty
        // HashMap.
        when (kind) {
            8 -> target = ParsableByteArray()
            26 -> target = CountDownLatch(1)
            28 -> target = HashMap<Any?, Any?>()
        }
    }

    /**
     * Stores source as it is; nothing checks that its type fits the kind given.
     */
    constructor(source: Any?, kind: Int) {
        this.kind = kind
        target = source
    }

    /**
     * Stores the cache as target so that parseResponse can later cast it back and write temporary
     * cache files through it.
     */
    constructor(cache: NetworkCache, fetcher: NetworkFetcher) {
        this.kind = 0
        target = cache
    }

    override fun onQueryTextSubmit(intent: String?): Boolean {
        // A null query returns false, so the submission is not reported as handled; any other
        // query needs target to be MainActivity.
        intent ?: return false
        val activity: MainActivity = target as MainActivity

        activity.performSearch(intent)

        return true
    }

    override fun parseToLegacySubtitle(data: ByteArray, offset: Int, length: Int): Subtitle {
        return kotlin.jvm.internal.k_2.a(this, data, length)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 16) {
            // A new object is made on every collect call and used as an identity token, so the
            // catch below compares it by reference with the exception's owner.
            val owner = Any()
            val ref = kotlin.jvm.internal.u_2()
            try {
                val flow: SourceFlow = target as SourceFlow
                // The AbortingCollector is given the token; an AbortFlowException carrying any
                // other owner is rethrown, so an abort belonging to a different collection still
                // propagates.
                flow.collect(AbortingCollector(ref, collector, owner, 2))
            } catch (e: AbortFlowException) {
                // Only the abort raised by this collection ends it quietly.
                if (e.owner !== owner) {
                    throw e
                }
            }
        } else {
            // Any kind other than 16 needs target to be an UpstreamFlow, which is forwarded to the
            // collector through a ForwardingBlock.
            val block = ForwardingBlock(target as UpstreamFlow, collector, null, 9, false)
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val scope = ScopeCoroutine(continuation.context, continuation, 1)
                val outcome = Undispatched.startUndispatchedOrReturn(scope, scope, block)
                // If the block finishes without suspending, Unit goes straight back to the caller;
                // otherwise COROUTINE_SUSPENDED tells the caller to wait until the continuation is
                // resumed.
                if (outcome !== COROUTINE_SUSPENDED) Unit else outcome
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        val result = (value as ActivityResult)
        val manager = target as FragmentManager
        // Results are matched to requests in first-in, first-out order: each result removes the
        // oldest launched entry, so each pending request is consumed exactly once.
        val request = manager.launchedFragments.pollFirst()

        // With no pending request the result is logged and dropped, and no fragment is called.
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = request.who
        val requestCode = request.requestCode

        // The lookup uses the `who` string saved at launch, so if that fragment is gone by now the
        // result is only logged.
        val frag = manager.fragmentStore.findFragmentByWho(who)
        if (frag == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
        } else {
            frag.onActivityResult(requestCode, result.resultCode, result.data)
        }
    }

    /**
     * Kind 17 returns target itself. Any other kind treats target as a provider of a Context and
     * builds a new SchemaManager on every call, so the result is never cached.
     */
    override fun get(): Any? {
        val result: Any?
        when (kind) {
            17 -> result = target
            else -> {
                val context = (target as InstanceProvider<*>).get() as Context
                val intValue = SchemaManager.SCHEMA_VERSION
                result = SchemaManager(intValue, context, "com.google.android.datatransport.events")
            }
        }
        return result
    }

    /**
     * Each audio sink callback that posts follows the same pattern: it reads the dispatcher from
     * target and posts a task to the dispatcher's handler. Listeners therefore run on that
     * handler's thread, and when the handler is null the event is silently dropped.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(DispatcherIntTask(audioSessionId, 1, dispatcher))
    }

    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(SkipSilenceTask(dispatcher, enabled))
    }

    override fun onPositionAdvancing(position: Long) {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(AudioEventTask(dispatcher, position))
    }

    /**
     * Track initialization here and track release below both post an AudioEventTask with the
     * config; the two calls differ only in the trailing integer argument.
     */
    override fun onAudioTrackInitialized(config: AudioTrackConfig) {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(AudioEventTask(dispatcher, config, 1))
    }

    override fun onUnderrun(bufferSize: Int, bufferDurationMs: Long, elapsedMs: Long) {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(AudioEventTask(dispatcher, bufferSize, bufferDurationMs, elapsedMs))
    }

    /**
     * This callback does not post anything. The listener is read while holding renderer.lock, so a
     * concurrent set or clear is seen consistently. It is then called outside the lock, on the
     * caller's thread.
     */
    override fun onAudioCapabilitiesChanged() {
        val renderer: BaseRenderer = target as androidx.media3.decoder.ffmpeg.c_2
        val listener = synchronized(renderer.lock) {
            renderer.capabilitiesListener
        }
        listener?.onRendererCapabilitiesChanged()
    }

    override fun onAudioTrackReleased(config: AudioTrackConfig) {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(AudioEventTask(dispatcher, config, 9))
    }

    override fun onAudioSinkError(exception: Exception) {
        // The error is logged on the calling thread before the post, so it is recorded even when
        // the handler is null.
        MediaLog.error("DecoderAudioRenderer", "Audio sink error", exception)
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        val dispatcher = emu.P
        val handler: Handler? = dispatcher.handler as Handler?
        handler?.post(AudioEventTask(dispatcher, exception, 5))
    }

    /**
     * Only sets a flag field on target; nothing is posted and no listener is called.
     */
    override fun onSilenceSkipped() {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        emu.g0 = true
    }

    /**
     * Like onSilenceSkipped, this only sets a flag field on target.
     */
    override fun onPositionDiscontinuity() {
        val emu = target as androidx.media3.decoder.ffmpeg.c_2
        emu.m0 = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(item: Int): Boolean {
        (target as (Int) -> Any?).invoke(item)
        return true
    }

    /**
     * Cancel, success and failure all count down the same latch, so a thread waiting on it resumes
     * whatever the outcome. With a count of 1, any calls after the first have no effect.
     */
    override fun onCanceled() {
        val k = target as CountDownLatch
        k.countDown()
    }

    override fun getCueBehavior(): Int {
        return 2
    }

    @Throws(IOException::class)
    fun parseResponse(
        nonNullContext: Context,
        networkRequest: String,
        inputStream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        // The format is chosen from the content type, or else from the URL path. With a cacheKey,
        // the response is first written to a temporary file and parsed from that file; on success
        // that file is renamed to its final name.
        val compositionResult: CompositionResult
        val composition = target as NetworkCache
        // A missing content type defaults to JSON, so only the URL suffix can then select zip or
        // gzip.
        val ct = contentType ?: "application/json"
        val fileExtension: FileExtension
        // The query string is cut off before the suffix test, so "a.lottie?v=2" is tested as
        // "a.lottie" and counts as zip. The content type is matched with contains, so parameters
        // after the type still match.
        if (ct.contains("application/zip") || ct.contains("application/x-zip") || ct.contains("application/x-zip-compressed") || networkRequest.split("?")[0].endsWith(".lottie")) {
            Logger.debug()
            fileExtension = FileExtension.ZIP
            compositionResult = if (cacheKey != null) {
                // With a cacheKey the whole stream is written to disk before parsing starts, and
                // the URL is passed on to the factory.
                CompositionFactory.fromZipStream(nonNullContext, ZipInputStream(FileInputStream(composition.writeTempCacheFile(networkRequest, inputStream, FileExtension.ZIP))), networkRequest)
            } else {
                // Without a cacheKey the network stream is parsed directly, and null is passed in
                // place of the URL.
                CompositionFactory.fromZipStream(nonNullContext, ZipInputStream(inputStream), null)
            }

        } else if (ct.contains("application/gzip") || ct.contains("application/x-gzip") || networkRequest.split("?")[0].endsWith(".tgs")) {
            Logger.debug()
            fileExtension = FileExtension.GZIP
            compositionResult = if (cacheKey != null) {
                CompositionFactory.fromJsonInputStream(GZIPInputStream(FileInputStream(composition.writeTempCacheFile(networkRequest, inputStream, FileExtension.GZIP))), networkRequest)
            } else {
                CompositionFactory.fromJsonInputStream(GZIPInputStream(inputStream), null)
            }
        } else {
            Logger.debug()
            fileExtension = FileExtension.JSON
            compositionResult = if (cacheKey != null) {
                val file = composition.writeTempCacheFile(networkRequest, inputStream, FileExtension.JSON)
                CompositionFactory.fromJsonInputStream(FileInputStream(file.absolutePath), networkRequest)
            } else {
                CompositionFactory.fromJsonInputStream(inputStream, null)
            }
        }

        // The rename happens only when caching was requested and parsing produced a value. If
        // parsing fails, the temporary file keeps its temporary name.
        if (cacheKey != null && compositionResult.value != null) {
            val cacheFile = NetworkCache.filenameForUrl(networkRequest, fileExtension, true)
            val tempCacheFile = File(composition.parentDir(), cacheFile)
            // replace removes every occurrence of ".temp" anywhere in the absolute path, not only
            // in the file name.
            val cacheFileName = tempCacheFile.absolutePath.replace(".temp", "")
            val destFile = File(cacheFileName)
            val renamed = tempCacheFile.renameTo(destFile)
            Logger.debug()
            // A failed rename only logs a warning; the parsed result is still returned.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + tempCacheFile.absolutePath + " to " + destFile.absolutePath + ".")
            }
        }
        return compositionResult
    }

    /**
     * Runs on the worker thread. When the session has expired, it sets startNewSession and starts
     * a session only if the process is in the foreground. Otherwise the flag stays set, and a
     * later updateSession will start the session.
     */
    fun checkForegroundSession() {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as AnalyticsService
        val prefs = service.prefs
        AnalyticsService.requirePrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = service.prefs
            AnalyticsService.requirePrefs(currentPrefs)
            currentPrefs.startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            // Fills info with the memory state of the calling process, including its importance.
            ActivityManager.getMyMemoryState(info)
            // 100 is the foreground importance level.
            if (info.importance == 100) {
                val log = service.log
                AnalyticsService.requireLog(log)
                log.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun logMessage(level: Int, message: String, args: List<*>, monitored: Boolean, reported: Boolean) {
        val forwarder = target as LogForwarder
        val log = (forwarder.service as AnalyticsService).log
        AnalyticsService.requireLog(log)
        // level is shifted down by one, so 1 means debug, 2 the error family, 4 verbose and 5 the
        // warning family; 3 and every other value fall to info.
        val channel: LogChannel = when (level - 1) {
            0 -> log.debug
            // monitored takes priority, and reported matters only when monitored is false. For
            // example, level 2 with monitored=false and reported=true picks log.error.
            1 -> if (monitored) log.errorMonitored else if (!reported) log.errorNotMonitored else log.error
            3 -> log.verbose
            4 -> if (monitored) log.warningMonitored else if (!reported) log.warningNotMonitored else log.warning
            else -> log.info
        }
        // One to three arguments are passed on. An empty list, or one longer than three, logs only
        // the message and drops the arguments. Note that the three-argument call takes the message
        // first.
        when (args.size) {
            1 -> channel.logOneArg(args[0], message)
            2 -> channel.logTwoArgs(args[0], args[1], message)
            3 -> channel.logThreeArgs(message, args[0], args[1], args[2])
            else -> channel.log(message)
        }
    }

    fun updateSession(timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        val service = tracker.service as AnalyticsService
        val prefs = service.prefs
        AnalyticsService.requirePrefs(prefs)
        // Expiry is tested before lastActivity is overwritten with timestamp. An expired session
        // sets the flag and clears the session store.
        if (prefs.isSessionExpired(timestamp)) {
            AnalyticsService.requirePrefs(prefs)
            prefs.startNewSession.set(true)
            service.sessionStore().resetData()
        }
        AnalyticsService.requirePrefs(prefs)
        prefs.lastActivity.setValue(timestamp)
        // The flag may have been set just now or by an earlier call such as
        // checkForegroundSession; either way the session starts with the same timestamp.
        if (prefs.startNewSession.get()) {
            startSession(timestamp)
        }
    }

    fun startSession(timestamp: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service as AnalyticsService
        // When the service is disabled nothing changes, so startNewSession stays set if it was
        // set.
        if (service.isEnabled()) {
            val prefs = service.prefs
            AnalyticsService.requirePrefs(prefs)
            prefs.lastActivity.setValue(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val log = service.log
            AnalyticsService.requireLog(log)
            log.verbose.logOneArg(elapsedRealtime, "Session started, time")
            // The session id is the timestamp in whole seconds, rounded down: 12345678 ms gives
            // 12345.
            val sessionId = timestamp / 1000L
            val recorder = service.recorder
            AnalyticsService.requireRecorder(recorder)
            recorder.setUserProperty(timestamp, sessionId, "auto", "_sid")
            AnalyticsService.requirePrefs(prefs)
            prefs.sessionId.setValue(sessionId)
            // The flag is cleared before the start event is logged, and both the user property and
            // the event carry the same id.
            prefs.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            AnalyticsService.requireRecorder(recorder)
            recorder.logEvent(timestamp, bundle, "auto", "_s")
            val referrer = prefs.referrer.getValue()
            // TextUtils.isEmpty treats null as empty, so a referrer event is logged only for a
            // non-empty value.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                AnalyticsService.requireRecorder(recorder)
                recorder.logEvent(timestamp, referrerBundle, "auto", "_ssr")
            }
        }
    }

    override fun executeKeyRequest(uuid: UUID, request: KeyRequest): ByteArray {
        // Every key request gets the byte array held in target, whatever the uuid or request
        // contents.
        return (this.target as ByteArray)
    }

    override fun executeProvisionRequest(request: ProvisionRequest?): ByteArray {
        throw UnsupportedOperationException()
    }

    override fun onSuccess(result: Any?) {
        val k = this.target as CountDownLatch
        k.countDown()
    }

    override fun onFailure(exception: Exception) {
        val k = this.target as CountDownLatch
        k.countDown()
    }

    override fun onReportServiceBinding(result: ConnectionResult) {
        val client = target as GmsClient
        // Status 0 asks for the remote service with the client's scopes. Any other status goes to
        // the failure listener, if one is set.
        if (result.statusCode == 0) {
            client.getRemoteService(null, client.getScopes())
            return
        }
        val listener = client.connectionFailedListener
        listener?.onConnectionFailed(result)
    }

    override fun onIdle() {}

    override fun maybeThrowError() {
        val stream = this.target as ChunkStream
        // Errors from the loader are thrown first; only after that is the stored pendingError
        // thrown.
        stream.loader.maybeThrowError()
        val error = stream.pendingError
        if (error != null) {
            throw error
        }
    }

    override fun reset() {}

    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: Consumer<CuesWithTiming>) {
        val parsablebytearray = target as ParsableByteArray
        // The shared buffer is reset over data with offset+length as its limit, then positioned at
        // offset. Each top-level box starts with a 4-byte size and a 4-byte type.
        parsablebytearray.reset(offset + length, data)
        parsablebytearray.setPosition(offset)
        val cues = ArrayList<Cue>()
        while (parsablebytearray.bytesLeft() > 0) {
            ContainerChecks.checkInput("Incomplete Mp4Webvtt Top Level box header found.", parsablebytearray.bytesLeft() >= 8)
            var boxSize = parsablebytearray.readInt()
            // The 4-byte size has already been read, so size-4 must fit in the bytes left. For
            // example, a size of 20 needs 16 more bytes: the type plus 12 bytes of payload.
            ContainerChecks.checkInput("Invalid Mp4Webvtt Top Level box size found.", boxSize >= 8 && boxSize - 4 <= parsablebytearray.bytesLeft())
            // 'vttc' box
            if (parsablebytearray.readInt() == 1987343459) {
                // Removes the 8 header bytes, leaving only the child boxes to walk through.
                boxSize -= 8
                var captionString: CharSequence? = null
                var builder: CueBuilder? = null
                while (boxSize > 0) {
                    ContainerChecks.checkInput("Incomplete vtt cue box header found.", boxSize >= 8)
                    val childSize = parsablebytearray.readInt()
                    val childType = parsablebytearray.readInt()
                    boxSize -= 8
                    val payloadLength = childSize - 8
                    ContainerChecks.checkInput(
                        "Invalid vtt cue box size found.",
                        childSize >= 8 && payloadLength <= boxSize && payloadLength <= parsablebytearray.bytesLeft()
                    )
                    // The payload is decoded from the current position before it is skipped, so
                    // str covers exactly payloadLength bytes.
                    val str = String(parsablebytearray.data, parsablebytearray.position, payloadLength, StandardCharsets.UTF_8)
                    parsablebytearray.skipBytes(payloadLength)
                    boxSize -= payloadLength
                    // 'sttg' box holds the cue settings
                    if (childType == 1937011815) {
                        val settings = CueSettingsBuilder()
                        WebvttCueParser.parseCueSettingsList(str, settings)
                        // A settings box replaces any builder made earlier in this cue box, so the
                        // last one wins.
                        builder = settings.toCueBuilder()
                        continue
                    }
                    // 'payl' box holds the cue text
                    if (childType == 1885436268) {
                        // A later text box also replaces an earlier one; characters up to and
                        // including space are trimmed from both ends.
                        captionString = WebvttCueParser.parseCueText(null, str.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }

                // A cue box with no text still produces a cue, with empty text.
                if (captionString == null) {
                    captionString = ""
                }
                val cue: Cue = if (builder != null) {
                    builder.text = captionString
                    // The alignment that came from the settings is cleared on the builder before
                    // the cue is built.
                    builder.textAlignment = null
                    builder.build()
                } else {
                    val settings = CueSettingsBuilder()
                    settings.text = captionString
                    settings.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // For any other box only its 8-byte header has been read, so the rest of the box is
            // skipped.
            boxSize -= 8
            parsablebytearray.skipBytes(boxSize)
        }

        // All cues found in one call are sent as a single CuesWithTiming, even when the list is
        // empty.
        output.accept(CuesWithTiming(-9223372036854775807L, -9223372036854775807L, cues))
    }

    fun getOutputStatus(view: View): JSONObject {
        var noOutputDevice = false
        val state = ViewStateJson.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = DeviceState.uiModeManager
        val modeType = uiModeManager?.currentModeType
        // Only mode type 4 selects TELEVISION; a null manager or any other mode falls back to 2.
        val deviceType: Int = if (modeType != null && modeType != 1 && modeType == 4) {
            DeviceCategory.TELEVISION
        } else {
            2
        }
        // Only a mapped value of 1 sets noOutputDevice to true.
        when (OutputSwitchMap.values[EnumOrdinals.ordinal(deviceType)]) {
            1 -> noOutputDevice = true
        }
        // If put throws JSONException, the error is logged and the state is returned without the
        // field.
        try {
            state.put("noOutputDevice", noOutputDevice)
            return state
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
            return state
        }
    }

    override fun onReady() {}

    override fun toString(): String {
        when (kind) {
            // Kind 20 wraps the target string in angle brackets, so "abc" becomes "<abc>".
            20 -> return "<" + (target as String) + ">"
            else -> return super.toString()
        }
    }
}
