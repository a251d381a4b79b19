package viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Ads state of HomeActivity; HomeActivity.initAds sets the ads SDK up.
 */
class AdsViewModel : ViewModel() {
    val state = MutableStateFlow(false)
}
