package stickers.network.maker.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.util.Stack;
import editor.ui.BrushStroke;
import editor.ui.BrushViewChangeListener;
import stickers.network.maker.models.DrawImageModel;

/**
 * The brush layer of the editor canvas. While brush drawing mode is on, a finger draws a line,
 * a neon (blurred) line, image stamps or erases; each stroke is kept in drawnPaths for undo.
 */
public class BrushDrawingView extends View {

    /** The ordinals are fixed: the draw-style observer switches on them. */
    public enum DrawType { LINE, BLUR, EMOJI, ERASE }

    public enum DrawMode { DRAW, ERASE }

    public final Paint drawPaint = new Paint();
    public final Paint strokePaint = new Paint();
    /** The strokes drawn (undo pops them into redoPaths) and the strokes undone (redo brings them back). */
    public final Stack<BrushStroke> drawnPaths = new Stack<>();
    public final Stack<BrushStroke> redoPaths = new Stack<>();
    /**
     * The same two stacks under the names the redo button's handler (ClickDispatcher) reads: it pops
     * an undone stroke from undoStack and pushes it back onto redoStack, the strokes drawn.
     */
    public final Stack<BrushStroke> undoStack = redoPaths;
    public final Stack<BrushStroke> redoStack = drawnPaths;
    public BrushViewChangeListener changeListener;
    public DrawMode drawMode = DrawMode.DRAW;
    public boolean eraserActive;
    public float eraserSize = 50f;
    private DrawType drawType = DrawType.LINE;
    private boolean brushDrawingMode;
    private float brushSize = 15f;
    private float imageSize = 25f;
    private DrawImageModel image;
    private BrushStroke currentStroke;
    private float lastStampX, lastStampY;

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eraser strokes clear pixels, and blur needs a mask filter: both need a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        for (Paint paint : new Paint[]{drawPaint, strokePaint}) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(brushSize);
        }
        setVisibility(GONE);
    }

    public DrawType getDrawType() {
        return drawType;
    }

    public void setDrawType(DrawType drawType) {
        this.drawType = drawType;
    }

    /** Turning the mode on shows the layer and leaves eraser mode. */
    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        if (brushDrawingMode) {
            setVisibility(VISIBLE);
            eraserActive = false;
            drawMode = DrawMode.DRAW;
            drawPaint.setXfermode(null);
            strokePaint.setXfermode(null);
            drawPaint.setStrokeWidth(brushSize);
        }
    }

    public boolean getBrushDrawingMode() {
        return brushDrawingMode;
    }

    public void setBrushSize(float size) {
        brushSize = size;
        drawPaint.setStrokeWidth(size);
        strokePaint.setStrokeWidth(size);
    }

    public void setBrushColor(int color) {
        int alpha = drawPaint.getAlpha();
        drawPaint.setColor(color);
        drawPaint.setAlpha(alpha);
        strokePaint.setColor(color);
    }

    /** opacity is 0 to 255. */
    public void setOpacity(int opacity) {
        drawPaint.setAlpha(opacity);
    }

    public void setBlurMode(boolean blur) {
        drawPaint.setMaskFilter(blur ? new BlurMaskFilter(Math.max(1f, brushSize / 2), BlurMaskFilter.Blur.NORMAL) : null);
    }

    public void setImage(DrawImageModel image) {
        this.image = image;
    }

    public void setImageSize(float imageSize) {
        this.imageSize = imageSize;
    }

    public void setBrushEraserSize(float eraserSize) {
        this.eraserSize = eraserSize;
    }

    public void setBrushViewChangeListener(BrushViewChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (BrushStroke stroke : drawnPaths) {
            canvas.drawPath(stroke.getDrawPath(), stroke.getDrawPaint());
            for (int i = 0; i < stroke.stamps.size(); i++) {
                canvas.drawBitmap(stroke.stamps.get(i), null, stroke.stampBounds.get(i), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawingMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                CustomPath path = new CustomPath();
                path.moveTo(x, y);
                currentStroke = new BrushStroke(path, drawPaint);
                drawnPaths.push(currentStroke);
                redoPaths.clear();
                lastStampX = Float.NaN;
                stamp(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.getDrawPath().lineTo(x, y);
                    stamp(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentStroke != null && changeListener != null) {
                    changeListener.addBrushDrawing(this);
                }
                currentStroke = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** With the image brush, stamps the next image of the brush once the finger has moved far enough. */
    private void stamp(float x, float y) {
        if (drawType != DrawType.EMOJI || image == null || eraserActive) {
            return;
        }
        float gap = imageSize * Math.max(image.getSpacing(), 1f);
        if (!Float.isNaN(lastStampX) && Math.hypot(x - lastStampX, y - lastStampY) < gap) {
            return;
        }
        Bitmap bitmap = image.isResource()
                ? BitmapFactory.decodeResource(getResources(), image.getNextImage())
                : BitmapFactory.decodeFile(new File(getContext().getFilesDir(), image.getNextImageUri()).getPath());
        if (bitmap == null) {
            return;
        }
        float half = imageSize / 2;
        currentStroke.stamps.add(bitmap);
        currentStroke.stampBounds.add(new RectF(x - half, y - half, x + half, y + half));
        lastStampX = x;
        lastStampY = y;
    }
}
