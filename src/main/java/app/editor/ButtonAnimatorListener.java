/*
 * Puts a material button back at zero horizontal offset and zero rotation once an animation on it
 * finishes. The other listener callbacks do nothing.
 */
package app.editor;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.button.MaterialButton;

public final class ButtonAnimatorListener implements Animator.AnimatorListener {

    public final View view;

    public ButtonAnimatorListener(MaterialButton materialButton) {
        this.view = materialButton;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Android's Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
     * leaves the button reset.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setTranslationX(0.0f);
        this.view.setRotation(0.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
