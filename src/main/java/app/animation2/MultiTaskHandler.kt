/*
 * One class serves many unrelated roles: each constructor stores a role number in kind and fills
 * the two untyped slots primary and secondary, and each method casts those slots to the types it
 * expects. A method therefore works only on an instance built by the matching constructor. The
 * roles include a size-limited bitmap cache with an overflow store, retry handling for trigger URI
 * registration, parsing rollout metadata from fetched and default configs, applying window insets
 * to a bottom sheet or a view group, resolving injected parameters across linked scopes, and
 * posting events to a Handler. The only shared state is the two slots, plus the lazily built
 * snapshot map that getSnapshot keeps in secondary.
 */
package app.animation2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.h1_2
import com.google.android.gms.internal.measurement.o4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import d7.j0_2
import app.listeners.u_2
import je.y_2
import lf.e_2
import mb.r_2
import mf.h_2
import app.navigation.v_2
import app.navigation.w_2
import org.json.JSONArray
import org.json.JSONException
import app.animation2.b_2
import s0.q0_2
import s0.s_2
import s0.w1_2
import s2.y0_2
import s9.c0_2
import s9.d0_2
import s9.f2_2
import s9.g0_2
import s9.g1_2
import s9.o2_2
import s9.p1_2
import s9.v3_2
import s9.w0_2
import sc.i
import sc.k_2
import sc.m_2
import app.channels.q_2
import t.j_2
import image.cache.f_2
import y1.g_2
import y2.e0_2
import a3.k0_2
import app.rpc.x_2
import java.util.AbstractCollection
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ScheduledExecutorService

/**
 * Implements several interfaces at once. The override that means anything depends on the
 * constructor used, because no method checks kind before casting the slots.
 */
class MultiTaskHandler : s_2, n8.b_2, r_2, h_2, f_2, x9.a_2, g_2 {
    /**
     * Set once by every constructor. Only the first constructor, i and toString branch on it; the
     * other methods rely on the slot types.
     */
    @JvmField
    val kind: Int

    /**
     * Builds a y1.m_2 from the application Context and from x() of the b0.g_2 factory that the
     * kind-25 constructor stores.
     */
    override fun x(): y1.h_2 {
        return y1.m_2(primary as Context, (secondary as b0.g_2).x())
    }

    /**
     * With level 40 or above, calls p(-1) on the cache. With a level from 10 to 19, calls p with
     * half of the cache's c value, for example 8000 becomes 4000. Every other level leaves the
     * cache untouched.
     */
    override fun z(level: Int) {
        if (level >= 40) {
            (secondary as g1_2).p(-1)
            return
        }
        if (level in 10..19) {
            val cache: j_2 = secondary as g1_2
            // c is read while holding the lock on g, so the halving starts from a value that no
            // concurrent cache update can change mid-read.
            val size = synchronized(cache.g as c0_2) {
                cache.c
            }
            cache.p(size / 2)
        }
    }

