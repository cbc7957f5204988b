/*
 * Feeds the candidate strip's RecyclerView from a list of candidate strings. updateCandidates
 * filters the incoming list and recomputes the hint, the per-candidate decorations, the highlight
 * set and optional trace records. It then either diffs old against new and dispatches fine-grained
 * change events, or, when the list is unchanged, rebinds only the visible views. Binding has two
 * layers: updateCandidateView sets text, font, color and the long-press listener, while bindItem
 * passes only the value, input, hint and decoration to the view. Every bind reads items,
 * highlighted, input, hint and decorations, so these must be updated before change events are
 * dispatched.
 */
package app.pinyin;

import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.engine.TraceLogger;

import callbacks.AdapterCallbacks;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/** Candidate strip adapter: diffs new candidate lists and rebinds the decorations of visible items in place. */
public final class CandidateAdapter3 extends T.Adapter<ServiceContextAction> {
    /**
     * Set while attached and cleared on detach; the scroll checks, refreshView and the
     * visible-view rebinding do nothing or fall back when it is null.
     */
    public RecyclerView attachedRecyclerView;
    /**
     * Mode passed in the last updateCandidates call that rebuilt the list; a change in it alone
     * forces a rebuild.
     */
    public boolean expanded;
    /**
     * Built only when this is the service's t9Adapter, the input is non-blank and verbose T9 trace
     * logging is on; otherwise each update sets it to null.
     */
    public Publication t9Trace;
    /**
     * Built only for the service's candidateAdapter on the full keyboard in zh mode with verbose
     * full-trace logging, and logged as soon as it is built.
     */
    public Publication2 fullTrace;
    public Publication2 secondaryFullTrace;
    public final AiInputMethodService service;
    public final boolean vertical;
    /**
     * Current candidates in display order; updateCandidates replaces the whole list, and positions
     * and ids are read from it.
     */
    public List<String> items = Collections.emptyList();
    /**
     * Candidates shown with a leading star; empty unless the last rebuild asked for expanded
     * sections.
     */
    public Set<String> highlighted = Collections.emptySet();
    /**
     * Input the list was built for, and the key from service.keyFor; both go into every bindItem
     * call.
     */
    public String input = "", hint = "";
    /**
     * Per-candidate options keyed by candidate text; non-empty only on the nine-grid keyboard
     * while the lookup sequence matches the current input.
     */
    public Map<String, InputOption> decorations = Collections.emptyMap();
    public long draggingItemId = -1L;
    /**
     * Compared by identity in onBindViewHolder: a payload list made only of this object rebinds
     * just the decorations instead of the whole view.
     */
    public final Object BULK_BIND_PAYLOAD = new Object();
    /**
     * Registered as a draw listener on the attached RecyclerView's view tree and removed on
     * detach.
     */
    public final DrawUpdateListener preDrawListener;

    public CandidateAdapter3(AiInputMethodService service, boolean vertical) {
        this.service = service;
        this.vertical = vertical;
        this.preDrawListener = new DrawUpdateListener(this, service);
        l();
    }

    @Override public int getItemCount() {
        return items.size();
    }

    /**
     * Gives each candidate a stable id derived from its text, so equal strings get the same id
     * wherever they sit in the list.
     */
    @Override public long getItemId(int position) {
        String value = items.get(position);
        // Example: "中" is one code point and returns 20013 (0x4E2D), a non-negative id; a
        // surrogate pair such as an emoji also counts as one code point and takes this path.
        if (value.codePointCount(0, value.length()) == 1) {
            return value.codePointAt(0);
        }

        // FNV-1a over the UTF-16 chars; the sign bit keeps these ids apart from single code points
        long hash = 0xcbf29ce484222325L;
        // Example: "ni" has two code points, so it is hashed here and ends up negative once the
        // sign bit is set.
        for (int i = 0; i < value.length(); i++) {
            hash ^= value.charAt(i);
            hash *= 0x100000001b3L;
        }
        hash |= Long.MIN_VALUE;
        return hash;
    }

