/*
 * One observer with two roles chosen by the constructor type. Type 0 receives DrawStyle updates
 * and sets up the editor's brush view for plain drawing, blurred drawing, image stamping or
 * erasing. Every other type receives a Bitmap and starts a coroutine that hands it to the job
 * matching the editor's navigation action. Controller and brush-view accesses are null-checked, so
 * a style that arrives before a controller exists mostly does nothing. The coroutines run in the
 * view lifecycle scope and are cancelled when the fragment's view is destroyed.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.lifecycle.Observer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import databinding.EditorBinding;
import draw.DrawZ;
import androidx.lifecycle.LifecycleOwnerKt;
import editor.ui.StickerEditorController;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.DrawStyle;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.maker.photoeditor.PhotoEditorView;

/**
 * Observer for EditorFragment's LiveData values
 */
public final class EditorLiveDataObserver implements Observer {
    /**
     * 0 selects the DrawStyle path, and any other value selects the Bitmap path.
     */
    public final int type;
    public final EditorFragment fragment;

    public EditorLiveDataObserver(EditorFragment editorFragment, int type) {
        this.type = type;
        this.fragment = editorFragment;
    }

    @Override
    public final void onChanged(Object o) {
        int i = type;
        EditorFragment editorFragment = fragment;
        switch (i) {
            case 0:
                DrawStyle drawStyle = (DrawStyle) o;
                // A null DrawStyle is ignored completely, including the color-bar step at the end.
                if (drawStyle != null) {
                    StickerEditorController stickerEditorController = editorFragment.photoEditor;
                    BrushDrawingView brushDrawingView = null;
                    if (stickerEditorController != null) {
                        BrushDrawingView brushDrawingView2 = stickerEditorController.brushView;
                        brushDrawingView = brushDrawingView2;
                    }
                    // The draw type is applied first, before drawing mode, layering and the
                    // per-type settings below.
                    if (brushDrawingView != null) {
                        brushDrawingView.setDrawType(drawStyle.getDrawType());
                    }
                    StickerEditorController stickerEditorController3 = editorFragment.photoEditor;
                    if (stickerEditorController3 != null) {
                        BrushDrawingView brushDrawingView3 = stickerEditorController3.brushView;
                        if (brushDrawingView3 != null) {
                            // Drawing mode is switched on for every draw type, including the image
                            // and eraser cases, before the type-specific branch runs.
                            brushDrawingView3.setBrushDrawingMode(true);
                        }
                    }
                    StickerEditorController stickerEditorController4 = editorFragment.photoEditor;
                    // Layering changes only when the controller has a current view. Without one,
                    // both z values stay as they were.
                    if ((stickerEditorController4 != null ? stickerEditorController4.currentView : null) != null) {
                        if (drawStyle.getDrawZ() == DrawZ.FRONT) { // Keep the drawing view above the current view
                            EditorBinding editorBinding = editorFragment.binding;
                            PhotoEditorView photoEditorView = editorBinding.photoEditorView;
                            // The brush layer here comes from the binding's PhotoEditorView, not
                            // from the controller's brushView field.
                            photoEditorView.getBrushDrawingView().setZ(1.0f);
                            StickerEditorController stickerEditorController5 = editorFragment.photoEditor;
                            View view = null;
                            if (stickerEditorController5 != null) {
                                View currentView4 = stickerEditorController5.currentView;
                                view = currentView4;
                            }
                            if (view != null) {
                                view.setZ(0.0f);
                            }
                        } else {
                            // Any DrawZ other than FRONT swaps the two values, putting the brush
                            // layer at 0 and the current view at 1.
                            EditorBinding editorBinding2 = editorFragment.binding;
                            PhotoEditorView photoEditorView2 = editorBinding2.photoEditorView;
                            photoEditorView2.getBrushDrawingView().setZ(0.0f);
                            StickerEditorController stickerEditorController6 = editorFragment.photoEditor;
                            View view2 = null;
                            if (stickerEditorController6 != null) {
                                View currentView5 = stickerEditorController6.currentView;
                                view2 = currentView5;
                            }
                            if (view2 != null) {
                                view2.setZ(1.0f);
                            }
                        }
                    }
                    StickerEditorController stickerEditorController7 = editorFragment.photoEditor;
                    if (stickerEditorController7 != null) {
                        // Views are enabled again for every draw type before the type-specific
                        // settings.
                        stickerEditorController7.setViewsEnabled(true);
                    }
                    // The branch depends on the enum's ordinal, so reordering the draw-type
                    // constants changes which settings each type gets.
                    switch (drawStyle.getDrawType().ordinal()) {
                        // Ordinal 0 is a plain brush: the style's opacity and brush size, with
                        // blur mode off. It leaves the switch with break, so slideColorBarBack
                        // runs afterwards.
                        case 0:
                            StickerEditorController stickerEditorController8 = editorFragment.photoEditor;
                            if (stickerEditorController8 != null) {
                                BrushDrawingView brushDrawingView6 = stickerEditorController8.brushView;
                                if (brushDrawingView6 != null) {
                                    brushDrawingView6.setBrushDrawingMode(true);
                                }
                            }
                            StickerEditorController stickerEditorController9 = editorFragment.photoEditor;
                            if (stickerEditorController9 != null) {
                                stickerEditorController9.setBrushOpacity(drawStyle.getOpacity());
                            }
                            StickerEditorController stickerEditorController10 = editorFragment.photoEditor;
                            if (stickerEditorController10 != null) {
                                float brushSize = drawStyle.getBrushSize();
                                BrushDrawingView brushDrawingView7 = stickerEditorController10.brushView;
                                if (brushDrawingView7 != null) {
                                    brushDrawingView7.setBrushSize(brushSize);
                                }
                            }
                            StickerEditorController stickerEditorController11 = editorFragment.photoEditor;
                            if (stickerEditorController11 != null) {
                                BrushDrawingView brushDrawingView8 = stickerEditorController11.brushView;
                                if (brushDrawingView8 != null) {
                                    brushDrawingView8.setBlurMode(false);
                                    // This inner break and the one after the if blocks both leave
                                    // the switch, so either way the path reaches
                                    // slideColorBarBack.
                                    break;
                                }
                            }
                            break;
                        // Ordinal 1 matches ordinal 0 step for step, except that blur mode is
                        // turned on. It also ends at slideColorBarBack.
                        case 1:
                            StickerEditorController stickerEditorController12 = editorFragment.photoEditor;
                            if (stickerEditorController12 != null) {
                                BrushDrawingView brushDrawingView9 = stickerEditorController12.brushView;
                                if (brushDrawingView9 != null) {
                                    brushDrawingView9.setBrushDrawingMode(true);
                                }
                            }
                            StickerEditorController stickerEditorController13 = editorFragment.photoEditor;
                            if (stickerEditorController13 != null) {
                                stickerEditorController13.setBrushOpacity(drawStyle.getOpacity());
                            }
                            StickerEditorController stickerEditorController14 = editorFragment.photoEditor;
                            if (stickerEditorController14 != null) {
                                float brushSize2 = drawStyle.getBrushSize();
                                BrushDrawingView brushDrawingView10 = stickerEditorController14.brushView;
                                if (brushDrawingView10 != null) {
                                    brushDrawingView10.setBrushSize(brushSize2);
                                }
                            }
                            StickerEditorController stickerEditorController15 = editorFragment.photoEditor;
                            if (stickerEditorController15 != null) {
                                BrushDrawingView brushDrawingView11 = stickerEditorController15.brushView;
                                if (brushDrawingView11 != null) {
                                    brushDrawingView11.setBlurMode(true);
                                }
                            }
                            break;
                        // Ordinal 2 stamps an image. It sets the image, the opacity, blur off and
                        // the image size, in that order, then returns directly, so the color bar
                        // is not slid back.
                        case 2:
                            StickerEditorController stickerEditorController16 = editorFragment.photoEditor;
                            if (stickerEditorController16 != null) {
                                BrushDrawingView brushDrawingView12 = stickerEditorController16.brushView;
                                if (brushDrawingView12 != null) {
                                    brushDrawingView12.setImage(drawStyle.getDrawImage());
                                }
                            }
                            StickerEditorController stickerEditorController17 = editorFragment.photoEditor;
                            if (stickerEditorController17 != null) {
                                stickerEditorController17.setBrushOpacity(drawStyle.getOpacity());
                            }
                            StickerEditorController stickerEditorController18 = editorFragment.photoEditor;
                            if (stickerEditorController18 != null) {
                                BrushDrawingView brushDrawingView13 = stickerEditorController18.brushView;
                                if (brushDrawingView13 != null) {
                                    brushDrawingView13.setBlurMode(false);
                                }
                            }
                            StickerEditorController stickerEditorController19 = editorFragment.photoEditor;
                            if (stickerEditorController19 != null) {
                                float imageSize = drawStyle.getImageSize();
                                BrushDrawingView brushDrawingView14 = stickerEditorController19.brushView;
                                if (brushDrawingView14 != null) {
                                    brushDrawingView14.setImageSize(imageSize);
                                }
                            }
                            // applyImageBrush runs after the image and its size are set, and it
                            // runs even when the controller is null.
                            editorFragment.applyImageBrush();
                            return;
                        // Ordinal 3 is the eraser. It sets the eraser size through the setter,
                        // then writes the brush view's fields directly and switches its mode to
                        // ERASE.
                        case 3:
                            StickerEditorController stickerEditorController20 = editorFragment.photoEditor;
                            if (stickerEditorController20 != null) {
                                float eraserSize = drawStyle.getEraserSize();
                                BrushDrawingView brushDrawingView15 = stickerEditorController20.brushView;
                                if (brushDrawingView15 != null) {
                                    brushDrawingView15.setBrushEraserSize(eraserSize);
                                }
                            }
                            StickerEditorController stickerEditorController21 = editorFragment.photoEditor;
                            if (stickerEditorController21 != null) {
                                BrushDrawingView brushDrawingView16 = stickerEditorController21.brushView;
                                if (brushDrawingView16 != null) {
                                    brushDrawingView16.eraserActive = true;
                                    Paint paint = brushDrawingView16.drawPaint;
                                    paint.setStrokeWidth(brushDrawingView16.eraserSize);
                                    // PorterDuff CLEAR makes a stroke wipe pixels to transparent
                                    // instead of painting. The draw paint and the stroke paint
                                    // both get it, along with the eraser width.
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    Paint paint4 = brushDrawingView16.strokePaint;
                                    paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                    paint4.setStrokeWidth(brushDrawingView16.eraserSize);
                                    brushDrawingView16.drawMode = BrushDrawingView.DrawMode.ERASE;
                                    // Removing the draw paint's mask filter keeps any filter set
                                    // earlier from changing eraser strokes. The stroke paint's
                                    // mask filter is not touched.
                                    paint.setMaskFilter(null);
                                    return;
                                }
                            }
                            return;
                        // Any other ordinal returns after only the shared setup above.
                        default:
                            return;
                    }
                    // Reached only from ordinals 0 and 1, through their break statements.
                    editorFragment.slideColorBarBack();
                    return;
                }
                return;
            default:
                // On this path, the ordinal of the action in the editor's navigation arguments
                // decides which job gets the bitmap. Unlisted ordinals drop it, and a null bitmap
                // is passed on unchanged.
                Bitmap bitmap = (Bitmap) o;
                switch (editorFragment.getEditorArgs().action.ordinal()) {
                    // Ordinals 22, 23, 26 and 28 all go to the newFromHome job.
                    case 22:
                    case 23:
                    case 26:
                    case 28:
                        // launch returns at once, so onChanged does not wait for the job. The
                        // lambda passes the coroutine scope, the fragment and the bitmap.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NewFromHomeJobKt.newFromHome(scope, editorFragment, bitmap, continuation));
                        return;
                    // Ordinals 24 and 27 go to newFromMyPack, which takes the same three inputs.
                    case 24:
                    case 27:
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NewFromMyPackJobKt.newFromMyPack(scope, editorFragment, bitmap, continuation));
                        return;
                    // Ordinal 25 goes to editFromMyPack, which unlike the other two jobs is not
                    // given the coroutine scope.
                    case 25:
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EditorFragmentEditJobKt.editFromMyPack(editorFragment, bitmap, continuation));
                        return;
                    default:
                        return;
                }
        }
    }
}
