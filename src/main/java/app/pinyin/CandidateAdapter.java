/*
 * Supplies one row per candidate string. It reports the row count, a long key per item and a row
 * kind chosen by text length, and it builds and binds the row views. The constructor computes each
 * item's code-point count once into codePointCounts. c and f read that list at the same index as
 * items, so the two lists must keep the same length and order. Rows for texts over eight code
 * points are wrapped in a horizontal scroll view, and shorter rows are cut with an ellipsis.
 */
package app.pinyin;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateAdapter extends T.L_2 {
   public final AiInputMethodService service;
   public ArrayList items;
   public final FullPinyinSegmentInventory group;
   public final String sequence;
   public final int rowCount;
   public ArrayList codePointCounts;
   public int viewType;
   public final Paint paint;

   public CandidateAdapter(AiInputMethodService aiInputMethodService, ArrayList arrayList, FullPinyinSegmentInventory segmentationGroup, String str, int i) {
      Intrinsics.checkNotNullParameter(str, "sequence");
      this.service = aiInputMethodService;
      this.items = arrayList;
      this.group = segmentationGroup;
      this.sequence = str;
      this.rowCount = i;
      ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
      Iterator it = arrayList.iterator();
      while (it.hasNext()) {
         String next = (String) it.next();
         arrayList2.add(Integer.valueOf(next.codePointCount(0, next.length())));
      }
      this.codePointCounts = arrayList2;
      this.l();
      this.viewType = 1;
      this.paint = new Paint(1);
   }

   @Override
   public final int a() {
      return this.items.size();
   }

   @Override
   public final long b(int i) {
      // A single-code-point item maps to its own code point: "A" gives 65, and a surrogate-pair
      // emoji gives its full code point. A longer text takes the hash below, which runs over
      // UTF-16 chars rather than code points.
      String str = (String) this.items.get(i);
      Intrinsics.checkNotNullParameter(str, "text");
      int length = str.length();
      if (str.codePointCount(0, length) == 1) {
         return str.codePointAt(0);
      }
      // FNV-1a hash with the sign bit set, so it never equals a single code point id
      long j = -3750763034362895579L;
      for (int i2 = 0; i2 < str.length(); i2++) {
         j = (j ^ str.charAt(i2)) * 1099511628211L;
      }
      return j | Long.MIN_VALUE;
   }

   @Override
   public final int c(int i) {
      // Example: an 8-character phrase gives 0 and a 9-character phrase gives 1. h wraps the row
      // in a HorizontalScrollView when it receives that value 1.
      return ((Number) this.codePointCounts.get(i)).intValue() > 8 ? 1 : 0;
   }

   @Override
   public final void f(T.h0_2 baseHolder, int i) {
      CandidateViewHolder candidateViewHolder = (CandidateViewHolder) baseHolder;
      String text = (String) this.items.get(i);
      View view = candidateViewHolder.a;
      // Only rows built for value 1 have a scroll view as their root. Scrolling back to x 0 clears
      // any offset left by text bound earlier to this holder.
      HorizontalScrollView horizontalScrollView = view instanceof HorizontalScrollView ? (HorizontalScrollView) view : null;
      if (horizontalScrollView != null) {
         horizontalScrollView.scrollTo(0, 0);
      }
      CandidateView relatedCandidateView = candidateViewHolder.candidateRow;
      relatedCandidateView.setText(text);
      // A 3-character word is drawn at 20 and a 4-character word at 18. This cut-off of four is
      // separate from the eight that c uses.
      relatedCandidateView.setTextSize(((Number) this.codePointCounts.get(i)).intValue() >= 4 ? 18.0f : 20.0f);
      relatedCandidateView.setTextColor(Color.rgb(17, 17, 17));
      relatedCandidateView.setBackground(null);
      FullPinyinSegmentInventory fullPinyinSegmentInventory = this.group;
      PinyinRequest pinyinRequest = fullPinyinSegmentInventory == null ? null : fullPinyinSegmentInventory.request;
      String key = pinyinRequest == null ? null : pinyinRequest.key;
      // With no group, or a group without a request, the key falls back to an empty string and a
      // null request is passed on.
      if (key == null) {
         key = "";
      }
      FullPinyinSegmentInventory fullPinyinSegmentInventory2 = this.group;
      relatedCandidateView.setPendingCandidate(text, this.sequence, key, null, fullPinyinSegmentInventory2 != null ? fullPinyinSegmentInventory2.request : null);
   }

   @Override
   public final T.h0_2 h(ViewGroup viewGroup, int i) {
      AiInputMethodService service = this.service;
      CandidateView candidateView = new CandidateView(service);
      candidateView.setGravity(8388627);
      candidateView.setMaxLines(1);
      candidateView.setIncludeFontPadding(false);
      candidateView.setPadding(service.dp(8), 0, service.dp(8), 0);
      View candidateView2 = candidateView;
      // For value 1 the text view gets width -2 (wrap content) inside the scroll view, so long
      // text can scroll, and fillViewport lets short text still span the row. Any other value
      // keeps the text view as the root and ends overlong text with an ellipsis.
      if (i == 1) {
         HorizontalScrollView scrollView = new HorizontalScrollView(service);
         scrollView.setFillViewport(true);
         scrollView.setHorizontalScrollBarEnabled(true);
         scrollView.addView(candidateView, new FrameLayout.LayoutParams(-2, -1));
         candidateView2 = scrollView;
      } else {
         candidateView.setEllipsize(TextUtils.TruncateAt.END);
      }
      candidateView2.setLayoutParams(new T.U_2(-1, service.dp(service.scaledHeight(48))));
      return new CandidateViewHolder(candidateView2, candidateView);
   }

   @Override
   public final void k(T.h0_2 baseHolder) {
      CandidateViewHolder candidateViewHolder = (CandidateViewHolder) baseHolder;
      Intrinsics.checkNotNullParameter(candidateViewHolder, "holder");
      // Clears the row's touch state and its primary candidate, so a holder used for another item
      // does not keep the previous item's touch data.
      CandidateSessionState candidateSessionState = candidateViewHolder.candidateRow.touchTracker;
      candidateSessionState.reset();
      candidateSessionState.primaryCandidate = null;
   }
}
