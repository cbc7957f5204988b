/*
 * Holds the metadata of a full lexicon as a plain value. It keeps a raw string, a version, an
 * entry count, and the sizes and SHA-256 strings of a database and of a path file along with that
 * file's format and count. equals, hashCode and toString cover every field in declaration order.
 * Two manifests are equal only if all nine fields match, raw included.
 */
package app.pinyin;

import app.checks.ParamCheck;
import app.support.HashUtils;

public final class FullLexiconManifest {
    public final String raw;
    public final String version;
    public final long entryCount;
    public final long databaseSize;
    public final String databaseSha256;
    public final int pathFormat;
    public final long pathCount;
    public final long pathSize;
    public final String pathSha256;

    public FullLexiconManifest(String raw, String version, long entryCount, long databaseSize, String databaseSha256, int pathFormat, long pathCount, long pathSize, String pathSha256) {
        // Only raw is checked for null, and hashCode calls raw.hashCode() directly. The other
        // String fields are compared through ParamCheck.areEqual, and pathSha256 is null-guarded
        // in hashCode.
        ParamCheck.checkNotNull(raw, "raw");
        this.raw = raw;
        this.version = version;
        this.entryCount = entryCount;
        this.databaseSize = databaseSize;
        this.databaseSha256 = databaseSha256;
        this.pathFormat = pathFormat;
        this.pathCount = pathCount;
        this.pathSize = pathSize;
        this.pathSha256 = pathSha256;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FullLexiconManifest)) return false;
        FullLexiconManifest oth = (FullLexiconManifest) other;
        // raw takes part in equality, so manifests whose other eight fields match but whose raw
        // strings differ are unequal.
        if (!((ParamCheck.areEqual(this.raw, oth.raw)))) return false;
        if (!((ParamCheck.areEqual(this.version, oth.version)))) return false;
        if (this.entryCount != oth.entryCount) return false;
        if (this.databaseSize != oth.databaseSize) return false;
        if (!((ParamCheck.areEqual(this.databaseSha256, oth.databaseSha256)))) return false;
        if (this.pathFormat != oth.pathFormat) return false;
        if (this.pathCount != oth.pathCount) return false;
        if (this.pathSize != oth.pathSize) return false;
        return ((ParamCheck.areEqual(this.pathSha256, oth.pathSha256)));
    }

    @Override
    public final int hashCode() {
        // Starts from raw and folds each later field in with multiplier 31 through the HashUtils
        // helpers. It covers the same fields that equals checks, so equal manifests hash alike.
        int hash = raw.hashCode();
        hash = HashUtils.mixString(hash * 31, 31, version);
        hash = HashUtils.mixLong(this.entryCount, hash, 31);
        hash = HashUtils.mixLong(this.databaseSize, hash, 31);
        // databaseSha256 is folded in before pathFormat, keeping declaration order.
        hash = HashUtils.mixInt(this.pathFormat, HashUtils.mixString(hash, 31, databaseSha256), 31);
        hash = HashUtils.mixLong(this.pathCount, hash, 31);
        hash = HashUtils.mixLong(this.pathSize, hash, 31);
        // pathSha256 is added without a further multiply, and a null contributes 0.
        hash = hash + (pathSha256 == null ? 0 : pathSha256.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FullLexiconManifest(raw=");
        builder.append(this.raw);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", entryCount=");
        builder.append(this.entryCount);
        builder.append(", databaseSize=");
        builder.append(this.databaseSize);
        builder.append(", databaseSha256=");
        builder.append(this.databaseSha256);
        builder.append(", pathFormat=");
        builder.append(this.pathFormat);
        builder.append(", pathCount=");
        builder.append(this.pathCount);
        builder.append(", pathSize=");
        builder.append(this.pathSize);
        builder.append(", pathSha256=");
        // Appends pathSha256 and the closing parenthesis in one step.
        return HashUtils.appendAndClose(builder, this.pathSha256, ')');
    }
}
