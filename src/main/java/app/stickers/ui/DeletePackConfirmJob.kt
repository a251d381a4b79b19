package app.stickers.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.network.frg.MyPackDetailsFragment

internal suspend fun deletePackConfirmJob(myPackDetailsFragment: MyPackDetailsFragment){
    val action = MyPackDetailsFragment.requestCode
    // The deletion runs on the IO dispatcher; the Boolean result is only used to decide whether to
    // switch to Main.
    val result = withContext(Dispatchers.IO) {
        DeletePackCoroutine(myPackDetailsFragment).deletePack()
    }

    if (result) {
        // returns to the main thread; no further work is done there
        withContext(Dispatchers.Main) {
        }
    }
}
