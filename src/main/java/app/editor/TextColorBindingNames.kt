package app.editor

import databinding.FragmentTextColorBinding

// TextStyleFragment2 reads the views of fragment_text_color under these names; the listeners
// (and the layout's ids) use the others.
val FragmentTextColorBinding.shadowBall get() = shadowDragBall
val FragmentTextColorBinding.addTextColorPickerRecyclerView get() = colorList
val FragmentTextColorBinding.seekBar get() = valueSlider
val FragmentTextColorBinding.toggleButton get() = colorTargetGroup
val FragmentTextColorBinding.shadowPanel2 get() = secondaryOptionsView
val FragmentTextColorBinding.seekImage get() = sliderIcon
val FragmentTextColorBinding.seekValueText get() = sliderValueText
