/*
 * Wraps the service and a ResolverPair as the single-method function that Y1.l_2 declares, with e
 * choosing its work from kind. Selectability checks defer to
 * AiInputMethodService.isAllowedByStore. The lexicon lookup resolves each spelling of an option
 * against the service's lexiconSource. It keeps only preferred records and reduces them to one
 * best record.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import kotlin.Pair;

/**
 * Function object whose behaviour depends on kind: 0 tests selectability, 1 maps a lexicon option
 * to the learned (score, order) of its record, any other value also requires a known option text.
 */
public final class CandidateMapper2 implements Y1.l_2 {
    public final int kind;
    public final AiInputMethodService service;
    public final ResolverPair repository;

    public CandidateMapper2(AiInputMethodService service, ResolverPair repository, int kind) {
        this.kind = kind;
        this.service = service;
        this.repository = repository;
    }

    /**
     * This two-argument constructor always builds the lexicon-lookup variant (kind 1).
     */
    public CandidateMapper2(ResolverPair repository, AiInputMethodService service) {
        this.kind = 1;
        this.repository = repository;
        this.service = service;
    }

    @Override
    public final Object e(Object o) {
        switch (this.kind) {
            case 0: {
                InputOption it = (InputOption) o;
                return AiInputMethodService.isAllowedByStore(it, this.repository);
            }
            case 1: {
                CandidateOption option = (CandidateOption) o;
                // Look up both the raw pinyin and the pinyin without apostrophes.
                String[] spellings = new String[2];
                spellings[0] = option.pinyin;
                spellings[1] = kotlin.text.StringsKt.replace(option.pinyin, "'", "", false);
                // distinct drops the second spelling when the pinyin has no apostrophe. For
                // example, "xi'an" gives lookups for "xi'an" and "xian", while "nihao" gives a
                // single lookup.
                Iterable distinct = kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.listOf(spellings));
                ArrayList matches = new ArrayList<>();
                for (String spelling : (Iterable<String>) distinct) {
                    String source = this.service.lexiconSource;
                    CandidateRecord match = this.repository.resolveSingle(source, spelling, option.text);
                    if (match != null) {
                        matches.add(match);
                    }
                }
                ArrayList valid = new ArrayList<>();
                for (Object match : matches) {
                    if (((CandidateRecord) match).isPreferred()) {
                        valid.add(match);
                    }
                }
                SortComparator selector = new SortComparator(15);
                // Kotlin's maxWithOrNull replaces its current best only on a strictly greater
                // element. So among records that compare equal, the one from the earlier spelling
                // wins, and an empty list gives null.
                CandidateRecord best = (CandidateRecord) kotlin.collections.CollectionsKt.maxWithOrNull(valid, new SortKeyComparator(selector, 6));
                Pair range;
                // Yields null when no valid match is chosen, otherwise the chosen record's score
                // and order.
                if (best != null) {
                    range = new Pair(best.score, best.order);
                } else {
                    range = null;
                }
                return range;
            }
            default: {
                InputOption it = (InputOption) o;
                // && short-circuits, so the store check runs only when the service already knows
                // the option's text.
                return this.service.isKnownOption(it.text) && AiInputMethodService.isAllowedByStore(it, this.repository);
            }
        }
    }
}
