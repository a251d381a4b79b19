/*
 * A Fresco drawee whose loadImage builds a new controller for the uri and reports the final image
 * through LoadImageListener. The callback reads the listener field when the image arrives, so a
 * listener set after loadImage still hears it if set before loading finishes.
 */
package stickers.network.maker.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

/** An image layer of the editor: a Fresco view that says when its image has loaded. */
public class DrawImageDraweeView extends SimpleDraweeView {

    public interface LoadImageListener {
        void onImageLoaded();
    }

    private LoadImageListener loadImageListener;

    public DrawImageDraweeView(Context context) {
        super(context);
    }

    public DrawImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadImageListener(LoadImageListener listener) {
        this.loadImageListener = listener;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void loadImage(Uri uri, Context context) {
        AbstractDraweeControllerBuilder builder = getControllerBuilder();
        // Each call attaches a fresh controller listener; only onFinalImageSet is overridden, so a
        // failed load never tells the listener.
        builder.setControllerListener(new BaseControllerListener<Object>() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (loadImageListener != null) {
                    loadImageListener.onImageLoaded();
                }
            }
        });
        // The current controller is passed as the old one so Fresco can reuse it instead of
        // building from scratch.
        setController(builder.setCallerContext(context).setUri(uri).setOldController(getController()).build());
    }
}
