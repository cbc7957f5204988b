/*
 * Binds an ExpandedGridSnapshot's items into a RecyclerView grid, one CandidateView per item, and
 * wraps any item too wide for its row in a HorizontalScrollView. e keeps the attached view and
 * calls refreshMetrics. refreshMetrics reads the width and densities, clears the width cache when
 * a density changes, syncs the grid's columns with the request, and then calls d() or posts K.r_2.
 * c measures each label and flags overflow. h builds a plain or scroll-wrapped view from that
 * flag, and f fills in the text, size, weight and colour. Label widths are computed with one
 * shared Paint and cached in widthCache.
 */
package app.pinyin;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.jvm.internal.Intrinsics;

public final class CandidateAdapter2 extends T.L_2 {
    public RecyclerView recyclerView;
    public final AiInputMethodService service;
    public ExpandedGridSnapshot snapshot;
    public final Paint paint;
    public final LruCache2 widthCache;
    /**
     * These -1 starting values never match a real reading, because getAvailableWidth never returns
     * less than 0. So the first refreshMetrics call always passes its change check.
     */
    public int lastWidth;
    public float lastDensity;
    public float lastScaledDensity;

    public CandidateAdapter2(AiInputMethodService aiInputMethodService, ExpandedGridSnapshot request) {
        this.service = aiInputMethodService;
        this.snapshot = request;
        this.paint = new Paint(1);
        this.widthCache = new LruCache2(256, 0.75f, true, 0);
        this.lastWidth = -1;
        this.lastDensity = -1.0f;
        this.lastScaledDensity = -1.0f;
        l();
    }

