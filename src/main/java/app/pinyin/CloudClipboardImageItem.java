/*
 * Holds one image clipboard entry with its id, MIME type, Base64 content, size and creation time,
 * and compares, hashes and prints it by all five fields.
 */
package app.pinyin;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CloudClipboardImageItem {
    public final String base64;

    public final int contentSize;

    public final long createdAtMs;

    public final int id;

    public final String mimeType;

    /**
     * Only base64 is null-checked; mimeType may be null, and equals compares it with areEqual,
     * which accepts null.
     */
    public CloudClipboardImageItem(int id, int contentSize, long createdAtMs, String mimeType, String base64) {
        Intrinsics.checkNotNullParameter(base64, "base64");
        this.id = id;
        this.mimeType = mimeType;
        this.base64 = base64;
        this.contentSize = contentSize;
        this.createdAtMs = createdAtMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudClipboardImageItem)) {
            return false;
        }
        CloudClipboardImageItem other = (CloudClipboardImageItem) obj;
        if (this.id != other.id || !Intrinsics.areEqual(this.mimeType, other.mimeType) || !Intrinsics.areEqual(this.base64, other.base64) || this.contentSize != other.contentSize || this.createdAtMs != other.createdAtMs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds id, mimeType, base64 and contentSize through the HashUtils helpers with factor 31,
        // then adds the Long hash of createdAtMs, so objects equal by equals hash alike.
        return Long.hashCode(this.createdAtMs) + HashUtils.combineInt(this.contentSize, HashUtils.combineString(HashUtils.combineString(Integer.hashCode(this.id) * 31, 31, this.mimeType), 31, this.base64), 31);
    }

    public final String toString() {
        // The text includes the full Base64 content, so it grows with the image.
        return "CloudClipboardImageItem(id=" + this.id + ", mimeType=" + this.mimeType + ", base64=" + this.base64 + ", contentSize=" + this.contentSize + ", createdAtMs=" + this.createdAtMs + ')';
    }
}
