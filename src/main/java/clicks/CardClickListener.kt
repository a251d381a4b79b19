package clicks

import android.view.View
import stickers.network.activities.HomeActivity
import stickers.network.frg.HomeFragment

/**
 * HomeFragment's cards by kind. 1, the "starts" (stars) card: the rate-us dialog that HomeActivity
 * also shows after some launches (a reading of the card's name; the code says nothing more).
 */
class CardClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (fragment.requireActivity() as HomeActivity).showRatingDialog()
        }
    }
}
