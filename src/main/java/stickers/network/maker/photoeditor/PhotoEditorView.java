package stickers.network.maker.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The editor canvas: the source image, the brush layer above it, and the views the user adds
 * (stickers, texts, photos). The centre guides come from the layout.
 */
public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;
    private final BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setId(generateViewId());
        source.setAdjustViewBounds(true);
        LayoutParams sourceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(source, sourceParams);

        brushDrawingView = new BrushDrawingView(context);
        LayoutParams brushParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(brushDrawingView, brushParams);
    }

    public ImageView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }
}
