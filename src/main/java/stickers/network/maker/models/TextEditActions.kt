package stickers.network.maker.models

import stickers.network.util.Actions

class TextEditActions(val style: EditorTextStyle?, val action: Actions)
