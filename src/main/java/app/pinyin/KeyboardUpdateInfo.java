/*
 * Immutable description of an available keyboard update: name, version, build number, a force
 * flag, an action and a web address. Construction rejects null for every field except action.
 * Equality, hashing and the text form cover all six fields.
 */
package app.pinyin;

import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardUpdateInfo {
    public final String name;
    public final String version;
    public final String buildNumber;
    public final boolean forceUpdate;
    public final String action;
    public final String webUrl;

    /**
     * The Kotlin null checks throw at once for a null name, version, buildNumber or webUrl; action
     * is stored unchecked and may be null.
     */
    public KeyboardUpdateInfo(String name, String version, String buildNumber, boolean forceUpdate, String action, String webUrl) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(buildNumber, "buildNumber");
        Intrinsics.checkNotNullParameter(webUrl, "webUrl");
        this.name = name;
        this.version = version;
        this.buildNumber = buildNumber;
        this.forceUpdate = forceUpdate;
        this.action = action;
        this.webUrl = webUrl;
    }

    /**
     * Joins version and build with a plus sign. For example, version "2.3.1" and build "57" give
     * "2.3.1+57".
     */
    public final String getFullVersion() {
        return this.version + "+" + this.buildNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyboardUpdateInfo)) {
            return false;
        }
        KeyboardUpdateInfo keyboardUpdateInfo = (KeyboardUpdateInfo) obj;
        // Intrinsics.areEqual treats two nulls as equal, so a null action matches only another
        // null action.
        if (!Intrinsics.areEqual(this.name, keyboardUpdateInfo.name) || !Intrinsics.areEqual(this.version, keyboardUpdateInfo.version) || !Intrinsics.areEqual(this.buildNumber, keyboardUpdateInfo.buildNumber) || this.forceUpdate != keyboardUpdateInfo.forceUpdate || !Intrinsics.areEqual(this.action, keyboardUpdateInfo.action) || !Intrinsics.areEqual(this.webUrl, keyboardUpdateInfo.webUrl)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from name's hash times 31, mixes in version, buildNumber, forceUpdate and action,
        // then adds webUrl's hash. These are the same fields that equals compares.
        return this.webUrl.hashCode() + HashUtils.mixString(HashUtils.mixBoolean(HashUtils.mixString(HashUtils.mixString(this.name.hashCode() * 31, 31, this.version), 31, this.buildNumber), 31, this.forceUpdate), 31, this.action);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("KeyboardUpdateInfo(name=");
        sb.append(this.name);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildNumber=");
        sb.append(this.buildNumber);
        sb.append(", forceUpdate=");
        sb.append(this.forceUpdate);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", webUrl=");
        return HashUtils.closeWith(sb, this.webUrl, ')');
    }
}
