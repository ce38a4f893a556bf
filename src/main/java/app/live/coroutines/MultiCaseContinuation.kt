// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.live.coroutines

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.lifecycle.m0
import app.channels.CategoryChannelsViewModel
import app.channels.FavoritesViewModel
import app.channels.PlaylistDetailViewModel
import app.channels.RemoteConfigViewModel
import app.channels.ViewModelTask
import app.data.ChannelDaoTask
import app.data.ChannelListDaoTask
import app.data.PlaylistDaoTask
import app.data.ResultState
import app.models.AppConfig
import app.models.Channel
import app.models.PlaylistItem
import app.models.StreamUrl
import app.network.InterceptingWebViewClient
import app.network.StreamChromeClient
import app.network.StreamSourceRepository
import app.network.WebViewDisposer
import com.dalsania.live.helpers.PushService
import jf.o0_2
import kotlinx.coroutines.CoroutineScope
import mf.s0_2
import mf.z0_2
import z4.q0_2
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Packs many unrelated suspend blocks into one SuspendLambda, and caseId picks which body
 * invokeSuspend runs. The bodies cover list handling, a counted message consumer, lifecycle-scoped
 * blocks, flow collection, database writes, image loading, WebView stream capture and a
 * transaction use count. A caller builds an instance with one of three constructors, holding the
 * case's captured value and, for some cases, a receiver. invoke then calls create to get a fresh
 * copy bound to the new completion and starts it with a Unit result. Each body is a state machine
 * on label, and receiver doubles as storage that some cases use to keep a value across a
 * suspension.
 */
class MultiCaseContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Marks where the current case resumes: 0 on first entry, then the step set just before a call
     * that may suspend. Any label a case does not expect makes invokeSuspend throw the 'resume
     * before invoke' error.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects both the body in invokeSuspend and how create fills the copy's fields. Every id
     * outside 0..22 reaches the same default body.
     */
    @JvmField
    val caseId: Int

    /**
     * Fixed at construction and carried unchanged into every copy made by create. Its expected
     * type depends on caseId and is only checked by the cast at use, so a wrong type fails with
     * ClassCastException when that step runs.
     */
    @JvmField
    val capturedArg: Any?

    @JvmField
    var receiver: Any? = null

    /**
     * Sets both stored values up front. create uses this form for cases 2 and 5, whose receiver is
     * carried over from this instance rather than taken from the create argument.
     */
    constructor(capturedArg: Any?, receiver: Any?, completion: Continuation<*>?, caseId: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.capturedArg = capturedArg
        this.receiver = receiver
    }

    // The flag only tells this constructor's argument order apart from the one above.
    constructor(receiver: Any?, capturedArg: Any?, completion: Continuation<*>?, caseId: Int, swapped: Boolean) :
        super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.receiver = receiver
        this.capturedArg = capturedArg
    }

    /**
     * Leaves receiver null. create uses this form for cases 0, 1, 3, 4, 10, 13, 14, 15, 20 and 22,
     * and all of them except case 1 then set receiver to the value passed to create.
     */
    constructor(capturedArg: Any?, completion: Continuation<*>?, caseId: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseId = caseId
        this.capturedArg = capturedArg
    }

    /**
     * Builds the instance that invoke actually runs, always with label 0. For example, case 4
     * called with scope s yields a copy whose receiver is s. Case 6 instead keeps this instance's
     * receiver and ignores the create argument. Case 1 starts with no receiver at all.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Ids outside 0..22 are copied as id 23, which invokeSuspend also routes to its default
        // body, so the behavior is unchanged by the renumbering.
        return when (caseId) {
            0 -> MultiCaseContinuation(capturedArg, completion, 0).also { it.receiver = value }
            1 -> MultiCaseContinuation(capturedArg, completion, 1)
            2 -> MultiCaseContinuation(capturedArg, receiver, completion, 2)
            3 -> MultiCaseContinuation(capturedArg, completion, 3).also { it.receiver = value }
            4 -> MultiCaseContinuation(capturedArg, completion, 4).also { it.receiver = value }
            5 -> MultiCaseContinuation(capturedArg, receiver, completion, 5)
            6 -> MultiCaseContinuation(receiver, capturedArg, completion, 6, false)
            7 -> MultiCaseContinuation(receiver, capturedArg, completion, 7, false)
            8 -> MultiCaseContinuation(receiver, capturedArg, completion, 8, false)
            9 -> MultiCaseContinuation(receiver, capturedArg, completion, 9, false)
            10 -> MultiCaseContinuation(capturedArg, completion, 10).also { it.receiver = value }
            11 -> MultiCaseContinuation(receiver, capturedArg, completion, 11, false)
            12 -> MultiCaseContinuation(receiver, capturedArg, completion, 12, false)
            13 -> MultiCaseContinuation(capturedArg, completion, 13).also { it.receiver = value }
            14 -> MultiCaseContinuation(capturedArg, completion, 14).also { it.receiver = value }
            15 -> MultiCaseContinuation(capturedArg, completion, 15).also { it.receiver = value }
            16 -> MultiCaseContinuation(receiver, capturedArg, completion, 16, false)
            17 -> MultiCaseContinuation(receiver, capturedArg, completion, 17, false)
            18 -> MultiCaseContinuation(receiver, capturedArg, completion, 18, false)
            19 -> MultiCaseContinuation(receiver, capturedArg, completion, 19, false)
            20 -> MultiCaseContinuation(capturedArg, completion, 20).also { it.receiver = value }
            21 -> MultiCaseContinuation(receiver, capturedArg, completion, 21, false)
            22 -> MultiCaseContinuation(capturedArg, completion, 22).also { it.receiver = value }
            else -> MultiCaseContinuation(receiver, capturedArg, completion, 23, false)
        }
    }

    /**
     * Starts a run by calling create with p1 as the value and p2 as completion, then drives the
     * copy's first step with a Unit success. The return is either the finished value or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MultiCaseContinuation).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on caseId, then on label. Each step calls getOrThrow first so a failed resume
     * rethrows before any work is done. Returning COROUTINE_SUSPENDED means a later resumeWith
     * re-enters here with the stored label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            // Passes the captured list and the ListReceiver given to create into a.a_2.a. It
            // returns Unit once that call finishes, either directly or after a resume at label 1.
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = receiver as ListReceiver
                        val items = capturedArg as List<*>
                        // label moves to 1 before the call, so if the call suspends, the resume
                        // lands in the branch that only checks the result. The same ordering
                        // recurs throughout the other cases.
                        label = 1
                        if (a.a_2.a(items, target, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Repeatedly receives from the actor's queue and hands each message to the stored
            // consume function. The AtomicInteger is decremented once per consumed message and the
            // loop stops at zero, so a starting count of 3 handles exactly three messages and then
            // returns Unit.
            1 -> {
                val actor = capturedArg as e6.h_2
                val remaining = actor.A as AtomicInteger
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Entering with no messages left fails this check with
                        // IllegalStateException. Otherwise the first pass falls through to the
                        // receive loop below.
                        check(remaining.get() > 0)
                    }
                    1 -> {
                        // Label 1 means the receive suspended: the delivered message arrives as
                        // the result, and consume was parked in receiver across that suspension.
                        val consume = receiver as Function2<Any?, Any?, Any?>
                        val message = result.getOrThrow()
                        // receiver is cleared before consume runs, so a later suspension of
                        // consume leaves nothing stale in it.
                        receiver = null
                        label = 2
                        if (consume.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // Returns Unit when the count reaches zero; otherwise control falls into
                        // the loop to receive again.
                        if (remaining.decrementAndGet() == 0) return Unit
                    }
                    // Label 2 means consume itself suspended. That message is finished, so only
                    // the count is updated here.
                    2 -> {
                        result.getOrThrow()
                        if (remaining.decrementAndGet() == 0) return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    jf.f0_2.l((actor.x as CoroutineScope).coroutineContext)
                    val consume = actor.y as Function2<Any?, Any?, Any?>
                    val queue = actor.z as lf.h_2
                    // consume goes into receiver and label into 1 before receiving, so a receive
                    // that suspends can resume at label 1 and still find the function.
                    receiver = consume
                    label = 1
                    // Takes the next message from the queue, suspending while it is empty.
                    val receivers = lf.h_2.z
                    val segments = lf.h_2.D
                    var segment = segments.get(queue) as lf.p_2
                    var message: Any? = null
                    while (true) {
                        if (queue.w()) throw queue.r()
                        // Each attempt claims a fresh index from the shared receive counter and
                        // splits it into a segment id and a cell. With a segment size of 32, index
                        // 70 gives segment 2 and cell 6.
                        val index = receivers.getAndIncrement(queue)
                        val segmentSize = lf.j_2.b
                        val segmentId = index / segmentSize
                        val cell = (index % segmentSize).toInt()
                        // If the cached segment has a different id, it is replaced by queue.p's
                        // result for the wanted id. A null result restarts the attempt with a new
                        // index.
                        if (segment.z != segmentId) {
                            segment = queue.p(segmentId, segment) ?: continue
                        }
                        // H is first tried without a waiter, and its result is sorted by the
                        // lf.j_2 markers. m throws, and o skips this index and tries again. n
                        // means nothing is ready so a waiter is needed, and any other value is the
                        // message itself.
                        message = queue.H(segment, cell, index, null)
                        if (message === lf.j_2.m) throw IllegalStateException("unexpected")
                        if (message === lf.j_2.o) {
                            if (index < queue.t()) segment.b()
                            continue
                        }
                        if (message === lf.j_2.n) {
                            // The waiter wraps this continuation's intercepted form, and the same
                            // cell is tried again with the waiter attached.
                            val waiter = jf.f0_2.r(intercepted())
                            try {
                                val first = queue.H(segment, cell, index, waiter)
                                if (first === lf.j_2.m) {
                                    // On m, waiter.b gets the segment and cell and no value is
                                    // taken here. The result comes later through waiter.r().
                                    waiter.b(segment, cell)
                                } else if (first === lf.j_2.o) {
                                    // On o, the cell is skipped and an inner loop claims fresh
                                    // indices with the same waiter attached. It sorts results
                                    // exactly as the outer loop does.
                                    if (index < queue.t()) segment.b()
                                    var retrySegment = segments.get(queue) as lf.p_2
                                    while (true) {
                                        if (queue.w()) {
                                            // When queue.w() is true inside the retry, the failure
                                            // from queue.r() is delivered through the waiter
                                            // instead of being thrown here.
                                            waiter.resumeWith(Result.failure(queue.r()))
                                            break
                                        }
                                        val retryIndex = receivers.getAndIncrement(queue)
                                        val retrySegmentSize = lf.j_2.b
                                        val retryId = retryIndex / retrySegmentSize
                                        val retryCell = (retryIndex % retrySegmentSize).toInt()
                                        val current = if (retrySegment.z != retryId) {
                                            queue.p(retryId, retrySegment) ?: continue
                                        } else {
                                            retrySegment
                                        }
                                        val retried = queue.H(current, retryCell, retryIndex, waiter)
                                        if (retried === lf.j_2.m) {
                                            waiter.b(current, retryCell)
                                            break
                                        }
                                        if (retried === lf.j_2.o) {
                                            if (retryIndex < queue.t()) current.b()
                                            retrySegment = current
                                            continue
                                        }
                                        if (retried === lf.j_2.n) throw IllegalStateException("unexpected")
                                        current.b()
                                        // Any non-marker result is the message; passing it to
                                        // waiter.e makes the waiter.r() read below return it.
                                        waiter.e(retried, null)
                                        break
                                    }
                                } else {
                                    // A message found on the first waiter attempt is handed over
                                    // the same way, after segment.b().
                                    segment.b()
                                    waiter.e(first, null)
                                }
                            } catch (e: Throwable) {
                                // If any step throws while the waiter exists, waiter.z() runs
                                // before the exception propagates.
                                waiter.z()
                                throw e
                            }
                            // The waiter yields either the message or COROUTINE_SUSPENDED. The
                            // latter ends this invocation with label already 1 and consume stored
                            // in receiver.
                            message = waiter.r()
                        } else {
                            // A value returned by the first H call needs no waiter and is used at
                            // once after segment.b().
                            segment.b()
                        }
                        break
                    }
                    if (message === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    // A message in hand is consumed within this same invocation, and label 2
                    // covers consume suspending.
                    receiver = null
                    label = 2
                    if (consume.invoke(message, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (remaining.decrementAndGet() == 0) return Unit
                }
            }
            // Runs the captured block with the construction-time receiver as its first argument
            // and returns the block's result as is, COROUTINE_SUSPENDED included. Label 1 passes
            // the resumed value straight on.
            2 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = capturedArg as Function2<Any?, Any?, Any?>
                        label = 1
                        block.invoke(receiver, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Builds an m0 from runner.a and the scope's context and runs runner.b on it. runner.d
            // is invoked only after that block completes, directly or after a resume. A failure
            // from the block skips runner.d, because getOrThrow throws first.
            3 -> {
                val runner = capturedArg as androidx.lifecycle.c_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        val liveDataScope = m0(runner.a as androidx.lifecycle.j_2, scope.coroutineContext)
                        val block = runner.b as MultiCaseContinuation
                        label = 1
                        if (block.invoke(liveDataScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (runner.d as androidx.lifecycle.h_2).invoke()
                return Unit
            }
            // Collects the captured flow into an androidx.lifecycle.o_2 built around the m0
            // receiver, and returns Unit when collection ends.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as m0
                        val flow = capturedArg as mf.h_2
                        val collector = androidx.lifecycle.o_2(scope)
                        label = 1
                        if (flow.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Awaits scope.a.j, then passes the receiver fixed at construction to scope.a.i. The
            // second call happens only once the first has completed.
            5 -> {
                val scope = capturedArg as m0
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val target = scope.a
                        label = 1
                        if (target.j(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                scope.a.i(receiver)
                return Unit
            }
            // Same shape as case 2 with the roles swapped: the receiver is the block and
            // capturedArg is its argument.
            6 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = receiver as Function2<Any?, Any?, Any?>
                        label = 1
                        block.invoke(capturedArg, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // The ObjectRef is read when this step runs, not when the instance was built. A value
            // placed in the ref in between is therefore what the block receives.
            7 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = receiver as Function2<Any?, Any?, Any?>
                        val element = (capturedArg as Ref.ObjectRef<*>).element
                        label = 1
                        block.invoke(element, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Wraps the captured block in an f5.b_2 together with the database, calls database.s
            // with false, and returns that call's result directly.
            8 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val database = receiver as z4.w_2
                        val block = capturedArg as f5.c_2
                        val transactionBlock = f5.b_2(database, null, block, 1)
                        label = 1
                        database.s(false, transactionBlock, this)
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Builds a request for the captured string with the service's image loader. It returns
            // the bitmap when the result is an x6.q_2 and null for any other result. Requests
            // whose c field is a z6.a_2 go through jf.f0_2.j; all others go through jf.f0_2.J with
            // of.o_2.a.A.
            9 -> {
                val service = receiver as PushService
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val imageLoader = n6.e_2(service).a()
                        val builder = x6.i(service)
                        builder.c = capturedArg as String
                        builder.i = false
                        val request = builder.a()
                        label = 1
                        loaded = if (request.c is z6.a_2) {
                            jf.f0_2.j(a8.c_2(request, imageLoader, null, 6, false), this)
                        } else {
                            jf.f0_2.J(of.o_2.a.A, n6.g_2(imageLoader, request, null, 2), this)
                        }
                        if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> loaded = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return if (loaded is x6.q_2) (loaded.a as BitmapDrawable).bitmap else null
            }
            // Collects the captured z0_2 source into an mf.c0_2 wrapping the producer given to
            // create.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = receiver as lf.v_2
                        val source = capturedArg as z0_2
                        val collector = mf.c0_2(producer, 2)
                        label = 1
                        source.collect(collector, this)
                        // The collection result is ignored; the coroutine stays suspended.
                        return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Collects the upstream flow into the shared target. A collect that completes without
            // suspending returns Unit at once, and a resume at label 1 returns Unit after checking
            // the result.
            11 -> {
                val upstream = receiver as mf.h_2
                val shared = capturedArg as s0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        if (upstream.collect(shared, this) !== COROUTINE_SUSPENDED) return Unit
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> {
                        result.getOrThrow()
                        label = 3
                        if (upstream.collect(shared, this) !== COROUTINE_SUSPENDED) return Unit
                    }
                    3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only reached when a collect call suspended.
                return COROUTINE_SUSPENDED
            }
            // Loads the stream URL in a fresh WebView and suspends on a jf.k_2 built from this
            // continuation. InterceptingWebViewClient is handed that continuation together with
            // the repository, the view and the source. Playback without a user gesture, JavaScript
            // and DOM storage are enabled, the cache is bypassed, and scripts may not open windows
            // on their own.
            12 -> {
                return when (label) {
                    0 -> {
                        result.getOrThrow()
                        val repository = receiver as StreamSourceRepository
                        val source = capturedArg as StreamUrl
                        label = 1
                        val continuation = jf.k_2(1, intercepted())
                        continuation.s()
                        val view = WebView(repository.context)
                        view.webChromeClient = StreamChromeClient()
                        val settings = view.settings
                        settings.mediaPlaybackRequiresUserGesture = false
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.javaScriptCanOpenWindowsAutomatically = false
                        view.webViewClient = InterceptingWebViewClient(repository, view, continuation, source)
                        view.loadUrl(source.url)
                        // A WebViewDisposer for the view is registered through u. Then
                        // continuation.r() supplies this step's return, either a value or
                        // COROUTINE_SUSPENDED.
                        continuation.u(WebViewDisposer(view))
                        continuation.r()
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Runs channelFlow.b with the producer given to create and returns Unit when it
            // completes.
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val producer = receiver as lf.v_2
                        val channelFlow = capturedArg as mf.d_2
                        label = 1
                        if (channelFlow.b(producer, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Runs channelFlow.d with the collector given to create and returns Unit when it
            // completes.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = receiver as mf.i
                        val channelFlow = capturedArg as mf.d_2
                        label = 1
                        if (channelFlow.d(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Emits the single value given to create into the captured collector, then returns
            // Unit.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = receiver
                        val collector = capturedArg as mf.i
                        label = 1
                        if (collector.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Writes the captured channel list through the favorites DAO by passing a
            // ChannelListDaoTask with first argument 0 to b8.a_2.t. Arrays.copyOf gives the task
            // its own array, separate from the one toTypedArray produced.
            16 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (receiver as CategoryChannelsViewModel).favoritesDao
                        val channels = (capturedArg as List<Channel>).toTypedArray()
                        val channelsCopy = Arrays.copyOf(channels, channels.size)
                        label = 1
                        val database = dao.db
                        val stored = b8.a_2.t(this, ChannelListDaoTask(0, dao, channelsCopy), database, false, true)
                        if (stored === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Picks the ChannelDaoTask variant from channel.isHot: 0 when true and 1 when false.
            // Both run through b8.a_2.t on the DAO's db, and labels 1 and 2 resume identically.
            17 -> {
                val viewModel = capturedArg as CategoryChannelsViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = receiver as Channel
                        val dao = viewModel.favoritesDao
                        val stored = if (channel.isHot) {
                            label = 1
                            b8.a_2.t(this, ChannelDaoTask(dao, channel, 0), dao.db, false, true)
                        } else {
                            label = 2
                            b8.a_2.t(this, ChannelDaoTask(dao, channel, 1), dao.db, false, true)
                        }
                        if (stored === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Dispatches on the receiver's runtime type. A PlaylistItem goes to the playlist
            // favorites DAO and a Channel to the channel favorites DAO, both with variant 0. Any
            // other type, null included, returns Unit with no write.
            18 -> {
                val viewModel = capturedArg as FavoritesViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val item = receiver
                        val stored = if (item is PlaylistItem) {
                            val dao = viewModel.favPlaylistDao
                            label = 1
                            b8.a_2.t(this, PlaylistDaoTask(dao, item, 0), dao.db, false, true)
                        } else if (item is Channel) {
                            val dao = viewModel.favoritesDao
                            label = 2
                            b8.a_2.t(this, ChannelDaoTask(dao, item, 0), dao.db, false, true)
                        } else {
                            return Unit
                        }
                        if (stored === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Follows the same pattern as case 17 for playlists, choosing variant 0 when isFav is
            // true and 1 otherwise.
            19 -> {
                val viewModel = capturedArg as PlaylistDetailViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val playlist = receiver as PlaylistItem
                        val dao = viewModel.playlistDao
                        val stored = if (playlist.isFav) {
                            label = 1
                            b8.a_2.t(this, PlaylistDaoTask(dao, playlist, 0), dao.db, false, true)
                        } else {
                            label = 2
                            b8.a_2.t(this, PlaylistDaoTask(dao, playlist, 1), dao.db, false, true)
                        }
                        if (stored === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Starts a MultiCaseTask for ViewModelTask(5) in the receiver scope with o0_2.b plus
            // jf.f0_2.e(), then awaits it through K. The awaited value is cast to AppConfig,
            // wrapped in ResultState and passed to the view model's state, so a value of any other
            // type throws there.
            20 -> {
                val config: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = receiver as CoroutineScope
                        val task = ViewModelTask(5)
                        val deferred = y7.b_2(
                            jf.f0_2.g(scope, o0_2.b.plus(jf.f0_2.e()), MultiCaseTask(task, null, 10), 2)
                        )
                        label = 1
                        config = deferred.K(this)
                        if (config === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> config = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (capturedArg as RemoteConfigViewModel).state.i(ResultState(config as AppConfig))
                return Unit
            }
            // Passes the captured Uri to the receiver's manager through i and returns Unit when
            // that completes.
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val manager = (receiver as u4.a_2).a
                        val uri = capturedArg as Uri
                        label = 1
                        if (manager.i(uri, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Keeps a use count on the z4.e0_2 element from the scope's context. It is incremented
            // on entry and decremented once when the block finishes or fails, but not when it
            // suspends. A count of 1 at entry becomes 2 while the block runs and returns to 1
            // afterward.
            22 -> {
                val transaction: z4.e0_2
                var value: Any? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The !! makes a scope without that element fail with NullPointerException
                        // before the count is touched.
                        val element = (receiver as CoroutineScope).coroutineContext[z4.e0_2.z]!!
                        transaction = element as z4.e0_2
                        transaction.y.incrementAndGet()
                        try {
                            val block = capturedArg as f5.c_2
                            // The transaction is kept in receiver so a resume at label 1 can find
                            // it for the decrement.
                            receiver = transaction
                            label = 1
                            value = block.invoke(this)
                            if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            // A failure is rethrown as is unless the decrement drops below zero,
                            // in which case the count error replaces it.
                            if (transaction.y.decrementAndGet() >= 0) throw e
                            throw IllegalStateException("Transaction was never started or was already released.")
                        }
                    }
                    1 -> {
                        transaction = receiver as z4.e0_2
                        try {
                            value = result.getOrThrow()
                        } catch (e: Throwable) {
                            if (transaction.y.decrementAndGet() >= 0) throw e
                            throw IllegalStateException("Transaction was never started or was already released.")
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // On success the decrement happens after the block's value is known; a negative
                // count discards that value and throws instead.
                if (transaction.y.decrementAndGet() < 0) {
                    throw IllegalStateException("Transaction was never started or was already released.")
                }
                return value
            }
            else -> {
                // Covers id 23 and every id that create mapped to it. It waits on q0_2.b for the
                // tracker and calls onDone once when the wait ends, whether it completed directly,
                // resumed normally or failed. A suspension alone does not call onDone.
                val onDone = capturedArg as Function0<*>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val tracker = receiver as q0_2
                            label = 1
                            if (q0_2.b(tracker, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            onDone.invoke()
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            onDone.invoke()
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                onDone.invoke()
                return Unit
            }
        }
    }
}
