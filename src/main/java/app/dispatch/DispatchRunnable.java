/*
 * Runs one of several small actions picked by the integer taskId, casting the stored target and
 * argument to the types that case expects and calling into them. Ids 0 to 28 each have their own
 * case, and any other id falls to the default case. Most cases hand the pair to a single static or
 * instance call. The longer cases apply a pending player update when its count reaches zero, copy
 * a platform player's state into a session, turn a custom-command outcome into a result code, and
 * parse an RTSP message given as lines, answering requests that come from the server with 405.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.SparseArray;

import app.dispatch.g_2;
import app.dispatch.p0_2;
import app.dispatch.s_2;

import app.receiver.n1_2;
import app.receiver.s1_2;

import com.google.android.gms.internal.measurement.d5_2;
import com.dalsania.live.ui.player.DalsaNiaPlayerView;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.store.core.api.Store;

import ib.c1_2;
import ib.h1_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;

import k4.g1_2;
import k4.i1_2;
import k4.k1_2;
import k4.p1_2;
import k4.q1_2;

import t1.a1_2;
import t1.d1_2;
import t1.j1_2;
import t1.l1_2;
import t1.t0_2;

/**
 * Runs one of several small tasks, chosen by {@code taskId}, on {@code target} with {@code argument}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Picks the switch branch in run. Values 0 to 28 choose a named case, and every other value,
     * negative ones included, runs the default branch, which expects a callback and a list of
     * message lines.
     */
    public final int taskId;

    /**
     * The required type depends on taskId and the cast in run is unchecked, so a mismatched pair
     * throws ClassCastException only when run executes.
     */
    public final Object target;
    /**
     * Cast per case like target. For id 14 the roles are reversed from cases 2 to 6: target is the
     * Integer code and this field is the String message.
     */
    public final Object argument;

    /**
     * Stores the three values as given; nothing is checked until run casts them.
     */
    public DispatchRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    // Task 20: runs the given task for the session; the controller is not kept.
    public DispatchRunnable(k4.b0_2 session, k4.s_2 controller, Runnable task) {
        // The fixed id 20 makes run cast target to the session type and argument to Runnable.
        this.taskId = 20;
        this.target = session;
        this.argument = task;
    }

    /**
     * Every case returns right after its work, so no case falls through. Exceptions escape run
     * except where a case catches them: RemoteException in 22, cancellation and execution failures
     * in 23, any Exception in 28, and t1.l0_2 or IllegalArgumentException inside the RTSP status
     * handling.
     */
    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                s_2 u = (s_2) target;
                p0_2 v = (p0_2) argument;

                // Builds a g_2 with the id 0, the argument and the target, and gives it to the a
                // method of the target's lifecycle; nothing else happens in this case.
                u.getLifecycle().a(new g_2(0, v, u));
                return;
            }
            case 1: {
                c2.j0_2 u = (c2.j0_2) target;
                c2.p0_2 v = (c2.p0_2) argument;

                // Subtracts the update's b from the running total f0. Only a result of zero lets
                // the block below apply the update; for example f0 = 3 and b = 1 leaves 2, and
                // this update is skipped.
                int positionDiscontinuities = u.f0 - v.b;
                u.f0 = positionDiscontinuities;
                boolean positionDiscontinuity = true, timelineChanged = false;
                // Long.MIN_VALUE + 1 stays in place unless the discontinuity branch below computes
                // a position.
                long oldMaskingWindowPositionMs = -9223372036854775807L;
                if (v.d) {
                    u.g0 = v.e;
                    u.h0 = true;
                }
                if (positionDiscontinuities == 0) {
                    d1_2 newTimeline = ((n1_2) v.f).a;
                    // J0 and K0 are reset to -1 and 0 only when the current I0 timeline's p() is
                    // false and the new timeline's p() is true.
                    if (!u.I0.a.p() && newTimeline.p()) {
                        u.J0 = -1;
                        u.K0 = 0;
                    }
                    if (!newTimeline.p()) {
                        List timelines = Arrays.asList(((s1_2) newTimeline)
                                .k);
                        // The check requires the new timeline's k array to have exactly one entry
                        // per element of N. Each entry is then written into the c field of the
                        // element at the same index, so the two orders must agree.
                        w1.c_2.g(timelines.size() == u.N.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((c2.i0_2) u.N.get(i)).c = (d1_2) timelines.get(i);
                        }
                    }
                    // A discontinuity is considered only when h0 is set. It is dropped when the
                    // new info's b equals I0.b and its d equals I0.s; otherwise a position is
                    // computed below.
                    if (u.h0) {
                        if (((n1_2) v.f).b.equals(u.I0.b)
                                && ((n1_2) v.f).d == u.I0.s) {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            // When newTimeline.p() or b.b() is true, the new info's d is used
                            // unchanged. Otherwise the period for b.a is filled into M and its e
                            // is added, so d = 5000 and e = 1000 give 6000.
                            if (newTimeline.p() || ((n1_2) v.f).b.b()) {
                                oldMaskingWindowPositionMs = ((n1_2) v.f).d;
                            } else {
                                n1_2 newPlayerInfo = (n1_2) v.f;
                                Object object = newPlayerInfo.b.a;
                                a1_2 period = u.M;
                                newTimeline.g(object, period);
                                oldMaskingWindowPositionMs =
                                        newPlayerInfo.d
                                                + period.e;
                            }
                        }
                        // Outside this branch timelineChanged keeps its initial false.
                        timelineChanged = positionDiscontinuity;
                    }
                    // h0 is cleared before a1 runs, so the next update starts without a stale
                    // flag. a1 receives the new info, 1, the computed flag, the stored g0, the
                    // position, -1 and false.
                    u.h0 = false;
                    u.a1(
                            (n1_2) v.f,
                            1,
                            timelineChanged,
                            u.g0,
                            oldMaskingWindowPositionMs,
                            -1,
                            false);
                }
                return;
            }
            // Cases 2 to 6 each hand the pair to one static helper of the ads or bidding class,
            // with the argument cast to the listener value, signals, placement id or completion
            // state that helper takes.
            case 2: {
                IUnityAdsLoadListener unityAdsLoadListener = (IUnityAdsLoadListener) target;
                String value = (String) argument;
                UnityAdsImplementation.a(unityAdsLoadListener, value);
                return;
            }
            case 3: {
                BiddingBaseManager biddingBaseManager = (BiddingBaseManager) target;
                BiddingSignals biddingSignals = (BiddingSignals) argument;
                BiddingBaseManager.a(biddingBaseManager, biddingSignals);
                return;
            }
            case 4: {
                BiddingBaseManager biddingBaseManager = (BiddingBaseManager) target;
                String value = (String) argument;
                BiddingBaseManager.b(biddingBaseManager, value);
                return;
            }
            case 5: {
                ShowOperationState showOperationState = (ShowOperationState) target;
                String placementId = (String) argument;
                ShowOperationState.b(showOperationState, placementId);
                return;
            }
            case 6: {
                ShowOperationState showOperationState = (ShowOperationState) target;
                UnityAds.UnityAdsShowCompletionState completionState = (UnityAds.UnityAdsShowCompletionState) argument;
                ShowOperationState.d(showOperationState, completionState);
                return;
            }
            // Cases 7 to 11 pass the reporter's d field and one android.media.metrics object to
            // d2.j_2. The object's type decides the method: t for track change, p for network, q
            // for error, r for metrics and s for state.
            case 7: {
                d2.l_2 reporter = (d2.l_2) target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) argument;
                d2.j_2.t(reporter.d, trackChangeEvent);
                return;
            }
            case 8: {
                d2.l_2 reporter = (d2.l_2) target;
                NetworkEvent networkEvent = (NetworkEvent) argument;
                d2.j_2.p(reporter.d, networkEvent);
                return;
            }
            case 9: {
                d2.l_2 reporter = (d2.l_2) target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) argument;
                d2.j_2.q(reporter.d, playbackErrorEvent);
                return;
            }
            case 10: {
                d2.l_2 reporter = (d2.l_2) target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) argument;
                d2.j_2.r(reporter.d, playbackMetrics);
                return;
            }
            case 11: {
                d2.l_2 reporter = (d2.l_2) target;
                PlaybackStateEvent stateEvent = (PlaybackStateEvent) argument;
                d2.j_2.s(reporter.d, stateEvent);
                return;
            }
            case 12: {
                l4.a0_2 callback = (l4.a0_2) target;

                c2.g_2 lock = (c2.g_2) argument;

                // Waits until no other thread holds the lock.
                synchronized (lock) {
                }
                // Runs only after the empty synchronized block has been entered and left. The
                // callback's z is read as the listener whose x.Q collector calls W with the S
                // result for A.e, the code 1013 and a new d2.c_2 built with 8.
                e2.l_2 listener = (e2.l_2) callback.z;
                String str = w1.z_2.a;
                d2.g_2 collector = ((c2.g0_2) listener).x.Q;
                collector.W(collector.S((s2.b0_2) collector.A.e), 1013, new d2.c_2(8));
                return;
            }
            case 13: {
                e2.p_2 receiver = (e2.p_2) target;
                e2.m_2 message = (e2.m_2) argument;
                receiver.t(message);
                return;
            }
            case 14: {
                Integer initiationResultCode = (Integer) target;
                String message = (String) argument;
                // Static call with the code first and the message second.
                Store.a(initiationResultCode, message);
                return;
            }
            case 15: {
                h.p_2 serialExecutor = (h.p_2) target;
                Runnable runnable = (Runnable) argument;

                // Dereferencing the executor first means a null executor throws
                // NullPointerException before the task runs.
                serialExecutor.getClass();
                // b() on the executor is in finally, so it runs even when the task throws; the
                // exception still leaves run afterwards.
                try {
                    runnable.run();
                } finally {
                    serialExecutor.b();
                }
                return;
            }
            case 16: {
                h2.e_2 reference = (h2.e_2) target;
                t1.p_2 payload = (t1.p_2) argument;
                h2.f_2 manager = reference.A;

                // Work happens only when manager.L is non-zero and reference.z is false. Then c is
                // called with the manager's looper, the reference's x and the payload, its result
                // is stored in y, and the reference is added to J.
                if (manager.L != 0
                        && !reference.z) {
                    Looper looper = manager.P;
                    // Throws NullPointerException here if P is null, before c is called or J is
                    // touched.
                    looper.getClass();
                    reference.y =
                            manager.c(looper, reference.x, payload, false);
                    manager.J.add(reference);
                }
                return;
            }
            case 17: {
                i0.b_2 callback = (i0.b_2) target;
                Typeface typeface = (Typeface) argument;
                callback.i(typeface);
                return;
            }
            case 18: {
                i2.q_2 wrapper = (i2.q_2) target;
                i2.j_2 item = (i2.j_2) argument;
                // The item's uri J is the key into the map reached through holder.x.y.A. If get
                // returns null, the call to c(true) throws NullPointerException.
                w5.r_2 holder = wrapper.z;
                Uri uri = item.J;
                ((j2.b_2)
                        ((i2.k_2) holder.x).y.A.get(uri))
                        .c(true);
                return;
            }
            case 19: {
                j2.b_2 tracker = (j2.b_2) target;
                Uri uri2 = (Uri) argument;
                // F is cleared before d(uri) runs, so d starts with the flag already false.
                tracker.F = false;
                tracker.d(uri2);
                return;
            }
            case 20: {
                k4.b0_2 session = (k4.b0_2) target;

                Runnable runnable = (Runnable) argument;

                // A null session throws here before the task runs; otherwise the task runs on the
                // current thread.
                session.getClass();
                runnable.run();
                return;
            }
            case 21: {
                k4.b0_2 session = (k4.b0_2) target;
                mb.d0_2 consumer = (mb.d0_2) argument;
                // The session's o() result goes straight to the consumer's k on the thread running
                // this task.
                consumer.k(session.o());
                return;
            }
            case 22: {
                k4.b0_2 session = (k4.b0_2) target;
                k1_2 platformPlayer = (k1_2) argument;
                // The new player is stored in t, and a k4.z_2 listener is registered on it with D
                // and kept in u, before the stub is told about the player.
                k4.n0 stub = session.h;
                session.t = platformPlayer;
                k4.z_2 playerListener = new k4.z_2(session, platformPlayer);
                platformPlayer.D(playerListener);
                session.u = playerListener;
                try {
                    // A RemoteException from l is logged and swallowed, so the session is still
                    // activated and the snapshot below is still taken.
                    stub.i.l(0, platformPlayer);
                } catch (RemoteException e) {
                    w1.a_2.h("MediaSessionImpl", "Exception in using media1 API", e);
                }

                ((l4.t_2) stub.k.y).a.setActive(true);
                // The lines down to the constructor read the player's state one getter at a time.
                // The local names do not describe what they hold, so go by the getter used and by
                // the constructor argument position.
                t1.n0 playerError = platformPlayer.y();
                p1_2 playlist = platformPlayer.B();

                t0_2 playlistMetadata = platformPlayer.w();
                // w() is called a second time and its value fills a second constructor position.
                t0_2 mediaMetadata2 =
                        platformPlayer.w();

                t1.o0_2 audioAttributes = platformPlayer.c();
                int sessionId = platformPlayer.O();
                boolean trackSelectionParameters =
                        platformPlayer.S();
                t1.p1_2 volume = platformPlayer.n();
                d1_2 videoSize = platformPlayer.h0();
                int deviceInfo = 0;
                // Each J(n) check chooses between the player's getter and a fixed default; for
                // example J(18) false gives t1.h0_2.K.
                t1.h0_2 additionalPeripherals =
                        platformPlayer.J(18)
                                ? platformPlayer.l0()
                                : t1.h0_2.K;
                // Defaults to 1 and is replaced by x.y0 only when J(22) holds, with v0() and
                // x.c1() called before the read.
                float audioAttributes2 = 1;
                if (platformPlayer.J(22)) {
                    platformPlayer.v0();
                    platformPlayer.x.c1();
                    audioAttributes2 =
                            platformPlayer.x.y0;
                }

                t1.c_2 audioSessionId =
                        platformPlayer.J(21)
                                ? platformPlayer.K()
                                : t1.c_2.h;

                v1.c_2 tracks =
                        platformPlayer.J(28)
                                ? platformPlayer.F()
                                : v1.c_2.d;
                int mediaMetadata3 = 0;
                t1.i additionalPeripherals2 = platformPlayer.i0();
                if (platformPlayer.J(23)) {
                    platformPlayer.v0();
                    platformPlayer.x.c1();
                }
                if (platformPlayer.J(23)) {
                    platformPlayer.v0();
                    platformPlayer.x.c1();
                }
                boolean audioAttributes3 =
                        platformPlayer.h();
                int sessionId2 = 1;
                int trackSelectionParameters2 =
                        platformPlayer.N();
                int volume2 = platformPlayer.C();
                boolean videoSize2 =
                        platformPlayer.isPlaying();
                boolean deviceInfo2 =
                        platformPlayer.n0();
                t1.h0_2 playWhenReady =
                        platformPlayer.k0();
                long additionalPeripherals3 =
                        platformPlayer.f0();
                long audioAttributes4 =
                        platformPlayer.z();
                // v0() and x.c1() run before x.V is read, as in the guarded reads above, but with
                // no J check.
                platformPlayer.v0();
                platformPlayer.x.c1();
                long volume3 =
                        platformPlayer.x.V;
                l1_2 videoSize3 =
                        platformPlayer.J(30)
                                ? platformPlayer.E()
                                : l1_2.b;
                j1_2 audioSessionId2 =
                        platformPlayer.U();
                // The literal 0, false and 1 arguments are fixed here, not read from the player.
                session.s = new i1_2(
                        playerError,
                        0,
                        playlist,
                        playlistMetadata,
                        mediaMetadata2,
                        0,
                        audioAttributes,
                        sessionId,
                        trackSelectionParameters,
                        volume,
                        videoSize,
                        deviceInfo,
                        additionalPeripherals,
                        audioAttributes2,
                        audioSessionId,
                        tracks,
                        additionalPeripherals2,
                        mediaMetadata3,
                        false,
                        audioAttributes3,
                        sessionId2,
                        trackSelectionParameters2,
                        volume2,
                        videoSize2,
                        deviceInfo2,
                        playWhenReady,
                        additionalPeripherals3,
                        audioAttributes4,
                        volume3,
                        videoSize3,
                        audioSessionId2);
                // f runs last, after t, u and s have all been assigned for the new player.
                session.f(platformPlayer.R());
                return;
            }
            case 23: {
                mb.u_2 pendingCommand = (mb.u_2) target;
                ResultReceiver resultReceiver = (ResultReceiver) argument;
                q1_2 result;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // The outcome is read from the pending command's x. A null value fails the e
                    // check with the given message.
                    result = (q1_2) pendingCommand.x;
                    w1.c_2.e(result, "SessionResult must not be null");
                } catch (
                        CancellationException e) {
                    w1.a_2.q("MediaSessionLegacyStub", "Custom command cancelled", e);
                    result = new q1_2(1);
                } catch (
                        ExecutionException | InterruptedException e) {
                    w1.a_2.q("MediaSessionLegacyStub", "Custom command failed", e);
                    result = new q1_2(-1);
                }
                resultReceiver.send(result.a, result.b);
                return;
            }
            case 24: {
                g1_2 stub = (g1_2) target;
                k4.j_2 controllerCallback = (k4.j_2) argument;
                e6.h_2 controllers = stub.e;
                // Looks up the controller for the callback's d. When none is found nothing
                // happens; otherwise t is called on the controllers with it.
                k4.s_2 controller =
                        controllers.h(((k4.i) controllerCallback).d);
                if (controller != null) {
                    controllers.t(controller);
                    return;
                }
                return;
            }
            case 25: {
                k4.s_2 controller = (k4.s_2) argument;
                g1_2 stub = (g1_2) target;

                // Passes the controller to e on the stub's e field.
                stub.e.e(controller);
                return;
            }
            case 26: {
                DalsaNiaPlayerView playerView = (DalsaNiaPlayerView) this.target;
                Bitmap preview = (Bitmap) this.argument;
                // Static call with the view first and the bitmap second.
                m4.z_2.a(playerView, preview);
                return;
            }
            case 27: {
                nc.k_2 intentRunnable = (nc.k_2) this.target;
                Intent intent = (Intent) this.argument;
                intentRunnable.a(intent);
                return;
            }
            case 28: {
                nc.o_2 producer = (nc.o_2) target;
                x9.i completionSource = (x9.i) argument;
                try {
                    // Any Exception from d(), checked or unchecked, is passed to m on the
                    // completion source's a instead of escaping run.
                    completionSource.a(producer.d());
                } catch (Exception e) {
                    completionSource.a.m(e);
                }
                return;
            }
            // Handles one received RTSP message given as a list of lines: a first line, header
            // lines up to the first empty line, then body lines. A first line matching pattern b
            // is treated as a response tracked in the ongoing-request map; otherwise it must match
            // pattern a as a request from the server.
            default: {
                h.u_2 callback = (h.u_2) target;
                ib.k0_2 lines = (ib.k0_2) argument;
                o2.n_2 client = (o2.n_2) callback.z;
                // A null client throws NullPointerException here, before any line is parsed.
                client.getClass();

                b7.b_2 requestSender = client.D;
                SparseArray ongoingRequests = client.C;
                // Pattern b is matched once to choose the branch and again to read group 1, the
                // status code. That code goes through parseInt outside the try below, so a
                // NumberFormatException from it escapes run.
                Matcher matcher = o2.a0_2.b
                        .matcher((CharSequence) lines.get(0));
                if (matcher.matches()) {
                    // Response to one of our requests.
                    Matcher m = o2.a0_2.b.matcher((CharSequence) lines.get(0));
                    w1.c_2.b(m.matches());
                    String statusText = m.group(1);
                    statusText.getClass();
                    int statusCode = Integer.parseInt(statusText);
                    // The first empty line ends the headers and must come after index 0. For
                    // example, lines [status, "CSeq: 3", "", body] give endIndex 2, one header
                    // line at index 1 and the body from index 3.
                    int endIndex = lines.indexOf("");
                    w1.c_2.b(endIndex > 0);
                    List<String> responseHeaderLines =
                            lines.subList(1, endIndex);
                    w5.r_2 headerBuilder = new w5.r_2(20);
                    headerBuilder.A(responseHeaderLines);
                    o2.o_2 headers = new o2.o_2(headerBuilder);
                    hb.f_2 delimiter = new hb.f_2(o2.a0_2.h, 0);
                    // The body lines after the blank line become one string through hb.f_2 built
                    // with o2.a0_2.h.
                    String responseMessageBody =
                            delimiter.b(lines.subList(endIndex + 1, lines.size()));
                    // A missing CSeq throws NullPointerException at getClass. A number with no
                    // entry in the ongoing map drops the response without any handling.
                    String cseqHeader = headers.b("CSeq");
                    cseqHeader.getClass();
                    int cseq = Integer.parseInt(cseqHeader);
                    h6.f_2 errorListener = client.x;
                    o2.b0_2 pendingRequest =
                            (o2.b0_2) ongoingRequests.get(cseq);
                    if (pendingRequest != null) {
                        // The entry is removed before the status is handled, so a second response
                        // with the same CSeq finds nothing and is ignored.
                        ongoingRequests.remove(cseq);
                        int pendingMethod = pendingRequest.b;
                        try {
                            // Only 200 runs handling for the specific method. Methods 1, 3, 7, 8,
                            // 9, 11 and 12 need nothing more, and any unlisted method throws
                            // IllegalStateException, which the catch below does not cover.
                            switch (statusCode) {
                                case 200:
                                    switch (pendingMethod) {
                                        case 1:
                                        case 9:
                                        case 11:
                                        case 12:
                                        case 3:
                                        case 7:
                                        case 8:
                                            break;
                                        case 6:
                                            String rangeHeader = headers.b("Range");
                                            // A missing Range header falls back to o2.c0_2.c. A
                                            // missing RTP-Info header, or one whose parse throws
                                            // t1.l0_2, yields c1_2.B.
                                            o2.c0_2 playbackRange =
                                                    rangeHeader == null ? o2.c0_2.c : o2.c0_2.a(rangeHeader);
                                            c1_2 rtpInfo;
                                            try {
                                                String rtpInfoHeader = headers.b("RTP-Info");
                                                rtpInfo =
                                                        rtpInfoHeader == null ?
                                                                c1_2.B : o2.d0_2.a(client.E, rtpInfoHeader);
                                            } catch (
                                                    t1.l0_2 e) {
                                                rtpInfo = c1_2.B;
                                            }
                                            ib.k0_2 trackTimings = ib.k0_2.k(rtpInfo);
                                            // L must be 1 or 2 at this point and becomes 2.
                                            w1.c_2.g(client.L == 1 || client.L == 2);
                                            client.L = 2;
                                            // The monitor is created only while J is null, with
                                            // delay I / 2; for example I = 60000 posts it after
                                            // 30000 ms. Its z flag stops a second post.
                                            if (client.J == null) {
                                                long keepAliveIntervalMs = client.I / 2L;
                                                o2.m_2 keepAliveMonitor = new o2.m_2(client, keepAliveIntervalMs);
                                                client.J = keepAliveMonitor;
                                                if (!keepAliveMonitor.z) {
                                                    keepAliveMonitor.z = true;
                                                    keepAliveMonitor.x.postDelayed(keepAliveMonitor, keepAliveIntervalMs);
                                                }
                                            }
                                            // P is reset to Long.MIN_VALUE + 1 before y.I gets the
                                            // range's a converted by w1.z_2.Q, together with the
                                            // per-track list.
                                            client.P = -9223372036854775807L;
                                            client.y.I(
                                                    w1.z_2.Q(playbackRange.a), trackTimings);
                                            break;
                                        case 10:
                                            String sessionHeader = headers.b("Session");
                                            String transportHeader = headers.b("Transport");
                                            // Both headers are required. A missing one throws
                                            // t1.l0_2, which the catch below turns into a d5_2
                                            // failure passed to o2.n_2.d.
                                            if (sessionHeader == null || transportHeader == null) {
                                                throw t1.l0_2.b("Missing mandatory session or transport header", null);
                                            }
                                            f2.i sessionInfo = o2.a0_2.c(sessionHeader);
                                            w1.c_2.g(client.L != -1);
                                            client.L = 1;
                                            client.H = (String) sessionInfo.z;
                                            client.I = sessionInfo.y;
                                            client.f();
                                            break;
                                        case 2:
                                            // The headers and the body parsed by o2.g0_2.a are
                                            // wrapped in a new h.u_2 and passed to the callback's
                                            // a0.
                                            h.u_2
                                                    describeResponse =
                                                    new h.u_2(
                                                            headers, o2.g0_2.a(responseMessageBody), 26, false);
                                            callback.a0(describeResponse);
                                            break;
                                        case 5:
                                            callback.c0();
                                            break;
                                        case 4:
                                            // The Public header is parsed by o2.a0_2.b into a
                                            // list. If J is already set, run returns here.
                                            ib.k0_2 supportedMethods =
                                                    ib.k0_2.k(
                                                            o2.a0_2.b(headers.b("Public")));
                                            if (client.J != null) {
                                                return;
                                            }
                                            // An empty list, or one containing 2, sends a code-2
                                            // request to E with session H and the header Accept:
                                            // application/sdp; any other list is reported to the
                                            // error listener.
                                            if (supportedMethods.isEmpty()
                                                    || supportedMethods.contains(2)) {
                                                Uri describeUri = client.E;
                                                String sessionId4 = client.H;
                                                requestSender.getClass();
                                                requestSender.y(requestSender.k(2, sessionId4,
                                                        h1_2.g(1, new Object[]{"Accept",
                                                                "application/sdp"}, null), describeUri));
                                            } else {
                                                errorListener.J("DESCRIBE not supported.", null);
                                            }
                                            break;
                                        default:
                                            throw new IllegalStateException();
                                    }
                                    break;
                                case 301:
                                case 302:
                                    // L becomes 0 unless it is -1. A Location header replaces E,
                                    // replaces G only when o2.a0_2.d returns a value for the new
                                    // URI, and resends the code-2 request to that URI.
                                    if (client.L != -1) {
                                        client.L = 0;
                                    }
                                    String location = headers.b("Location");
                                    if (location == null) {
                                        // Without a Location header, the error is reported and
                                        // nothing is resent.
                                        errorListener.J("Redirection without new location.", null);
                                    } else {
                                        Uri newUrl = Uri.parse(location);
                                        client.E = newUrl;
                                        g2.u_2 userInfo =
                                                o2.a0_2.d(newUrl);
                                        if (userInfo != null) {
                                            client.G = userInfo;
                                        }
                                        Uri redirectUri = client.E;
                                        String redirectSessionId = client.H;
                                        requestSender.getClass();
                                        requestSender.y(requestSender.k(2, redirectSessionId,
                                                h1_2.g(1, new Object[]{"Accept",
                                                        "application/sdp"}, null), redirectUri));
                                    }
                                    break;
                                case 401:
                                    // Credentials are tried only once. With no G, or with N
                                    // already set by an earlier 401, the request fails with text
                                    // such as g(pendingMethod) followed by " 401".
                                    if (client.G == null || client.N) {
                                        o2.n_2.d(client, new d5_2(o2.a0_2.g(pendingMethod)
                                                + " " + statusCode));
                                    } else {
                                        ib.k0_2 authenticateHeaders =
                                                headers.a.d(o2.o_2.a("WWW-Authenticate"));
                                        if (authenticateHeaders.isEmpty()) {
                                            throw t1.l0_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                                        }
                                        // Each WWW-Authenticate value is parsed into K, stopping
                                        // at the first whose a is 2. If none has 2, the last value
                                        // stays in K. Then x() is called on the sender and N is
                                        // set.
                                        for (int i = 0; i < authenticateHeaders.size(); i++) {
                                            client.K = o2.a0_2.e((String) authenticateHeaders.get(i));
                                            if (client.K.a == 2) {
                                                break;
                                            }
                                        }
                                        requestSender.x();
                                        client.N = true;
                                    }
                                    break;
                                case 461:
                                    // 461 fails with o2.u_2 only for method 10 whose own Transport
                                    // header lacks "TCP"; every other case uses d5_2. The sent
                                    // request must have a Transport header, or getClass throws.
                                    String messageWithCode = o2.a0_2.g(pendingMethod) + " " + statusCode;
                                    String transportHeader2 = pendingRequest.c.b("Transport");
                                    transportHeader2.getClass();
                                    o2.n_2.d(client, pendingMethod == 10
                                            && !transportHeader2.contains("TCP") ?
                                            new o2.u_2(messageWithCode) : new d5_2(messageWithCode));
                                    break;
                                default:
                                    // Any other status fails with text made of the method from g
                                    // and the code.
                                    o2.n_2.d(client, new d5_2(o2.a0_2.g(pendingMethod)
                                            + " " + statusCode));
                                    break;
                            }
                        } catch (
                                t1.l0_2 | IllegalArgumentException err) {
                            // t1.l0_2 and any IllegalArgumentException raised during status
                            // handling are reported through o2.n_2.d wrapped in a d5_2 instead of
                            // escaping run.
                            o2.n_2.d(client, new d5_2(err));
                        }

                    }


                } else {
                    // Request from the server: answered with 405 Method Not Allowed.
                    Matcher matcher2 = o2.a0_2.a
                            .matcher((CharSequence) lines.get(0));
                    // The first line must match pattern a. Group 1 goes through o2.a0_2.a and
                    // group 2 through Uri.parse, but neither result is kept, and the body is
                    // joined and dropped; only CSeq is used.
                    w1.c_2.b(matcher2.matches());
                    String method =
                            matcher2.group(1);
                    method.getClass();
                    o2.a0_2.a(method);
                    String uriString = matcher2.group(2);
                    uriString.getClass();
                    Uri.parse(uriString);
                    int endIndex = lines.indexOf("");
                    w1.c_2.b(endIndex > 0);
                    List<String> requestHeaderLines =
                            lines.subList(1, endIndex);
                    w5.r_2 headerBuilder = new w5.r_2(20);
                    headerBuilder.A(requestHeaderLines);
                    o2.o_2 headers = new o2.o_2(headerBuilder);
                    new hb.f_2(o2.a0_2.h, 0)
                            .b(lines.subList(endIndex + 1, lines.size()));
                    String cseqHeader = headers.b("CSeq");
                    cseqHeader.getClass();
                    // CSeq must be present and numeric. It is copied into the reply's headers
                    // together with the owning client's z and H.
                    int cseq = Integer.parseInt(cseqHeader);
                    o2.n_2 owningClient = (o2.n_2) requestSender.A;
                    w5.r_2 response = new w5.r_2(cseq, owningClient.z, owningClient.H);
                    // The reply is built with status 405 and an empty body, whatever method the
                    // server sent.
                    b7.b_2 reply = new b7.b_2(405, new o2.o_2(response), "");
                    o2.o_2 responseHeaders = (o2.o_2) reply.z;
                    int statusCode2 = reply.y;
                    // The reply must carry a CSeq header before it is written out.
                    w1.c_2.b(responseHeaders.b("CSeq") != null);
                    ib.h0_2 builder = new ib.h0_2(4);
                    String phrase;
                    // Maps the status to its RTSP reason phrase, and an unlisted code throws
                    // IllegalArgumentException. Here 405 gives the first line "RTSP/1.0 405 Method
                    // Not Allowed".
                    switch (statusCode2) {
                        case 200:
                            phrase = "OK";
                            break;
                        case 301:
                            phrase = "Move Permanently";
                            break;
                        case 302:
                            phrase = "Move Temporarily";
                            break;
                        case 400:
                            phrase = "Bad Request";
                            break;
                        case 401:
                            phrase = "Unauthorized";
                            break;
                        case 404:
                            phrase = "Not Found";
                            break;
                        case 405:
                            phrase = "Method Not Allowed";
                            break;
                        case 454:
                            phrase = "Session Not Found";
                            break;
                        case 455:
                            phrase = "Method Not Valid In This State";
                            break;
                        case 456:
                            phrase = "Header Field Not Valid";
                            break;
                        case 457:
                            phrase = "Invalid Range";
                            break;
                        case 461:
                            phrase = "Unsupported Transport";
                            break;
                        case 500:
                            phrase = "Internal Server Error";
                            break;
                        case 505:
                            phrase = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    builder.a("RTSP/1.0 " + statusCode2 + " " + phrase);
                    ib.l0_2 headersMap = responseHeaders.a;

                    // Each header name is written once per value as "Name: value", formatted with
                    // Locale.US, in the order of the map's key set.
                    Iterator iterator = headersMap.A.keySet().g_4();
                    while (iterator.hasNext()) {
                        String headerName = (String) iterator.next();
                        ib.k0_2 headersWithSameName = headersMap.d(headerName);
                        for (int i = 0; i < headersWithSameName.size(); i++) {
                            builder.a(String.format(Locale.US, "%s: %s",
                                    headerName, headersWithSameName.get(i)));
                        }
                    }
                    // The empty line separates headers from the body, the same rule used when the
                    // message was read.
                    builder.a("");
                    builder.a((String) reply.A);
                    c1_2 messageLines = builder.g();
                    // The finished lines go out through F.f on the owning client.
                    owningClient.F.f(messageLines);
                    // Raises the sender's y to at least cseq + 1; for example y = 3 and cseq = 7
                    // give 8.
                    requestSender.y = Math.max(requestSender.y, cseq + 1);
                }
                return;
            }
        }
    }

}
