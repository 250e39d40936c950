package com.ning.ddrjk.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$1 extends GridLayoutManager.SpanSizeLookup {
    public final int val$fullSpanStart;
    public final int val$fullSpanEnd;
    public final GridLayoutManager val$manager;

    public BaseAdapter$1(int i, int i2, GridLayoutManager gridLayoutManager) {
        this.val$fullSpanStart = i;
        this.val$fullSpanEnd = i2;
        this.val$manager = gridLayoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        if (position < this.val$fullSpanStart || position > this.val$fullSpanEnd) {
            return 1;
        }
        return this.val$manager.getSpanCount();
    }
}
