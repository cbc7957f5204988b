package app.pinyin;

import kotlin.jvm.functions.Function1;

/** Selector over CandidateBuilder's mixed parts, by kind: 13 takes a part's text. */
public final class TextSelector implements Function1 {
    public final int kind;

    public TextSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return ((Part) value).text;
    }
}
