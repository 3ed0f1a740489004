/*
 * Gives each grid cell left and right insets from its column so the horizontal gap is split evenly
 * between neighbours, and adds a top inset to every row after the first.
 */
package com.oblafen.chong.wy.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the cells of a grid: horizontal between the columns, vertical above every row but the first.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int spanCount;
	private final int horizontal;
	private final int vertical;

	public GridSpacingDecoration(int spanCount, int horizontal, int vertical) {
		this.spanCount = spanCount;
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
							   @NonNull RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;
		// For example, with spanCount 3 and horizontal 30, columns 0, 1 and 2 get left insets 0,
		// 10 and 20 and right insets 20, 10 and 0, so each gap between columns adds up to 30.
		outRect.left = column * horizontal / spanCount;
		outRect.right = horizontal - (column + 1) * horizontal / spanCount;
		outRect.top = position >= spanCount ? vertical : 0;
	}
}
