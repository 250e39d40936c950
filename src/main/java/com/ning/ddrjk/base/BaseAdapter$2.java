/*
 * Grid span lookup where each position listed in fullSpanPositions takes a whole row and every
 * other position takes one cell.
 */
package com.ning.ddrjk.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$2 extends GridLayoutManager.SpanSizeLookup {
    public final int[] val$fullSpanPositions;
    public final GridLayoutManager val$layoutManager;

    public BaseAdapter$2(int[] fullSpanPositions, GridLayoutManager layoutManager) {
        this.val$fullSpanPositions = fullSpanPositions;
        this.val$layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // The array is scanned linearly on each call, so duplicates are harmless and an empty
        // array makes every position one cell; with four columns and positions {0, 5}, position 5
        // returns 4 and position 1 returns 1.
        int length = this.val$fullSpanPositions.length;

        for (int i = 0; i < length; ++i) {
            int value = this.val$fullSpanPositions[i];
            if (position == value) {
                return this.val$layoutManager.getSpanCount();
            }
        }

        return 1;
    }
}
