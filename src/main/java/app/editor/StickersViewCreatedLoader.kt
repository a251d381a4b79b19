/*
 * Picks what the stickers list shows for a collection. A downloaded collection goes straight to
 * loadStickers. One that is not yet downloaded gets a Glide-loaded preview of its first sample
 * image, and the progress indicator stays until that image is ready. With no id, no stored
 * collection or no sample images, nothing is shown.
 */
package app.editor

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import config.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun StickersListFragment.loadStickersViewCreated(collectionId: String?, fragment: StickersListFragment) {
    // A null id skips the lookup and leaves collection null.
    val collection = collectionId?.let { databaseLazy.value.stickerDao()?.getCollection(it) }

    if (collection!=null &&collection.isDownloaded){
        loadStickers()
    }else{
        val sampleImage = collection?.sampleImages
        if(collection != null && sampleImage != null && sampleImage.isNotEmpty() ){
            val imgNm = sampleImage.get(0)
            // The coroutine is tied to the view lifecycle, and Glide.with(fragment) ties the
            // request to the fragment.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                // DATA caches the downloaded source bytes, not the decoded result.
                val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                requestOptions?.let {
                    fragment.binding!!.previewImage.visibility=View.VISIBLE
                    Glide.with(this@loadStickersViewCreated).load(Constants.url(collection.rootUrl+imgNm))
                        .apply(it) .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide handle the failure as usual, and the
                                // progress indicator stays visible.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                binding!!.stickersPacksProgress.visibility=View.GONE
                                binding!!.previewContent.visibility=View.VISIBLE
                                // Returning false lets Glide still put the image into previewImage
                                // after the progress is hidden and the content is shown.
                                return false
                            }

                        })
                        .into(fragment.binding!!.previewImage)

                }
            }
        }
    }
}
