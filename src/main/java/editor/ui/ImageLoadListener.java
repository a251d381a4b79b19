package editor.ui;

import android.view.View;
import stickers.network.R;
import stickers.network.maker.views.DrawImageDraweeView;

/** Shows a sticker's frame and controls once its image has loaded. */
public class ImageLoadListener implements DrawImageDraweeView.LoadImageListener {
    private final View view;

    public ImageLoadListener(View view) {
        this.view = view;
    }

    @Override
    public void onImageLoaded() {
        View frame = view.findViewById(R.id.frmBorder);
        if (frame != null) {
            frame.setVisibility(View.VISIBLE);
        }
    }
}
