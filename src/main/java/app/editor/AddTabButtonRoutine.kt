/*
 * Builds one tab button from the tab_item2 layout, gives it an icon, click handler and position
 * tag, and appends it to the editor fragment's tab row.
 */
package app.editor

import android.graphics.drawable.Drawable
import android.view.LayoutInflater

import com.google.android.material.button.MaterialButton

import stickers.network.maker.frg.EditorFragment

fun addTabButton(inflater: LayoutInflater? , icon:Drawable, index:Int, context: EditorFragment) {
    val buttonView = inflater!!.inflate(stickers.network.R.layout.tab_item2, null) as MaterialButton
    buttonView.setOnClickListener(TabClickScrollListener(context, index))
    buttonView.icon = icon
    buttonView.tag = index
    context.binding!!.tabIcons.addView(buttonView, -1)
}
