package tc;

import app.editor.TextStyleFragment2;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.views.ShadowDragBall;

/**
 * Shadow ball listener of the text colour panel: writes the dragged angle and distance into the
 * current text style (degree, shadow_y) and republishes it through the view model. kind is the
 * index the merged lambda class carried (4 for this panel).
 */
public final class ShadowAngleCallback implements ShadowDragBall.ShadowAngleListener {
    public final TextStyleFragment2 fragment;
    public final int kind;

    public ShadowAngleCallback(TextStyleFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onShadowAngleChanged(float degree, float distance) {
        EditorTextStyle style = fragment.textStyle;
        if (style == null) {
            return;
        }
        style.setDegree(degree);
        style.setShadow_y(distance);
        fragment.getViewModel().selectItem(style);
    }
}
