/*
 * Maps the checked z-order toggle onto the draw style. Checking the back button sets DrawZ.BACK,
 * checking the front button sets DrawZ.FRONT, and unchecks leave the value as it was. The style is
 * pushed to the draw style view model on every callback, whether it changed or not.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;

import stickers.network.R;
import stickers.network.maker.frg.EditorDrawFragment;
import draw.DrawZ;

public final class ZOrderToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final EditorDrawFragment fragment;

    public ZOrderToggleListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        EditorDrawFragment this_ = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
        if (checkedId != R.id.draw_back_btn) {
            if (checkedId == R.id.draw_front_btn && isChecked)
                this_.getDrawStyle().setDrawZ(DrawZ.FRONT);
        } else if (isChecked)
            this_.getDrawStyle().setDrawZ(DrawZ.BACK);
        this_.getDrawStyleViewModel().selectItem(this_.getDrawStyle());
    }
}
