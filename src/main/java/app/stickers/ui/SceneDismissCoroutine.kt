/*
 * Forwards to TenorSceneFragment.showProgressDialog for the given fragment.
 */
package app.stickers.ui

import stickers.network.frg.TenorSceneFragment

fun sceneDismissCoroutine(fragment: TenorSceneFragment) {
    TenorSceneFragment.showProgressDialog(fragment)
}
