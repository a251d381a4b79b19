/*
 * Pairs a text style, possibly null, with the action to apply to it.
 */
package stickers.network.maker.models

import stickers.network.util.Actions

class TextEditActions(val textStyle: EditorTextStyle?, val action: Actions)
