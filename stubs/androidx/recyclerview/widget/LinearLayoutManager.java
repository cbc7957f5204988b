// Stands for androidx.recyclerview.widget.LinearLayoutManager: lays items out in a scrolling row or column from an anchor item (D0 = findOneVisibleChild).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    static final int INVALID_OFFSET = Integer.MIN_VALUE;

    final int mOrientation;
    public int mPendingScrollPosition = RecyclerView.NO_POSITION;
    public int mPendingScrollPositionOffset = INVALID_OFFSET;
    public T.SavedState mPendingSavedState;
    /** First position of the line at the start of the viewport, and that line's start relative to the padding. */
    int mAnchorPosition;
    int mAnchorOffset;
    /** Shift the last pass applied to keep the content inside its bounds. */
    private int mClampShift;
    private int mWidth, mHeight, mWidthMode, mHeightMode;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        // androidx lays items out from the end when reverseLayout is true; this stub throws
        // instead.
        if (reverseLayout) {
            throw new UnsupportedOperationException("this stand-in lays items out from the start only");
        }
        mOrientation = orientation;
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** findOneVisibleChild(fromIndex, toIndex, completelyVisible, acceptPartiallyVisible = true) */
    public View D0(int fromIndex, int toIndex, boolean completelyVisible) {
        int next = toIndex > fromIndex ? 1 : -1;
        int parentStart = startPadding();
        int parentEnd = mainSize(mWidth, mHeight) - endPadding();
        View partiallyVisible = null;
        for (int i = fromIndex; i != toIndex; i += next) {
            View child = getChildAt(i);
            int childStart = decoratedStart(child);
            int childEnd = decoratedEnd(child);
            boolean partial = childStart < parentEnd && childEnd > parentStart;
            if (!partial) {
                continue;
            }
            if (!completelyVisible || (childStart >= parentStart && childEnd <= parentEnd)) {
                return child;
            }
            if (partiallyVisible == null) {
                partiallyVisible = child;
            }
        }
        return partiallyVisible;
    }

    public int findFirstVisibleItemPosition() {
        View child = D0(0, getChildCount(), false);
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    public int findLastVisibleItemPosition() {
        View child = D0(getChildCount() - 1, -1, false);
        return child == null ? RecyclerView.NO_POSITION : getPosition(child);
    }

    @Override
    void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        mPendingScrollPositionOffset = INVALID_OFFSET;
        if (mPendingSavedState != null) {
            mPendingSavedState.mAnchorPosition = RecyclerView.NO_POSITION;
        }
        requestLayout();
    }

    @Override
    int scrollBy(int delta) {
        if (getChildCount() == 0) {
            return 0;
        }
        mAnchorOffset -= delta;
        mRecyclerView.layoutNow();
        return delta - mClampShift;
    }

    @Override
    boolean canScrollInDirection(int direction) {
        int count = getChildCount();
        if (count == 0) {
            return false;
        }
        if (direction < 0) {
            return mAnchorPosition > 0 || decoratedStart(getChildAt(0)) < startPadding();
        }
        int end = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            end = Math.max(end, decoratedEnd(getChildAt(i)));
        }
        return getPosition(getChildAt(count - 1)) < getItemCount() - 1 || end > mainSize(mWidth, mHeight) - endPadding();
    }

    @Override
    void offsetAnchor(int positionStart, int count) {
        if (count > 0 && mAnchorPosition >= positionStart) {
            mAnchorPosition += count;
        } else if (count < 0 && mAnchorPosition >= positionStart) {
            mAnchorPosition = Math.max(positionStart, mAnchorPosition + count);
        }
    }

    @Override
    void moveAnchor(int fromPosition, int toPosition) {
        mAnchorPosition = RecyclerView.movedPosition(mAnchorPosition, fromPosition, toPosition);
    }

    // Lines: one item each here; GridLayoutManager puts several items in a line.

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    int lineStart(int position) {
        if (spanCount() == 1) {
            return position;
        }
        int start = 0;
        int used = 0;
        for (int i = 0; i <= position; i++) {
            int size = spanSize(i);
            if (used + size > spanCount()) {
                start = i;
                used = 0;
            }
            used += size;
        }
        return start;
    }

    int lineEnd(int start) {
        int count = getItemCount();
        int used = 0;
        int i = start;
        while (i < count) {
            int size = spanSize(i);
            if (used + size > spanCount()) {
                break;
            }
            used += size;
            i++;
        }
        return i;
    }

    @Override
    List<T.ViewHolder> layoutChildren(int width, int height, int widthMode, int heightMode) {
        mWidth = width;
        mHeight = height;
        mWidthMode = widthMode;
        mHeightMode = heightMode;
        mClampShift = 0;
        List<T.ViewHolder> placed = new ArrayList<>();
        int count = getItemCount();
        if (count == 0) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            return placed;
        }
        int start = startPadding();
        int end = mainSize(width, height) - endPadding();
        // mPendingSavedState is never read in this layout; androidx takes a valid saved anchor
        // position as the pending scroll position.
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            applyPendingPosition(Math.max(0, Math.min(mPendingScrollPosition, count - 1)), end - start);
            mPendingScrollPosition = RecyclerView.NO_POSITION;
            mPendingScrollPositionOffset = INVALID_OFFSET;
        }
        mAnchorPosition = lineStart(Math.max(0, Math.min(mAnchorPosition, count - 1)));
        for (int round = 0; ; round++) {
            normalizeAnchor(count);
            placed.clear();
            int coordinate = start + mAnchorOffset;
            int position = mAnchorPosition;
            while (position < count && coordinate < end) {
                coordinate += layoutLine(position, coordinate, placed);
                position = lineEnd(position);
            }
            // room left after the last item: pull the content back towards the end
            if (round == 0 && position >= count && coordinate < end && (mAnchorPosition > 0 || mAnchorOffset < 0)) {
                mAnchorOffset += end - coordinate;
                mClampShift += end - coordinate;
                continue;
            }
            return placed;
        }
    }

    /** As LinearLayoutManager places a pending position: given offset, or just brought into view. */
    private void applyPendingPosition(int position, int space) {
        int line = lineStart(position);
        if (mPendingScrollPositionOffset != INVALID_OFFSET) {
            mAnchorPosition = line;
            mAnchorOffset = mPendingScrollPositionOffset;
            return;
        }
        View shown = null;
        View first = null;
        for (T.ViewHolder holder : mRecyclerView.mChildHolders) {
            if (first == null && holder.mPosition != RecyclerView.NO_POSITION) {
                first = holder.itemView;
            }
            if (holder.mPosition == position) {
                shown = holder.itemView;
            }
        }
        boolean alignEnd;
        if (shown != null) {
            int childStart = decoratedStart(shown) - startPadding();
            int childEnd = decoratedEnd(shown) - startPadding();
            if (childStart >= 0 && childEnd <= space) {
                return;
            }
            alignEnd = childStart >= 0 && childEnd - childStart <= space;
        } else {
            alignEnd = first != null && position > getPosition(first);
        }
        mAnchorPosition = line;
        mAnchorOffset = alignEnd ? space - measureLine(line) : 0;
    }

    /** Moves the anchor to the line at the start of the viewport; keeps the first line from leaving a gap at the start. */
    private void normalizeAnchor(int count) {
        while (mAnchorOffset > 0 && mAnchorPosition > 0) {
            int previous = lineStart(mAnchorPosition - 1);
            mAnchorOffset -= measureLine(previous);
            mAnchorPosition = previous;
        }
        if (mAnchorOffset > 0) {
            mClampShift -= mAnchorOffset;
            mAnchorOffset = 0;
        }
        while (mAnchorOffset < 0) {
            int next = lineEnd(mAnchorPosition);
            int size = measureLine(mAnchorPosition);
            if (next >= count || mAnchorOffset + size > 0) {
                break;
            }
            mAnchorOffset += size;
            mAnchorPosition = next;
        }
    }

    private int measureLine(int lineStartPosition) {
        int size = 0;
        int spanIndex = 0;
        int end = lineEnd(lineStartPosition);
        for (int position = lineStartPosition; position < end; position++) {
            int span = spanSize(position);
            View child = mRecyclerView.obtainHolder(position).itemView;
            measureChild(child, cellSize(spanIndex, span));
            size = Math.max(size, decoratedMainSize(child));
            spanIndex += span;
        }
        return size;
    }

    /** Measures and places the items of one line at the given main-axis coordinate; returns the line's size. */
    private int layoutLine(int lineStartPosition, int coordinate, List<T.ViewHolder> placed) {
        int size = measureLine(lineStartPosition);
        int spanIndex = 0;
        int end = lineEnd(lineStartPosition);
        boolean vertical = mOrientation == VERTICAL;
        // Items always start from the left or top padding; in a right-to-left layout androidx
        // starts a vertical list's items at the right padding and runs a horizontal list from the
        // right.
        int crossStart = vertical ? mRecyclerView.getPaddingLeft() : mRecyclerView.getPaddingTop();
        for (int position = lineStartPosition; position < end; position++) {
            T.ViewHolder holder = mRecyclerView.obtainHolder(position);
            View child = holder.itemView;
            T.LayoutParams lp = (T.LayoutParams) child.getLayoutParams();
            int cross = crossStart + border(spanIndex);
            int left = vertical ? cross + lp.leftMargin : coordinate + lp.leftMargin;
            int top = vertical ? coordinate + lp.topMargin : cross + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            placed.add(holder);
            spanIndex += spanSize(position);
        }
        return size;
    }

    private int crossSpace() {
        return mOrientation == VERTICAL
                ? mWidth - mRecyclerView.getPaddingLeft() - mRecyclerView.getPaddingRight()
                : mHeight - mRecyclerView.getPaddingTop() - mRecyclerView.getPaddingBottom();
    }

    /** Start of a span inside the cross space; spans share the remainder as GridLayoutManager's cached borders do. */
    private int border(int spanIndex) {
        return spanCount() == 1 ? 0 : (int) ((long) Math.max(0, crossSpace()) * spanIndex / spanCount());
    }

    private int cellSize(int spanIndex, int span) {
        return spanCount() == 1 ? Math.max(0, crossSpace()) : border(spanIndex + span) - border(spanIndex);
    }

    private void measureChild(View child, int crossSize) {
        T.LayoutParams lp = (T.LayoutParams) child.getLayoutParams();
        int horizontalMargins = lp.leftMargin + lp.rightMargin;
        int verticalMargins = lp.topMargin + lp.bottomMargin;
        int crossMode = spanCount() > 1 ? MeasureSpec.EXACTLY : (mOrientation == VERTICAL ? mWidthMode : mHeightMode);
        int widthSpec;
        int heightSpec;
        if (mOrientation == VERTICAL) {
            widthSpec = childMeasureSpec(crossSize, crossMode, horizontalMargins, lp.width, false);
            heightSpec = childMeasureSpec(mHeight, mHeightMode,
                    mRecyclerView.getPaddingTop() + mRecyclerView.getPaddingBottom() + verticalMargins, lp.height, true);
        } else {
            widthSpec = childMeasureSpec(mWidth, mWidthMode,
                    mRecyclerView.getPaddingLeft() + mRecyclerView.getPaddingRight() + horizontalMargins, lp.width, true);
            heightSpec = childMeasureSpec(crossSize, crossMode, verticalMargins, lp.height, false);
        }
        child.measure(widthSpec, heightSpec);
    }

    /** RecyclerView.LayoutManager.getChildMeasureSpec */
    private static int childMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        int resultSize = 0;
        int resultMode = MeasureSpec.UNSPECIFIED;
        if (childDimension >= 0) {
            resultSize = childDimension;
            resultMode = MeasureSpec.EXACTLY;
        } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (!canScroll || parentMode != MeasureSpec.UNSPECIFIED) {
                resultSize = size;
                resultMode = parentMode;
            }
        } else if (!canScroll && parentMode != MeasureSpec.UNSPECIFIED) {
            resultSize = size;
            resultMode = MeasureSpec.AT_MOST;
        }
        return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
    }

    private int mainSize(int width, int height) {
        return mOrientation == VERTICAL ? height : width;
    }

    private int startPadding() {
        return mOrientation == VERTICAL ? mRecyclerView.getPaddingTop() : mRecyclerView.getPaddingLeft();
    }

    private int endPadding() {
        return mOrientation == VERTICAL ? mRecyclerView.getPaddingBottom() : mRecyclerView.getPaddingRight();
    }

    /**
     * Margins only: androidx also counts item decoration insets, and mDecorInsets is never read
     * here.
     */
    private int decoratedMainSize(View child) {
        T.LayoutParams lp = (T.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL
                ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private int decoratedStart(View child) {
        T.LayoutParams lp = (T.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL ? child.getTop() - lp.topMargin : child.getLeft() - lp.leftMargin;
    }

    private int decoratedEnd(View child) {
        T.LayoutParams lp = (T.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL ? child.getBottom() + lp.bottomMargin : child.getRight() + lp.rightMargin;
    }
}