    /**
     * Meaning depends on the constructor: a map, frame, handler, context, Rect, type array or
     * other dependency.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second dependency or collection for the role chosen by the constructor. getSnapshot also
     * uses it as a lazily filled cache.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 26 gets an empty HashMap for getSnapshot and leaves secondary null so the first
     * snapshot is built on demand. Every other kind gets a fresh b_2(0) frame and a null
     * secondary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            26 -> {
                primary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = b_2(0)
                secondary = null
            }
        }
    }

    /**
     * Kind 19: the overflow store goes in primary, and the size-limited g1_2 cache (given this
     * instance) goes in secondary. Methods c, e and z use this pair.
     */
    constructor(maxSize: Int, weakCache: x_2) {
        kind = 19
        primary = weakCache
        secondary = g1_2(maxSize, this)
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Leaves both slots null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Keeps the application context rather than the given one, along with a new b0.g_2 used by
     * x().
     */
    constructor(context: Context) {
        kind = 25
        val factory = b0.g_2()
        primary = context.applicationContext
        secondary = factory
    }

    /**
     * A handler is required only when a listener is given: checkNotNull throws if handler is null
     * while listener is not. Without a listener primary is null, so the report methods post
     * nothing.
     */
    constructor(handler: Handler?, listener: e0_2?) {
        kind = 28
        primary = if (listener != null) checkNotNull(handler) else null
        secondary = listener
    }

    /**
     * Exactly one slot ends up non-null: a platform Messenger for the IMessenger descriptor, an
     * x8.g_2 wrapper for the compat descriptor. Any other descriptor is logged and rejected with
     * RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 23
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w(
                    "MessengerIpcClient",
                    "Invalid interface descriptor: ".plus(interfaceDescriptor.toString())
                )
                throw RemoteException()
            }
            secondary = x8.g_2(binder)
            primary = null
        }
    }

    /**
     * Kind 20: primary holds the resolver holder read by resolveParameter. The empty list in
     * secondary is checked in its non-local branch.
     */
    constructor(holder: d4.h_2) {
        kind = 20
        primary = holder
        secondary = ArrayList<Any?>()
    }

    /**
     * Kind 0: a reusable frame that update overwrites, and the resolver that valueFor returns.
     */
    constructor(resolver: j0_2) {
        kind = 0
        primary = b_2(0)
        secondary = resolver
    }

    /**
     * The map is wrapped as synchronized so several threads can use it without extra locking.
     */
    constructor(source: gc.a_2) {
        kind = 13
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = source
    }

    constructor(second: Any?, kind: Int) {
        this.kind = kind
        secondary = second
    }

    constructor(second: Any?, first: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Kind 1: the ID set checked by isTopLevelDestination.
     */
    constructor(destinationIds: HashSet<*>, drawerLayout: DrawerLayout?, listener: u_2?) {
        kind = 1
        primary = destinationIds
        secondary = drawerLayout
    }

    constructor(first: lf.h_2, second: e_2) {
        kind = 3
        lf.c_2.x
        lf.d_2.x
        primary = first
        secondary = second
    }

    /**
     * The same LinkedHashSet is both stored in primary and passed to k_2. Listeners that k_2 adds
     * are therefore seen by startIfListening.
     */
    constructor(
        app: ob.f_2,
        installations: hc.e_2,
        fetcher: i,
        configCache: sc.d_2,
        context: Context,
        metadata: m_2,
        service: ScheduledExecutorService
    ) {
        kind = 12
        val listeners = LinkedHashSet<Any?>()
        primary = listeners
        secondary = k_2(app, installations, fetcher, configCache, context, listeners, metadata, service)
    }

    /**
     * The Rect is reused on every call to i as scratch space for the minimum child insets.
     */
    constructor(group: u5.h_2) {
        kind = 17
        secondary = group
        primary = Rect()
    }

    /**
     * Calls e(0L) only when at least one listener is registered. Synchronized, so the emptiness
     * check and the call are not interleaved with other synchronized calls on this instance.
     */
    @Synchronized
    fun startIfListening() {
        if (!(primary as LinkedHashSet<*>).isEmpty()) {
            (secondary as k_2).e(0L)
        }
    }

    override fun b(task: x9.h_2): Any? {
        // primary must be an x8.b_2 and secondary the original request Bundle.
        val messenger = primary as x8.b_2
        val request = secondary as Bundle
        // Only a result bundle that contains "google.messenger" triggers a second call through
        // primary with the stored bundle. Every other outcome returns the task unchanged.
        if (!task.h()) {
            // When h() is false the task is returned without reading its result.
            return task
        }
        val result: BaseBundle? = task.f() as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            messenger.a(request).l(x8.h_2.z, x8.d_2.A)
        } else {
            task
        }
    }

    /**
     * Looks the token up in the g1_2 cache. On a hit, builds a v6.b_2 from fields a and b of the
     * cached v6.d_2; on a miss, returns null.
     */
    override fun c(token: v6.a_2): v6.b_2? {
        val tab = (secondary as g1_2).h(token) as v6.d_2?
        return if (tab != null) {
            v6.b_2(tab.a, tab.b)
        } else {
            null
        }
    }

    /**
     * Wraps the collector in mf.e0_2 with the q_2 from secondary, then collects the h1_2 flow in
     * primary.
     */
    override fun collect(collector: mf.i, continuation: ne.c_2): Any? {
        val result =
            (primary as h1_2).collect(
                mf.e0_2(3, collector, this.secondary as q_2),
                continuation
            )
        // The suspension marker must be passed up unchanged for the coroutine to resume later. Any
        // completed result is replaced by y_2.a.
        return if (result === oe.a_2.COROUTINE_SUSPENDED) result else y_2.a
    }

    fun notifyListener(i: c2.g_2) {
        // The empty synchronized block acquires and releases i's monitor. Writes made to i under
        // that lock are therefore visible before i is posted to the handler thread.
        synchronized(i) {}
        (primary as Handler?)?.post(r8.c_2(14, this, i))
    }

    /**
     * b8.e_2.h gives the bitmap's size, which is compared with the cache's b value read under
     * lock. For example, with b = 1000, a size of 800 is cached in g1_2. A size of 4000 is removed
     * from g1_2 so no older entry stays under the token, and is then handed to the overflow store.
     */
    override fun e(token: v6.a_2, bitmap: Bitmap, map: Map<*, *>) {
        val midSize = b8.e_2.h(bitmap)

        val h: j_2 = secondary as g1_2
        val defaultSize = synchronized(h.g as c0_2) {
            h.b
        }

        if (midSize <= defaultSize) {
            (secondary as g1_2).l(token, v6.d_2(bitmap, map, midSize))
        } else {
            (secondary as g1_2).m(token)
            (primary as x_2).t(token, bitmap, map, midSize)
        }
    }

    /**
     * Every path first calls t0() and clears G. The outcome stays 2 unless D0 returns true for
     * g0_2.U0 and the throwable has a message.
     */
    override fun f(throwable: Throwable) {
        val trigger = primary as v3_2
        val app = secondary as o2_2
        app.t0()
        app.G = false
        val component = app.y as p1_2
        val clientFlag = component.A
        val logger = component.C
        // 1: retriable, 2: retry with growing delay, 3: drop the URI
        var outcome = 2
        if (clientFlag.D0(null, g0_2.U0)) {
            val message = throwable.message
            app.L = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException counts as retriable. A SecurityException not ending
                // in READ_DEVICE_CONFIG is dropped. Everything else keeps the default outcome of
                // 2.
                if (throwable !is IllegalStateException
                    && !message.contains("garbage collected")
                    && throwable.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (throwable is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        app.L = true
                    }
                    outcome = 1
                }
            }
        }
        // Maps 1, 2 and 3 to 0, 1 and 2, so zero means retriable, one means retry with a growing
        // delay, and anything else means drop.
        outcome--
        if (outcome != 0) {
            if (outcome != 1) {
                // Drop path: records the trigger's source time, resets H to 1 and calls R0()
                // without requeuing the trigger.
                p1_2.g(logger)
                logger.D.c(
                    w0_2.B0(component.m().z0()),
                    throwable,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                persistUriSources()
                app.H = 1
                app.R0()
                return
            }
            // The trigger is requeued before the limit check, so it stays in Q0 even when no retry
            // is scheduled.
            app.Q0().add(trigger)
            // Once H exceeds the configured limit, H goes back to 1 and no delay is scheduled.
            // With a limit of 8, delays of 1, 2, 4 and 8 seconds are tried, then H reaches 16 and
            // is reset.
            if (app.H > (g0_2.x0.a(null) as Int)) {
                app.H = 1
                p1_2.g(logger)
                logger.G.c(
                    w0_2.B0(component.m().z0()),
                    w0_2.B0(throwable.toString()),
                    "registerTriggerAsync failed. May try later. App ID, throwable"
                )
                return
            }
            p1_2.g(logger)
            logger.G.d(
                "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                w0_2.B0(component.m().z0()),
                w0_2.B0(app.H.toString()),
                w0_2.B0(throwable.toString())
            )

            val delaySeconds = app.H
            // The delayed runner is created on first use and reused for later retries.
            if (app.I == null) {
                app.I = f2_2(app, component, 1)
            }

            app.I.b(delaySeconds * 1000L)
            val current = app.H
            // Doubles H after scheduling, so the next failure waits twice as long.
            app.H = current + current
            return
        }
        p1_2.g(logger)
        logger.G.c(
            w0_2.B0(component.m().z0()),
            w0_2.B0(throwable.toString()),
            "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
        )
        // Retriable path: resets the backoff and requeues the trigger with no scheduled delay.
        app.H = 1
        app.Q0().add(trigger)
    }

    /**
     * Any JSONException while reading a rollout entry (a missing rolloutId, variantId or
     * affectedParameterKeys) aborts the whole parse with rc.c_2. Missing parameter values do not
     * abort it.
     */
    @Throws(rc.c_2::class)
    fun parseRollouts(configs: sc.f_2): vc.d_2 {
        val rolloutsMetadataJson: JSONArray = configs.g
        val configsNamespace = configs.f
        val currentRollouts = HashSet<Any?>()

        for (i in 0..<rolloutsMetadataJson.length()) {
            try {
                val rolloutMetadataJson = rolloutsMetadataJson.getJSONObject(i)
                val rolloutId = rolloutMetadataJson.getString("rolloutId")
                val affectedParamKeys = rolloutMetadataJson.getJSONArray("affectedParameterKeys")
                if (affectedParamKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only"
                                    + " the first key will be included in RolloutsState. rolloutId:"
                                    + " %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedParamKeys
                        ))
                }
                // Only the first key is used. An empty key array gives the empty string as the
                // key.
                val affectedParamKey = affectedParamKeys.optString(0, "")

                // Get values from fetched config
                var affectedParamValue: String? = null
                val valueWrapper = (primary as sc.d_2).c()
                if (valueWrapper != null) {
                    try {
                        val value = valueWrapper.b
                        // getString throws for an absent key, and that exception is swallowed
                        // here, so a missing key just leaves the value null.
                        affectedParamValue = value.getString(affectedParamKey)
                    } catch (_: JSONException) {
                    }
                }

                // If the config value is not present in fetched config, set value to "" or get value
                // from default config.
                if (affectedParamValue == null) {
                    // Get values from default config
                    var valueFromDefaults: String? = null
                    val defaultValueWrapper = (secondary as sc.d_2).c()
                    if (defaultValueWrapper != null) {
                        try {
                            val value = defaultValueWrapper.b
                            valueFromDefaults = value.getString(affectedParamKey)
                        } catch (_: JSONException) {
                        }
                    }
                    // Lookup order: fetched config, then default config, then the empty string.
                    // For example, a key present only in the defaults takes its default value.
                    affectedParamValue = valueFromDefaults ?: ""
                }

                val rolloutAssignment = vc.e_2.a
                val builder = vc.b_2()
                builder.a = rolloutId
                    ?: throw NullPointerException("Null rolloutId")

                builder.b = rolloutMetadataJson.getString("variantId")
                    ?: throw NullPointerException("Null variantId")

                builder.c = affectedParamKey
                    ?: throw NullPointerException("Null parameterKey")

                builder.d = affectedParamValue
                // Each assignment records the namespace of the configs it came from.
                builder.e = configsNamespace
                builder.f = builder.f or 1

                // Results go into a HashSet, so duplicates are kept or merged according to the
                // equality of the built objects.
                currentRollouts.add(builder.a())
            } catch (exception: JSONException) {
                throw rc.c_2(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    exception
                )
            }
        }

