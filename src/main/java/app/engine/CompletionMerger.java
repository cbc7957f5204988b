/*
 * Splits T9 decoding evidence into a short ordered suggestion set and the remaining ranked
 * candidates. mergeSuggestions first ranks the evidence through T9Ranker. It then groups the raw
 * evidence by text and normalized pinyin and sorts ranked rows into classes: user-selected, fuzzy
 * or lexicon matches, executable fuzzy matches, and at most two dynamic chunk combinations. The
 * composer primary goes first among the dynamic combinations when its score is confirmed. The
 * classes are appended to the builder in a fixed order, and any ranked text not among the built
 * suggestions is returned as remaining. Every group lookup goes through getGroup and normalize, so
 * keys built here and looked up later always agree.
 */
package app.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import builders.SetBuilder;
import kotlin.collections.CollectionsKt;
import collections.EmptyList;
import app.pinyin.DictionaryPrefix;
import app.pinyin.HanCharacterPredicate;
import app.pinyin.PinyinResult;
import app.pinyin.ScoredPrimary;
import app.pinyin.T9CandidateEvidence;
import app.pinyin.T9DecodeRequest;
import app.pinyin.T9DecodeSnapshot;
import app.pinyin.PinyinT9Matcher;
import app.pinyin.T9Ranker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tuples.Pair;

public abstract class CompletionMerger {

	/**
	 * Returns the built suggestions, the ranked texts left out of them (in ranked order), and the
	 * ranking snapshot. Interruption is checked only once, before any work; isInterrupted leaves
	 * the flag set for the caller.
	 */
	public static PinyinResult mergeSuggestions(T9DecodeRequest request,
	                                            ArrayList<T9CandidateEvidence> candidates,
	                                            ScoredPrimary composerPrimary,
	                                            ArrayList<DictionaryPrefix> dictionaryPrefixes) {

		// Stop early when the calling thread has been interrupted
		if (Thread.currentThread().isInterrupted()) {
			throw new CancellationException("Superseded T9 remaining span");
		}

		// A missing primary, or one without pinyin, is passed to the ranker as an empty string.
		final String primaryPinyin = composerPrimary != null ? composerPrimary.pinyin : null;
		// snapshot.candidates gives the ranked texts and snapshot.candidateEvidence maps each text
		// to one evidence row; every later pass walks that ranked order.
		final T9DecodeSnapshot snapshot = T9Ranker.rankCandidates(
				T9Ranker.INSTANCE,
				request,
				primaryPinyin == null ? "" : primaryPinyin,
				EmptyList.INSTANCE,
				candidates,
				candidates.size(),
				0L,
				false,
				32
		);

		// Candidates grouped by text and normalized pinyin
		final LinkedHashMap groups = new LinkedHashMap<>();
		for (T9CandidateEvidence candidate : candidates) {
			// normalize trims, lowercases and strips apostrophes from the ends only, so " 'Ni'hao'
			// " and "ni'hao" share a group. The same text with different pinyin forms separate
			// groups, and members keep their input order.
			final Pair key = new Pair(candidate.text, normalize(candidate.pinyin));
			Object group = groups.get(key);
			if (group == null) {
				group = new ArrayList<>();
				groups.put(key, group);
			}
			((List) group).add(candidate);
		}

		// Prefix keys use the same (text, normalized pinyin) shape so the contains check in the
		// fuzzy pass can match group members.
		final ArrayList prefixKeys = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(dictionaryPrefixes, 10));
		for (DictionaryPrefix prefix : dictionaryPrefixes) {
			prefixKeys.add(new Pair(prefix.text, normalize(prefix.pinyin)));
		}
		final Set prefixes = CollectionsKt.toSet(prefixKeys);

		final Map candidateEvidence = (Map) snapshot.candidateEvidence;

		// The primary is preferred only when its score is positive, the ranked row for its text
		// has the same normalized pinyin, and its group holds a valid, non-correction
		// CHUNK_COMBINATION member with exactly the same sentence score.
		String preferredCompletion = null;
		if (composerPrimary != null) {
			final long primaryScore = composerPrimary.composerSentenceScore;
			boolean confirmed = false;
			if (primaryScore > 0L) {
				final T9CandidateEvidence chunk =
						(T9CandidateEvidence) candidateEvidence.get(composerPrimary.text);
				if (chunk != null && Intrinsics.areEqual(
						normalize(chunk.pinyin),
						normalize(composerPrimary.pinyin))) {
					for (Object item : getGroup(groups, chunk)) {
						final T9CandidateEvidence candidate = (T9CandidateEvidence) item;
						if (Intrinsics.areEqual(candidate.source, "CHUNK_COMBINATION") &&
								!candidate.correction &&
								isValidCandidate(request, candidate) &&
								candidate.composerSentenceScore == primaryScore) {
							confirmed = true;
							break;
						}
					}
				}
			}
			if (confirmed) {
				preferredCompletion = composerPrimary.text;
			}
		}

