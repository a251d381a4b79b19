/*
 * When the stored preferences ask for it, blinks the invite red dot by animating its alpha between
 * 0 and 1.
 */
package app.stickers.ui

import android.animation.ObjectAnimator
import stickers.network.frg.SettingFragment

class InviteAnimationCoroutine(private val frg: SettingFragment) {
  suspend fun animateInvite() {
    val showInvite: Boolean = frg.setting.fetchInitialPreferences().showInvite
    if (showInvite) {
      val anim: ObjectAnimator = ObjectAnimator.ofFloat(frg.binding!!.inviteRedDot, "alpha", 0.0f,
          1.0f)
      anim.duration = 250
      anim.startDelay = 250
      // Six repeats in REVERSE mode give seven 250 ms passes (in, out, in, out, in, out, in), so
      // the dot ends fully visible.
      anim.repeatCount = 6
      anim.repeatMode = ObjectAnimator.REVERSE
      anim.start()
    }
  }
}
