/*
 * Reads the saved emoji model from a JSON file in the app's files directory, or falls back to
 * readEmojiModel() when the file is missing or cannot be read or parsed. It then switches to the
 * main thread to fill the horizontal emoji list, or hides the list when no model was obtained.
 * Only the UI work is moved to the main thread; the file read runs on whatever dispatcher the
 * caller uses.
 */
package app.stickers.ui

import android.view.View
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.LinearLayoutManager
import stickers.network.R
import stickers.network.data.EmojiItemDecoration
import stickers.network.data.EmojiModel
import stickers.network.frg.CatsFragment
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

suspend fun CatsFragment.addEmojis() {
    val emojiList = try {
        val text = StringBuilder()
        // With no context the parent path is null, and java.io.File then treats the file name
        // alone as a relative path, which normally does not exist and so leads to the fallback.
        val fileInp = context?.filesDir?.absolutePath
        val modelJson = java.io.File(fileInp, "emojiModel.json")

        if (modelJson.exists()) {
            val `is` = modelJson.readBytes().inputStream()
            val br = BufferedReader(InputStreamReader(`is`))
            // Lines are appended without their line breaks, which does not change the parsed
            // result because JSON treats newlines as whitespace.
            var line: String?
            while (br.readLine().also { line = it } != null) {
                text.append(line)
            }
            // An empty file makes Gson return null, so the list is hidden rather than falling
            // back.
            Gson().fromJson(text.toString(), EmojiModel::class.java).also { br.close() }
        } else {
            readEmojiModel()
        }

    } catch (e: Exception) {
        // Any exception, whether from I/O or malformed JSON, is handled the same way as a missing
        // file.
        readEmojiModel()
    }

    withContext(Dispatchers.Main) {
        // The model can be null, so a null check is needed before its emojis are used.
        if (emojiList != null) {
            binding!!.emojisRecyclerView.adapter = emojisTextAdapter
            binding!!.emojisRecyclerView.addItemDecoration(
                EmojiItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.remove_color_spacing)
                )
            )
            binding!!.emojisRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            emojisTextAdapter.submitList(emojiList.emojis)
        } else {
            binding!!.emojisRecyclerView.visibility = View.GONE
        }
    }
}
