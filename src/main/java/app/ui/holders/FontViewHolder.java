/*
 * Holds a font row's title view and the font pick listener that FontClickListener reads when the
 * row is tapped.
 */
package app.ui.holders;

import android.view.View;
import android.widget.TextView;

import stickers.network.R;

public final class FontViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final editor.FontAdapter.FontPickListener listener;
    public final android.widget.TextView titleView;

    public FontViewHolder(android.view.View v, editor.FontAdapter.FontPickListener fontPickListener) {
        super(v);
        View view = v.findViewById(R.id.item_title);
        this.titleView = (TextView)view;
        // A TextView's marquee scrolling, where its layout sets one, runs only while the view is
        // selected, so the title is selected once here.
        this.titleView.setSelected(true);
        this.listener = fontPickListener;
        return;
    }
}
