/*
 * Carries out one action on a saved custom phrase, chosen by kind. Kind 0 moves the phrase to the
 * front of the saved list, 1 commits its text, 2 deletes it, and any other kind loads its text
 * into the phrase draft. Phrases are matched by text alone, so entries sharing a text are handled
 * together. Kinds 0, 2 and the default set panel fields before calling renderPanel, or call
 * showNotice when no entry matches. call always returns Unit.INSTANCE.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import functions.Callable2;
import collections.ListOps;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class PhraseActionTask implements Callable2 {

    public final int kind;
    public final AiInputMethodService service;
    public final CustomPhraseEntry phrase;

    public PhraseActionTask(AiInputMethodService aiInputMethodService, CustomPhraseEntry customPhraseEntry, int i) {
        this.kind = i;
        this.service = aiInputMethodService;
        this.phrase = customPhraseEntry;
    }

    @Override
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                String text = this.phrase.text;
                AiInputMethodService service = this.service;
                List phrases = service.customPhrases();
                Iterator iterator = phrases.iterator();
                Object found;
                // Stops at the first saved phrase with the same text; found stays null if the list
                // runs out first.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!((CustomPhraseEntry) found).text.equals(text));
                CustomPhraseEntry match = (CustomPhraseEntry) found;
                if (match != null) {
                    // Move the matching phrase to the front of the list
                    List pinned = CollectionsKt.listOf(match);
                    ArrayList others = new ArrayList();
                    // Every other entry with the same text is dropped. For example, pinning x in
                    // texts [x, y, x] saves [x, y].
                    for (Object entry : phrases) {
                        if (!((CustomPhraseEntry) entry).text.equals(match.text)) {
                            others.add(entry);
                        }
                    }
                    service.saveCustomPhrases(ListOps.concat(pinned, others));
                    // All panel fields are set before renderPanel, so the redrawn phrases panel
                    // shows the pin message and highlights the pinned text.
                    service.phraseDraft = "";
                    service.activePanel = "phrases";
                    service.panelMessage = "已置顶常用语";
                    service.highlightedPhrase = match.text;
                    service.renderPanel();
                } else {
                    service.phraseDraft = "";
                    service.showNotice("没有找到这条常用语");
                }
                return unit;
            }
            case 1: {
                CustomPhraseEntry customPhraseEntry = this.phrase;
                String text = customPhraseEntry.text;
                // The phrase text fills both of the first two arguments, followed by the phrase's
                // code.
                this.service.commitPhrase(text, text, customPhraseEntry.code);
                return unit;
            }
            case 2: {
                String text = this.phrase.text;
                AiInputMethodService service = this.service;
                List phrases = service.customPhrases();
                ArrayList remaining = new ArrayList();
                for (Object entry : phrases) {
                    // Removes every entry with this text, not only the first.
                    if (!((CustomPhraseEntry) entry).text.equals(text)) {
                        remaining.add(entry);
                    }
                }
                // An unchanged size means no entry had this text, so nothing is saved and only the
                // notice is shown.
                if (remaining.size() == phrases.size()) {
                    service.showNotice("没有找到这条常用语");
                } else {
                    service.saveCustomPhrases(remaining);
                    if (!remaining.isEmpty()) {
                    }
                    // After saving, the panel highlights the deleted text and shows the deletion
                    // message.
                    service.phraseDraft = "";
                    service.activePanel = "phrases";
                    service.panelMessage = "已删除常用语";
                    service.highlightedPhrase = text;
                    service.renderPanel();
                }
                return unit;
            }
            default: {
                String text = this.phrase.text;
                AiInputMethodService service = this.service;
                // Sets the draft to the phrase text and redraws; the saved list is left as it is.
                service.phraseDraft = text;
                service.renderPanel();
                return unit;
            }
        }
    }
}
