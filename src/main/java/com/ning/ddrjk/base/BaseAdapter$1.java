/*
 * Grid span lookup where positions inside the inclusive range from fullSpanStart to fullSpanEnd
 * take a whole row and all others take one cell.
 */
package com.ning.ddrjk.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$1 extends GridLayoutManager.SpanSizeLookup {
    public final int val$fullSpanStart;
    public final int val$fullSpanEnd;
    public final GridLayoutManager val$manager;

    public BaseAdapter$1(int fullSpanStart, int fullSpanEnd, GridLayoutManager manager) {
        this.val$fullSpanStart = fullSpanStart;
        this.val$fullSpanEnd = fullSpanEnd;
        this.val$manager = manager;
    }

    @Override
    public final int getSpanSize(int position) {
        // With start 0, end 2 and three columns, positions 0 to 2 return 3 and position 3 returns
        // 1; if start exceeds end, every position returns 1.
        if (position < this.val$fullSpanStart || position > this.val$fullSpanEnd) {
            return 1;
        }
        return this.val$manager.getSpanCount();
    }
}
