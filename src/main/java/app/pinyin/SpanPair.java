package app.pinyin;

public final class SpanPair {

    public final InputOption wholeSpan;
    public final InputOption prefixSpan;

    /**
     * wholeSpan passes 0 and the char length of row.code, so a five-digit code gives 5.
     */
    public SpanPair(Reading row) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(row, "row");
        this.wholeSpan = new InputOption(row.text, row.pinyin, 0, row.code.length(), CandidateKind.WHOLE, row.code, null, 0, 448);
        // A single-character reading is a SINGLE span, anything longer a PREFIX span.
        this.prefixSpan = InputOption.copy(this.wholeSpan, null, 0, 0, row.text.codePointCount(0, row.text.length()) == 1 ? CandidateKind.SINGLE : CandidateKind.PREFIX, null, null, 0, 495);
    }
}