    /**
     * Uses the measured width when it is positive, otherwise getWidth(), minus left and right
     * padding, and clamps the result at 0. It returns 0 while no view is attached. Example:
     * measured 0, width 400 and paddings of 12 each give 376.
     */
    public final int getAvailableWidth() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            Integer valueOf = Integer.valueOf(recyclerView.getMeasuredWidth());
            if (!(valueOf.intValue() > 0)) {
                valueOf = null;
            }
            int intValue = (valueOf != null ? valueOf.intValue() : recyclerView.getWidth()) - recyclerView.getPaddingLeft();
            int paddingRight = intValue - recyclerView.getPaddingRight();
            if (paddingRight < 0) {
                return 0;
            }
            return paddingRight;
        }
        return 0;
    }

    /**
     * Does nothing unless a GridLayoutManager is attached. Within that case, c1 is called with the
     * request's columns only when E differs, while h and g on J are called every time.
     */
    public final void updateSpanCount() {
        T.T_2 layoutManager;
        RecyclerView recyclerView = this.recyclerView;
        GridLayoutManager instance = null;
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }
        if (layoutManager instanceof GridLayoutManager) {
            instance = (GridLayoutManager) layoutManager;
        }
        if (instance != null) {
            int spanCount = instance.E;
            int columns = this.snapshot.request.columns;
            if (spanCount != columns) {
                instance.c1(columns);
            }
            instance.J.h();
            instance.J.g();
        }
    }

    /**
     * Uses the same star label, the same 18/20 size rule and the same bold-for-primary rule that f
     * applies, so c compares a width that matches the bound view's settings.
     */
    public final float measureItemWidth(int i2) {
        String customLabel;
        String text = (String) this.snapshot.items.get(i2);
        if (this.snapshot.customPhrases.contains(text)) {
            customLabel = q.a_2.j("★", text);
        } else {
            customLabel = text;
        }
        float textSize;
        // Counts code points, not chars, so a surrogate pair counts once. Example: a
        // four-code-point label at scaledDensity 2.0 is measured at 36 px.
        if (text.codePointCount(0, text.length()) >= 4) {
            textSize = 18.0f;
        } else {
            textSize = 20.0f;
        }
        float scaledSize = textSize * this.service.getResources().getDisplayMetrics().scaledDensity;
        boolean bold = text.equals(this.snapshot.primary);
        T9ExpandedMeasurementKey r42 = new T9ExpandedMeasurementKey(customLabel, scaledSize, bold);
        LruCache2 lruCache2 = this.widthCache;
        // On a miss, the shared paint gets this key's size and typeface before measuring, because
        // an earlier call may have left other values on it.
        Object t = lruCache2.get(r42);
        if (t == null) {
            Paint paint = this.paint;
            paint.setTextSize(scaledSize);
            paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            t = Float.valueOf(paint.measureText(customLabel));
            lruCache2.put(r42, t);
        }
        return ((Number) t).floatValue();
    }

    /**
     * Re-records candidate data without touching the text or style. A holder whose b() lies
     * outside the item index range, such as -1, is skipped.
     */
    public final void rebindOption(CandidateViewHolder2 candidateViewHolder2) {
        int b = candidateViewHolder2.b();
        if (b >= 0 && b < this.snapshot.items.size()) {
            String str = (String) this.snapshot.items.get(b);
            ExpandedGridSnapshot expandedGridSnapshot = this.snapshot;
            T9ExpandedGridRequest request = expandedGridSnapshot.request;
            InputOption inputOption = (InputOption) expandedGridSnapshot.options.get(str);
            CandidateView.recordCandidate(candidateViewHolder2.item, str, request.sequence, request.identity, inputOption);
        }
    }

    @Override
    public final int a() {
        return this.snapshot.items.size();
    }

    /**
     * A text that is a single code point uses it as its id. For example, "a" gives 97, and a
     * supplementary character stored as two chars also takes this path.
     */
    @Override
    public final long b(int i2) {
        String str = (String) this.snapshot.items.get(i2);
        Intrinsics.checkNotNullParameter(str, "text");
        if (str.codePointCount(0, str.length()) == 1) {
            return (long) str.codePointAt(0);
        }
        // 64-bit FNV-1a over the chars, with the sign bit set so it never equals a single code point id
        long hash = -3750763034362895579L;
        for (int i = 0; i < str.length(); i++) {
            hash = (hash ^ str.charAt(i)) * 1099511628211L;
        }
        return 0x8000000000000000L | hash;
    }

    /**
     * The 1 returned here is the value h checks to wrap the view in a scroller. Five-column
     * requests and a zero width, for example with no view attached, always give 0. Example: a 290
     * px label in a 300 px row gives 1 once dp(16) exceeds 10.
     */
    @Override
    public final int c(int i2) {
        if (this.snapshot.request.columns == 5 || getAvailableWidth() <= 0) {
            return 0;
        }
        if (measureItemWidth(i2) + this.service.dp(16) > ((float) getAvailableWidth())) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void e(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "view");
        this.recyclerView = recyclerView;
        refreshMetrics();
    }

    @Override
    public final void f(T.h0_2 baseHolder, int i2) {
        CandidateViewHolder2 candidateViewHolder2 = (CandidateViewHolder2) baseHolder;
        String text = (String) this.snapshot.items.get(i2);
        boolean areEqual = Intrinsics.areEqual(text, this.snapshot.primary);
        View itemView = candidateViewHolder2.a;
        HorizontalScrollView horizontalScrollView2 = null;
        if (itemView instanceof HorizontalScrollView) {
            horizontalScrollView2 = (HorizontalScrollView) itemView;
        }
        // Views are reused, so a scroll wrapper is returned to its start before it shows new text.
        if (horizontalScrollView2 != null) {
            horizontalScrollView2.scrollTo(0, 0);
        }
        String str = text;
        // The star is only displayed; recordCandidate still receives the plain text.
        if (this.snapshot.customPhrases.contains(str)) {
            str = q.a_2.j("★", str);
        }
        CandidateView candidateView = candidateViewHolder2.item;
        candidateView.setText(str);
        float f = 20.0f;
        float size = 18.0f;
        // Applies the same threshold as measureItemWidth, but the size here is unscaled and goes
        // through applyTextSize.
        if (text.codePointCount(0, text.length()) < 4) {
            size = f;
        }
        AiInputMethodService aiInputMethodService = this.service;
        aiInputMethodService.applyTextSize(candidateView, size);
        candidateView.setTypeface(areEqual ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        candidateView.setTextColor(areEqual ? aiInputMethodService.accentColor : Color.rgb(17, 17, 17));
        candidateView.setBackground(null);
        ExpandedGridSnapshot expandedGridSnapshot = this.snapshot;
        T9ExpandedGridRequest request = expandedGridSnapshot.request;
        InputOption inputOption = (InputOption) expandedGridSnapshot.options.get(text);
        String inputKey = request.identity;
        CandidateView.recordCandidate(candidateView, text, request.sequence, inputKey, inputOption);
    }

    /**
     * The inner view keeps 8 dp of side padding. When i2 is 1, the wrapper becomes the root, and f
     * and rebindOption reach the inner view as item.
     */
    @Override
    public final T.h0_2 h(ViewGroup viewGroup, int i2) {
        CandidateView candidateView = new CandidateView(this.service);
        candidateView.setGravity(8388627);
        candidateView.setMaxLines(1);
        candidateView.setIncludeFontPadding(false);
        AiInputMethodService aiInputMethodService = this.service;
        candidateView.setPadding(aiInputMethodService.dp(8), 0, aiInputMethodService.dp(8), 0);
        View view = candidateView;
        if (i2 == 1) {
            HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(aiInputMethodService);
            horizontalScrollView2.setFillViewport(true);
            horizontalScrollView2.setHorizontalScrollBarEnabled(true);
            // Wrapping the content width lets a long label extend past the scroller so it can be
            // scrolled, and fillViewport lets a short label still fill the row.
            horizontalScrollView2.addView(candidateView, new FrameLayout.LayoutParams(-2, -1));
            view = horizontalScrollView2;
        }
        view.setLayoutParams(new T.U_2(-1, aiInputMethodService.dp(aiInputMethodService.scaledHeight(48))));
        return new CandidateViewHolder2(view, candidateView);
    }

    /**
     * Afterwards getAvailableWidth returns 0 and updateSpanCount does nothing until a view is
     * attached again.
     */
    @Override
    public final void i(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "view");
        this.recyclerView = null;
    }

    @Override
    public final void j(T.h0_2 baseHolder) {
        rebindOption((CandidateViewHolder2) baseHolder);
    }

    @Override
    public final void k(T.h0_2 baseHolder) {
        CandidateViewHolder2 candidateViewHolder2 = (CandidateViewHolder2) baseHolder;
        Intrinsics.checkNotNullParameter(candidateViewHolder2, "holder");
        // Clears the view's touch state when its holder is recycled.
        CandidateSessionState candidateSessionState = candidateViewHolder2.item.touchTracker;
        candidateSessionState.reset();
        candidateSessionState.primaryCandidate = null;
    }

    /**
     * Does nothing unless the width or either density changed. The cache is kept on a width-only
     * change because label measurements do not depend on width, and the new readings are stored
     * before updateSpanCount runs.
     */
    public final void refreshMetrics() {
        int availableWidth = getAvailableWidth();
        DisplayMetrics displayMetrics = this.service.getResources().getDisplayMetrics();
        if (this.lastWidth != availableWidth || this.lastDensity != displayMetrics.density || this.lastScaledDensity != displayMetrics.scaledDensity) {
            if (!(this.lastDensity == displayMetrics.density && this.lastScaledDensity == displayMetrics.scaledDensity)) {
                this.widthCache.clear();
            }
            this.lastWidth = availableWidth;
            this.lastDensity = displayMetrics.density;
            this.lastScaledDensity = displayMetrics.scaledDensity;
            updateSpanCount();
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                // When L() is true, K.r_2 is posted with this adapter instead of calling d() at
                // once.
                if (recyclerView.L()) {
                    recyclerView.post(new K.r_2(7, this));
                } else {
                    d();
                }
            }
        }
    }
}
