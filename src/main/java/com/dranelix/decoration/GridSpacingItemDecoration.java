package com.dranelix.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a vertical grid: horizontalSpacing (px) between and beside the columns,
 * verticalSpacing (px) between and above/below the rows.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view whose item has left the adapter gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Assumes every item takes one span. With spanCount 3 and spacing 30, columns get
        // left/right 30/10, 20/20 and 10/30: each 40 in total, with 30 between columns.
        int column = position % spanCount;
        // Each cell gives up the same total width, so the columns stay equally wide.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
        outRect.right = (column + 1) * horizontalSpacing / spanCount;
        // Only the first row gets a top gap. Every row's bottom gap then serves as the gap below
        // it.
        if (position < spanCount) {
            outRect.top = verticalSpacing;
        }
        outRect.bottom = verticalSpacing;
    }
}