    /**
     * Builds a single-line CandidateView whose layout depends on orientation: the vertical strip
     * aligns text to the start with the service's textPadding, and the horizontal strip centers it
     * with 10 dp on each side.
     */
    @Override public ServiceContextAction onCreateViewHolder(ViewGroup parent, int viewType) {
        AiInputMethodService service = this.service;
        boolean vertical = this.vertical;
        CandidateView view = new CandidateView(service);
        view.setGravity(vertical ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        view.setMaxLines(1);
        view.setIncludeFontPadding(false);
        int textPadding = service.textPadding;
        view.setPadding(service.dp(vertical ? textPadding : 10), 0, service.dp(vertical ? textPadding : 10), 0);
        // Width wraps the text (-2) and height matches the strip (-1); the right margin spaces
        // neighbours, 2 dp when vertical and 6 dp when horizontal.
        ViewGroup.MarginLayoutParams params = new T.LayoutParams(-2, -1);
        params.rightMargin = service.dp(vertical ? 2 : 6);
        view.setLayoutParams(params);
        return new ServiceContextAction(view);
    }

    /**
     * Full bind with no payloads: text, font, color, listener and decorations.
     */
    @Override public void onBindViewHolder(ServiceContextAction holder, int position) {
        updateCandidateView(holder, position);
    }

    /**
     * Payload bind: an empty payload list, or any payload other than BULK_BIND_PAYLOAD, falls back
     * to the full update; only when every payload is BULK_BIND_PAYLOAD does it call bindItem
     * alone.
     */
    @Override public void onBindViewHolder(ServiceContextAction holder, int position, List<Object> partialFields) {
        if (!partialFields.isEmpty()) {
            if (!partialFields.isEmpty()) {
                for (Object field : partialFields) {
                    if (field != BULK_BIND_PAYLOAD) {
                        updateCandidateView(holder, position);
                        return;
                    }
                }
            }
            bindItem(holder, position);
            return;
        }
        updateCandidateView(holder, position);
    }

    /**
     * Keeps the RecyclerView for later scroll checks and visible-view rebinds, and hooks the draw
     * listener into its view tree.
     */
    @Override public void onAttachedToRecyclerView(RecyclerView rv) {
        attachedRecyclerView = rv;
        rv.getViewTreeObserver().addOnDrawListener(preDrawListener);
    }

    @Override public void onDetachedFromRecyclerView(RecyclerView rv) {
        // A view tree observer that is no longer alive throws on removal, so the listener is
        // removed only while the observer is alive.
        if (rv.getViewTreeObserver().isAlive()) rv.getViewTreeObserver().removeOnDrawListener(preDrawListener);
        attachedRecyclerView = null;
    }

    /**
     * Rebinds decorations whenever a holder comes back on screen, so a recycled view shows the
     * current hint and decoration rather than those from its last bind; b() results outside items
     * are ignored.
     */
    @Override public void onViewAttachedToWindow(ServiceContextAction holder) {
        int position = holder.b();
        if (position != RecyclerView.NO_POSITION && position >= 0 && position < items.size()) {
            bindItem(holder, position);
        }
    }

    @Override public void onViewDetachedFromWindow(ServiceContextAction holder) {
        // Clears gesture tracking so a view that leaves the window does not carry a half-finished
        // touch or its primary candidate into its next use.
        CandidateSessionState gesture = holder.context.touchTracker;
        gesture.reset();
        gesture.primaryCandidate = null;
    }

    /**
     * Light bind that passes the candidate, the shared input and hint, and its decoration (null
     * when there is none) to CandidateView.recordCandidate; used on attach, by bulk payloads and
     * by the visible-view pass.
     */
    public void bindItem(ServiceContextAction holder, int position) {
        String value = items.get(position);
        CandidateView.recordCandidate(holder.context, value, input, hint, decorations.get(value));
    }

    /**
     * Bold applies only to position 0 with non-blank input, and only on the nine-grid, Wubi, or
     * full keyboard in zh mode; for example, input "ni" on the full keyboard in zh makes item 0
     * bold, while the same input in another language mode does not.
     */
    public boolean shouldUseBoldFont(int position, String typedInput) {
        return !StringsKt.isBlank(typedInput) && position == 0 && (service.keyboardType == KeyboardType.NINE_GRID || service.keyboardType == KeyboardType.WUBI || (service.keyboardType == KeyboardType.FULL && Intrinsics.areEqual(service.languageMode, "zh")));
    }

    public void updateCandidateView(ServiceContextAction holder, int position) {
        String value = items.get(position);
        // A highlighted candidate is displayed with a leading star, so "你好" becomes "★你好"; ids and
        // decoration lookups still use the plain value.
        String display = highlighted.contains(value) ? "★" + value : value;
        CandidateView view = holder.context;
        // Each property below is set only when it differs, so rebinding an unchanged view leaves
        // it untouched.
        if (!Intrinsics.areEqual(view.getText().toString(), display)) view.setText(display);
        boolean bold = shouldUseBoldFont(position, input);
        // Text of four or more code points drops from 20 to 18; for example, "你好世界" (4) gets 18
        // and "你好" gets 20.
        float size = value.codePointCount(0, value.length()) >= 4 ? 18f : 20f;
        AiInputMethodService service = this.service;
        service.applyTextSize(view, size);
        Typeface newTypeface = bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        if (!Intrinsics.areEqual(view.getTypeface(), newTypeface)) view.setTypeface(newTypeface);
        // Bold items use the service's boldColor, and all others use a fixed color.
        int newColor = bold ? service.boldColor : 0xff101a33;
        if (view.getCurrentTextColor() != newColor) view.setTextColor(newColor);
        if (view.getBackground() != null) view.setBackground(null);
        // A long press holds the candidate for dragging (AiInputMethodService.dropCandidate).
        view.setOnLongClickListener(new CandidateLongClickListener(service, view, value, () -> new CandidateLongClickListener2(service, value).onLongClick(view)));
        // The full update ends with the light bind, so decorations always go through the same path
        // as bulk rebinds.
        bindItem(holder, position);
    }

    /**
     * Applies only to the vertical strip: it unfreezes layout, marks every item invalid and
     * requests a new layout so all visible views are rebuilt; it does nothing while detached.
     */
    public void refreshView() {
        if (!vertical) return;
        RecyclerView view = attachedRecyclerView;
        if (view == null) return;
        view.setLayoutFrozen(false);
        view.b0(null, true);
        view.processDataSetCompletelyChanged(true);
        view.requestLayout();
    }

    /**
     * Main entry for a new candidate list; expandedSections turns on highlighting and is stored as
     * expanded when the list is rebuilt.
     */
    public void updateCandidates(List<String> values, boolean expandedSections) {
        AiInputMethodService service = this.service;
        // prepared nine-grid candidates are already filtered; everything else goes through acceptsCandidate
        if (!(service.keyboardType == KeyboardType.NINE_GRID && service.lookupState.visiblePrepared && Intrinsics.areEqual(service.lookupState.sequence, service.currentInput) && values == service.lookupState.displayCandidates && service.lookupState.candidateLearningVersion == CandidateLearning.snapshot.version)) {
            AiInputMethodService filterService = this.service;
            // Filtering produces a new list object, so the later identity check against items
            // always treats it as a different list.
            List<String> destination = new ArrayList<>();
            for (String candidate : values) {
                if (filterService.acceptsCandidate(candidate)) destination.add(candidate);
            }
            values = destination;
        }
        AiInputMethodService svc = this.service;
        // The full-keyboard trace is built only for the main candidate adapter in zh mode and only
        // when verbose logging for its tag is on; otherwise fullTrace is cleared.
        if (this == svc.candidateAdapter && svc.keyboardType == KeyboardType.FULL && Intrinsics.areEqual(svc.languageMode, "zh") && Log.isLoggable("AiImeFullTrace", Log.VERBOSE)) {
            svc = this.service;
            fullTrace = new Publication2(svc.traceKeyId, svc.traceVersion, svc.currentInput, Intrinsics.areEqual(svc.stage, svc.finalStage), values, this.service.englishWords());
            TraceLogger.logTrace(fullTrace, false);
        } else fullTrace = null;

        AiInputMethodService svc2 = this.service;
        String newInput = svc2.currentInput;
        // The old input, hint and decorations are kept to decide later whether visible views need
        // rebinding, and are also handed to the diff rule.
        String oldInput = input;
        String oldHint = hint;
        Map<String, InputOption> oldDecorations = decorations;
        Long learningVersion = svc2.lookupState.candidateLearningVersion;
        // The lookup's own learning version is used only on nine-grid when it is non-negative and
        // the lookup sequence matches the input; otherwise the global snapshot version keys the
        // hint.
        if (!(learningVersion >= 0L && svc2.keyboardType == KeyboardType.NINE_GRID && Intrinsics.areEqual(svc2.lookupState.sequence, svc2.currentInput))) learningVersion = null;
        hint = svc2.keyFor(learningVersion != null ? learningVersion : CandidateLearning.snapshot.version);
        svc2 = this.service;
        Map<String, InputOption> newDecorations;
        // Decorations come only from a lookup built for the current input; the filtered map keeps
        // the visibleOptions iteration order and drops options for candidates that are not in
        // values.
        if (svc2.keyboardType == KeyboardType.NINE_GRID && Intrinsics.areEqual(svc2.lookupState.sequence, svc2.currentInput)) {
            HashSet<String> keys = CollectionsKt.toHashSet(values);
            Map<String, InputOption> visibleOptions = this.service.lookupState.visibleOptions;
            LinkedHashMap<String, InputOption> filtered = new LinkedHashMap<>();
            for (Map.Entry<String, InputOption> entry : visibleOptions.entrySet()) {
                if (keys.contains(entry.getKey())) filtered.put(entry.getKey(), entry.getValue());
            }
            newDecorations = filtered;
        } else newDecorations = Collections.emptyMap();
        decorations = newDecorations;
        svc2 = this.service;
        // Each T9 trace record advances traceCounter and carries the options of the candidates in
        // display order, skipping candidates that have none.
        if (this == svc2.t9Adapter && !StringsKt.isBlank(svc2.currentInput) && Log.isLoggable("AiImeT9Trace", Log.VERBOSE)) {
            svc2 = this.service;
            svc2.traceCounter++;
            long traceId = svc2.traceCounter;
            long rawId = svc2.traceKeyId;
            int rawVersion = svc2.traceVersion;
            String queryCode = AiInputMethodService.formatSequence(this.service.currentInput);
            T9LookupState requestState = this.service.lookupState;
            // The stage reads "final" once loading has finished, and otherwise the lookup's
            // current stage.
            String candidateStage = !requestState.loading ? "final" : requestState.candidateStage;
            Map<String, InputOption> defaultOptionMap = decorations;
            ArrayList<InputOption> infoObjs_list = new ArrayList<>();
            for (String infoObjs_sourceString : values) {
                InputOption infoObjs_T = defaultOptionMap.get(infoObjs_sourceString);
                if (infoObjs_T != null) infoObjs_list.add(infoObjs_T);
            }
            Publication t9TraceRecord = new Publication(traceId, rawId, rawVersion, queryCode, candidateStage, infoObjs_list, hint);
            t9Trace = t9TraceRecord;
        } else t9Trace = null;

        // Diff window used when either list is longer than 256 items; it is raised to 256 below
        // otherwise.
        int diffLimit = 64;
        Set<String> nextHighlighted;
        // Highlighting is off unless sections are expanded: nine-grid then uses the lookup's
        // decorated custom phrases, and other keyboards use the set from recentCandidates(64).
        if (!expandedSections) {
            nextHighlighted = Collections.emptySet();
        } else {
            AiInputMethodService settingsService = this.service;
            nextHighlighted = settingsService.keyboardType == KeyboardType.NINE_GRID ? settingsService.lookupState.decoratedCustomPhrases : CollectionsKt.toSet(settingsService.recentCandidates(64));
        }

        List<String> currentItems = items;
        // Rebuilds when the list object changed and either its contents differ or the old list has
        // more than 256 items (the element compare is skipped), or when the highlights or expanded
        // mode changed; otherwise only bind-level state can have changed.
        if (currentItems != values && (currentItems.size() > 256 || !Intrinsics.areEqual(items, values)) || !Intrinsics.areEqual(highlighted, nextHighlighted) || this.expanded != expandedSections) {
            List<String> oldList = items;
            Set<String> oldSet = highlighted;
            String previousInput = input;
            // jump back to the start unless the first candidate stayed and the strip already sits at its start
            boolean resetScroll;
            if (Intrinsics.areEqual(CollectionsKt.firstOrNull(oldList), CollectionsKt.firstOrNull(values))) {
                if (!Intrinsics.areEqual(previousInput, newInput)) {
                    RecyclerView view = attachedRecyclerView;
                    if (view == null) {
                        resetScroll = true;
                    } else {
                        T.LayoutManager layoutManager = view.getLayoutManager();
                        LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        if (manager == null) {
                            resetScroll = true;
                        } else {
                            View firstVisible = manager.D0(0, manager.getChildCount(), false);
                            // The strip counts as at its start only when position 0 is the first
                            // visible item and its left edge, less its decoration inset, sits on
                            // the padding; any other state, or a missing layout manager, resets
                            // the scroll.
                            if ((firstVisible == null ? -1 : T.LayoutManager.getPosition(firstVisible)) != 0) {
                                resetScroll = true;
                            } else {
                                View firstChild = manager.getChildAt(0);
                                resetScroll = firstChild == null || firstChild.getLeft() - ((T.LayoutParams) firstChild.getLayoutParams()).mDecorInsets.left != view.getPaddingLeft();
                            }
                        }
                    }
                } else {
                    resetScroll = false;
                }
            } else {
                resetScroll = true;
            }

            // The rule receives both lists, both highlight sets, old and new input, the old hint
            // and the old decorations for the diff callback below.
            PinyinDiffRule diffRule = new PinyinDiffRule(oldList, values, oldSet, nextHighlighted, this, previousInput, newInput, oldHint, oldDecorations);
            // only the first 256 items are diffed (64 if either list is longer); the tails are removed and inserted in bulk
            int oldTotal = oldList.size();
            int newTotal = values.size();
            if (Math.max(oldTotal, newTotal) <= 256) {
                diffLimit = 256;
            }
            // Example: with 300 old items and 10 new, the larger side exceeds 256, so the window
            // is 64, oldSize is 64, newSize is 10, and removedTail becomes 236.
            int oldSize = Math.min(oldTotal, diffLimit);
            int newSize = Math.min(newTotal, diffLimit);
            GridSpec diffCallback = new GridSpec(oldSize, newSize, diffRule);
            List<T.Diagonal> diagonals = new ArrayList<>();
            ArrayList<T.Range> stack = new ArrayList<>();
            T.Range range = new T.Range();
            range.oldListStart = 0;
            range.oldListEnd = oldSize;
            range.newListStart = 0;
            range.newListEnd = newSize;
            stack.add(range);
            // The arrays hold one slot per diagonal k, with mid as the offset for k = 0; for
            // example, oldSize 3 and newSize 4 give (8)/2*2+1 = 9 slots with mid 4.
            int arraySize = (oldSize + newSize + 1) / 2 * 2 + 1;
            int[] forward = new int[arraySize];
            int mid = arraySize / 2;
            int[] backward = new int[arraySize];
            ArrayList<T.Range> rangePool = new ArrayList<>();
            // Ranges are popped until each has been split down to ranges with no snake; those are
            // moved to rangePool for reuse.
            while (!stack.isEmpty()) {
                T.Range current = stack.remove(stack.size() - 1);
                // middle snake search from both ends (Myers)
                T.Snake snake = null;
                // A range with an empty side has no snake, since it is pure insertion or removal,
                // so it is only pooled.
                if (current.oldSize() >= 1 && current.newSize() >= 1) {
                    int maxSteps = (current.oldSize() + current.newSize() + 1) / 2;
                    // Seeds diagonal k = 1 so the first forward step starts at oldListStart and
                    // the first backward step starts at oldListEnd.
                    forward[1 + mid] = current.oldListStart;
                    backward[1 + mid] = current.oldListEnd;
                    search:
                    for (int step = 0; step < maxSteps; step++) {
                        // With an odd size difference the forward pass can meet the backward one;
                        // with an even difference only the backward pass checks for overlap.
                        boolean checkForward = Math.abs(current.oldSize() - current.newSize()) % 2 == 1;
                        int delta = current.oldSize() - current.newSize();
                        for (int k = -step; k <= step; k += 2) {
                            int startX;
                            int x;
                            // Picks the neighbouring diagonal that reached further: from k-1 it
                            // steps once in the old list (x+1), and from k+1 it steps once in the
                            // new list (same x).
                            if (k != -step && (k == step || forward[k + 1 + mid] <= forward[k - 1 + mid])) {
                                startX = forward[k - 1 + mid];
                                x = startX + 1;
                            } else {
                                startX = forward[k + 1 + mid];
                                x = startX;
                            }
                            // y follows from x on diagonal k relative to the range start; startY
                            // records the point before the single step so the snake includes it.
                            int y = x - current.oldListStart + current.newListStart - k;
                            int startY = step != 0 && x == startX ? y - 1 : y;
                            // Slides along the diagonal while bounds.e accepts the pair (x, y),
                            // then records the furthest x reached on k.
                            for (; x < current.oldListEnd && y < current.newListEnd && diffCallback.bounds.e(x, y); x++, y++) {
                            }
                            forward[k + mid] = x;
                            if (checkForward) {
                                int backwardK = delta - k;
                                // Overlap with the backward frontier on the mirrored diagonal
                                // delta-k, explored in the previous step, means the middle snake
                                // is found.
                                if (backwardK >= -step + 1 && backwardK <= step - 1 && backward[backwardK + mid] <= x) {
                                    snake = new T.Snake();
                                    snake.startX = startX;
                                    snake.startY = startY;
                                    snake.endX = x;
                                    snake.endY = y;
                                    snake.reverse = false;
                                    break search;
                                }
                            }
                        }
                        boolean checkBackward = (current.oldSize() - current.newSize()) % 2 == 0;
                        for (int k = -step; k <= step; k += 2) {
                            int endX;
                            int startX;
                            // Mirror of the forward pass, starting from the range end and moving
                            // toward smaller x.
                            if (k != -step && (k == step || backward[k + 1 + mid] >= backward[k - 1 + mid])) {
                                endX = backward[k - 1 + mid];
                                startX = endX - 1;
                            } else {
                                endX = backward[k + 1 + mid];
                                startX = endX;
                            }
                            int startY = current.newListEnd - (current.oldListEnd - startX - k);
                            int endY = step != 0 && startX == endX ? startY + 1 : startY;
                            // Slides backward while bounds.e accepts the pair just before (startX,
                            // startY).
                            for (; startX > current.oldListStart && startY > current.newListStart && diffCallback.bounds.e(startX - 1, startY - 1); startX--, startY--) {
                            }
                            backward[k + mid] = startX;
                            if (checkBackward) {
                                int forwardK = delta - k;
                                // Reaching the forward frontier of this step makes the reverse
                                // snake the middle snake.
                                if (forwardK >= -step && forwardK <= step && forward[forwardK + mid] >= startX) {
                                    snake = new T.Snake();
                                    snake.startX = startX;
                                    snake.startY = startY;
                                    snake.endX = endX;
                                    snake.endY = endY;
                                    snake.reverse = true;
                                    break search;
                                }
                            }
                        }
                    }
                }
                if (snake != null) {
                    // Turns the snake into a diagonal of matched pairs: when its x and y spans
                    // differ, it holds one extra non-diagonal step. A forward snake has that step
                    // at its start, so the start is shifted by one on the longer axis; a reverse
                    // snake has it at its end.
                    if (snake.diagonalSize() > 0) {
                        int endY = snake.endY;
                        int startY = snake.startY;
                        int yDiff = endY - startY;
                        int endX = snake.endX;
                        int startX = snake.startX;
                        int xDiff = endX - startX;
                        diagonals.add(yDiff != xDiff
                                ? snake.reverse ? new T.Diagonal(startX, startY, snake.diagonalSize())
                                : yDiff > xDiff ? new T.Diagonal(startX, startY + 1, snake.diagonalSize()) : new T.Diagonal(startX + 1, startY, snake.diagonalSize())
                                : new T.Diagonal(startX, startY, xDiff));
                    }
                    // Splits the range around the snake: the part before it goes into a pooled or
                    // new range, and the current range object is reused for the part after it, so
                    // that part is processed next.
                    T.Range left;
                    if (rangePool.isEmpty()) {
                        left = new T.Range();
                    } else {
                        left = rangePool.remove(rangePool.size() - 1);
                    }
                    left.oldListStart = current.oldListStart;
                    left.newListStart = current.newListStart;
                    left.oldListEnd = snake.startX;
                    left.newListEnd = snake.startY;
                    stack.add(left);
                    current.oldListEnd = current.oldListEnd;
                    current.newListEnd = current.newListEnd;
                    current.oldListStart = snake.endX;
                    current.newListStart = snake.endY;
                    stack.add(current);
                } else rangePool.add(current);
            }
            Collections.sort(diagonals, T.q_2.a);
            // The result built from the callback and the sorted diagonals supplies the status
            // arrays and list sizes read below.
            T.DiffResult diffResult = new T.DiffResult(diffCallback, diagonals, forward, backward);
            // Tails beyond the diff window are handled as one removal before the diffed updates
            // and one insertion after them.
            int removedTail = oldTotal - oldSize;
            int insertedTail = newTotal - newSize;
            // Shared state is switched before any event is dispatched, so binds triggered by the
            // events read the new list, highlights, input and mode.
            items = values;
            highlighted = nextHighlighted;
            input = newInput;
            expanded = expandedSections;
            AdapterCallbacks updateCallback = new AdapterCallbacks(26, this);
            // Removing the old tail at oldSize first leaves positions below oldSize untouched for
            // the diffed events that follow.
            if (removedTail > 0) updateCallback.onRemoved(oldSize, removedTail);
            T.BatchingListUpdateCallback batching = new T.BatchingListUpdateCallback(updateCallback);
            ArrayDeque<T.PostponedUpdate> postponedUpdates = new ArrayDeque<>();
            // Walks the diagonals from last to first and handles the stretch after each one, so
            // positions before the current point are still those of the old list; currentListSize
            // tracks the list length as events are applied.
            int diagonalIndex = diagonals.size() - 1;
            int currentListSize = diffResult.mOldListSize;
            int posY = diffResult.mNewListSize;
            int posX = currentListSize;
            for (; diagonalIndex >= 0; diagonalIndex--) {
                T.Diagonal diagonal = diagonals.get(diagonalIndex);
                int endX = diagonal.x + diagonal.size;
                int endY = diagonal.y + diagonal.size;
                int[] oldStatuses;
                GridSpec stateCallback;
                // items of the old list after this diagonal: removals or moves
                while (true) {
                    oldStatuses = (int[]) diffResult.mOldItemStatuses;
                    stateCallback = (GridSpec) diffResult.mCallback;
                    if (posX <= endX) {
                        break;
                    }
                    posX--;
                    int status = oldStatuses[posX];
                    // A status with bit 4 or 8 set is a move, and its counterpart position sits in
                    // the bits above the lower four; the side seen first is postponed until the
                    // other side turns up.
                    if ((status & 0xc) != 0) {
                        int newPos = status >> 4;
                        T.PostponedUpdate postponed = T.DiffResult.getPostponedUpdate(postponedUpdates, newPos, false);
                        if (postponed != null) {
                            // A postponed entry stores its position counted from the end, so
                            // subtracting it from currentListSize turns it back into a current
                            // index.
                            int updatedNewPos = currentListSize - postponed.currentPos - 1;
                            batching.onMoved(posX, updatedNewPos);
                            if ((status & 4) != 0) {
                                batching.onChanged(updatedNewPos, 1, stateCallback.bounds.f(posX, newPos));
                            }
                        } else {
                            postponedUpdates.add(new T.PostponedUpdate(posX, currentListSize - posX - 1, true));
                        }
                    } else {
                        int lastPosition;
                        // Consecutive removals merge: a removal at posX, at or just below the
                        // pending one, extends it and moves its start down.
                        if (batching.mLastEventType == 2 && (lastPosition = batching.mLastEventPosition) >= posX && lastPosition <= posX + 1) {
                            batching.mLastEventCount++;
                            batching.mLastEventPosition = posX;
                        } else {
                            batching.dispatchLastEvent();
                            batching.mLastEventPosition = posX;
                            batching.mLastEventCount = 1;
                            batching.mLastEventType = 2;
                        }
                        // Only a real removal shrinks the list; a postponed move leaves the size
                        // alone.
                        currentListSize--;
                    }
                }
                // items of the new list after this diagonal: insertions or moves
                while (posY > endY) {
                    posY--;
                    int status = ((int[]) diffResult.mNewItemStatuses)[posY];
                    if ((status & 0xc) != 0) {
                        int oldPos = status >> 4;
                        T.PostponedUpdate postponed = T.DiffResult.getPostponedUpdate(postponedUpdates, oldPos, true);
                        if (postponed == null) {
                            postponedUpdates.add(new T.PostponedUpdate(posY, currentListSize - posX, false));
                            continue;
                        }
                        batching.onMoved(currentListSize - postponed.currentPos - 1, posX);
                        if ((status & 4) != 0) {
                            batching.onChanged(posX, 1, stateCallback.bounds.f(oldPos, posY));
                        }
                        continue;
                    }
                    int lastPosition = batching.mLastEventPosition;
                    // Insertions merge when posX falls inside the pending insertion run or at its
                    // end.
                    if (batching.mLastEventType == 1 && posX >= lastPosition && posX <= lastPosition + batching.mLastEventCount) {
                        batching.mLastEventCount++;
                        batching.mLastEventPosition = Math.min(posX, lastPosition);
                    } else {
                        batching.dispatchLastEvent();
                        batching.mLastEventPosition = posX;
                        batching.mLastEventCount = 1;
                        batching.mLastEventType = 1;
                    }
                    currentListSize++;
                }
                // Moves both cursors to the diagonal's start for the next, earlier diagonal.
                posY = diagonal.y;
                posX = diagonal.x;
                int oldPosition = posX;
                int newPosition = posY;
                for (int offset = 0; offset < diagonal.size; offset++) {
                    // Matched pairs whose low four status bits equal 2 are dispatched as in-place
                    // changes with the payload that bounds.f returns.
                    if ((oldStatuses[oldPosition] & 0xf) == 2) {
                        batching.onChanged(oldPosition, 1, stateCallback.bounds.f(oldPosition, newPosition));
                    }
                    oldPosition++;
                    newPosition++;
                }
            }
            // Flushes the last batched removal or insertion before the new tail is appended.
            batching.dispatchLastEvent();
            // After the diffed updates the list prefix has newSize items, so the new tail is
            // inserted at newSize.
            if (insertedTail > 0) updateCallback.onInserted(newSize, insertedTail);
            Publication traceRecord = t9Trace;
            if (traceRecord != null) ImeTrace.traceDraw(traceRecord, false);
            if (resetScroll) {
                RecyclerView control = attachedRecyclerView;
                T.LayoutManager layout = control != null ? control.getLayoutManager() : null;
                LinearLayoutManager controller = layout instanceof LinearLayoutManager ? (LinearLayoutManager) layout : null;
                if (controller != null) {
                    // Sets a pending scroll to position 0 with no offset and clears the saved
                    // anchor so a restored state cannot override it; the layout request then
                    // applies it.
                    controller.mPendingScrollPosition = 0;
                    controller.mPendingScrollPositionOffset = 0;
                    T.SavedState state = controller.mPendingSavedState;
                    if (state != null) {
                        state.mAnchorPosition = -1;
                    }
                    controller.requestLayout();
                }
            }
        } else {
            // Bold depends on the input, so a change of input can flip the first item's font even
            // while the list stays the same.
            boolean fontChanged = shouldUseBoldFont(0, input) != shouldUseBoldFont(0, newInput);
            input = newInput;
            // Visible views are rebound only when the hint, decorations or input differ from their
            // values before this call.
            if (!Intrinsics.areEqual(oldHint, hint) || !Intrinsics.areEqual(oldDecorations, decorations) || !Intrinsics.areEqual(oldInput, input)) {
                // rebind only visible views; the list itself is unchanged
                RecyclerView attached = this.attachedRecyclerView;
                if (attached != null) {
                    int count = attached.getChildCount();
                    for (int index = 0; index < count; index++) {
                        int adapterPos;
                        T.ViewHolder genericHolder = attached.getChildViewHolder(attached.getChildAt(index));
                        ServiceContextAction newItemDecoration = genericHolder instanceof ServiceContextAction ? (ServiceContextAction) genericHolder : null;
                        if (newItemDecoration != null && (adapterPos = newItemDecoration.b()) != RecyclerView.NO_POSITION && adapterPos >= 0 && adapterPos < this.items.size()) bindItem(newItemDecoration, adapterPos);
                    }
                }
            }
            // A flipped bold state needs a full update of item 0, which a null payload triggers.
            if (fontChanged && !items.isEmpty()) mObservable.notifyItemRangeChanged(0, 1, null);
            // The trace is still drawn when the list is unchanged.
            if (t9Trace != null) ImeTrace.traceDraw(t9Trace, false);
        }
    }
}
