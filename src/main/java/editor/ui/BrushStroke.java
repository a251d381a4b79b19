package editor.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.List;

/** One stroke of the brush: its path and paint, and for image brushes the stamped images. */
public class BrushStroke implements DrawingItem {
    private final Path path;
    private final Paint paint;
    public final List<Bitmap> stamps = new ArrayList<>();
    public final List<RectF> stampBounds = new ArrayList<>();

    public BrushStroke(Path path, Paint paint) {
        this.path = path;
        this.paint = new Paint(paint);
    }

    @Override
    public Paint getDrawPaint() {
        return paint;
    }

    @Override
    public Path getDrawPath() {
        return path;
    }
}
