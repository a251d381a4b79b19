/*
 * Lists FontModel items, each row inflated from font_item with the font's sample text shown in
 * that font. A row is activated while its font is selected. Clicks go through a FontClickListener
 * built from the holder and the model. The listener field is handed to each holder when the holder
 * is created.
 */
package editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import app.ui.holders.FontClickListener;
import app.ui.holders.FontViewHolder;
import stickers.network.R;
import stickers.network.maker.models.FontModel;

/** The font grid of the text style panel: each font's name, drawn in that font. */
public class FontAdapter extends ListAdapter<FontModel, FontViewHolder> {

    public interface FontPickListener {
        void onFontPicked(FontModel font);
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are first created; holders
     * made earlier keep the value they were given.
     */
    public FontPickListener listener;

    public FontAdapter() {
        super(new DiffUtil.ItemCallback<FontModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull FontModel oldItem, @NonNull FontModel newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull FontModel oldItem, @NonNull FontModel newItem) {
                // Contents compare only isSelected, so an equal item whose other fields changed is
                // not rebound.
                return oldItem.isSelected == newItem.isSelected;
            }
        });
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new FontViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        FontModel font = getItem(position);
        holder.titleView.setText(font.fontStyle.fontText);
        holder.titleView.setTypeface(font.fontStyle.getFont(holder.itemView.getContext()));
        holder.itemView.setActivated(font.isSelected);
        holder.itemView.setOnClickListener(new FontClickListener(holder, font));
    }
}
