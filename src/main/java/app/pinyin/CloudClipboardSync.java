/*
 * Runs one cloud clipboard sync pass for the service. It can upload a text clip and an image clip,
 * then fetch the remote clipboard and merge it into local state. Each uploaded or fetched item is
 * recorded through rememberClip under its key. Success resets the service's failure count and
 * retry time. A PathStateException pauses sync until the login token changes, and any other
 * failure schedules an exponential retry. Afterwards syncRunning is cleared and follow-up tasks
 * are posted to the main handler.
 */
package app.pinyin;

import android.util.Base64;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.security.MessageDigest;
import java.util.Iterator;

/**
 * Holds every argument for one pass; the three booleans choose which steps run, always in the
 * order text upload, image upload, fetch.
 */
public final class CloudClipboardSync implements Runnable {
    public final boolean storeToken;
    public final AiInputMethodService service;
    public final String token;
    public final String loginToken;
    public final String cacheKey;
    public final boolean storeSession;
    public final CloudClipboardImageUpload session;
    public final boolean fetchClipboard;
    public final boolean fullFetch;

    public CloudClipboardSync(boolean storeToken, AiInputMethodService service, String token, String loginToken,
            String cacheKey, boolean storeSession, CloudClipboardImageUpload session, boolean fetchClipboard,
            boolean fullFetch) {
        this.storeToken = storeToken;
        this.service = service;
        this.token = token;
        this.loginToken = loginToken;
        this.cacheKey = cacheKey;
        this.storeSession = storeSession;
        this.session = session;
        this.fetchClipboard = fetchClipboard;
        this.fullFetch = fullFetch;
    }

    @Override
    public final void run() {
        boolean storeToken = this.storeToken;
        AiInputMethodService ime = this.service;
        String token = this.token;
        String loginToken = this.loginToken;
        String cacheKey = this.cacheKey;
        boolean storeSession = this.storeSession;
        CloudClipboardImageUpload session = this.session;
        boolean fetchClipboard = this.fetchClipboard;
        boolean fullFetch = this.fullFetch;
        boolean changed = false;
        try {
            try {
                if (storeToken) {
                    // The text is uploaded before lastTextKey is written, so a failed upload
                    // leaves the preference unchanged and the exception goes to the retry logic.
                    ime.uploadClipText(token, loginToken);
                    ime.prefs().edit().putString(ime.lastTextKey, token).apply();
                    ime.rememberClip(cacheKey, 0L);
                }
                if (storeSession) {
                    // An image upload requested without a session fails here and is handled like
                    // any other sync failure.
                    if (session == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    ime.uploadClipImage(session, loginToken);
                    ime.prefs().edit().putString(ime.lastImageKey, session.signature).apply();
                    ime.rememberClip(session.signature, 0L);
                }
                if (fetchClipboard) {
                    CloudClipboardFetchResult fetchResult = ime.fetchCloudClipboard(loginToken, fullFetch);
                    // Fetch times are recorded only after fetchCloudClipboard returns; a full
                    // fetch also moves lastFullFetchMs to the same instant.
                    ime.lastFetchMs = System.currentTimeMillis();
                    if (fullFetch) {
                        ime.lastFullFetchMs = ime.lastFetchMs;
                    }
                    long latest = fetchResult.latestCreatedAtMs;
                    // latestClipTimeMs only moves forward, so an older fetch result never lowers
                    // it.
                    if (latest > ime.latestClipTimeMs) {
                        ime.latestClipTimeMs = latest;
                    }
                    Iterator textIterator = fetchResult.texts.iterator();
                    while (textIterator.hasNext()) {
                        CloudClipboardTextItem cloudClipboardTextItem = (CloudClipboardTextItem) textIterator.next();
                        ime.rememberClip(AiInputMethodService.clipKey(cloudClipboardTextItem.text), cloudClipboardTextItem.createdAtMs);
                    }
                    Iterator imageIterator = fetchResult.images.iterator();
                    while (imageIterator.hasNext()) {
                        CloudClipboardImageItem cloudClipboardImageItem = (CloudClipboardImageItem) imageIterator.next();
                        byte[] imageBytes = ime.loadImageBytes(cloudClipboardImageItem);
                        if (imageBytes != null) {
                            // Images are keyed by "image:" plus the Base64 SHA-256 of their bytes,
                            // with flag 2 (NO_WRAP) so the key has no line breaks; items for which
                            // loadImageBytes returns null get no key.
                            ime.rememberClip("image:" + Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(imageBytes), 2), cloudClipboardImageItem.createdAtMs);
                        }
                    }
                    // Both merges run: with || the images were skipped whenever the texts changed.
                    if (ime.mergeTexts(fetchResult.texts) | ime.mergeImages(fetchResult.images)) {
                        changed = true;
                    }
                    // The fetch is logged only for full fetches or when images arrived, so
                    // text-only partial fetches stay out of the log.
                    if (fullFetch || !fetchResult.images.isEmpty()) {
                        Log.i(ime.logTag, "cloud clipboard fetched full=" + fullFetch + " texts=" + fetchResult.texts.size() + " images=" + fetchResult.images.size());
                    }
                }
                // Reached only when every enabled step succeeded; clearing the backoff lets the
                // next sync run without delay.
                ime.failureCount = 0;
                ime.retryAtMs = 0L;
            } catch (Exception e) {
                // A PathStateException stops syncing: retryAtMs becomes Long.MAX_VALUE and the
                // current login token is kept in pausedToken, which matches the log text saying
                // sync waits for a new token.
                if (e instanceof PathStateException) {
                    ime.pausedToken = loginToken;
                    ime.retryAtMs = Long.MAX_VALUE;
                    Log.w(ime.logTag, "cloud clipboard paused after 401 until login token changes");
                } else {
                    // The failure count stops at 16, so repeated failures cannot grow it without
                    // bound.
                    int failures = ime.failureCount + 1;
                    if (failures > 16) {
                        failures = 16;
                    }
                    ime.failureCount = failures;
                    // exponential backoff, capped at retryMaxMs
                    long delay = Math.min(ime.retryBaseMs * (1L << (Math.min(failures - 1, 6) & 31)), ime.retryMaxMs);
                    ime.retryAtMs = System.currentTimeMillis() + delay;
                    Log.w(ime.logTag, "cloud clipboard sync failed; retry in " + delay + "ms", e);
                }
            }
            // Runs after both success and a handled failure, so syncRunning is cleared and queued
            // work still proceeds.
            ime.syncRunning = false;
            // Mode 23 is posted only when the merge changed data, the clipboard panel is active
            // and a keyboard view exists.
            if (changed && Checks.ParamCheck.areEqual(ime.activePanel, "clipboard") && ime.keyboardView != null) {
                ime.mainHandler.post(new AiInputMethodTask(ime, 23));
            }
            // A sync requested while this one ran is followed up by posting mode 24 to the main
            // handler.
            if (ime.syncRequested) {
                ime.mainHandler.post(new AiInputMethodTask(ime, 24));
            }
        } catch (Throwable t) {
            ime.syncRunning = false;
            if (changed && Checks.ParamCheck.areEqual(ime.activePanel, "clipboard") && ime.keyboardView != null) {
                ime.mainHandler.post(new AiInputMethodTask(ime, 23));
            }
            if (ime.syncRequested) {
                ime.mainHandler.post(new AiInputMethodTask(ime, 24));
            }
            throw t;
        }
    }
}
