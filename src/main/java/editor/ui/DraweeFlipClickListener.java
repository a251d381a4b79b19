/*
 * Mirrors a drawee image horizontally on each click by animating its X scale. An X scale of
 * exactly 1 animates to -1, and any other value, such as -1 or 0.95, animates to 1.
 */
package editor.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DraweeFlipClickListener implements View.OnClickListener {
    public final SimpleDraweeView imageView;

    public DraweeFlipClickListener(SimpleDraweeView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        final float scaleX = imageView.getScaleX();
        ViewPropertyAnimator propertyAnimator = imageView.animate();
        if (scaleX == 1f) {
            propertyAnimator.scaleX(-1f);
        } else {
            propertyAnimator.scaleX(1f);
        }
    }
}
