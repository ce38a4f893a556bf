/*
 * Implements twelve suspending bodies as one state machine, where the kind set by a constructor
 * picks the body that create copies and invokeSuspend runs. A run starts through invoke, which
 * calls create with the first argument as the value and the second as the completion, then enters
 * invokeSuspend at label 0. Each body stores what it will need after a suspension in receiver or
 * extra, sets label, and returns the COROUTINE_SUSPENDED marker when the awaited call paused. The
 * next invokeSuspend call then enters the branch for that label. Kind 1 works with LifecycleScope
 * by first running the scope's pending block as a kind 0 body, which updates the scope's
 * blockSucceeded and blockPending.
 */
package app.work

import android.net.Uri
import android.view.InputEvent
import androidx.work.CoroutineWorker
import app.channels.ChannelsLoader
import app.channels.FetchBlock
import app.common.CommonFunction
import app.executors.TaskExecutor
import app.flows.ProduceBlock
import app.loading.ValueLoader
import app.models.Channel
import app.models.ChannelGroup
import app.monitoring.TaskMonitor
import app.network.DeferredValue
import app.requests.RequestBlock
import app.requests.TaskRequest
import app.results.LoadFailed
import app.results.LoadResult
import app.results.Loaded
import app.tasks.TaskRunner
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

