/*
 * Handles three panel actions through one callback type, chosen by kind. Kind 0 sets the service's
 * panelExpanded flag, kind 1 shows or hides the panel, and any other kind opens or closes the
 * toolbox panel. Each action takes the clicked view, which must be non-null, changes shared fields
 * on the service, asks it to redraw and returns Unit.INSTANCE.
 */
package app.pinyin;

import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAction implements Y1.l_2 {
   public final AiInputMethodService service;
   public final int kind;
   public final boolean enabled;

   public final Object e(Object obj) {
      switch (this.kind) {
         case 0: {
            View view = (View) obj;
            AiInputMethodService aiInputMethodService = this.service;
            Intrinsics.checkNotNullParameter(view, "it");
            boolean enabled = this.enabled;
            // Redraws only when the flag actually changes, so a repeated click with the same value
            // does nothing.
            if (aiInputMethodService.panelExpanded != enabled) {
               aiInputMethodService.panelExpanded = enabled;
               aiInputMethodService.refreshKeyboard();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            View view2 = (View) obj;
            Intrinsics.checkNotNullParameter(view2, "it");
            boolean enabled = this.enabled;
            AiInputMethodService aiInputMethodService2 = this.service;
            // Both branches leave panelExpanded false whatever enabled is. enabled true hides the
            // panel, false shows it, and either way panelPending is cleared.
            if (!enabled) {
               aiInputMethodService2.panelExpanded = false;
            }
            aiInputMethodService2.panelVisible = !enabled;
            aiInputMethodService2.panelPending = false;
            if (enabled) {
               aiInputMethodService2.panelExpanded = false;
            }
            // refreshKeyboard runs only when applyPanelState(false) returns false.
            if (!aiInputMethodService2.applyPanelState(false)) {
               aiInputMethodService2.refreshKeyboard();
            }
            return Unit.INSTANCE;
         }
         default: {
            View view3 = (View) obj;
            Intrinsics.checkNotNullParameter(view3, "it");
            // enabled true sets activePanel to null, and false sets it to "toolbox".
            String str = this.enabled ? null : "toolbox";
            AiInputMethodService aiInputMethodService3 = this.service;
            aiInputMethodService3.activePanel = str;
            aiInputMethodService3.refreshKeyboard();
            return Unit.INSTANCE;
         }
      }
   }

   public ClickAction(AiInputMethodService aiInputMethodService, boolean z, int i) {
      this.kind = i;
      this.service = aiInputMethodService;
      this.enabled = z;
   }

   /**
    * Always builds a kind-1 callback.
    */
   public ClickAction(AiInputMethodService aiInputMethodService, boolean z) {
      this.kind = 1;
      this.enabled = z;
      this.service = aiInputMethodService;
   }
}
