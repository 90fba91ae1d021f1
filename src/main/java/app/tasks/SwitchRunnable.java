/*
 * Runs one of many small deferred tasks, chosen by kind, on whatever thread the Runnable is handed
 * to. The constructor stores two untyped references, and each branch casts them to the types it
 * expects, so a kind paired with the wrong objects fails with ClassCastException only when run is
 * called. Kinds 1 to 4 do nothing while ErrorReporter marks their owning class as crashing, and
 * they route any Throwable to handleThrowable instead of rethrowing it. The longest branch parses
 * an RTSP response, matches it to a pending entry by its cseq value and acts on the status and the
 * request's method. The default branch runs a task and settles a future with the outcome.
 */
package app.tasks;

import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.common.base.Joiner;

import crash.ErrorReporter;
import network.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run: kinds 0 to 7 and 9 to 13 each have their own case, and every
     * other value, 8 included, takes the default task-and-future branch.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;

    public SwitchRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Entering and leaving the empty synchronized block on counters takes that object's monitor.
     * Writes made under the same lock on another thread are therefore visible before the listener
     * reads counters.
     */
    private void syncAndDispatch() {
        video.VideoEventListener.Dispatcher dispatcher = (video.VideoEventListener.Dispatcher) this.payload;
        DecoderCounters counters = (DecoderCounters) extra;
        // getClass only forces a NullPointerException on a null dispatcher before the lock is
        // taken.
        dispatcher.getClass();
        synchronized (counters) {
        }

        video.VideoEventListener listener = dispatcher.listener;
        listener.onDisabled(counters);
    }

    private void enqueueResult() {
        components.LazyCollection collection = (components.LazyCollection) this.payload;
        inject.ValueSource valueSource = (inject.ValueSource) extra;
        // The null check and the add happen under one hold of the collection's monitor, so code
        // that sets values while holding the same lock cannot slip in between them.
        synchronized (collection) {
            // While values is null, the source is only queued and get is not called; once values
            // exists, get runs immediately, still inside the lock.
            if (collection.values == null) {
                collection.pending.add(valueSource);
            } else {
                collection.values.add(valueSource.get());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0: {
                // All callbacks are delivered, in list order, before any batch listener runs.
                ArrayList callbacks = (ArrayList) this.payload;
                RequestBatch requests = (RequestBatch) extra;
                Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
                Intrinsics.checkNotNullParameter(requests, "$requests");
                for (Object item : callbacks) {
                    Pair pair = (Pair) item;
                    Object callback = pair.first;
                    Object response = pair.second;
                    // A null response throws NullPointerException here and ends run, so later
                    // pairs and every batch listener are skipped.
                    Intrinsics.checkNotNullExpressionValue(response, "pair.second");
                    ((ResultCallback) callback).onResult((Response) response);
                }
                // Each listener receives the whole batch once, after all pairs have been handled.
                ArrayList listeners = requests.callbacks;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((RequestBatch.Listener) it.next()).onCompleted(requests);
                }
                break;
            }
            case 1: {
                events.AccessTokenAppKey appKey = (events.AccessTokenAppKey) this.payload;
                events.AppEvent appEvent = (events.AppEvent) extra;
                // While EventQueue is marked as crashing, the event is dropped without being
                // queued. Inside the try, any Throwable is reported rather than propagated to the
                // executing thread.
                if (ErrorReporter.isCrashing(events.EventQueue.class)) {
                    break;
                }
                try {
                    Intrinsics.checkNotNullParameter(appKey, "$accessTokenAppId");
                    Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                    appstate.EventStateMap stateMap = events.EventQueue.stateMap;
                    // The lookup and the add share the state map's lock; when stateFor returns
                    // null, the event is not stored at all.
                    synchronized (stateMap) {
                        events.SessionEvents sessionEvents = stateMap.stateFor(appKey);
                        if (sessionEvents != null) {
                            sessionEvents.add(appEvent);
                        }
                    }
                    // The count must strictly exceed the threshold: with a threshold of 100, the
                    // 101st event triggers an immediate flush. Under EXPLICIT_ONLY the first test
                    // fails, so control falls through to the scheduling branch, and the count is
                    // read after the lock is released.
                    if (events.EventLogger.Settings.flushBehavior() != events.FlushBehavior.EXPLICIT_ONLY
                            && events.EventQueue.stateMap.eventCount() > events.EventQueue.flushThreshold) {
                        events.EventQueue.flush(events.FlushReason.EVENT_THRESHOLD);
                    } else if (events.EventQueue.scheduledFlush == null) {
                        events.EventQueue.scheduledFlush = events.EventQueue.scheduler.schedule(events.EventQueue.flushTask, 15L, TimeUnit.SECONDS);
                    }
                } catch (Throwable e) {
                    ErrorReporter.handleThrowable(events.EventQueue.class, e);
                }
                break;
            }
            case 2: {
                events.AccessTokenAppKey appKey = (events.AccessTokenAppKey) this.payload;
                events.SessionEvents appEvents = (events.SessionEvents) extra;
                // Same crash guard as kind 1; a Throwable from persist is reported, not rethrown.
                if (ErrorReporter.isCrashing(events.EventQueue.class)) {
                    break;
                }
                try {
                    Intrinsics.checkNotNullParameter(appKey, "$accessTokenAppId");
                    Intrinsics.checkNotNullParameter(appEvents, "$appEvents");
                    events.EventDiskStore.persist(appKey, appEvents);
                } catch (Throwable e) {
                    ErrorReporter.handleThrowable(events.EventQueue.class, e);
                }
                break;
            }
            case 3: {
                View view = (View) this.payload;
                views.TextFieldTracker tracker = (views.TextFieldTracker) extra;
                if (ErrorReporter.isCrashing(views.TextFieldTracker.class)) {
                    break;
                } else {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(tracker, "this$0");
                        // Views of any other class are ignored without error.
                        if (view instanceof EditText) {
                            tracker.attach(view);
                        }
                    } catch (Throwable e) {
                        ErrorReporter.handleThrowable(views.TextFieldTracker.class, e);
                    }
                    break;
                }
            }
            case 4: {
                billing.PurchaseClient purchaseClient = (billing.PurchaseClient) this.payload;
                Runnable runnable = (Runnable) extra;
                if (ErrorReporter.isCrashing(billing.PurchaseClient.class)) {
                    break;
                } else {
                    try {
                        Intrinsics.checkNotNullParameter(purchaseClient, "this$0");
                        Intrinsics.checkNotNullParameter(runnable, "$queryPurchaseHistoryRunnable");
                        CopyOnWriteArraySet listeners = purchaseClient.listeners;
                        // The listener set is copied into a new ArrayList, so queryHistory works
                        // on a snapshot, and later additions or removals do not change what this
                        // call sees.
                        purchaseClient.queryHistory(new ArrayList(listeners), runnable);
                    } catch (Throwable e) {
                        ErrorReporter.handleThrowable(billing.PurchaseClient.class, e);
                    }
                    break;
                }
            }
            case 5: {
                String queriedEvent = (String) this.payload;
                String buttonText = (String) extra;
                // This kind has no ErrorReporter guard, so a null string makes Intrinsics throw
                // NullPointerException out of run.
                Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                suggest.ButtonIndexer.Logger.record(queriedEvent, buttonText, new float[0]);
                break;
            }
            case 6: {
                audio.AudioEvents.Dispatcher dispatcher = (audio.AudioEvents.Dispatcher) this.payload;
                Exception exc = (Exception) extra;
                dispatcher.getClass();
                dispatcher.listener.onSinkError(exc);
                break;
            }
            case 7: {
                progressive.StreamPeriod period = (progressive.StreamPeriod) this.payload;
                SeekMap seekMap = (SeekMap) extra;
                // The stored map is the given one only when metadataHeaders is null. The
                // duration, however, always comes from the argument.
                period.seekMap = period.metadataHeaders == null ? seekMap : new SeekMap.Unseekable(C.TIME_UNSET);
                period.durationUs = seekMap.getDurationUs();
                // Live needs both unknowns, a length of LENGTH_UNSET and a TIME_UNSET duration
                // from the argument; a known length or a known duration gives DATA_TYPE_MEDIA.
                boolean live = period.length == C.LENGTH_UNSET && seekMap.getDurationUs() == C.TIME_UNSET;
                period.isLive = live;
                period.dataType = live ? C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE : C.DATA_TYPE_MEDIA;
                ((progressive.StreamSource) period.listener).onTimelineInfo(period.durationUs, seekMap.isSeekable(), period.isLive);
                // maybeFinishPrepare is called only while prepared is false; later calls just
                // refresh the timeline fields.
                if (!period.prepared) {
                    period.maybeFinishPrepare();
                }
                break;
            }
            case 9: {
                playlist.PlaylistTracker.Entry entry = (playlist.PlaylistTracker.Entry) this.payload;
                Uri uri = (Uri) extra;
                // The pending flag is already false by the time loadPlaylist runs.
                entry.loadPending = false;
                entry.loadPlaylist(uri);
                break;
            }
            case 10: {
                // Parses an RTSP response and hands it to the client according to the request's method.
                com.google.android.exoplayer2.source.rtsp.d_2.b_2 messageListener = (com.google.android.exoplayer2.source.rtsp.d_2.b_2) this.payload;
                List lines = (List) extra;
                messageListener.getClass();
                // The first line must fully match the pattern, or checkArgument throws
                // IllegalArgumentException, and its group 1 must parse as an int, or parseInt
                // throws NumberFormatException.
                CharSequence statusLine = (CharSequence) lines.get(0);
                Matcher matcher = com.google.android.exoplayer2.source.rtsp.h_2.b.matcher(statusLine);
                Assertions.checkArgument(matcher.matches());
                String statusText = matcher.group(1);
                statusText.getClass();
                int status = Integer.parseInt(statusText);
                // The first empty line separates headers from body and must not be the first line.
                // For a status line, "CSeq: 2", "" and "v=0", blankLine is 2, the header list
                // holds only "CSeq: 2" and the body is "v=0". With no empty line, indexOf returns
                // -1 and the check fails.
                int blankLine = lines.indexOf("");
                Assertions.checkArgument(blankLine > 0);
                List headerLines = lines.subList(1, blankLine);
                com.google.android.exoplayer2.source.rtsp.e.a_2 headersBuilder = new com.google.android.exoplayer2.source.rtsp.e.a_2();
                for (int index = 0; index < headerLines.size(); index++) {
                    String headerLine = (String) headerLines.get(index);
                    // The limit of 2 cuts only at the first colon and one optional space, so
                    // "Session: 1234;timeout=60" gives Session and 1234;timeout=60. A line with no
                    // colon yields one part and is skipped.
                    String[] parts = headerLine.split(":\\s?", 2);
                    if (parts.length == 2) {
                        headersBuilder.a(parts[0], parts[1]);
                    }
                }
                com.google.android.exoplayer2.source.rtsp.e headers = new com.google.android.exoplayer2.source.rtsp.e(headersBuilder);
                String separator = com.google.android.exoplayer2.source.rtsp.h_2.h;
                String body = Joiner.on(separator).join(lines.subList(blankLine + 1, lines.size()));
                // A missing cseq header makes getClass throw NullPointerException, and a
                // non-numeric one makes parseInt throw NumberFormatException.
                String cseqText = headers.a("cseq");
                cseqText.getClass();
                int cseq = Integer.parseInt(cseqText);
                com.google.android.exoplayer2.source.rtsp.d_2 rtspClient = messageListener.this$0;
                streaming.PendingRequest request = rtspClient.x.get(cseq);
                // When get returns null for this cseq, the response is dropped; otherwise the
                // entry is removed before any handling.
                if (request == null) {
                    break;
                }
                rtspClient.x.remove(cseq);
                com.google.android.exoplayer2.source.rtsp.d_2.c_2 sender = rtspClient.y;
                int method = request.method;
                ParserException failure;
                // Any status other than 200 lands here; the failure report is sent unless the
                // status is 401, u is non-null and E is false.
                if (status != 200) {
                    try {
                        if (status != 401 || rtspClient.u == null || rtspClient.E) {
                            String methodName = com.google.android.exoplayer2.source.rtsp.h_2.d(method);
                            // The 12 extra chars cover the space and the longest int text. For a
                            // five-letter method name and status 404, the capacity is 17 and the
                            // message is the name, a space and 404.
                            int capacity = methodName.length() + 12;
                            String message = new StringBuilder(capacity).append(methodName).append(" ").append(status).toString();
                            com.google.android.exoplayer2.source.rtsp.d_2.b(rtspClient, new RtspMediaSource.b_2(message));
                            return;
                        }
                        String authHeader = headers.a("www-authenticate");
                        // A 401 without this header raises ParserException, which the catch below
                        // stores in failure for the common report.
                        if (authHeader == null) {
                            throw new ParserException("Missing WWW-Authenticate header in a 401 response.");
                        }
                        rtspClient.C = com.google.android.exoplayer2.source.rtsp.h_2.c(authHeader);
                        sender.b();
                        // E becomes true only after sender.b returns, so a later 401 on this
                        // client takes the failure branch above.
                        rtspClient.E = true;
                        return;
                    } catch (ParserException e) {
                        failure = e;
                    }
                } else {
                    Uri uri = rtspClient.t;
                    com.google.android.exoplayer2.source.rtsp.d_2.e sessionListener = rtspClient.b;
                    // Methods 1, 3, 7, 8, 9, 11 and 12 need nothing beyond the removal above. An
                    // unlisted method throws IllegalStateException, which no catch here handles.
                    switch (method) {
                        case 1:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            return;
                        case 2:
                            try {
                                // A ParserException from parsing the body goes to the common
                                // failure path, while one from the range or from building tracks
                                // is reported through the session listener with the SDP format
                                // message.
                                streaming.SdpInfo sdp = streaming.SdpReader.parse(body);
                                String rangeAttribute = sdp.attributes.get("range");
                                try {
                                    streaming.TimeRange range = rangeAttribute != null ? streaming.TimeRange.parse(rangeAttribute) : streaming.TimeRange.DEFAULT;
                                    com.google.common.collect.ImmutableList tracks = com.google.android.exoplayer2.source.rtsp.d_2.a(sdp, uri);
                                    ((com.google.android.exoplayer2.source.rtsp.f_2.a_2) sessionListener).c(range, tracks);
                                    // D is set only after the listener call returns normally.
                                    rtspClient.D = true;
                                    return;
                                } catch (ParserException e) {
                                    ((com.google.android.exoplayer2.source.rtsp.f_2.a_2) sessionListener).a("SDP format error.", e);
                                    return;
                                }
                            } catch (ParserException e) {
                                failure = e;
                                break;
                            }
                        case 4: {
                            // Nothing more happens once B is non-null, even though the header has
                            // already been parsed.
                            com.google.common.collect.ImmutableSet supportedMethods = com.google.common.collect.ImmutableSet.copyOf(com.google.android.exoplayer2.source.rtsp.h_2.a(headers.a("public")));
                            if (rtspClient.B != null) {
                                return;
                            }
                            // An empty set is handled like one containing 2, so a response listing
                            // no methods still leads to the method-2 request carrying the current
                            // session string.
                            if (supportedMethods.isEmpty() || supportedMethods.contains(Integer.valueOf(2))) {
                                String sessionId = rtspClient.A;
                                sender.getClass();
                                sender.c(sender.a(2, sessionId, com.google.common.collect.ImmutableMap.of(), uri));
                                return;
                            }
                            ((com.google.android.exoplayer2.source.rtsp.f_2.a_2) sessionListener).a("DESCRIBE not supported.", null);
                            return;
                        }
                        case 5: {
                            long seekPositionUs = rtspClient.F;
                            // Only a set position is acted on: for 2,500,000 microseconds, e
                            // receives 2500 milliseconds.
                            if (seekPositionUs != C.TIME_UNSET) {
                                rtspClient.e(C.usToMs(seekPositionUs));
                            }
                            return;
                        }
                        case 6:
                            try {
                                String rangeHeader = headers.a("range");
                                // Missing headers get defaults, TimeRange.DEFAULT and an empty
                                // track list; the status passed on is always 200 on this path.
                                streaming.TimeRange range = rangeHeader == null ? streaming.TimeRange.DEFAULT : streaming.TimeRange.parse(rangeHeader);
                                String rtpInfo = headers.a("rtp-info");
                                com.google.common.collect.ImmutableList trackInfos;
                                if (rtpInfo == null) {
                                    trackInfos = com.google.common.collect.ImmutableList.of();
                                } else {
                                    trackInfos = streaming.TrackInfoParser.parse(rtpInfo);
                                }
                                messageListener.a(new streaming.PlayResponse(status, range, trackInfos));
                                return;
                            } catch (ParserException e) {
                                failure = e;
                                break;
                            }
                        case 10:
                            try {
                                String session = headers.a("session");
                                String transport = headers.a("transport");
                                // Both session and transport are required; a missing one raises a
                                // ParserException without a message.
                                if (session == null || transport == null) {
                                    throw new ParserException();
                                }
                                rtspClient.A = com.google.android.exoplayer2.source.rtsp.h_2.b(session).a;
                                rtspClient.c();
                                return;
                            } catch (ParserException e) {
                                failure = e;
                                break;
                            }
                        default:
                            throw new IllegalStateException();
                    }
                }
                // Reached only through the break after a caught ParserException; every other path
                // returns earlier.
                com.google.android.exoplayer2.source.rtsp.d_2.b(rtspClient, new RtspMediaSource.b_2(failure));
                break;
            }
            case 11:
                syncAndDispatch();
                break;
            case 12:
                enqueueResult();
                break;
            case 13: {
                Map.Entry entry = (Map.Entry) this.payload;
                bus.Event event = (bus.Event) extra;
                ((bus.EventHandler) entry.getKey()).handle(event);
                break;
            }
            default: {
                Runnable task = (Runnable) this.payload;
                work.TaskFuture.Completer completer = (work.TaskFuture.Completer) extra;
                // Only Exception is caught; an Error from the task escapes run, and the completer
                // is not told.
                try {
                    task.run();
                    work.TaskFuture future = ((work.TaskFuture.Resolver) completer).this$0;
                    future.getClass();
                    Object nullMarker = futures.FutureBase.NULL_MARKER;
                    // The compare-and-set from null to NULL_MARKER succeeds only if the future
                    // holds no value yet; otherwise complete is skipped and the earlier outcome
                    // stands.
                    if (futures.FutureBase.atomics.casValue(future, null, nullMarker)) {
                        futures.FutureBase.complete(future);
                    }
                } catch (Exception e) {
                    ((work.TaskFuture.Resolver) completer).fail(e);
                }
            }
        }
    }
}
