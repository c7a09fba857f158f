/*
 * Small replacement for the staggered grid library, which no registry serves. It holds only what
 * RemindersStaggeredFragment and reminders_staggered.xml use: items from a ListAdapter laid out in
 * numColumns columns, each into the shortest column, itemMargin apart, with item click and long
 * click listeners, and vertical scrolling when the items are taller than the view.
 */
package com.selretro.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.selretro.library.R;

/**
 * Each adapter change rebuilds every child in populate. onMeasure then measures the children,
 * fills itemTops and itemColumns, and sets contentHeight. onLayout places the children from those
 * arrays, so it needs a measure pass over the same children first. Dragging moves the whole view
 * with scrollTo, clamped so it never goes past contentHeight. drawSelectorOnTop is read but no
 * selector is drawn, unlike the library, which draws a pressed-item selector.
 */
public class StaggeredGridView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(StaggeredGridView parent, View view, int position, long id);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(StaggeredGridView parent, View view, int position, long id);
    }

    private final int numColumns;
    private final int itemMargin;
    private final boolean drawSelectorOnTop;
    private final int touchSlop;

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private int[] itemTops = new int[0];
    private int[] itemColumns = new int[0];
    private int columnWidth;
    private int contentHeight;
    private float lastTouchY;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaggeredGridView);
        numColumns = Math.max(1, a.getInteger(R.styleable.StaggeredGridView_numColumns, 2));
        itemMargin = a.getDimensionPixelSize(R.styleable.StaggeredGridView_itemMargin, 0);
        drawSelectorOnTop = a.getBoolean(R.styleable.StaggeredGridView_drawSelectorOnTop, false);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /** Rebuilds one child view per adapter item. */
    private void populate() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // Every item is built with a null convertView and kept as a child, so no views are
            // reused, unlike the library, which recycles its child views.
            final View child = adapter.getView(position, null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(StaggeredGridView.this, child, position, adapter.getItemId(position));
                    }
                }
            });
            child.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(StaggeredGridView.this, child, position, adapter.getItemId(position));
                }
            });
            addView(child);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        columnWidth = Math.max(0, (width - itemMargin * (numColumns + 1)) / numColumns);
        int[] columnBottoms = new int[numColumns];
        int count = getChildCount();
        itemTops = new int[count];
        itemColumns = new int[count];
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int shortest = 0;
            for (int c = 1; c < numColumns; c++) {
                if (columnBottoms[c] < columnBottoms[shortest]) {
                    shortest = c;
                }
            }
            itemColumns[i] = shortest;
            itemTops[i] = columnBottoms[shortest] + itemMargin;
            columnBottoms[shortest] = itemTops[i] + child.getMeasuredHeight();
        }
        contentHeight = 0;
        for (int bottom : columnBottoms) {
            contentHeight = Math.max(contentHeight, bottom + itemMargin);
        }
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < itemTops.length; i++) {
            View child = getChildAt(i);
            int left = itemMargin + itemColumns[i] * (columnWidth + itemMargin);
            child.layout(left, itemTops[i], left + columnWidth, itemTops[i] + child.getMeasuredHeight());
        }
        scrollTo(0, clampScroll(getScrollY()));
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastTouchY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The view follows the finger only while it moves and stops when it is lifted, with no
            // fling, unlike the library.
            scrollTo(0, clampScroll(getScrollY() + (int) (lastTouchY - ev.getY())));
            lastTouchY = ev.getY();
        }
        return true;
    }
}
