package editor.ui;

import android.graphics.Paint;
import android.graphics.Path;

/** A stored stroke: the path and the paint it is drawn with. */
public interface DrawingItem {
    Paint getDrawPaint();

    Path getDrawPath();
}
