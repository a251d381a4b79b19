/*
 * A Glide target that asks for 512 by 512 pixels by answering getSize at once. It ignores the
 * loaded resource and any callback removal.
 */
package stickers.network.data

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition

class FileTarget<File : Any> : BaseTarget<File>() {

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {

        }
        override fun getSize(cb: SizeReadyCallback) {
            // The callback runs synchronously, so Glide starts the load with this fixed size and
            // never waits for a layout pass.
            cb.onSizeReady(512, 512)
        }

        override fun removeCallback(cb: SizeReadyCallback) {
        }

}
