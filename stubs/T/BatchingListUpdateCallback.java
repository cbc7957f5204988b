// Stands for androidx BatchingListUpdateCallback as the candidate strip drives it: the strip itself
// grows a pending insert (type 1) or removal (type 2) through the public fields; changes (type 3)
// merge here while they touch the pending range and carry the same payload. A move flushes first.
package T;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingListUpdateCallback {
    final ListUpdateCallback target;
    public int mLastEventType;
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;
    Object pendingPayload;

    public BatchingListUpdateCallback(ListUpdateCallback target) {
        this.target = target;
    }

    /** Passes the pending event on, if there is one. */
    public void dispatchLastEvent() {
        int type = mLastEventType;
        mLastEventType = 0;
        if (type == 1) {
            target.onInserted(mLastEventPosition, mLastEventCount);
        } else if (type == 2) {
            target.onRemoved(mLastEventPosition, mLastEventCount);
        } else if (type == 3) {
            target.onChanged(mLastEventPosition, mLastEventCount, pendingPayload);
        }
        pendingPayload = null;
    }

    public void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        target.onMoved(fromPosition, toPosition);
    }

    public void onChanged(int position, int count, Object payload) {
        int end = mLastEventPosition + mLastEventCount;
        boolean touches = position <= end && position + count >= mLastEventPosition;
        if (mLastEventType == 3 && payload == pendingPayload && touches) {
            int start = Math.min(position, mLastEventPosition);
            mLastEventCount = Math.max(end, position + count) - start;
            mLastEventPosition = start;
            return;
        }
        dispatchLastEvent();
        mLastEventType = 3;
        mLastEventPosition = position;
        mLastEventCount = count;
        pendingPayload = payload;
    }
}