		// Ranked texts without an evidence row are dropped from candidateRows, but they stay in
		// candidateTexts and so can still end up in remaining.
		final Iterable candidateTexts = (Iterable) snapshot.candidates;
		final ArrayList<T9CandidateEvidence> candidateRows = new ArrayList<>();
		for (Object text : candidateTexts) {
			final T9CandidateEvidence row = (T9CandidateEvidence) candidateEvidence.get((String) text);
			if (row != null) {
				candidateRows.add(row);
			}
		}

		final String digits = request.digits;

		// A row counts as user-selected when any member of its group has more selections than
		// dismissals and is either valid or a segmented match for the digits; the continue only
		// skips to the next member.
		final ArrayList<T9CandidateEvidence> userSelectedRows = new ArrayList<>();
		for (T9CandidateEvidence candidate : candidateRows) {
			for (Object item : getGroup(groups, candidate)) {
				final T9CandidateEvidence member = (T9CandidateEvidence) item;
				if (member.userSelectionCount > member.userDismissCount) {
					if (!isValidCandidate(request, member) &&
							!T9Ranker.isSegmentedMatch(member.text, member.pinyin, digits)) {
						continue;
					}
					userSelectedRows.add(candidate);
					break;
				}
			}
		}
		final ArrayList userSelectedTexts = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(userSelectedRows, 10));
		for (T9CandidateEvidence candidate : userSelectedRows) {
			userSelectedTexts.add(candidate.text);
		}
		final Set userSelectedCandidates = CollectionsKt.toSet(userSelectedTexts);

		// A row is fuzzy when some group member is neither generated nor a correction, passes the
		// segmented match, and is a full lexicon entry or a strict dictionary prefix. With digits
		// "64426", member digits "64" qualify as a prefix, while "64426" itself does not.
		final ArrayList<T9CandidateEvidence> fuzzyRows = new ArrayList<>();
		for (T9CandidateEvidence candidate : candidateRows) {
			for (Object item : getGroup(groups, candidate)) {
				final T9CandidateEvidence member = (T9CandidateEvidence) item;
				final String memberDigits = PinyinT9Matcher.pinyinToDigits(normalize(member.pinyin));
				final String pinyin = member.pinyin;
				final String text = member.text;
				final boolean prefixMatch = prefixes.contains(new Pair(text, normalize(pinyin))) &&
						memberDigits.length() > 0 &&
						!memberDigits.equals(digits) &&
						StringsKt.startsWith(digits, memberDigits, false);
				if (!member.generated && !member.correction &&
						(member.fullLexiconEntry || prefixMatch) &&
						T9Ranker.isSegmentedMatch(text, pinyin, digits)) {
					fuzzyRows.add(candidate);
					break;
				}
			}
		}
		final ArrayList fuzzyTexts = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(fuzzyRows, 10));
		for (T9CandidateEvidence candidate : fuzzyRows) {
			fuzzyTexts.add(candidate.text);
		}
		final Set fuzzyMatches = CollectionsKt.toSet(fuzzyTexts);

		// Execution rows are the fuzzy texts whose ranked row itself, not merely a group member,
		// is valid. They are a subset of fuzzyMatches.
		final ArrayList<T9CandidateEvidence> executionRows = new ArrayList<>();
		for (T9CandidateEvidence candidate : candidateRows) {
			if (fuzzyMatches.contains(candidate.text) && isValidCandidate(request, candidate)) {
				executionRows.add(candidate);
			}
		}
		final ArrayList executionTexts = new ArrayList<>(
				CollectionsKt.collectionSizeOrDefault(executionRows, 10));
		for (T9CandidateEvidence candidate : executionRows) {
			executionTexts.add(candidate.text);
		}
		final Set executionCandidates = CollectionsKt.toSet(executionTexts);

		// The LinkedHashSet keeps the preferred completion first. The size check at the top of the
		// loop caps the set at two texts.
		final Set<String> dynamicCombinations = new LinkedHashSet<>();
		if (preferredCompletion != null &&
				!userSelectedCandidates.contains(preferredCompletion) &&
				!fuzzyMatches.contains(preferredCompletion)) {
			dynamicCombinations.add(preferredCompletion);
		}
		for (T9CandidateEvidence candidate : candidateRows) {
			if (dynamicCombinations.size() >= 2) {
				break;
			}
			final String text = candidate.text;
			if (userSelectedCandidates.contains(text) || fuzzyMatches.contains(text)) {
				continue;
			}
			final ArrayList<T9CandidateEvidence> validMembers = new ArrayList<>();
			// Only valid, non-correction members count. A text is added when its first member that
			// is a CHUNK_COMBINATION with a positive score is found and any valid member has
			// independent decoder support.
			for (Object item : getGroup(groups, candidate)) {
				final T9CandidateEvidence member = (T9CandidateEvidence) item;
				if (!member.correction && isValidCandidate(request, member)) {
					validMembers.add(member);
				}
			}
			if (validMembers.isEmpty()) {
				continue;
			}
			for (T9CandidateEvidence member : validMembers) {
				if (Intrinsics.areEqual(member.source, "CHUNK_COMBINATION") &&
						member.composerSentenceScore > 0L) {
					for (T9CandidateEvidence supporter : validMembers) {
						if (supporter.independentDecoderSupport) {
							dynamicCombinations.add(text);
							break;
						}
					}
					break;
				}
			}
		}

		// The groups are added in this order: user-selected, execution-only, dynamic,
		// multi-character fuzzy-only, then single-character fuzzy-only. By construction these
		// groups share no text.
		final SetBuilder suggestions = CandidateUpdate.newBuilder();

		// Selected texts are taken in ranked order from candidateTexts, not in the order of
		// userSelectedRows.
		final ArrayList selectedTexts = new ArrayList<>();
		for (Object text : candidateTexts) {
			if (userSelectedCandidates.contains((String) text)) {
				selectedTexts.add(text);
			}
		}
		suggestions.addAll(selectedTexts);

		final ArrayList executionOnlyTexts = new ArrayList<>();
		for (Object text : candidateTexts) {
			final String value = (String) text;
			if (executionCandidates.contains(value) && !userSelectedCandidates.contains(value)) {
				executionOnlyTexts.add(text);
			}
		}
		suggestions.addAll(executionOnlyTexts);
		suggestions.addAll(dynamicCombinations);

		final ArrayList<String> fuzzyOnlyTexts = new ArrayList<>();
		for (Object text : candidateTexts) {
			final String value = (String) text;
			if (fuzzyMatches.contains(value) && !executionCandidates.contains(value) &&
					!userSelectedCandidates.contains(value)) {
				fuzzyOnlyTexts.add(value);
			}
		}
		// Multi-character texts come before single characters
		final ArrayList<String> multiCharTexts = new ArrayList<>();
		for (String text : fuzzyOnlyTexts) {
			// codePointCount treats a surrogate pair as one character. An empty text falls into
			// neither list and is never suggested.
			if (text.codePointCount(0, text.length()) > 1) {
				multiCharTexts.add(text);
			}
		}
		suggestions.addAll(multiCharTexts);
		final ArrayList<String> singleCharTexts = new ArrayList<>();
		for (String text : fuzzyOnlyTexts) {
			if (text.codePointCount(0, text.length()) == 1) {
				singleCharTexts.add(text);
			}
		}
		suggestions.addAll(singleCharTexts);

		// Remaining is measured against the built result, so any text the builder leaves out
		// returns to the caller there.
		final SetBuilder builtSuggestions = CandidateUpdate.build(suggestions);
		final Set finalSuggestions = CollectionsKt.toSet(builtSuggestions);
		final ArrayList remaining = new ArrayList<>();
		for (Object text : candidateTexts) {
			if (!finalSuggestions.contains((String) text)) {
				remaining.add(text);
			}
		}
		return new PinyinResult(builtSuggestions, remaining, snapshot);
	}

	/**
	 * A candidate is valid when the ranker picks a non-empty pinyin for the digits and every code
	 * point passes HanCharacterPredicate(6). For an empty text allMatch is true, so only the
	 * pinyin check decides.
	 */
	public static final boolean isValidCandidate(T9DecodeRequest request,
	                                             T9CandidateEvidence candidate) {
		final String pinyin = candidate.pinyin;
		final String digits = request.digits;
		final String text = candidate.text;
		return T9Ranker.pickPinyinCandidate(digits, text, pinyin).length() > 0 &&
				text.codePoints().allMatch(new HanCharacterPredicate(6));
	}

	/**
	 * Uses the same key as the grouping loop. An unknown row yields an empty list, so callers'
	 * loops simply run zero times.
	 */
	public static final List getGroup(LinkedHashMap groups, T9CandidateEvidence candidate) {
		final String text = candidate.text;
		final String pinyin = normalize(candidate.pinyin);
		final List group = (List) groups.get(new Pair(text, pinyin));
		return group == null ? EmptyList.INSTANCE : group;
	}

	/**
	 * Example: " 'Ni'hao' " trims to "'Ni'hao'", lowercases to "'ni'hao'", then loses its outer
	 * apostrophes to give "ni'hao".
	 */
	public static final String normalize(String value) {
		final String lower = StringsKt.trim(value).toString().toLowerCase(Locale.ROOT);
		return StringsKt.trim(lower, '\'');
	}
}
