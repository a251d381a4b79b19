package callbacks

import stickers.network.frg.FilesFragment

/** Runs once a submitted list is shown; kind 5: the files grid of a newly opened folder starts at the top. */
class ListSubmittedCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as FilesFragment).binding?.filesList?.scrollToPosition(0)
        }
    }
}