        return vc.d_2(currentRollouts)
    }

    /**
     * Each call builds a new s8.g_2. The primary provider is resolved now through get(), while the
     * secondary provider is passed along without calling get().
     */
    override fun get(): Any {
        return s8.g_2(
            s9.e0_2(7),
            d0_2(7),
            s8.a_2.f,
            (this.primary as ie.a_2).get() as s8.i,
            this.secondary as ie.a_2
        )
    }

    /**
     * Synchronized so concurrent first calls build only one copy. The copy is made once and cached
     * in secondary, so later changes to the primary map do not appear in snapshots returned
     * afterwards.
     */
    @Synchronized
    fun getSnapshot(): Map<*, *> {

        if (secondary == null) {
            secondary = Collections.unmodifiableMap(HashMap<Any?, Any?>(primary as HashMap<*, *>))
        }
        return secondary as Map<*, *>
    }

    override fun i(view: View, windowInsets: w1_2): w1_2 {
        when (kind) {
            2 -> {
                val value = primary as o4_2
                val initialPadding = secondary as a3.e_2
                val startPaddingLeft = initialPadding.a
                val startPaddingRight = initialPadding.b
                val startPaddingBottom = initialPadding.c

                // Insets are read for type masks 519 and 32. The second set supplies only the
                // bottom gesture inset used below.
                val insets = windowInsets.a.f(519)
                val mandatoryGestureInsets = windowInsets.a.f(32)

                (value.b as BottomSheetBehavior<*>).apply {
                    T = insets.b
                    // In right-to-left layouts the starting right padding goes on the left side.
                    // For example, starting paddings of 16 left and 8 right with a left inset of
                    // 24 give a left padding of 8 + 24 = 32.
                    val layoutDirection = if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) 1 else 0
                    var paddingBottom = view.paddingBottom
                    var paddingLeft = view.paddingLeft
                    var paddingRight = view.paddingRight
                    val paddingBottomSystemWindowInsets = L
                    if (paddingBottomSystemWindowInsets) {
                        S = windowInsets.a()
                        // S keeps the raw bottom inset, and the padding adds it to the starting
                        // bottom padding. For example, 48 + 16 = 64.
                        paddingBottom = S + startPaddingBottom
                    }
                    if (M) {
                        paddingLeft = (if (layoutDirection != 0) startPaddingRight else startPaddingLeft) + insets.a
                    }
                    if (N) {
                        paddingRight = (if (layoutDirection != 0) startPaddingLeft else startPaddingRight) + insets.c
                    }
                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                    var mlpChanged = false
                    // A margin is changed only when its flag is set and the value differs. Layout
                    // params are reassigned only when something changed, since setting them
                    // requests a new layout.
                    if (P && lp.leftMargin != insets.a) {
                        lp.leftMargin = insets.a
                        mlpChanged = true
                    }
                    if (Q && lp.rightMargin != insets.c) {
                        lp.rightMargin = insets.c
                        mlpChanged = true
                    }
                    if (R && lp.topMargin != insets.b) {
                        lp.topMargin = insets.b
                        mlpChanged = true
                    }
                    if (mlpChanged) {
                        view.layoutParams = lp
                    }
                    view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
                    val handleGestureInsets = value.a
                    if (handleGestureInsets) {
                        J = mandatoryGestureInsets.d
                    }
                    // N() runs only when the bottom padding or the gesture inset may have changed.
                    if (paddingBottomSystemWindowInsets || handleGestureInsets) {
                        N()
                    }
                }
                // The insets are returned unchanged, so they are not consumed here.
                return windowInsets
            }

            else -> {
                val group: ViewGroup = secondary as u5.h_2
                var applied = q0_2.m(view, windowInsets)
                // When m() is true the applied insets are returned as they are, without visiting
                // the children.
                if (!applied.a.m()) {
                    val bounds = primary as Rect
                    bounds.left = applied.b()
                    bounds.top = applied.d()
                    bounds.right = applied.c()
                    bounds.bottom = applied.a()
                    val childCount = group.childCount
                    // Each side keeps the smallest value any child returns. For example, if the
                    // insets have a left of 48 and two children report 0 and 48, the left becomes
                    // 0.
                    for (index in 0..<childCount) {
                        val childInsets = q0_2.b(group.getChildAt(index), applied)
                        bounds.left = Math.min(childInsets.b(), bounds.left)
                        bounds.top = Math.min(childInsets.d(), bounds.top)
                        bounds.right = Math.min(childInsets.c(), bounds.right)
                        bounds.bottom = Math.min(childInsets.a(), bounds.bottom)
                    }
                    applied = applied.f(bounds.left, bounds.top, bounds.right, bounds.bottom)
                }
                return applied
            }
        }
    }

    fun valueFor(frame: b_2): Any? {
        // Returns the resolver from the kind-0 constructor.
        return secondary as j0_2
    }

    /**
     * Overwrites the single frame stored in primary. Every call reuses the same b_2, so a frame
     * from one call holds the next call's values.
     */
    fun update(a: Float, b: Float, f: Any?, g: Any?, c: Float, d: Float, e: Float): Any? {
        val frame = primary as b_2
        frame.a = a
        frame.b = b
        frame.f = f
        frame.g = g
        frame.c = c
        frame.d = d
        frame.e = e
        return valueFor(frame)
    }

    /**
     * Walks the nodes yielded by s5.a_2.e and returns true at the first node whose ID is in the
     * set. A w_2 node counts only when the destination's own ID equals the ID of u1.d_2.d(node).
     * For example, with set {5}, a w_2 node 5 whose d gives 7 does not match destination 9.
     */
    fun isTopLevelDestination(destination: v_2): Boolean {
        val iterator = s5.a_2.e(destination).iterator()
        while (iterator.hasNext()) {
            val node = iterator.next() as v_2
            if ((primary as HashSet<Any?>).contains(node.y.a)) {
                if (node is w_2) {
                    val destinationId = destination.y.a
                    if (destinationId != u1.d_2.d(node).y.a) {
                        continue
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * The timestamp is taken before posting, so it records when this call happened rather than
     * when the handler runs.
     */
    fun reportRenderedFirstFrame(output: Any?) {
        val handler = primary as Handler?
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(y2.d0_2(this, output, elapsedRealtime))
        }
    }

    /**
     * Records the source time, clears G, resets the backoff counter H to 1, logs the trigger's x
     * value and calls R0().
     */
    override fun onSuccess(l: Any?) {
        val app = (secondary as o2_2)
        app.t0()

        persistUriSources()
        app.G = false
        app.H = 1
        val log = (app.y as p1_2).C
        p1_2.g(log)
        log.K.b((primary as v3_2).x, "Successfully registered trigger URI")
        app.R0()
    }

    /**
     * Tries each source in order and stops at the first non-null result: injected parameters,
     * resolvers on the scope's phantom, the stack held by the scope, the archetype, and finally
     * linked scopes when the lookup is local. Linked scopes are searched with isLocal false, so
     * the search spreads only one level of recursion.
     */
    fun resolveParameter(scope: wg.a_2, ctx: androidx.lifecycle.c_2, isLocal: Boolean): Any? {
        val phantom = scope.a

        val injectResolvers = (this.primary as d4.h_2).x as nc.h_2
        val injects = ctx.e as sg.a_2?
        val stacks = ctx.d as tg.a_2?
        val name = ctx.f as String
        val type = ctx.c as kotlin.jvm.internal.e_2
        val logger = ctx.a as b9.j_2

        var value: Any? = null
        // The injected parameters are consulted only when some are present.
        if (injects != null && !injects.a.isEmpty()) {
            logger.e("|- ? $name look in injected parameters")
            value = injects.a(type)
        }
        if (value == null) {
            val phantomClass = scope.c
            var resolved = injectResolvers.F(stacks, type, phantom, ctx)
            if (resolved == null) {
                val stackHolder = scope.g
                val stack = if (stackHolder != null) stackHolder.get() as ke.i? else null
                resolved = if (stack != null && !stack.isEmpty()) {
                    logger.e("|- ? $name look in stack parameters")
                    val stackParameters = stack.e() as sg.a_2?
                    stackParameters?.a(type)
                } else null

                if (resolved == null) {
                    var archetypeValue: Any? = null
                    // The archetype is tried only for a non-phantom-class scope whose phantom is a
                    // tg.c_2.
                    if (!phantomClass && phantom is tg.c_2) {
                        logger.e("|- ? $name look at scope archetype")
                        val archetype = (ctx.b as wg.a_2).d
                        archetypeValue = if (archetype == null) null else injectResolvers.F(stacks, type, archetype, ctx)
                    }

                    if (archetypeValue == null) {
                        if (isLocal) {
                            if (!phantomClass) {
                                logger.e("|- ? $name look in other scopes")
                                val linkedScopes = scope.f
                                var candidateScopes: AbstractCollection<*> = linkedScopes
                                // With more than one linked scope, all scopes reachable through f
                                // are collected in order of first visit. Entries are taken from
                                // the end of pending, and the visited set stops cycles. With one
                                // or zero linked scopes, the direct list is searched and not
                                // expanded.
                                if (linkedScopes.size > 1) {
                                    val visitedScopes = LinkedHashSet<wg.a_2>()
                                    val pending = ke.i(ff.i(linkedScopes))
                                    while (!pending.isEmpty()) {
                                        val currentScope = pending.removeLast() as wg.a_2
                                        if (!visitedScopes.add(currentScope)) {
                                            continue
                                        }
                                        val uncheckedScopes = currentScope.f.iterator()
                                        while (uncheckedScopes.hasNext()) {
                                            val next = uncheckedScopes.next() as wg.a_2
                                            if (next !in visitedScopes) pending.addLast(next)
                                        }
                                    }
                                    candidateScopes = visitedScopes
                                }
                                for (item in candidateScopes) {
                                    val candidateScope = item as wg.a_2
                                    logger.e("|- ? $name look in scope '${candidateScope.b}'")

                                    // A candidate scope whose c is false gets a new context that
                                    // points at it. Otherwise the caller's context is reused.
                                    val newCtx = if (!candidateScope.c) {
                                        androidx.lifecycle.c_2(
                                            ctx.a as b9.j_2,
                                            candidateScope,
                                            type,
                                            ctx.d as tg.a_2?,
                                            ctx.e as sg.a_2?
                                        )
                                    } else ctx

                                    val resolvedValue = resolveParameter(candidateScope, newCtx, false)
                                    if (resolvedValue != null) return resolvedValue
                                }
                            }
                        } else {
                            // A non-local lookup that reaches this point throws through t4.a_2.m
                            // when the list in secondary has any entry, and returns null when it
                            // is empty.
                            val iterator = (secondary as ArrayList<*>).iterator()
                            if (iterator.hasNext()) {
                                throw t4.a_2.m(iterator)
                            }
                        }
                        return null
                    }
                    return archetypeValue
                }
            }
            return resolved
        }
        return value
    }

    /**
     * Stores the shadow padding in A, then applies it plus the content padding z. For example, a
     * left shadow of 4 with a content padding of 12 gives 16.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val view = secondary as s.a_2
        view.A.set(left, top, right, bottom)
        val contentPadding = view.z
        s.a_2.a(
            view,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * primary and secondary are parallel arrays: the first index whose type matches selects the
     * track at the same index. For example, types [2, 1] with type 1 return secondary[1]. An
     * unmatched type is logged and gets a new a3.q_2 on each call.
     */
    fun trackForType(type: Int): k0_2 {
        var index = 0
        while (true) {
            val types = primary as IntArray
            if (index >= types.size) {
                break
            }
            if (type == types[index]) {
                return (secondary as Array<y0_2>)[index]
            }
            index++
        }
        w1.a_2.g("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return a3.q_2()
    }

    /**
     * Posts only when a handler was stored, which happens only when the constructor got a
     * listener.
     */
    fun reportVideoSize(size: t1.p1_2) {
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(r8.c_2(13, this, size))
        }
    }

    /**
     * Stores this trigger's y under key z, replacing any earlier value for that key. Every entry
     * is then copied into two parallel arrays in the SparseArray's key order, and every value must
     * be a Long for the cast to succeed.
     */
    fun persistUriSources() {
        val component = (secondary as o2_2).y as p1_2
        val storage = component.B
        p1_2.e(storage)
        val array = storage.z0() as SparseArray<Any?>
        val trigger = primary as v3_2
        array.put(trigger.z, trigger.y)
        val storageAgain = component.B
        p1_2.e(storageAgain)
        val sources = IntArray(array.size())
        val timestamps = LongArray(array.size())
        for (index in 0..<array.size()) {
            sources[index] = array.keyAt(index)
            timestamps[index] = array.valueAt(index) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", sources)
        bundle.putLongArray("uriTimestamps", timestamps)
        storageAgain.L.w(bundle)
    }

    /**
     * Kind 5 prints both bounds. Kind 21 prints the first nine entries of E followed by the
     * object, or "[ ] null" when primary is null. Every other kind uses the default text.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> {
                val lower = (primary as j0.c_2)
                val upper = (secondary as j0.c_2)
                "Bounds{lower=$lower upper=$upper}"
            }
            21 -> {
                var toStringValue = "[ "
                if (primary as w.f_2? != null) {
                    for (i in 0..<9) {
                        toStringValue = w.e_2.b(toStringValue).append((primary as w.f_2).E[i]).append(" ")
                            .toString()
                    }
                }
                toStringValue += "] " + (primary as w.f_2?)
                toStringValue
            }

            else -> {
                super.toString()
            }
        }
    }
}
