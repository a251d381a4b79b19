/*
 * Item decoration that pads every item by half the spacing on the left and right, and adds the
 * full spacing above the first adapter item only.
 */
package stickers.network.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public EdgeSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // A view that is unattached or removed reports NO_POSITION (-1) and so gets no top gap.
        // Bottom is never set here.
        int layoutPosition = recyclerView.getChildAdapterPosition(view);
        if (layoutPosition == 0) {
            rect.top = this.spacing;
        }
        int spacing = this.spacing;
        // These are integer halves: spacing 10 gives 5 and 5, and spacing 9 gives 4 and 4, so two
        // side-by-side neighbours end up 8 apart.
        rect.left = spacing / 2;
        rect.right = spacing / 2;
    }
}
