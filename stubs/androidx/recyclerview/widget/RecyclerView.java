// Stands for androidx.recyclerview.widget.RecyclerView: a ViewGroup that shows an adapter's items through a linear or grid layout manager (no item animations, decorations or saved state).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final int MAX_POOLED_PER_TYPE = 5;

    T.Adapter mAdapter;
    LayoutManager mLayout;
    /** Holders of the children, in child order (also while the children are detached for a pass). */
    final ArrayList<T.ViewHolder> mChildHolders = new ArrayList<>();
    private final ArrayList<T.W_2> mScrollListeners = new ArrayList<>();
    private final SparseArray<ArrayList<T.ViewHolder>> mRecycledPool = new SparseArray<>();
    private final T.Adapter.AdapterDataObserver mObserver = new DataObserver();
    private boolean mLayoutFrozen;
    private boolean mLayoutDeferred;
    private int mLayoutDepth;
    private int mLastFirstPosition = NO_POSITION;
    private int mLastLastPosition = NO_POSITION;
    /** Holders obtained during the running pass, by position. */
    private HashMap<Integer, T.ViewHolder> mPassHolders;
    /** Children of the previous pass not reused yet. */
    private ArrayList<T.ViewHolder> mScrap;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(T.Adapter adapter) {
        setLayoutFrozen(false);
        setAdapterInternal(adapter, false, true);
        processDataSetCompletelyChanged(false);
        requestLayout();
    }

    public T.Adapter getAdapter() {
        return mAdapter;
    }

    /** setAdapterInternal(adapter, compatibleWithPrevious = true, removeAndRecycleViews), as swapAdapter calls it. */
    public final void b0(T.Adapter adapter, boolean removeAndRecycleViews) {
        setAdapterInternal(adapter, true, removeAndRecycleViews);
    }

    private void setAdapterInternal(T.Adapter adapter, boolean compatibleWithPrevious, boolean removeAndRecycleViews) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        if (!compatibleWithPrevious || removeAndRecycleViews) {
            removeAndRecycleAllViews();
        }
        if (!compatibleWithPrevious) {
            mRecycledPool.clear();
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        if (mLayout != null) {
            removeAndRecycleAllViews();
            mLayout.mRecyclerView = null;
        }
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        mLayout = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addOnScrollListener(T.W_2 listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(T.W_2 listener) {
        mScrollListeners.remove(listener);
    }

    public T.ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return ((T.LayoutParams) child.getLayoutParams()).mViewHolder;
    }

    public int getChildAdapterPosition(View child) {
        T.ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    /** isComputingLayout */
    public final boolean L() {
        return mLayoutDepth > 0;
    }

    /** Marks every bound holder for a full rebind at the next layout. */
    public void processDataSetCompletelyChanged(boolean dispatchItemsChanged) {
        // The dispatchItemsChanged flag is ignored in this stub, and only attached children are
        // marked; the library also keeps the flag for the layout manager's onItemsChanged call and
        // marks its cached views.
        for (T.ViewHolder holder : mChildHolders) {
            markFullUpdate(holder);
        }
    }

    public void setLayoutFrozen(boolean frozen) {
        if (frozen == mLayoutFrozen) {
            return;
        }
        mLayoutFrozen = frozen;
        if (!frozen && mLayoutDeferred) {
            mLayoutDeferred = false;
            requestLayout();
        }
    }

    @Override
    public void requestLayout() {
        if (mLayoutFrozen) {
            mLayoutDeferred = true;
        } else {
            super.requestLayout();
        }
    }

    public void scrollToPosition(int position) {
        if (mLayoutFrozen || mLayout == null) {
            return;
        }
        mLayout.scrollToPosition(position);
    }

    /** Moves there at once: this stand-in does not animate. */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null || mAdapter == null || mLayoutFrozen) {
            return;
        }
        // Only one axis scrolls in this stub, and vertical wins. The library passes both x and y
        // when the layout manager can scroll both ways.
        int delta = mLayout.canScrollVertically() ? y : mLayout.canScrollHorizontally() ? x : 0;
        if (delta != 0 && mLayout.scrollBy(delta) != 0) {
            dispatchOnScrolled();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mLayout != null && mLayout.canScrollVertically() && mLayout.canScrollInDirection(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return mLayout != null && mLayout.canScrollHorizontally() && mLayout.canScrollInDirection(direction);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        // Auto-measure runs for every layout manager in this stub. The library does this only when
        // the layout manager's isAutoMeasureEnabled() returns true.
        if (mLayout == null || mAdapter == null || (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        // auto-measure: lay the items out within the given bounds and wrap them
        int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : MeasureSpec.getSize(widthSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : MeasureSpec.getSize(heightSpec);
        runPass(width, height, widthMode, heightMode);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (T.ViewHolder holder : mChildHolders) {
            View child = holder.itemView;
            T.LayoutParams lp = (T.LayoutParams) child.getLayoutParams();
            left = Math.min(left, child.getLeft() - lp.leftMargin);
            top = Math.min(top, child.getTop() - lp.topMargin);
            right = Math.max(right, child.getRight() + lp.rightMargin);
            bottom = Math.max(bottom, child.getBottom() + lp.bottomMargin);
        }
        int usedWidth = mChildHolders.isEmpty() ? 0 : right - left;
        int usedHeight = mChildHolders.isEmpty() ? 0 : bottom - top;
        setMeasuredDimension(chooseSize(widthSpec, usedWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                chooseSize(heightSpec, usedHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
    }

    private static int chooseSize(int spec, int desired, int min) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        runPass(r - l, b - t, MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        int first = mChildHolders.isEmpty() ? NO_POSITION : mChildHolders.get(0).mPosition;
        int last = mChildHolders.isEmpty() ? NO_POSITION : mChildHolders.get(mChildHolders.size() - 1).mPosition;
        if (first != mLastFirstPosition || last != mLastLastPosition) {
            dispatchOnScrolled();
        }
    }

    /** Lays the children out again at the current size, as a scroll does. */
    void layoutNow() {
        if (getWidth() > 0 || getHeight() > 0) {
            runPass(getWidth(), getHeight(), MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
        }
    }

    private void runPass(int width, int height, int widthMode, int heightMode) {
        if (mLayout == null) {
            return;
        }
        if (mAdapter == null) {
            removeAndRecycleAllViews();
            return;
        }
        mLayoutDepth++;
        mPassHolders = new HashMap<>();
        mScrap = new ArrayList<>(mChildHolders);
        detachAllViewsFromParent();
        List<T.ViewHolder> placed;
        try {
            placed = mLayout.layoutChildren(width, height, widthMode, heightMode);
        } finally {
            mLayoutDepth--;
        }
        Map<T.ViewHolder, Boolean> wasChild = new IdentityHashMap<>();
        for (T.ViewHolder holder : mChildHolders) {
            wasChild.put(holder, Boolean.TRUE);
        }
        Map<T.ViewHolder, Boolean> isPlaced = new IdentityHashMap<>();
        mChildHolders.clear();
        for (T.ViewHolder holder : placed) {
            isPlaced.put(holder, Boolean.TRUE);
            mChildHolders.add(holder);
            if (wasChild.containsKey(holder)) {
                attachViewToParent(holder.itemView, -1, holder.itemView.getLayoutParams());
            } else {
                addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
                mAdapter.onViewAttachedToWindow(holder);
            }
        }
        for (T.ViewHolder holder : wasChild.keySet()) {
            if (!isPlaced.containsKey(holder)) {
                removeDetachedView(holder.itemView, false);
                mAdapter.onViewDetachedFromWindow(holder);
                recycle(holder);
            }
        }
        for (T.ViewHolder holder : mPassHolders.values()) {
            if (!isPlaced.containsKey(holder) && !wasChild.containsKey(holder)) {
                recycle(holder);
            }
        }
        mPassHolders = null;
        mScrap = null;
        invalidate();
    }

    /** Gets the holder for a position during a pass: the child already showing it, a pooled one, or a new one; binds it if needed. */
    T.ViewHolder obtainHolder(int position) {
        T.ViewHolder holder = mPassHolders.get(position);
        if (holder != null) {
            return holder;
        }
        int type = mAdapter.getItemViewType(position);
        for (int i = 0; i < mScrap.size(); i++) {
            T.ViewHolder candidate = mScrap.get(i);
            if (candidate.mPosition == position && candidate.mItemViewType == type) {
                holder = mScrap.remove(i);
                break;
            }
        }
        if (holder == null) {
            ArrayList<T.ViewHolder> pool = mRecycledPool.get(type);
            if (pool != null && !pool.isEmpty()) {
                holder = pool.remove(pool.size() - 1);
            }
        }
        if (holder == null) {
            holder = mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
        }
        if (holder.mNeedsBind || holder.mPosition != position) {
            bind(holder, position);
        }
        mPassHolders.put(position, holder);
        return holder;
    }

    private void bind(T.ViewHolder holder, int position) {
        holder.mPosition = position;
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        T.LayoutParams rvLp;
        if (lp == null) {
            rvLp = generateDefaultLayoutParams();
        } else if (!(lp instanceof T.LayoutParams)) {
            rvLp = generateLayoutParams(lp);
        } else {
            rvLp = (T.LayoutParams) lp;
        }
        if (rvLp != lp) {
            holder.itemView.setLayoutParams(rvLp);
        }
        rvLp.mViewHolder = holder;
        List<Object> payloads = holder.mFullUpdate ? Collections.emptyList() : new ArrayList<>(holder.mPayloads);
        mAdapter.onBindViewHolder(holder, position, payloads);
        holder.mPayloads.clear();
        holder.mFullUpdate = false;
        holder.mNeedsBind = false;
    }

    /**
     * This stub has no view cache: a removed holder goes straight to the pool with NO_POSITION, so
     * reusing it always rebinds. The library first caches holders that can be reused without a
     * bind.
     */
    private void recycle(T.ViewHolder holder) {
        if (mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
        holder.mPosition = NO_POSITION;
        markFullUpdate(holder);
        ArrayList<T.ViewHolder> pool = mRecycledPool.get(holder.mItemViewType);
        if (pool == null) {
            pool = new ArrayList<>();
            mRecycledPool.put(holder.mItemViewType, pool);
        }
        if (pool.size() < MAX_POOLED_PER_TYPE) {
            pool.add(holder);
        }
    }

    private static void markFullUpdate(T.ViewHolder holder) {
        holder.mNeedsBind = true;
        holder.mFullUpdate = true;
        holder.mPayloads.clear();
    }

    private void removeAndRecycleAllViews() {
        if (mChildHolders.isEmpty()) {
            return;
        }
        ArrayList<T.ViewHolder> holders = new ArrayList<>(mChildHolders);
        mChildHolders.clear();
        removeAllViewsInLayout();
        for (T.ViewHolder holder : holders) {
            if (mAdapter != null) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
            recycle(holder);
        }
    }

    private void dispatchOnScrolled() {
        mLastFirstPosition = mChildHolders.isEmpty() ? NO_POSITION : mChildHolders.get(0).mPosition;
        mLastLastPosition = mChildHolders.isEmpty() ? NO_POSITION : mChildHolders.get(mChildHolders.size() - 1).mPosition;
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).a(this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof T.LayoutParams;
    }

    @Override
    protected T.LayoutParams generateDefaultLayoutParams() {
        return new T.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected T.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new T.LayoutParams((MarginLayoutParams) p) : new T.LayoutParams(p);
    }

    /** Keeps the bound positions in step with the adapter's notices; the next layout rebinds what changed. */
    private final class DataObserver implements T.Adapter.AdapterDataObserver {
        @Override
        public void onChanged() {
            processDataSetCompletelyChanged(true);
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (T.ViewHolder holder : mChildHolders) {
                if (holder.mPosition >= positionStart && holder.mPosition < positionStart + itemCount) {
                    holder.mNeedsBind = true;
                    if (payload == null) {
                        holder.mFullUpdate = true;
                    } else {
                        holder.mPayloads.add(payload);
                    }
                }
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (T.ViewHolder holder : mChildHolders) {
                if (holder.mPosition >= positionStart) {
                    holder.mPosition += itemCount;
                }
            }
            if (mLayout != null) {
                mLayout.offsetAnchor(positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (T.ViewHolder holder : mChildHolders) {
                if (holder.mPosition >= positionStart + itemCount) {
                    holder.mPosition -= itemCount;
                } else if (holder.mPosition >= positionStart) {
                    holder.mPosition = NO_POSITION;
                }
            }
            if (mLayout != null) {
                mLayout.offsetAnchor(positionStart, -itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition) {
            for (T.ViewHolder holder : mChildHolders) {
                holder.mPosition = movedPosition(holder.mPosition, fromPosition, toPosition);
            }
            if (mLayout != null) {
                mLayout.moveAnchor(fromPosition, toPosition);
            }
            requestLayout();
        }
    }

    static int movedPosition(int position, int from, int to) {
        if (position == from) {
            return to;
        }
        if (from < to && position > from && position <= to) {
            return position - 1;
        }
        if (to < from && position >= to && position < from) {
            return position + 1;
        }
        return position;
    }

    /** Stands for RecyclerView.LayoutManager (C = getPosition, made static by R8). */
    public abstract static class LayoutManager extends T.LayoutManager {
        RecyclerView mRecyclerView;

        public static int C(View view) {
            return getPosition(view);
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            RecyclerView rv = mRecyclerView;
            return rv == null || rv.mAdapter == null ? 0 : rv.mAdapter.getItemCount();
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }

        public abstract boolean canScrollHorizontally();

        public abstract boolean canScrollVertically();

        abstract List<T.ViewHolder> layoutChildren(int width, int height, int widthMode, int heightMode);

        abstract int scrollBy(int delta);

        abstract void scrollToPosition(int position);

        abstract boolean canScrollInDirection(int direction);

        /** Items inserted (count > 0) or removed (count < 0) at positionStart. */
        abstract void offsetAnchor(int positionStart, int count);

        abstract void moveAnchor(int fromPosition, int toPosition);
    }
}
