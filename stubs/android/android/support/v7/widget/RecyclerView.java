// Stand-in for the support library's RecyclerView, on the framework GridView: the adapter's items
// are laid out in the layout manager's columns (none without one) and scroll, and item-touch
// listeners see each touch before the items do.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener interceptingListener;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Only the span count is taken from the layout manager, and GridView does the layout,
        // unlike the support library, where the layout manager itself places the item views.
        setNumColumns(layoutManager.getSpanCount());
    }

    @Override
    protected void layoutChildren() {
        if (layoutManager != null) {
            super.layoutChildren();
        }
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The item view under the point, in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return getPositionForView(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            interceptingListener = null;
        }
        // Once a listener takes the gesture, the item views get no cancel event here, because
        // super.dispatchTouchEvent is skipped. In the support library, the children are sent a
        // cancel once a listener intercepts.
        if (interceptingListener != null) {
            interceptingListener.onTouchEvent(this, e);
            return true;
        }
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, e)) {
                interceptingListener = listener;
                return true;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class LayoutManager {
        abstract int getSpanCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Creates a holder for each new item view and binds it again whenever the view is reused. */
    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public final int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final View getView(int position, View convertView, ViewGroup parent) {
            VH holder = convertView == null ? onCreateViewHolder(parent, getItemViewType(position)) : (VH) convertView.getTag();
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
