/*
 * Runnable that reports a leaked handle. It marks the event's RequestParts as HANDLE_LEAKED,
 * attaches request parameters built by the ModelManager from the trace name and the tag, and then
 * passes the event to the manager's listener, changing the given event in place.
 */
package app.engine;

import app.logging.RequestParts;

public final class ReportTask implements Runnable {
    public final ModelManager handler;
    public final A0.i_2 event;
    public final String tag;

    public ReportTask(ModelManager handler, A0.i_2 event, String tag) {
        EventType eventType = EventType.UNKNOWN_EVENT;
        this.handler = handler;
        this.event = event;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ModelManager modelManager = this.handler;
        // Dereferences handler, so a null handler fails before the event is changed.
        modelManager.getClass();
        A0.i_2 logEvent = this.event;
        RequestParts requestParts = (RequestParts) logEvent.e;
        requestParts.eventType = EventType.HANDLE_LEAKED;
        TraceTask trace = (TraceTask) requestParts.trace;
        String str;
        // "NA" is used when there is no trace, or when its name is null or empty.
        if (trace == null || (str = trace.name) == null || str.isEmpty()) {
            str = "NA";
        }
        logEvent.f = modelManager.createRequestParams(str, this.tag);
        modelManager.listener.onResult(logEvent);
    }
}
