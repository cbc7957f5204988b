/*
 * Immutable result of a cloud clipboard fetch, holding a list of texts, a list of images and a
 * latest creation time in milliseconds, with value equality over all three.
 */
package app.pinyin;

import java.util.List;

/**
 * hashCode dereferences texts and images, so they must be non-null.
 */
public final class CloudClipboardFetchResult {
    public final List texts;
    public final List images;

    public final long latestCreatedAtMs;

    /**
     * Builds an empty result with two empty lists and a timestamp of 0.
     */
    public CloudClipboardFetchResult() {
        this(
            CollectionOps.EmptyList.INSTANCE,
            CollectionOps.EmptyList.INSTANCE,
            0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudClipboardFetchResult)) {
            return false;
        }
        CloudClipboardFetchResult cloudClipboardFetchResult = (CloudClipboardFetchResult) obj;
        // Lists are compared with areEqual, so equal contents in different list objects still
        // match.
        if (Checks.ParamCheck.areEqual(this.texts, cloudClipboardFetchResult.texts) && Checks.ParamCheck.areEqual(this.images, cloudClipboardFetchResult.images)) {
            return this.latestCreatedAtMs == cloudClipboardFetchResult.latestCreatedAtMs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-based combination, ((texts * 31) + images) * 31 plus the timestamp's hash, so
        // results that are equal by equals hash alike.
        return Long.hashCode(this.latestCreatedAtMs) + ((this.images.hashCode() + (this.texts.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("CloudClipboardFetchResult(texts=");
        sbStringBuilder.append(this.texts);
        sbStringBuilder.append(", images=");
        sbStringBuilder.append(this.images);
        sbStringBuilder.append(", latestCreatedAtMs=");
        sbStringBuilder.append(this.latestCreatedAtMs);
        sbStringBuilder.append(')');
        return sbStringBuilder.toString();
    }

    public CloudClipboardFetchResult(List texts, List images, long latestCreatedAtMs) {
        this.texts = texts;
        this.images = images;
        this.latestCreatedAtMs = latestCreatedAtMs;
    }
}
