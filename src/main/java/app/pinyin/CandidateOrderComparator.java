/*
 * Orders candidate entries: the base comparator's result wins, and only on a tie, when
 * preferFullWord is set, a WHOLE-kind candidate whose text AiInputMethodService.isEnglishWord
 * accepts sorts before one that is not. Ties left after that return 0.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Comparator;

/**
 * Elements are cast to collections.IndexedPair with an InputOption in its value. The base comparator decides first,
 * and this class only breaks its ties.
 */
public final class CandidateOrderComparator implements Comparator {
    public final CandidateComparator2 baseComparator;
    public final boolean preferFullWord;
    public final AiInputMethodService service;

    public CandidateOrderComparator(CandidateComparator2 comparator, boolean z, AiInputMethodService aiInputMethodService) {
        this.baseComparator = comparator;
        this.preferFullWord = z;
        this.service = aiInputMethodService;
    }

    @Override
    public int compare(Object a, Object b) {
        int baseComparison = this.baseComparator.compare(a, b);
        if (baseComparison != 0) {
            return baseComparison;
        }
        // Ties: whole-word English candidates rank first when preferred.
        collections.IndexedPair pair = (collections.IndexedPair) a;
        // true means the entry sorts later; it turns false only when preferFullWord is on, the
        // kind is WHOLE and the text is an English word.
        boolean firstDeferred = true;
        if (this.preferFullWord && ((InputOption) pair.value).kind == CandidateKind.WHOLE) {
            InputOption s = (InputOption) pair.value;
            // getClass() only throws on a null service; isEnglishWord itself is called statically.
            this.service.getClass();
            firstDeferred = !AiInputMethodService.isEnglishWord(s.text);
        }
        collections.IndexedPair pair2 = (collections.IndexedPair) b;
        boolean secondDeferred = true;
        if (this.preferFullWord && ((InputOption) pair2.value).kind == CandidateKind.WHOLE) {
            InputOption opt = (InputOption) pair2.value;
            this.service.getClass();
            secondDeferred = !AiInputMethodService.isEnglishWord(opt.text);
        }
        // Example: a is a WHOLE English word (flag 0) and b is not (flag 1), so compareValues(0,
        // 1) is negative and a sorts first; two deferred entries give 0.
        return kotlin.comparisons.ComparisonsKt.compareValues(firstDeferred ? 1 : 0, secondDeferred ? 1 : 0);
    }
}
