package animation

import android.view.animation.Interpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

/** Overshoots and settles like a spring (TitleViewHolder's icon). */
class SpringInterpolator(private val factor: Float = 0.4f) : Interpolator {
    override fun getInterpolation(input: Float) =
        (2.0.pow(-10.0 * input) * sin((input - factor / 4) * (2 * PI) / factor) + 1).toFloat()
}
