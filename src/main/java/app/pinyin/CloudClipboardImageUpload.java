/*
 * Holds an image upload's raw bytes, their Base64 form, a MIME type and a signature, with
 * equality, hashing and text built from those four fields.
 */
package app.pinyin;

import java.util.Arrays;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CloudClipboardImageUpload {
    public final byte[] bytes;
    public final String base64;
    public final String mimeType;
    public final String signature;

    public CloudClipboardImageUpload(byte[] bytes, String base64, String mimeType, String signature) {
        // Only signature is null-checked, which hashCode relies on when it calls
        // signature.hashCode().
        Intrinsics.checkNotNullParameter(signature, "signature");
        this.bytes = bytes;
        this.base64 = base64;
        this.mimeType = mimeType;
        this.signature = signature;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudClipboardImageUpload)) {
            return false;
        }
        CloudClipboardImageUpload other = (CloudClipboardImageUpload) obj;
        return Intrinsics.areEqual(this.bytes, other.bytes) && Intrinsics.areEqual(this.base64, other.base64) && Intrinsics.areEqual(this.mimeType, other.mimeType) && Intrinsics.areEqual(this.signature, other.signature);
    }

    public final int hashCode() {
        // The byte array's part of the hash comes from Arrays.hashCode, which reads its contents;
        // base64 and mimeType are folded in next, and the signature's hash is added last.
        return this.signature.hashCode() + HashUtils.combineString(HashUtils.combineString(Arrays.hashCode(this.bytes) * 31, 31, this.base64), 31, this.mimeType);
    }

    public final String toString() {
        byte[] data = this.bytes;
        // Arrays.toString lists every byte value, so the text is as long as the image data.
        String bytesText = Arrays.toString(data);
        StringBuilder sb = new StringBuilder("CloudClipboardImageUpload(bytes=");
        sb.append(bytesText);
        sb.append(", base64=");
        sb.append(this.base64);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", signature=");
        return HashUtils.appendAndClose(sb, this.signature, ')');
    }
}
