/*
 * Value object pairing a span with a pinyin string, with equality and hashing over both fields.
 */
package app.pinyin;

public final class PinyinOption {
    public final Span span;
    public final String pinyin;

    public PinyinOption(Span span, String str) {
        // Only pinyin is null-checked here.
        Checks.ParamCheck.checkParameterNotNull(str, "pinyin");
        this.span = span;
        this.pinyin = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinyinOption)) {
            return false;
        }
        PinyinOption pinyinOption = (PinyinOption) obj;
        return Checks.ParamCheck.areEqual(this.span, pinyinOption.span) && Checks.ParamCheck.areEqual(this.pinyin, pinyinOption.pinyin);
    }

    public final int hashCode() {
        // Hashing follows the equals fields: the span hash times 31, plus the pinyin hash.
        return this.pinyin.hashCode() + (this.span.hashCode() * 31);
    }

    public final String toString() {
        // The printed prefix is "Option(", not the class name.
        return Utils.HashUtils.appendValue(new StringBuilder("Option(span=").append(this.span).append(", pinyin="), this.pinyin, ')');
    }
}
