/*
 * Firestore completion callback that fills the text sticker list for TextStickersFragment. On
 * success, each document becomes a TextSticker by copying its fields one at a time; a placeholder
 * with ID "0" is then put at the front, and the list goes to the fragment's adapter. On failure,
 * the list is hidden and the try-again panel is shown. View changes happen only while the
 * fragment's binding exists.
 */
package app.stickers.ui

import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import style.EditorFontStyle2
import stickers.network.data.TextSticker
import stickers.network.frg.TextStickersFragment

class TextStickerLoadListener(
    private val stickerList: ArrayList<TextSticker?>,
    private val fragment: TextStickersFragment
) : OnCompleteListener<QuerySnapshot> {

    override fun onComplete(task: Task<QuerySnapshot>) {
        if (task.isSuccessful) {
            val result = task.result
            // A missing or empty result returns without touching any views, so the progress bar
            // stays visible and no placeholder is added.
            if (result == null || result.size() <= 0) return
            for (document in result) {
                // Any exception, such as a field stored with an unexpected type, skips only that
                // document, and the remaining documents still load.
                try {
                    val stickerPack = TextSticker()
                    stickerPack.setID(document.id)
                    stickerPack.setImageUri(document.data["imageUri"] as String?)
                    stickerPack.setDemoUri(if (document.data["demoUri"] == null) null else document.data["demoUri"] as String?)
                    stickerPack.setTextList(document.data["textList"] as List<String?>?)
                    stickerPack.setCreateDate(document.getDate("createDate"))
                    stickerPack.setFontName(document.data["fontName"] as String?)
                    stickerPack.setFontColors(document.data["fontColors"] as List<String?>?)
                    // Firestore returns whole numbers as Long, so the numeric fields are cast to
                    // Long? rather than Int.
                    stickerPack.setFontSize(document.data["fontSize"] as Long?)
                    stickerPack.setFontColorType(document.data["fontColorType"] as Long?)
                    stickerPack.setBgColor(document.data["bgColor"] as String?)
                    stickerPack.setBorderColor(document.data["borderColor"] as String?)
                    stickerPack.setBorderSize(document.data["borderSize"] as Long?)
                    // A textType code from 1 to 8 maps to a style in order; for example, 3 gives
                    // TEXT_3D, while any other code such as 9 gives CANCEL. A key that is present
                    // but holds null fails the Long cast, which drops the document.
                    if (document.contains("textType")) stickerPack.setTextType(
                        when (document.data["textType"] as Long) {
                            1L -> EditorFontStyle2.PLAIN
                            2L -> EditorFontStyle2.OUTLINE
                            3L -> EditorFontStyle2.TEXT_3D
                            4L -> EditorFontStyle2.CUSTOM
                            5L -> EditorFontStyle2.STYLE_1
                            6L -> EditorFontStyle2.STYLE_2
                            7L -> EditorFontStyle2.STYLE_3
                            8L -> EditorFontStyle2.STYLE_4
                            else -> EditorFontStyle2.CANCEL
                        }
                    )
                    stickerPack.setShadowX(document.data["shadowX"] as Long?)
                    stickerPack.setShadowY(document.data["shadowY"] as Long?)
                    stickerPack.setShadowColor(document.data["shadowColor"] as String?)
                    // isLocked is set only when the key exists, and a stored null fails the
                    // Boolean cast, which drops the document.
                    if (document.data.containsKey("isLocked")) stickerPack.setLocked(
                        document.data["isLocked"] as Boolean
                    )
                    // Stickers are appended to whatever the list already holds.
                    stickerList.add(stickerPack)
                } catch (ignored: Exception) {
                }
            }
            val defaultPack = TextSticker()
            defaultPack.setID("0")
            // The placeholder always sits at index 0, ahead of every loaded sticker.
            stickerList.add(0, defaultPack)
            // The binding is null once the fragment's view is gone, and in that case the list and
            // visibility updates are skipped.
            if (fragment.binding != null) {
                fragment.adapter.submitList(stickerList)
                fragment.binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
                fragment.binding!!.packDetailsRecyclerview.visibility = View.VISIBLE
            }
        } else if (fragment.binding != null) {
            fragment.binding!!.packsDetailsProgressBar.visibility = View.INVISIBLE
            fragment.binding!!.packDetailsRecyclerview.visibility = View.INVISIBLE
            fragment.binding!!.tryAgainPanel.visibility = View.VISIBLE
        }
    }
}