/** Several suspend lambda bodies in one class; [kind] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class SuspendBlock : pe.i, xe.p_2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 on first entry, 1 or 2 after the body suspended at the matching call; any
     * other value makes the body throw.
     */
    @JvmField var label: Int = 0
    /**
     * Set only by the constructor and copied by create; 0 to 10 select the matching body, and any
     * other value runs fetchForegroundInfo.
     */
    @JvmField val kind: Int
    /**
     * Holds a constructor argument, or a value that must survive a suspension, such as the
     * reference in loadValue or the collector in collectFlow.
     */
    @JvmField var receiver: Any? = null
    /**
     * The main object a body works on, such as the scope, loader, flow, request or block; fixed at
     * construction.
     */
    @JvmField val target: Any?
    @JvmField var extra: Any? = null

    /**
     * Kind 1: the scope goes in receiver and the block in target; the coroutine scope arrives
     * later in extra through create.
     */
    constructor(scope: LifecycleScope, block: xe.p_2<*, *, *>?, completion: ne.c_2<Any?>?) : super(2, completion) {
        kind = 1
        receiver = scope
        target = block as pe.i?
    }

    /**
     * Used by create for kinds 2 and 11, where the caller supplies both target and extra, and
     * extra is kept instead of being replaced by the invoke argument.
     */
    constructor(target: Any?, extra: Any?, completion: ne.c_2<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    /**
     * Used by create for kinds 4, 6, 8 and 9, placing the first argument in receiver and the
     * second in target.
     */
    constructor(receiver: Any?, target: Any?, completion: ne.c_2<Any?>?, kind: Int, marker: Boolean) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.target = target
    }

    /**
     * Used for kinds 0 and 7, which need only a target; create then puts the invoke argument in
     * extra.
     */
    constructor(target: Any?, completion: ne.c_2<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 3: the deferred goes in receiver and the block in target; the block's result later
     * completes the deferred.
     */
    constructor(deferred: jf.q_2<*>, block: xe.p_2<*, *, *>, completion: ne.c_2<Any?>?) : super(2, completion) {
        kind = 3
        receiver = deferred
        target = block as pe.i
    }

    /**
     * Kind 5: the flow goes in receiver and the action in target; the downstream collector arrives
     * as the invoke argument.
     */
    constructor(flow: mf.h_2<*>, action: xe.q_2<*, *, *, *>, completion: ne.c_2<Any?>?) : super(2, completion) {
        kind = 5
        receiver = flow
        target = action as pe.i
    }

    /**
     * Kind 10: keeps all three arguments so that create can copy them without using its value
     * argument.
     */
    constructor(manager: u4.a_2, uri: Uri, event: InputEvent?, completion: ne.c_2<Any?>?) : super(2, completion) {
        kind = 10
        receiver = manager
        target = uri
        extra = event
    }

    /**
     * Makes a fresh instance of the same kind for one run, copying the stored arguments. For every
     * kind except 2, 10 and 11 the value becomes extra, which most bodies read at label 0 as their
     * coroutine scope, or, for kind 5, as the downstream collector.
     */
    override fun create(value: Any?, completion: ne.c_2<*>): ne.c_2<je.y_2> {
        val continuation = completion as ne.c_2<Any?>
        return when (kind) {
            0 -> SuspendBlock(target as LifecycleScope, continuation, 0).also { it.extra = value }
            1 -> SuspendBlock(receiver as LifecycleScope, target as xe.p_2<*, *, *>, continuation).also { it.extra = value }
            2 -> SuspendBlock(target as kotlin.jvm.internal.w_2<*>, extra as ValueLoader, continuation, 2)
            3 -> SuspendBlock(receiver as jf.q_2<*>, target as xe.p_2<*, *, *>, continuation).also { it.extra = value }
            4 -> SuspendBlock(receiver as lf.y_2<*>, target as VolumeSettingsChange, continuation, 4, false).also { it.extra = value }
            5 -> SuspendBlock(receiver as mf.h_2<*>, target as xe.q_2<*, *, *, *>, continuation).also { it.extra = value }
            6 -> SuspendBlock(receiver as TaskRunner, target as TaskRequest, continuation, 6, false).also { it.extra = value }
            7 -> SuspendBlock(target as ChannelsLoader, continuation, 7).also { it.extra = value }
            8 -> SuspendBlock(receiver as mf.i<*>, target as mf.d_2<*>, continuation, 8, false).also { it.extra = value }
            9 -> SuspendBlock(receiver as mf.n_2, target as mf.i<*>, continuation, 9, false).also { it.extra = value }
            10 -> SuspendBlock(receiver as u4.a_2, target as Uri, extra as InputEvent?, continuation)
            else -> SuspendBlock(target as x5.k_2<*>, extra as CoroutineWorker, continuation, 11)
        } as ne.c_2<je.y_2>
    }

    /**
     * Starts one run: kind 5 expects the downstream collector first, the others a coroutine scope;
     * the body begins at label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            5 -> (create(p1 as mf.i<*>, p2 as ne.c_2<*>) as SuspendBlock).invokeSuspend(je.y_2.a)
            else -> (create(p1 as jf.c0_2, p2 as ne.c_2<*>) as SuspendBlock).invokeSuspend(je.y_2.a)
        }
    }

    /**
     * Serves both the first entry and every resume; the chosen body branches on label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> runScopeBlock(result)
            1 -> runWithScope(result)
            2 -> loadValue(result)
            3 -> completeDeferred(result)
            4 -> sendVolumeChange(result)
            5 -> collectFlow(result)
            6 -> runTask(result)
            7 -> loadChannels(result)
            8 -> produceFlow(result)
            9 -> invokeFlowBlock(result)
            10 -> registerSource(result)
            else -> fetchForegroundInfo(result)
        }
    }

    /**
     * Kind 0: runs the scope's block with the coroutine scope from extra, sets blockSucceeded to
     * whether it finished without an exception, and clears blockPending. With no block it records
     * success straight away.
     */
    private fun runScopeBlock(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val scope = target as LifecycleScope
        var succeeded = true
        val finished: LifecycleScope
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Both fields were set to the scope before suspending, so either branch marks the same
            // scope.
            val owner = receiver as LifecycleScope
            val saved = extra as LifecycleScope
            finished = try {
                je.a_2.f(result)
                owner
            } catch (e: Exception) {
                succeeded = false
                saved
            }
        } else {
            je.a_2.f(result)
            val coroutineScope = extra as jf.c0_2
            finished = try {
                val block = scope.block
                if (block != null) {
                    // Stored before the call because locals do not survive a suspension; label 1
                    // routes the resume to the branch above.
                    extra = scope
                    receiver = scope
                    label = 1
                    if ((block as xe.p_2<Any?, Any?, Any?>).invoke(coroutineScope, this) === suspended) {
                        return suspended
                    }
                }
                scope
            } catch (e: Exception) {
                succeeded = false
                scope
            }
        }
        finished.blockSucceeded = succeeded
        // Cleared even when the block threw, so runWithScope does not try it again.
        scope.blockPending = false
        return je.y_2.a
    }

    /**
     * Kind 1: if the scope has a block and blockPending is true, runs it first as a kind 0 body
     * driven inside a jf.a2_2 built from this coroutine's context, then invokes target with the
     * same coroutine scope. Label 1 resumes after that first block, label 2 after the main body.
     */
    private fun runWithScope(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val scope = receiver as LifecycleScope
        val coroutineScope: jf.c0_2
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                je.a_2.f(result)
                return je.y_2.a
            }
            coroutineScope = extra as jf.c0_2
            je.a_2.f(result)
        } else {
            je.a_2.f(result)
            coroutineScope = extra as jf.c0_2
            // The scope's own block runs first, once, before the main body.
            if (scope.block != null && scope.blockPending) {
                // A kind 0 instance whose run clears blockPending and records blockSucceeded on
                // this scope.
                val firstBlock = SuspendBlock(scope, null, 0)
                // Kept so the label 1 branch can read the coroutine scope back after the first
                // block.
                extra = coroutineScope
                label = 1
                val inner = jf.a2_2(context, this, 0)
                if (b8.d_2.t(inner, inner, firstBlock) === suspended) {
                    return suspended
                }
            }
        }
        // Nothing is needed after the main body, so extra is released; a resume at label 2 only
        // returns.
        extra = null
        label = 2
        if ((target as xe.p_2<Any?, Any?, Any?>).invoke(coroutineScope, this) !== suspended) {
            return je.y_2.a
        }
        return suspended
    }

    /**
     * Kind 2: awaits the loader's load and writes the value into the x field of the reference in
     * target; the reference waits in receiver across a suspension.
     */
    private fun loadValue(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val ref: kotlin.jvm.internal.w_2<Any?>
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ref = receiver as kotlin.jvm.internal.w_2<Any?>
            je.a_2.f(result)
            value = result
        } else {
            je.a_2.f(result)
            ref = target as kotlin.jvm.internal.w_2<Any?>
            val loader = extra as ValueLoader
            receiver = ref
            label = 1
            value = loader.load(this)
            if (value === suspended) {
                return suspended
            }
        }
        ref.x = value
        return je.y_2.a
    }

    /**
     * Kind 3: runs the block and completes the deferred with its result. A thrown error is caught
     * into outcome; when je.k_2.a finds an error there it goes to M wrapped in jf.t_2, otherwise
     * outcome goes to M directly.
     */
    private fun completeDeferred(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val deferred: jf.p_2<*>
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The deferred was parked in extra before suspending, replacing the coroutine scope,
            // which is no longer needed.
            deferred = extra as jf.p_2<*>
            outcome = try {
                je.a_2.f(result)
                result
            } catch (e: Throwable) {
                je.a_2.b(e)
            }
        } else {
            je.a_2.f(result)
            val coroutineScope = extra as jf.c0_2
            deferred = receiver as jf.q_2<*>
            val block = target as pe.i
            outcome = try {
                extra = deferred
                label = 1
                val value = (block as xe.p_2<Any?, Any?, Any?>).invoke(coroutineScope, this)
                if (value === suspended) {
                    return suspended
                }
                value
            } catch (e: Throwable) {
                je.a_2.b(e)
            }
        }
        val error = je.k_2.a(outcome)
        val job: jf.s1_2 = deferred as jf.q_2<*>
        if (error == null) {
            job.M(outcome)
        } else {
            job.M(jf.t_2(error, false))
        }
        return je.y_2.a
    }

    /**
     * Kind 4: passes the change to the channel's g call and returns lf.o_2 of the outcome; a
     * caught failure (an je.j_2) is first turned into lf.m_2 of its error. This body never reads
     * extra.
     */
    private fun sendVolumeChange(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            outcome = try {
                je.a_2.f(result)
                je.y_2.a
            } catch (e: Throwable) {
                je.a_2.b(e)
            }
        } else {
            je.a_2.f(result)
            val channel = receiver as lf.y_2<Any?>
            val change = target as VolumeSettingsChange
            outcome = try {
                label = 1
                if (channel.g(change, this) === suspended) {
                    return suspended
                }
                je.y_2.a
            } catch (e: Throwable) {
                je.a_2.b(e)
            }
        }
        var value: Any = je.y_2.a
        if (outcome is je.j_2) {
            value = lf.m_2(je.k_2.a(outcome))
        }
        return lf.o_2(value)
    }

    /**
     * Kind 5: collects the flow into an mf.b0_2 built from the action and the downstream collector
     * in extra. A normal finish returns unit; an nf.a_2 thrown from collect ends the run quietly
     * only if its x is this same collector.
     */
    private fun collectFlow(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val collector: mf.b0_2<Any?>
        val abort: nf.a_2
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The collector was kept in extra before suspending so the resumed branch compares the
            // caught abort against the same object.
            collector = extra as mf.b0_2<Any?>
            abort = try {
                je.a_2.f(result)
                return je.y_2.a
            } catch (e: nf.a_2) {
                e
            }
        } else {
            je.a_2.f(result)
            val downstream = extra as mf.i<Any?>
            val flow = receiver as mf.h_2<Any?>
            val action = target as pe.i
            collector = mf.b0_2(action as xe.q_2<Any?, Any?, Any?, Any?>, downstream)
            abort = try {
                extra = collector
                label = 1
                return if (flow.collect(collector, this) === suspended) suspended else je.y_2.a
            } catch (e: nf.a_2) {
                e
            }
        }
        // Only an abort raised by this collector ends the collection quietly.
        if (abort.x !== collector) {
            throw abort
        }
        return je.y_2.a
    }

    /**
     * Kind 6: launches RequestBlock for the request in the coroutine scope from extra, starts the
     * TaskMonitor for the executor's handle, then returns whatever job.o returns, passing the
     * suspended marker through unchanged.
     */
    private fun runTask(result: Any?): Any? {
        val runner = receiver as TaskRunner
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            je.a_2.f(result)
            value = result
        } else {
            je.a_2.f(result)
            val coroutineScope = extra as jf.c0_2
            val job = jf.f0_2.g(coroutineScope, of.o_2.a.A, RequestBlock(target as TaskRequest, runner, null, 1), 2)
            // The runner's executor must be a TaskExecutor; any other type fails the cast.
            TaskMonitor.of((runner.executor as TaskExecutor).handle).start()
            label = 1
            value = job.o(this)
        }
        return value
    }

    /**
     * Kind 7: fetches a channel file, builds a Loaded group of the fetched channels plus the
     * loader's other channels, and publishes it to the loader's state. When that fetch fails and
     * config.level is above 0, the plain file is fetched instead; otherwise LoadFailed is
     * published.
     */
    private fun loadChannels(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val loader = target as ChannelsLoader
        val outcome: Any?
        when (label) {
            // Resumed after the fallback fetch; the list of other channels was moved to extra for
            // this step.
            2 -> {
                val others = extra as List<Channel>
                je.a_2.f(result)
                outcome = Loaded(ChannelGroup(result as List<Channel>, others))
            }
            0, 1 -> {
                val coroutineScope: jf.c0_2
                val others: ArrayList<Channel>
                val primary: Any?
                if (label == 1) {
                    others = receiver as ArrayList<Channel>
                    coroutineScope = extra as jf.c0_2
                    primary = try {
                        je.a_2.f(result)
                        Loaded(ChannelGroup(result as List<Channel>, others))
                    } catch (e: Throwable) {
                        je.a_2.b(e)
                    }
                } else {
                    je.a_2.f(result)
                    coroutineScope = extra as jf.c0_2
                    val config = loader.config
                    // With level 1 and name "news" the file is channels/newse.json; with level 0
                    // it is channels/news.json.
                    val name = if (config.level > 0) "${loader.config.name}e" else config.name
                    val channels = loader.channels()
                    others = ArrayList()
                    // Keeps each channel whose id, as text, differs from config.name; with name
                    // "7", a channel whose id is 7 is left out.
                    for (item in channels) {
                        val channel = item as Channel
                        if (channel.id.toString() != loader.config.name) {
                            others.add(channel)
                        }
                    }
                    primary = try {
                        val path = "channels/$name.json"
                        val mapper = CommonFunction(17)
                        val request = DeferredValue(
                            jf.f0_2.g(coroutineScope, jf.o0_2.b.plus(jf.f0_2.e()), FetchBlock(path, mapper, null, 0), 2)
                        )
                        // Scope and list are parked so the label 1 branch can both rebuild the
                        // group and start the fallback.
                        extra = coroutineScope
                        receiver = others
                        label = 1
                        val fetched = request.await(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        Loaded(ChannelGroup(fetched as List<Channel>, others))
                    } catch (e: Throwable) {
                        je.a_2.b(e)
                    }
                }
                val error = je.k_2.a(primary)
                if (error == null) {
                    outcome = primary
                } else {
                    jf.f0_2.l(coroutineScope.coroutineContext)
                    // At level 0 or below the name had no suffix, so the failed file was already
                    // the plain one and no fallback is tried.
                    if (loader.config.level <= 0) {
                        outcome = LoadFailed(b8.d_2.w(error))
                    } else {
                        // Fall back to the plain channel file.
                        val path = "channels/${loader.config.name}.json"
                        val mapper = CommonFunction(18)
                        val request = DeferredValue(
                            jf.f0_2.g(coroutineScope, jf.o0_2.b.plus(jf.f0_2.e()), FetchBlock(path, mapper, null, 1), 2)
                        )
                        // receiver is cleared and the list moved to extra, where the label 2
                        // branch reads it.
                        extra = others
                        receiver = null
                        label = 2
                        val fetched = request.await(this)
                        if (fetched === suspended) {
                            return suspended
                        }
                        outcome = Loaded(ChannelGroup(fetched as List<Channel>, others))
                    }
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached on success, after the fallback and on LoadFailed alike; the result goes to the
        // state's g call.
        loader.state.g(null, outcome as LoadResult)
        return je.y_2.a
    }

    /**
     * Kind 8: builds a channel from the flow's y and z, starts ProduceBlock in a coroutine on that
     * channel within a context derived from the scope and the flow's x, then hands the collector
     * and that coroutine to mf.t0_2.j.
     */
    private fun produceFlow(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            je.a_2.f(result)
        } else {
            je.a_2.f(result)
            val coroutineScope = extra as jf.c0_2
            val collector = receiver as mf.i<Any?>
            val flow = target as mf.d_2<Any?>
            val flowContext = flow.x
            val requested = flow.y
            // A requested value of -3 becomes -2 before the channel is built; any other value,
            // such as 64, is used as is.
            val capacity = if (requested == -3) -2 else requested
            val overflow = flow.z
            val producer = ProduceBlock(flow, null, 13)
            val channel = b8.f_2.a(capacity, 4, overflow)
            val producerContext = jf.f0_2.x(coroutineScope, flowContext)
            val coroutine = lf.u_2(producerContext, channel)
            coroutine.Z(jf.d0_2.ATOMIC, coroutine, producer)
            label = 1
            if (mf.t0_2.j(collector, coroutine, true, this) === suspended) {
                return suspended
            }
        }
        return je.y_2.a
    }

    /**
     * Kind 9: invokes the block with the coroutine scope from extra and the collector from target;
     * a resume at label 1 only finishes.
     */
    private fun invokeFlowBlock(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            je.a_2.f(result)
        } else {
            je.a_2.f(result)
            val coroutineScope = extra as jf.c0_2
            val block = receiver as mf.n_2
            val collector = target as mf.i<*>
            label = 1
            if (block.invoke(coroutineScope, collector, this) === suspended) {
                return suspended
            }
        }
        return je.y_2.a
    }

    /**
     * Kind 10: calls e on the manager's a with the uri and the optional input event, returning
     * unit once that call completes.
     */
    private fun registerSource(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            je.a_2.f(result)
        } else {
            je.a_2.f(result)
            val manager = (receiver as u4.a_2).a
            val uri = target as Uri
            val event = extra as InputEvent?
            label = 1
            if (manager.e(uri, event, this) === suspended) {
                return suspended
            }
        }
        return je.y_2.a
    }

    /**
     * Kind 11: awaits the worker's getForegroundInfo and passes the value to i on the future's x;
     * the future waits in receiver across the suspension.
     */
    private fun fetchForegroundInfo(result: Any?): Any? {
        val suspended = oe.a_2.COROUTINE_SUSPENDED
        val future: x5.k_2<Any?>
        val value: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            future = receiver as x5.k_2<Any?>
            je.a_2.f(result)
            value = result
        } else {
            je.a_2.f(result)
            future = target as x5.k_2<Any?>
            val worker = extra as CoroutineWorker
            receiver = future
            label = 1
            value = worker.getForegroundInfo(this)
            if (value === suspended) {
                return suspended
            }
        }
        future.x.i(value)
        return je.y_2.a
    }
}
