/*
 * One Slider listener serving two fragments, chosen by kind. Kind 0 shows the frame the slider
 * picks in TenorSceneFragment's image view. Any other kind sets the opacity of
 * EditorDrawFragment's draw item and then selects that item in the draw view.
 */
package app.stickers.ui;

import android.graphics.Bitmap;

import com.google.android.material.slider.Slider;

import databinding.SceneBinding;
import stickers.network.frg.TenorSceneFragment;
import stickers.network.maker.frg.EditorDrawFragment;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public final void onValueChange(Slider slider, float value) {
        switch (this.kind) {
            case 0:
                TenorSceneFragment tenorSceneFragment = (TenorSceneFragment) this.fragment;
                int state = TenorSceneFragment.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tenorSceneFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The slider value is used as a 1-based frame number, so a value of 3.0 shows
                // getFrames().get(2). The int cast drops any fraction, and the slider's range must
                // stay between 1 and the number of frames.
                Object frame = tenorSceneFragment.getFrames().get(((int) value) - 1);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frame, "scenes[(v - 1)]");
                Bitmap bitmap = (Bitmap) frame;
                SceneBinding binding = tenorSceneFragment.getBinding();
                // A null binding throws here, so the slider must not fire once the views are gone.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                binding.imageView.setImageBitmap(bitmap);
                return;
            default:
                EditorDrawFragment editorDrawFragment = (EditorDrawFragment) this.fragment;
                int position = EditorDrawFragment.INVALID_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorDrawFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The float is truncated to an int, so 127.8 becomes an opacity of 127.
                editorDrawFragment.getDrawItem().setOpacity((int) value);
                editorDrawFragment.getDrawView().selectItem(editorDrawFragment.getDrawItem());
                return;
        }
    }

    public SliderChangeListener(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // fromUser is ignored, so a value set in code triggers the same update as a drag by the
        // user.
        onValueChange(slider, value);
    }
}
