// Stand-in for the support library's RecyclerView: a LinearLayout holding one bound row per item
// (no recycling) that a drag along its orientation scrolls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    public static final int NO_POSITION = -1;

    private Adapter adapter;
    private float lastPosition;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, whereas the real RecyclerView uses the flag to skip re-measuring
     * itself when the adapter's contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.getOrientation());
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        fillRows();
    }

    /**
     * Creates and binds a holder for every item at once, always with view type 0. The real
     * RecyclerView creates holders only for visible rows, reuses them, and asks the adapter's
     * getItemViewType.
     */
    void fillRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
    }

    // Rows take their own length along the list, which may run past its edge.
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (getOrientation() == HORIZONTAL) {
            super.measureChildWithMargins(child, unbounded, 0, heightSpec, heightUsed);
        } else {
            super.measureChildWithMargins(child, widthSpec, widthUsed, unbounded, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollAlong(0);
    }

    // A row keeps a tap; the list takes the touch over once the finger has moved past the slop.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = positionOf(event);
        if (drag(event)) {
            scrollAlong(lastPosition - position);
            lastPosition = position;
        }
        return true;
    }

    private boolean drag(MotionEvent event) {
        float position = positionOf(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastPosition = position;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = Math.abs(position - lastPosition) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    private float positionOf(MotionEvent event) {
        return getOrientation() == HORIZONTAL ? event.getX() : event.getY();
    }

    // Scrolls by the distance, held between the first row's start and the last row's far edge.
    private void scrollAlong(float distance) {
        View last = getChildAt(getChildCount() - 1);
        boolean horizontal = getOrientation() == HORIZONTAL;
        int end = last == null ? 0 : horizontal ? last.getRight() - getWidth() : last.getBottom() - getHeight();
        int offset = Math.max(0, Math.min(end, Math.round((horizontal ? getScrollX() : getScrollY()) + distance)));
        scrollTo(horizontal ? offset : 0, horizontal ? 0 : offset);
    }

    public abstract static class Adapter {

        RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fillRows();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
