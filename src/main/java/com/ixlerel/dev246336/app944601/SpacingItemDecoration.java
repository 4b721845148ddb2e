/*
 * Gives every RecyclerView cell an equal margin on all four sides, converted once from dp to
 * pixels.
 */
package com.ixlerel.dev246336.app944601;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** Leaves the same spacing, given in dp, around every grid cell. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        // Example: 4 dp at density 2.0 gives 8 px. The cast drops any fraction, so 4 dp at density
        // 1.5 gives 6 px.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours each add their own margin, so the gap between two cells is twice the gap at
        // the list's edge: 16 px against 8 px.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
