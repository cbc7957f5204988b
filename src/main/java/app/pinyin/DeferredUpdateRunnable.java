package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Map;

/**
 * Holds a lookup result together with a snapshot of the input state it was computed for. run
 * installs it only if every snapshot field still matches the service.
 */
public final class DeferredUpdateRunnable implements Runnable {
   public final int state;
   public final AiInputMethodService service;
   public final String query;
   public final String hint;
   public final Integer limit;
   public final int cursor;
   public final int selection;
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
              && Z1.h_2.a(aiInputMethodService.currentQuery, str)
              && aiInputMethodService.keyboardType == KeyboardType.NINE_GRID
              && Z1.h_2.a(aiInputMethodService.currentHint, this.hint)
              && Z1.h_2.a(aiInputMethodService.currentLimit, this.limit)
              && aiInputMethodService.currentCursor == this.cursor
              && aiInputMethodService.currentSelection() == this.selection
              && Z1.h_2.a(aiInputMethodService.currentOptions, this.options)) {
         // On any mismatch nothing changes and the result is discarded. Otherwise candidates are
         // rebuilt before the bar is invalidated.
         aiInputMethodService.lookupState = this.result;
         aiInputMethodService.updateCandidates();
         aiInputMethodService.invalidateCandidateBar();
      }
   }
}
