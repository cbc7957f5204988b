/*
 * Holds per-app state for logging model events and builds the RequestParams attached to each
 * logged call. The constructor records the package name, app digest, timestamp store and listener,
 * wraps two suppliers in Lazy tasks, and looks up a version for the "common" entry.
 * createRequestParams combines these with the device's language tags, which are computed once and
 * cached in a static field under the class lock. enqueueDownload wraps its arguments in a
 * variant-0 DispatchTask for the background executor, and that task later reads commonTask,
 * timestampStore, listener and createRequestParams from this instance.
 */
package app.engine;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;

import app.core.Logger;
import app.core.MethodCall;
import app.locale.LocaleListImpl;
import app.locale.LocaleListWrapper;
import app.modules.ResourceLookup;
import app.remote.ModelKey;
import app.sdk.AppInfo;
import app.sdk.BackgroundExecutor;
import app.sdk.DownloadTimestamps;
import app.sdk.Lazy;
import app.tasks.AsyncResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public final class ModelManager {

    public static final RankContext OPTIONAL_MODULE_INFO;
    /**
     * Shared by all instances and guarded by ModelManager.class. Once set it is never recomputed,
     * so later changes to the system locale are not picked up.
     */
    public static LanguageTags cachedLanguageTags;
    public final String appDigest;
    public final AsyncResult commonTask;
    public final ModelListener listener;
    public final String moduleName;
    public final String packageName;
    public final DownloadTimestamps timestampStore;
    public final AsyncResult languageTask;
    /**
     * -1 when OPTIONAL_MODULE_INFO has no "common" entry; otherwise the value ResourceLookup
     * returns.
     */
    public final int commonVersion;

    static {
        Object[] objArr = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        Objects.requireNonNull(objArr[1]);
        OPTIONAL_MODULE_INFO = new RankContext(null, objArr, 1);
    }

    public ModelManager(Context context, DownloadTimestamps timestamps, ModelListener modelListener) {
        new HashMap();
        new HashMap();
        this.packageName = context.getPackageName();
        this.appDigest = AppInfo.digest(context);
        this.timestampStore = timestamps;
        this.listener = modelListener;
        LoggingSetup.init();
        this.moduleName = "common";
        // Results of both tasks are later read only after isSuccessful() checks, with fallbacks,
        // so no caller here blocks on them.
        Lazy lazyInstance = Lazy.instance();
        ValueCallable commonSupplier = new ValueCallable(0, this);
        lazyInstance.getClass();
        this.commonTask = Lazy.create(commonSupplier);
        Lazy lazyInstance2 = Lazy.instance();
        // Rejects a null timestamp store here instead of inside the lazy task.
        Objects.requireNonNull(timestamps);
        DelegatingCallable hashSupplier = new DelegatingCallable(timestamps, 0);
        lazyInstance2.getClass();
        this.languageTask = Lazy.create(hashSupplier);
        RankContext rankContext = OPTIONAL_MODULE_INFO;
        this.commonVersion = rankContext.containsKey("common") ? ResourceLookup.lookup(context, (String) rankContext.get("common")) : -1;
    }

    public final RequestParams createRequestParams(String modelName, String languageHint) {
        RequestParams requestParams = new RequestParams();
        requestParams.packageName = this.packageName;
        requestParams.appDigest = this.appDigest;
        LanguageTags immutableList;
        // The class lock matches the static cache: the first caller builds the list, and every
        // later caller gets the same instance.
        synchronized (ModelManager.class) {
            immutableList = cachedLanguageTags;
            if (immutableList == null) {
                LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                LocaleListWrapper wrapper = new LocaleListWrapper(new LocaleListImpl(locales));
                Object[] tags = new Object[4];
                int count = 0;
                // Collects each system locale's language tag into a growable array that starts
                // with 4 slots.
                for (int index = 0; index < wrapper.impl.localeList.size(); index++) {
                    Locale locale = wrapper.impl.localeList.get(index);
                    Logger logger = AppInfo.logger;
                    String languageTag = locale.toLanguageTag();
                    languageTag.getClass();
                    int newCount = count + 1;
                    int length = tags.length;
                    if (length < newCount) {
                        // newCount goes negative only when count + 1 overflows int.
                        if (newCount < 0) {
                            throw new AssertionError("cannot store more than MAX_VALUE elements");
                        }
                        // The capacity grows by half plus one: 4 becomes 7, and 7 becomes 11. If
                        // that is still too small, twice the highest set bit of count is used, and
                        // an overflowed result is clamped to Integer.MAX_VALUE.
                        int newCapacity = length + (length >> 1) + 1;
                        if (newCapacity < newCount) {
                            int highestBit = Integer.highestOneBit(count);
                            newCapacity = highestBit + highestBit;
                        }
                        if (newCapacity < 0) {
                            newCapacity = Integer.MAX_VALUE;
                        }
                        tags = Arrays.copyOf(tags, newCapacity);
                    }
                    tags[count] = languageTag;
                    count = newCount;
                }
                IndexedListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
                // An empty locale list maps to the shared EMPTY list. Otherwise only the first
                // count slots of the possibly larger array are valid.
                if (count == 0) {
                    immutableList = LanguageTags.EMPTY;
                } else {
                    immutableList = new LanguageTags(count, tags);
                }
                cachedLanguageTags = immutableList;
            }
        }
        requestParams.languageTags = immutableList;
        requestParams.enabled = Boolean.TRUE;
        requestParams.modelName = modelName;
        requestParams.languageHint = languageHint;
        // Uses the lazy task's value if it has succeeded; otherwise it asks the timestamp store
        // for its current hash straight away.
        requestParams.modelHash = this.languageTask.isSuccessful() ? (String) this.languageTask.getResult() : this.timestampStore.currentHash();
        requestParams.maxAttempts = 10;
        // Carries commonVersion, so the value is -1 when no "common" entry was found.
        requestParams.retryDelayMillis = this.commonVersion;
        return requestParams;
    }

    public final void enqueueDownload(MethodCall methodCall, ModelKey modelKey, b1.j_2 modelType) {
        byte b7 = (byte) 1;
        byte b8 = (byte) (b7 | 2);
        byte b9 = 4;
        // A null modelType is rejected before anything is dispatched.
        if (modelType == null) {
            throw new NullPointerException("Null modelType");
        }
        byte b10 = (byte) (b8 | b9);
        if (b10 == 7) {
            // RemoteModelLoggingOptions is the type that variant 0 of DispatchTask casts options
            // to, and the model key goes in the key slot.
            BackgroundExecutor.INSTANCE.execute(new DispatchTask(this, methodCall, new RemoteModelLoggingOptions(modelType), modelKey, 0));
            return;
        }
        StringBuilder sb = new StringBuilder();
        if ((b10 & b7) == 0) {
            sb.append(" shouldLogRoughDownloadTime");
        }
        if ((b10 & 2) == 0) {
            sb.append(" shouldLogExactDownloadTime");
        }
        if ((b10 & b9) == 0) {
            sb.append(" failureStatusCode");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }
}
