/*
 * Runnable whose two constructors choose one of two jobs, with the shared fields holding different
 * values for each. Kind 0 installs a T9 decode result on the input method service, but only when
 * acceptT9Result approves it. It then refreshes the candidates and may log the decode time. Kind 1
 * delivers a platform-channel message from Dart. It ends the async trace section keyed by the
 * reply id and passes the buffer to the registered binary handler. It sends an empty response when
 * no handler is registered or the handler throws an Exception. Its finally block always releases
 * the native message data.
 */
package app.pinyin;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

import app.engine.BaseComparator;

import com.minotec.aiinputmethod.AiInputMethodService;

import io.flutter.embedding.engine.FlutterJNI;

import messaging.BinaryHandlerHolder;
import messaging.JniHolder;
import messaging.ReplyHandle;

import tracing.TraceSections;

import tracingcompat.AsyncTraceSections;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class MessageDispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final long stamp;
    public final int code;
    public final Object extra;

    /**
     * Kind 0 stores the service, the decode result (which may be null), the state the lookup
     * started from, the start time in nanoseconds, and the code and pair that acceptT9Result
     * checks.
     */
    public MessageDispatchTask(AiInputMethodService service, T9LookupState result, T9LookupState state, long startNanos, int code, ResolverPair pair) {
        this.kind = 0;
        this.owner = service;
        this.primary = result;
        this.secondary = state;
        this.stamp = startNanos;
        this.code = code;
        this.extra = pair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                AiInputMethodService aiInputMethodService = (AiInputMethodService) this.owner;
                T9LookupState t9LookupState = (T9LookupState) this.primary;
                T9LookupState t9LookupState2 = (T9LookupState) this.secondary;
                long startNanos = this.stamp;
                // If acceptT9Result returns false, the result is dropped and the service is left
                // unchanged.
                if (AiInputMethodService.acceptT9Result(this.code, aiInputMethodService, t9LookupState2, (ResolverPair) this.extra)) {
                    aiInputMethodService.pendingCommit = "";
                    if (t9LookupState == null) {
                        // No decoder result: fall back to the current state marked as unavailable
                        t9LookupState = T9LookupState.copy(t9LookupState2, null, 0, 0, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, false, null,
                                0L, "glm-unavailable", false, null, null, null, null, null, null, null, false,
                                -1, 1073741815);
                    }
                    // lookupState and t9Marker are set before refreshT9Candidates is called.
                    aiInputMethodService.lookupState = t9LookupState;
                    aiInputMethodService.t9Marker = t9LookupState.candidateStage;
                    aiInputMethodService.refreshT9Candidates();
                    // Level 3 is Log.DEBUG. The elapsed time is nanoseconds divided by 1E06, so
                    // 2,500,000 ns is logged as 2.5 ms.
                    if (Log.isLoggable("AiImeTypingPerf", 3)) {
                        Log.d("AiImeTypingPerf",
                                "glm keys=" + t9LookupState2.sequence.length() + " decodeMs="
                                + (System.nanoTime() - startNanos) / 1E06 + " candidates=" + aiInputMethodService.lookupState.candidates.size());
                    }
                }
                return;
            }
            default: {
                long j2 = this.stamp;
                FlutterJNI flutterJNI = ((JniHolder) this.owner).jni;
                String str = (String) this.primary;
                String sectionName = TraceSections.trimName("PlatformChannel ScheduleHandler on " + str);
                int i2 = this.code;
                // From API 29 the platform's async end is used. Older versions look up
                // Trace.asyncTraceEnd by reflection once, cache it in a static field, and only log
                // a failure. The reply id serves as the async trace cookie.
                if (Build.VERSION.SDK_INT >= 29) {
                    AsyncTraceSections.endAsyncSection(i2, BaseComparator.sanitizeName(sectionName));
                } else {
                    String traceName = BaseComparator.sanitizeName(sectionName);
                    try {
                        if (BaseComparator.asyncTraceEndMethod == null) {
                            BaseComparator.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", long.class, String.class, int.class);
                        }
                        BaseComparator.asyncTraceEndMethod.invoke(null, BaseComparator.traceTag, traceName, i2);
                    } catch (Exception e) {
                        BaseComparator.logReflectionFailure("asyncTraceEnd", e);
                    }
                }
                try {
                    // This synchronous section is ended on both the normal path and the exception
                    // path. A failure inside endSection on the exception path is added as
                    // suppressed to the original throwable.
                    TraceSections.begin("DartMessenger#handleMessageFromDart on " + str);
                    BinaryHandlerHolder binaryHandlerHolder = (BinaryHandlerHolder) this.secondary;
                    ByteBuffer byteBuffer = (ByteBuffer) this.extra;
                    try {
                        if (binaryHandlerHolder != null) {
                            try {
                                // The ReplyHandle is tied to this message's reply id.
                                binaryHandlerHolder.handler.onMessage(byteBuffer, new ReplyHandle(flutterJNI, i2));
                            } catch (Exception e2) {
                                // An Exception from the handler is logged and answered with an
                                // empty response, so the reply id still gets one.
                                Log.e("DartMessenger", "Uncaught exception in binary message listener", e2);
                                flutterJNI.invokePlatformMessageEmptyResponseCallback(i2);
                            } catch (Error e3) {
                                // An Error goes to the thread's uncaught-exception handler if one
                                // is set and is rethrown otherwise. No empty response is sent in
                                // either case.
                                Thread currentThread2 = Thread.currentThread();
                                if (currentThread2.getUncaughtExceptionHandler() == null) {
                                    throw e3;
                                }
                                currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, e3);
                            }
                        } else {
                            // With no handler registered, the reply id is answered with an empty
                            // response.
                            flutterJNI.invokePlatformMessageEmptyResponseCallback(i2);
                        }
                        // Setting the limit to 0 leaves a direct buffer with no readable bytes
                        // before cleanupMessageData runs in the finally block.
                        if (byteBuffer != null && byteBuffer.isDirect()) {
                            ((Buffer) byteBuffer).limit(0);
                        }
                    } catch (Throwable th2) {
                        try {
                            Trace.endSection();
                        } catch (Throwable th4) {
                            th2.addSuppressed(th4);
                        }
                        throw th2;
                    }
                    Trace.endSection();
                } finally {
                    // This runs on every path, including rethrown errors, so the native message
                    // data is always released.
                    flutterJNI.cleanupMessageData(j2);
                }
                return;
            }
        }
    }

    /**
     * Kind 1 stores the messenger holder, channel name, reply id, handler holder (which may be
     * null), message buffer and native message-data handle.
     */
    public MessageDispatchTask(JniHolder holder, String channel, int replyId, BinaryHandlerHolder handlerHolder, ByteBuffer message, long messageData) {
        this.kind = 1;
        this.owner = holder;
        this.primary = channel;
        this.code = replyId;
        this.secondary = handlerHolder;
        this.extra = message;
        this.stamp = messageData;
    }
}
