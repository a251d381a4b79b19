/*
 * Suspending wrapper that only calls loadFolders on the fragment.
 */
package app.stickers.ui

import stickers.network.frg.FilesFragment

suspend fun filesLoadCoroutine(fragment: FilesFragment) {
    fragment.loadFolders()
}
