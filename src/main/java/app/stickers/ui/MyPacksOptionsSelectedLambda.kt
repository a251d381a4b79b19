/*
 * Waits 500 milliseconds, then calls refreshPacks on the given fragment.
 */
package app.stickers.ui

import kotlinx.coroutines.delay
import stickers.network.frg.MyPacksFragment

suspend fun myPacksOptionsSelected(fragment: MyPacksFragment) {
    delay(500)
    fragment.refreshPacks()
}
