/*
 * Holder for a spacer row whose height comes from a BlankModel.
 */
package stickers.network.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stickers.network.data.BlankModel;

public final class BlankViewHolder extends RecyclerView.ViewHolder {
    public BlankViewHolder(View view) {
        super(view);
    }

    public final void bindBlank(BlankModel model) {
        // Only a positive h is applied. Zero or less keeps whatever height the recycled view last
        // had.
        if (model.h > 0) {
            this.itemView.getLayoutParams().height = model.h;
        }
    }
}
