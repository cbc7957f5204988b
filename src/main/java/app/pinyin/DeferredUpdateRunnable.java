/*
 * Carries a lookup result along with a snapshot of the input it was computed for. When run, it
 * applies the result to the service only if nothing in that snapshot has changed. The check covers
 * the request generation, the resolver session, query, hint, limit, cursor, selection and options,
 * and also requires that the nine-grid keyboard is still active. On any mismatch the result is
 * dropped with no other effect.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredUpdateRunnable implements Runnable {
   /**
    * This is the generation number taken when the lookup began. run compares it with
    * requestGeneration and also passes it to isRequestCurrent.
    */
   public final int state;
   public final AiInputMethodService service;
   public final String query;
   public final String hint;
   public final Integer limit;
   public final int cursor;
   public final int selection;
   /**
    * Compared with equals, so a rebuilt map holding the same entries still matches.
    */
   public final Map options;
   public final T9LookupState result;
   public final ResolverPair session;

   public DeferredUpdateRunnable(int i, AiInputMethodService aiInputMethodService, String str, String str2, Integer num, int i2, int i3, Map map, T9LookupState t9LookupState, ResolverPair resolverPair) {
      this.state = i;
      this.service = aiInputMethodService;
      this.query = str;
      this.hint = str2;
      this.limit = num;
      this.cursor = i2;
      this.selection = i3;
      this.options = map;
      this.result = t9LookupState;
      this.session = resolverPair;
   }

   @Override
   public final void run() {
      AiInputMethodService aiInputMethodService = this.service;
      String str = this.query;
      // Apply the result only if the input is still the one the lookup was started for
      if (this.state == aiInputMethodService.requestGeneration
              && AiInputMethodService.isRequestCurrent(this.session, aiInputMethodService, str, this.state)
              && Intrinsics.areEqual(aiInputMethodService.currentQuery, str)
              && aiInputMethodService.keyboardType == KeyboardType.NINE_GRID
              && Intrinsics.areEqual(aiInputMethodService.currentHint, this.hint)
              && Intrinsics.areEqual(aiInputMethodService.currentLimit, this.limit)
              && aiInputMethodService.currentCursor == this.cursor
              && aiInputMethodService.currentSelection() == this.selection
              && Intrinsics.areEqual(aiInputMethodService.currentOptions, this.options)) {
         aiInputMethodService.lookupState = this.result;
         aiInputMethodService.updateCandidates();
         aiInputMethodService.invalidateCandidateBar();
      }
   }
}
