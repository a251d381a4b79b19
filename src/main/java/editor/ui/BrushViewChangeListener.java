package editor.ui;

import stickers.network.maker.photoeditor.BrushDrawingView;

/** Told when the brush view has finished a stroke. */
public interface BrushViewChangeListener {
    void addBrushDrawing(BrushDrawingView drawingView);
}
