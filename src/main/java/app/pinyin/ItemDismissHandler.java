/*
 * Click callback bound to one service and one pinned clipboard image, with the constructor's phase
 * choosing the action. Phases 0 and 1 both forward the click to onImageItemClick for the target.
 * Any other phase deletes the image: it rebuilds the service's pinnedImages without the target,
 * may queue a remote delete as a ServiceTask, and then calls refreshPinnedImages.
 */
package app.pinyin;

import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemDismissHandler implements Y1.l_2 {
    public final int mode;
    public final AiInputMethodService service;
    public final CloudClipboardImageItem target;

    public ItemDismissHandler(AiInputMethodService service, CloudClipboardImageItem target, int phase) {
        this.mode = phase;
        this.service = service;
        this.target = target;
    }

    @Override
    public final Object e(Object arg) {
        Object invoke;
        // The phase is fixed at construction, so each instance always runs the same branch.
        int wrapperMode = this.mode;
        switch (wrapperMode) {
            case 0: {
                View cancelAction = (View) arg;
                AiInputMethodService companion = AiInputMethodService.instance;
                // The clicked View is only null-checked; the stored target alone decides what is
                // acted on.
                Intrinsics.checkNotNullParameter(cancelAction, "it");
                AiInputMethodService capturedService = this.service;
                capturedService.onImageItemClick(this.target);
                invoke = Unit.INSTANCE;
                break;
            }
            case 1: {
                View showDialogAction = (View) arg;
                AiInputMethodService companion = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(showDialogAction, "it");
                AiInputMethodService capturedService = this.service;
                capturedService.onImageItemClick(this.target);
                invoke = Unit.INSTANCE;
                break;
            }
            default: {
                View confirmAction = (View) arg;
                Intrinsics.checkNotNullParameter(confirmAction, "it");
                AiInputMethodService capturedService = this.service;
                // Remove the target from the pinned images, matched by id or by data
                Iterable pinnedImages = capturedService.pinnedImages;

                String base64Data = target.base64;
                int imageId = target.id;
                ArrayList remaining = new ArrayList();

                for (Object element : pinnedImages) {
                    CloudClipboardImageItem item = (CloudClipboardImageItem) element;
                    // An item is kept unless it matches by id or by base64. Id matching applies
                    // only for a positive target id, so a target with id 0 does not remove every
                    // other id-0 item; for such targets only base64 equality removes anything.
                    if (!(imageId > 0 && item.id == imageId) && !Intrinsics.areEqual(item.base64, base64Data)) {
                        remaining.add(element);
                    }
                }

                // A new list replaces the field instead of being edited in place, and the local
                // removal happens before any remote request is queued.
                capturedService.pinnedImages = remaining;
                // The remote delete needs a positive id, cloud sync enabled, and a token that
                // passes the StringsKt.isBlank check. It runs on ioExecutor.
                if (imageId > 0 && imageId > 0 && capturedService.isCloudSyncEnabled()) {
                    String syncToken = capturedService.getSyncToken();
                    if (!StringsKt.isBlank(syncToken)) {
                        capturedService.ioExecutor.execute(new ServiceTask(capturedService, imageId, syncToken, 2));
                    }
                }
                // The refresh runs whether or not a remote delete was queued.
                capturedService.refreshPinnedImages();
                invoke = Unit.INSTANCE;
            }
        }
        return invoke;
    }
}
