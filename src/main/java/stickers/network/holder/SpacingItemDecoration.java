/*
 * Item decoration that gives each item fixed left and right insets and splits the vertical spacing
 * so that the gaps between items stay uniform.
 */
package stickers.network.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacingLeft;
    public final int spacingRight;
    public final int spacingTop;

    /**
     * Arguments come in top, right, left order, which is the reverse of the field declarations
     * above.
     */
    public SpacingItemDecoration(int spacingTop, int spacingRight, int spacingLeft) {
        this.spacingTop = spacingTop;
        this.spacingRight = spacingRight;
        this.spacingLeft = spacingLeft;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = this.spacingTop;
        } else {
            // Example with spacingTop 20: the first item gets top 20, later items get top 10, and
            // every item gets bottom 10. Each gap between items is then 10 + 10 = 20, matching the
            // first item's top. An odd 15 gives 7 + 7 = 14.
            outRect.top = this.spacingTop / 2;
        }
        outRect.left = this.spacingLeft;
        outRect.right = this.spacingRight;
        outRect.bottom = this.spacingTop / 2;
    }
}
