/*
 * Ties the border switch to the color list. The checked state turns clicking and enabling of the
 * color RecyclerView on or off. Switching it off also reports a null color to the fragment's color
 * listener, if one is set.
 */
package app.editor;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import colors.ColorSelectListener;
import databinding.BorderBinding;

/**
 * Changelistener for Border Fragment
 */
public final class ClickableToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final BorderColorFragment fragment;

    public ClickableToggleListener(BorderColorFragment borderColorFragment) {
        this.fragment = borderColorFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BorderColorFragment fragment = this.fragment;
        BorderBinding borderBinding = fragment.binding;
        ((RecyclerView) borderBinding.colorRecyclerView).setClickable(z);
        BorderBinding borderBinding2 = fragment.binding;
        ((RecyclerView) borderBinding2.colorRecyclerView).setEnabled(z);
        // Only switching off sends a color. Switching back on sends nothing here, so the listener
        // keeps the null until a new color arrives.
        if (!z) {
            ColorSelectListener colorSelectListener = fragment.colorListener;
            if (colorSelectListener != null) {
                colorSelectListener.onColorSelected(null);
            }
        }
    }
}
