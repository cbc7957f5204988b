/*
 * Applies the results of a finished candidate lookup to the input method service, but only if the
 * service's input state still matches the values captured when the task was built. run() first
 * compares the captured generation, query, input key, version, mode, layout and request with the
 * service's current fields. It then either hides the candidates, schedules a delayed retry, or
 * copies the lookup results into service fields and calls refreshCandidates(). The Ref holders are
 * read only when run() executes, so writes made to them before then are seen.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CandidateUpdateTask3 implements Runnable {
  public final long requestId;
  public final AiInputMethodService service;
  public final String query;
  public final String inputKey;
  public final long version;
  public final KeyboardType inputMode;
  public final String keyboardLayout;
  public final PinyinRequest keyboard;
  public final String language;
  public final ResolverPair sessionState;
  public final Ref.BooleanRef flags;
  public final Ref.ObjectRef valueMap;
  public final Ref.ObjectRef extras;
  public final Ref.ObjectRef sourceList;
  public final List resultList;
  public final CandidateSnapshot sourceSettings;

  public CandidateUpdateTask3(final long requestId, final AiInputMethodService service, final String query, final String inputKey, final long version, final KeyboardType inputMode, final String keyboardLayout, final PinyinRequest keyboard, final String language, final ResolverPair sessionState, final Ref.BooleanRef flags, final Ref.ObjectRef valueMap, final Ref.ObjectRef extras, final Ref.ObjectRef sourceList, final List resultList, final CandidateSnapshot sourceSettings) {
    this.requestId = requestId;
    this.service = service;
    this.query = query;
    this.inputKey = inputKey;
    this.version = version;
    this.inputMode = inputMode;
    this.keyboardLayout = keyboardLayout;
    this.keyboard = keyboard;
    this.language = language;
    this.sessionState = sessionState;
    this.flags = flags;
    this.valueMap = valueMap;
    this.extras = extras;
    this.sourceList = sourceList;
    this.resultList = resultList;
    this.sourceSettings = sourceSettings;
  }

  @Override
  public final void run() {
    final long requestId = this.requestId;
    final AiInputMethodService service = this.service;
    final String query = this.query;
    final String inputKey = this.inputKey;
    final long version = this.version;
    final KeyboardType inputMode = this.inputMode;
    final String keyboardLayout = this.keyboardLayout;
    final PinyinRequest keyboard = this.keyboard;
    final String language = this.language;
    final ResolverPair sessionState = this.sessionState;
    final Ref.BooleanRef flags = this.flags;
    final Ref.ObjectRef valueMap = this.valueMap;
    final Ref.ObjectRef extras = this.extras;
    final Ref.ObjectRef sourceList = this.sourceList;
    final List resultList = this.resultList;
    final CandidateSnapshot sourceSettings = this.sourceSettings;
    // Every break out of this block ends run() without changing the service, so a result whose
    // state no longer matches is dropped.
    checks: {
      // Drop the result if the input state changed since the lookup was started.
      if (requestId != service.generation || !query.equals(service.activeQuery) || !Intrinsics.areEqual(service.activeInputKey, inputKey) || version != service.activeVersion || !service.acceptsInputMode(inputMode) || !Intrinsics.areEqual(service.activeKeyboardLayout, keyboardLayout)) {
        break checks;
      }
      // On a NUMBER or SYMBOL keyboard with a symbol panel present, the captured request must
      // equal service.lastRequest; in every other case it must equal service.currentRequest().
      if (service.keyboardType != KeyboardType.NUMBER && service.keyboardType != KeyboardType.SYMBOL || service.getSymbolPanel() == null ? !Intrinsics.areEqual(service.currentRequest(), keyboard) : !Intrinsics.areEqual(service.lastRequest, keyboard)) {
        break checks;
      }
      // A full-keyboard, non-English lookup whose sessionState.version differs from the current
      // CandidateLearning snapshot version hides the candidate bar and stops without applying
      // anything.
      if (inputMode == KeyboardType.FULL && !Intrinsics.areEqual(language, "english") && sessionState.version != CandidateLearning.snapshot.version) {
        service.setCandidatesVisible(false);
        return;
      }
      if (flags.element) {
        // Retry a limited number of times before refreshing with what is there.
        if (service.retryCount < 2) {
          service.retryCount = service.retryCount + 1;
          service.mainHandler.postDelayed(new DelayedUpdateTask(requestId, service, query), 180L);
          return;
        }
        // This path copies no lookup results; only the query is recorded as pending before the
        // refresh.
        service.pendingQuery = query;
        service.refreshCandidates();
        // postResult(null) runs only while the keyboard type still equals the lookup's mode and
        // pendingState is active for this (query, requestId) pair.
        if (service.keyboardType != inputMode || !service.pendingState.isActiveFor(new Pair((Object) query, (Object) requestId))) {
          return;
        }
        service.postResult(null);
        return;
      }
      service.lastQuery = query;
      service.valueMap = (Map) valueMap.element;
      final Object extrasValue = extras.element;
      // A null extras value leaves the service's candidateGroup unchanged.
      if (extrasValue != null) {
        service.candidateGroup = (FullPinyinSegmentInventory) extrasValue;
      }
      // An empty candidate list from a full-keyboard, non-English lookup keeps the previous
      // service.candidateList; in every other case the new list replaces it, even when empty.
      service.candidateList = !((List) sourceList.element).isEmpty() || inputMode != KeyboardType.FULL || Intrinsics.areEqual(language, "english") ? (List) sourceList.element : service.candidateList;
      // The same rule applies to the result list: an empty one in full non-English mode leaves
      // service.resultList as it was.
      service.resultList = inputMode == KeyboardType.FULL && !Intrinsics.areEqual(language, "english") && resultList.isEmpty() ? service.resultList : resultList;
      service.sourceSettings = sourceSettings;
      service.pendingQuery = query;
      // Only a non-empty full non-English result updates lastInputKey and lastResultList, so these
      // always describe the most recent non-empty result.
      if (inputMode == KeyboardType.FULL && !Intrinsics.areEqual(language, "english") && !resultList.isEmpty()) {
        service.lastInputKey = inputKey;
        service.lastResultList = service.resultList;
      }
      service.refreshCandidates();
      // The same gate as in the retry path decides whether the result is posted.
      if (service.keyboardType != inputMode || !service.pendingState.isActiveFor(new Pair((Object) query, (Object) requestId))) {
        return;
      }
      service.postResult(null);
    }
  }
}
