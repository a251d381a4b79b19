package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The activity's view model that FavPacksFragment shares with other screens.
 */
class SharedViewModel : ViewModel()
