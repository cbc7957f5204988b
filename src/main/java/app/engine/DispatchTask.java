/*
 * Carries out one of several callbacks chosen by variant, so that one Runnable type can be handed
 * to an executor for each of them. Variants 0 and 2 fill a download event into a MethodCall's
 * details, attach request parameters from ModelManager.createRequestParams, work out a duration
 * from the manager's timestamp store, and send the call through the manager's listener. Variant 1
 * tags a vision event with a model name and sends it the same way. Any other variant, as set by
 * the four-argument constructor, closes a cascading menu and may then run an item's action. The
 * meaning of target, payload, options and key depends on the variant, and run casts them without
 * checking.
 */
package app.engine;

import app.vision.RequestParts;
import app.vision.DownloadRequest;
import app.vision.ModelTypeSwitchMap;
import app.vision.ModelLogs;
import app.vision.EventDetails;
import app.vision.ModelOrigin;
import app.vision.VisionDownloadEvent;
import app.vision.VisionEventKind;
import app.vision.VisionModelInfo;
import app.vision.VisionModelKind;
import app.vision.VisionModelSpec;
import app.vision.VisionOptions;

import android.os.SystemClock;

import app.core.Checks;
import app.core.LibraryVersions;
import app.core.Logger;
import app.core.MethodCall;
import app.menu.CascadingInfo;
import app.menu.CascadingPopup;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.messages.VisionSpecBuilder;
import app.models.NamedModel;
import app.records.SpecBuilder;
import app.remote.ModelKey;
import app.sdk.DownloadTimestamps;
import app.shared.HoverHandler;
import app.shared.ModelNames;
import app.tasks.AsyncResult;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run: 0, 1 and 2 each have their own branch, and every other value goes
     * to the menu branch.
     */
    public final int variant;
    public final Object key;
    public final Object target;
    public final Object payload;
    public final Object options;

    /**
     * Callers must pass objects that match the casts run makes for the chosen variant, or run
     * fails with ClassCastException.
     */
    public DispatchTask(Object target, Object payload, Object options, Object key, int variant) {
        this.variant = variant;
        this.target = target;
        this.payload = payload;
        this.options = options;
        this.key = key;
    }

    @Override
    public final void run() {
        // Model name used by variant 1 when the options carry no non-empty name.
        String requestName = "NA";
        Object optionsValue = this.options;
        Object payloadValue = this.payload;
        Object keyValue = this.key;
        Object targetValue = this.target;
        switch (this.variant) {
            case 0:
                {
                    // Variant 0 builds a download event for a ModelManager. The payload is a
                    // MethodCall whose details are RequestParts, options is a RemoteModelLoggingOptions, and
                    // key is a ModelKey.
                    ModelManager manager = (ModelManager) targetValue;
                    // Throws NullPointerException here if target is null, before the call is
                    // changed.
                    manager.getClass();
                    EventKind eventKind = EventKind.MODEL_DOWNLOAD;
                    MethodCall call = (MethodCall) payloadValue;
                    RequestParts event = (RequestParts) call.details;
                    // The details object is changed in place, and this same call is what gets sent
                    // at the end of the branch.
                    event.kind = eventKind;
                    RemoteModelLoggingOptions info = (RemoteModelLoggingOptions) optionsValue;
                    AsyncResult commonTask = manager.commonTask;
                    // The language hint is the common task's result only if that task has already
                    // succeeded. Otherwise it falls back to the library version for the manager's
                    // module name, so this line never waits on the task.
                    call.params = manager.createRequestParams("NA", commonTask.isSuccessful() ? (String) commonTask.getResult() : LibraryVersions.INSTANCE.versionOf(manager.moduleName));
                    Logger logger = DownloadLogs.logger;
                    ModelKey modelKey = (ModelKey) keyValue;
                    SpecBuilder specBuilder = new SpecBuilder(17);
                    RequestParts modelInfo = new RequestParts();
                    modelInfo.name = ModelNames.normalize(((NamedModel) modelKey).modelName);
                    modelInfo.kind = ModelSource.CLOUD;
                    modelInfo.detail = "";
                    int ordinal = info.modelType.ordinal();
                    // Depends on the declaration order of the model type enum: ordinal 2 gives
                    // BASE_TRANSLATE, 4 gives CUSTOM, 5 gives BASE_DIGITAL_INK, and any other
                    // ordinal gives TYPE_UNKNOWN.
                    modelInfo.type = ordinal != 2 ? ordinal != 4 ? ordinal != 5 ? ModelKind.TYPE_UNKNOWN : ModelKind.BASE_DIGITAL_INK : ModelKind.CUSTOM
                            : ModelKind.BASE_TRANSLATE;
                    specBuilder.info = new ModelInfo(modelInfo);
                    ModelSpec spec = new ModelSpec(specBuilder);
                    DownloadEventBuilder builder = new DownloadEventBuilder(0);
                    // This branch always records MODEL_HASH_MISMATCH with status SUCCEEDED and
                    // failure code 0, whatever the download did.
                    builder.errorCode = ModelErrorCode.MODEL_HASH_MISMATCH;
                    builder.status = CandidateItem2.SUCCEEDED;
                    builder.failureCode = (long) 0;
                    builder.spec = spec;
                    Logger downloadLogger = DownloadLogs.logger;
                    DownloadTimestamps timestamps = manager.timestampStore;
                    long startTime = timestamps.getDownloadStart(modelKey);
                    // A start time of 0 means none was recorded. Then only a log line is written
                    // and the builder's duration is left untouched.
                    if (startTime == 0L) {
                        downloadLogger.log("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
                    } else {
                        long endTime = timestamps.getDownloadEnd(modelKey);
                        // The end time is taken now and stored if none was recorded, so a later
                        // event for the same key reuses the same end.
                        if (endTime == 0L) {
                            endTime = SystemClock.elapsedRealtime();
                            timestamps.setDownloadEnd(modelKey, endTime);
                        }
                        // Subtraction binds tighter than &, so the difference is masked to clear
                        // its sign bit. End 5000 and start 2000 give 3000, while a difference of
                        // -1 becomes Long.MAX_VALUE.
                        builder.duration = endTime - startTime & 0x7fffffffffffffffL;
                    }
                    event.detail = new DownloadEvent(builder);
                    manager.listener.send(call);
                    return;
                }
            case 1:
                {
                    ModelManager handler = (ModelManager) targetValue;
                    handler.getClass();
                    MethodCall call = (MethodCall) payloadValue;
                    EventDetails details = (EventDetails) call.details;
                    // In this variant the event kind comes from options, and key is the language
                    // hint string rather than a ModelKey.
                    details.eventKind = (VisionEventKind) optionsValue;
                    VisionOptions visionOptions = (VisionOptions) details.options;
                    if (visionOptions != null) {
                        String modelName = visionOptions.modelName;
                        // A null or empty name keeps "NA". A non-empty name is passed to
                        // Checks.check before it is used.
                        if (modelName != null && !modelName.isEmpty()) {
                            Checks.check(modelName);
                            requestName = modelName;
                        }
                    }
                    call.params = handler.createRequestParams(requestName, (String) keyValue);
                    handler.listener.send(call);
                    return;
                }
            case 2:
                {
                    // Variant 2 works like variant 0 with EventDetails. Error code, status
                    // and failure code come from the DownloadRequest instead of fixed values.
                    ModelManager handler = (ModelManager) targetValue;
                    handler.getClass();
                    VisionEventKind eventKind = VisionEventKind.MODEL_DOWNLOAD;
                    MethodCall call = (MethodCall) payloadValue;
                    EventDetails details = (EventDetails) call.details;
                    details.eventKind = eventKind;
                    DownloadRequest request = (DownloadRequest) optionsValue;
                    AsyncResult commonTask = handler.commonTask;
                    call.params = handler.createRequestParams("NA", commonTask.isSuccessful() ? (String) commonTask.getResult() : LibraryVersions.INSTANCE.versionOf(handler.moduleName));
                    Logger logger = ModelLogs.logger;
                    ModelKey modelKey = (ModelKey) keyValue;
                    VisionSpecBuilder specBuilder = new VisionSpecBuilder(22, false);
                    RequestParts modelInfo = new RequestParts();
                    modelInfo.name = ModelNames.normalize(((NamedModel) modelKey).modelName);
                    modelInfo.kind = ModelOrigin.CLOUD;
                    modelInfo.detail = "";
                    VisionModelKind modelKind;
                    // The switch map turns the enum ordinal into 1, 2 or 3 for the three handled
                    // types. Any other value gives TYPE_UNKNOWN, so this mapping does not depend
                    // on enum order the way variant 0's does.
                    switch (ModelTypeSwitchMap.$SwitchMap$app$sdk$ModelType[request.modelType.ordinal()]) {
                        case 1:
                            modelKind = VisionModelKind.BASE_TRANSLATE;
                            break;
                        case 2:
                            modelKind = VisionModelKind.BASE_DIGITAL_INK;
                            break;
                        case 3:
                            modelKind = VisionModelKind.CUSTOM;
                            break;
                        default:
                            modelKind = VisionModelKind.TYPE_UNKNOWN;
                            break;
                    }
                    modelInfo.type = modelKind;
                    specBuilder.info = new VisionModelInfo(modelInfo);
                    VisionModelSpec spec = new VisionModelSpec(specBuilder);
                    DownloadEventBuilder builder = new DownloadEventBuilder(0);
                    // Unlike variant 0, error code, status and failure code are copied from the
                    // request, and the failure code is widened to long.
                    builder.errorCode = request.errorCode;
                    builder.status = request.status;
                    builder.failureCode = (long) request.failureCode;
                    builder.spec = spec;
                    // Timestamps are read or written only when exact time logging is requested.
                    if (request.logExactTime) {
                        DownloadTimestamps timestamps = handler.timestampStore;
                        long startTime = timestamps.getDownloadStart(modelKey);
                        if (startTime == 0L) {
                            ModelLogs.logger.log("RemoteModelUtils", "Model downloaded without its beginning time recorded.");
                        } else {
                            long endTime = timestamps.getDownloadEnd(modelKey);
                            if (endTime == 0L) {
                                endTime = SystemClock.elapsedRealtime();
                                timestamps.setDownloadEnd(modelKey, endTime);
                            }
                            // Same sign-bit mask as in variant 0, so the stored duration is never
                            // negative.
                            builder.duration = endTime - startTime & 0x7fffffffffffffffL;
                        }
                    }
                    // The event is stored in downloadEvent here, whereas variant 0 uses detail.
                    details.downloadEvent = new VisionDownloadEvent(builder);
                    handler.listener.send(call);
                    return;
                }
            default:
                {
                    // A null info skips the close step. The popup's closeImmediately flag is true
                    // only while close(false) runs, and it is reset afterwards.
                    CascadingInfo info = (CascadingInfo) targetValue;
                    if (info != null) {
                        HoverHandler hoverHandler = (HoverHandler) keyValue;
                        ((CascadingPopup) hoverHandler.popup).closeImmediately = true;
                        info.menu.close(false);
                        ((CascadingPopup) hoverHandler.popup).closeImmediately = false;
                    }
                    MenuEntry item = (MenuEntry) payloadValue;
                    // The action is run only for an item that is both enabled and has a submenu,
                    // and the flag value 4 is passed through to performItemAction.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuModel) optionsValue).performItemAction(item, null, 4);
                    }
                    return;
                }
        }
    }

    /**
     * Sets variant 3, which reaches the default branch of run. The arguments are stored in the
     * fields that branch casts: hover handler in key, info in target, item in payload, menu in
     * options.
     */
    public DispatchTask(HoverHandler hoverHandler, CascadingInfo info, MenuEntry item, MenuModel menu) {
        this.variant = 3;
        this.key = hoverHandler;
        this.target = info;
        this.payload = item;
        this.options = menu;
    }
}
