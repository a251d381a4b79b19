/*
 * Pairs a drawn path with the paint used to draw it, as a DrawingItem. The paint is copied, so
 * later changes to the caller's Paint leave this stroke as it was; the path is kept by reference.
 */
package stickers.network.maker.models;

import android.graphics.Paint;
import android.graphics.Path;

import editor.ui.DrawingItem;

import stickers.network.maker.photoeditor.CustomPath;

public class AdjustLinePath implements DrawingItem {

    private final Paint mDrawPaint;
    private final CustomPath mDrawPath;

    public AdjustLinePath(CustomPath path, Paint paint) {
        this.mDrawPaint = new Paint(paint);
        this.mDrawPath = path;
    }

    public Paint getDrawPaint() {
        return mDrawPaint;
    }

    public Path getDrawPath() {
        return mDrawPath;
    }
}
