/*
 * A RecyclerView that adds a SpacingItemDecoration built from the spacing2 dimension for all three
 * values, and reports zero top fading-edge strength so only the bottom edge can fade.
 */
package stickers.network;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import stickers.network.holder.SpacingItemDecoration;

public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final int spacing = getResources().getDimensionPixelSize(R.dimen.spacing2);
        addItemDecoration(new SpacingItemDecoration(spacing, spacing, spacing));
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0f;
    }
}
