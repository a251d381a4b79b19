package app.stickers.ui

import databinding.DownloadBinding
import databinding.EditorBinding

// ClickActionListener2 reads these views under an older version's names: the editor's row of
// tool buttons (5) and the download button of StickersListFragment (its default branch).
val EditorBinding.buttonBar get() = editTools
val DownloadBinding.downloadLabel get() = downloadFreeBtn
