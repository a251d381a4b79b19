/*
 * Manages the sticker editor canvas: it inflates image, emoji, photo, sticker and text views, adds
 * them centred to the editor view with their touch listeners, and records them in addedViews. A
 * removed view is taken off the layout and appended to removedViews. A controller is built from a
 * Builder, which reads the source image and brush view from the editor view. The optional
 * EditorCallback hears about additions, removals, text activation and hidden controls. Move
 * listeners capture the listener value current at createTouchListener time.
 */
package editor.ui;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;

import java.util.ArrayList;

import app.stickers.ui.ClickDispatcher2;
import stickers.network.R;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.ViewType;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.maker.photoeditor.PhotoEditorView;
import stickers.network.maker.views.DrawImageDraweeView;
import stickers.network.maker.views.EditorTextView;

/**
 * View handler controller for StickersMaker
 */
public final class StickerEditorController implements BrushViewChangeListener {

    /**
     * This is static so click handlers can call it with their own controller. Only a view
     * currently in addedViews is removed, from both the layout and the list, and then appended to
     * removedViews. A second call for the same view finds it gone and does nothing.
     */
    public static void removeStickerView(StickerEditorController controller, View view, ViewType type) {
        ArrayList<View> undoViews;
        undoViews = controller.addedViews;
        if (undoViews.size() > 0 && undoViews.contains(view)) {
            controller.photoEditorView.removeView(view);
            undoViews.remove(view);
            controller.removedViews.add(view);
            if (controller.listener != null) {
                undoViews.size();
                controller.listener.onViewRemoved();
            }
        }
    }

    public final Context context;
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView brushView;
    public final LayoutInflater inflater;
    /**
     * Views on the canvas in the order they were added, including text stickers, images and brush
     * drawings.
     */
    public final ArrayList<View> addedViews;
    /**
     * Views taken off the canvas, with the most recent last; addBrushDrawing discards the last
     * entry.
     */
    public final ArrayList<View> removedViews;
    public final boolean brushEnabled;
    /**
     * This may stay null; every notification checks it first.
     */
    @Nullable
    public EditorCallback listener;
    /**
     * The last image added by addImage or addImageSimple. setViewsEnabled leaves the child with
     * this view's id unchanged.
     */
    @Nullable
    public DrawImageDraweeView currentView = null;
    public ColorModel selectedColor = null;
    /**
     * One instance is shared by every text sticker's touch listener to show or hide the centre
     * guides.
     */
    public final CenterImageHandler centerHandler = new CenterImageHandler(this);
    /**
     * The string form of each image URI loaded, in load order; duplicates are kept.
     */
    public final ArrayList<String> imageUris = new ArrayList<>();
    public final ArrayList<String> undoHistory = new ArrayList<>();

    public StickerEditorController(Builder builder) {
        context = builder.context;
        photoEditorView = builder.photoEditorView;
        ImageView imgSource = builder.source;
        brushView = builder.brushView;
        brushEnabled = builder.brushEnabled;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // brushView must be non-null here, because the listener is set on it unconditionally.
        brushView.setBrushViewChangeListener(this);
        addedViews = new ArrayList<>();
        removedViews = new ArrayList<>();

        // Taps on the editor view itself are routed to ClickDispatcher2, which is bound to this
        // controller.
        photoEditorView.setOnClickListener(new ClickDispatcher2(this, 7));
    }

    public final void addTextSticker(EditorTextStyle style) {

        // hide brush drawing if visible
        brushView.setBrushDrawingMode(false);

        // Inflating with a null parent leaves layout params unset until addView supplies them
        // below.
        EditorTextView editorTextView = (EditorTextView) inflater.inflate(R.layout.view_editor_text, null);
        editorTextView.setId(View.generateViewId());
        editorTextView.setTextStyle(style);
        // The style id serves as the tag, which updateTextSticker later uses with findViewWithTag
        // to find this sticker again.
        editorTextView.setTag(style.getId());

        // touchstart
        final float iconSize = context.getResources().getDimensionPixelSize(R.dimen.editor_icon_circle);
        StickerTouchListener touchListener = new StickerTouchListener(iconSize);
        touchListener.context = context;
        ViewConfiguration.get(context).getScaledTouchSlop();
        // Text stickers use StickerTouchListener rather than MoveGestureListener. The centre
        // handler drives the guides, and the two listeners are bound to this controller and this
        // text view.
        touchListener.scaleCallback = centerHandler;
        touchListener.viewCallback = new TextStickerLayoutListener(this, editorTextView);
        touchListener.editorCallback = new TextStickerRemoveListener(this, editorTextView);

        // ends
        editorTextView.setOnTouchListener(touchListener);
        ViewType viewType = ViewType.BRUSH_DRAWING;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // -1 is RelativeLayout.TRUE, so the sticker is centred in the parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        photoEditorView.addView(editorTextView, layoutParams);
        addedViews.add(editorTextView);
        if (listener != null) {
            addedViews.size();
            listener.onViewAdded();
        }
        // The sticker is activated only after it is added, so onTextStickerActivated always
        // follows onViewAdded.
        editorTextView.setActive(true);
        if (listener != null) {
            listener.onTextStickerActivated(style);
        }
    }

    /**
     * Restyles the sticker whose tag matches the style id. If no such view exists, or the match is
     * not in addedViews, a new sticker is added instead. An inactive sticker is reactivated, with
     * a notification, only when a listener is set; without one, its active flag is left unchanged.
     */
    public final void updateTextSticker(EditorTextStyle style) {
        EditorTextView editorTextView = photoEditorView.findViewWithTag(style.getId());
        if (editorTextView != null && addedViews.contains(editorTextView)) {
            editorTextView.setTextStyle(style);
            // Re-applying the sticker's own layout params makes the editor view lay it out again
            // with the new text style.
            photoEditorView.updateViewLayout(editorTextView, editorTextView.getLayoutParams());

            int i = addedViews.indexOf(editorTextView);
            if (i > -1) addedViews.set(i, editorTextView);

            if (listener != null && !editorTextView.active) {
                editorTextView.setActive(true);
                listener.onTextStickerActivated(style);
            }
        } else {
            addTextSticker(style);
        }
    }

    /**
     * Adds image item in PhotoEditorView
     */
    public final void addImage(Uri desiredImage, int w, int h) {
        // Loads the URI into a new image view and gives it a move listener that hides all controls
        // when a move ends. The view is sized by w and h, made currentView at Z 0, and animated to
        // 95% scale over 500 ms.
        ViewType viewType = ViewType.IMAGE;
        // The cast requires the image layout's root to be a DrawImageDraweeView.
        DrawImageDraweeView imageResource = (DrawImageDraweeView) createView(viewType);
        imageResource.loadImage(desiredImage, context);
        imageUris.add(desiredImage.toString());
        MoveGestureListener touchListener = createTouchListener();
        touchListener.imageMode = true;
        touchListener.moveCallback = new HideControlsListener(this);
        imageResource.setOnTouchListener(touchListener);
        addViewToEditor(imageResource, viewType, w, h);
        currentView = imageResource;
        currentView.setZ(0.0f);
        imageResource.animate().scaleX(.95f).scaleY(.95f).setDuration(500).start();
    }

    /**
     * Adds image item in PhotoEditorView
     */
    public final void addImageSimple(Uri desiredImage) {
        // This differs from addImage in three ways: the move callback is an ImageDragListener, the
        // size is fixed at 512 by 512 (so the view fills the width and wraps its height), and the
        // animation goes to 90% over 800 ms.
        ViewType viewType = ViewType.IMAGE;
        DrawImageDraweeView imageResource = (DrawImageDraweeView) createView(viewType);
        desiredImage.toString();
        imageResource.loadImage(desiredImage, context);
        imageUris.add(desiredImage.toString());

        MoveGestureListener touchListener = createTouchListener();
        touchListener.imageMode = true;
        touchListener.moveCallback = new ImageDragListener(this);
        imageResource.setOnTouchListener(touchListener);
        addViewToEditor(imageResource, viewType, 512, 512);
        currentView = imageResource;
        currentView.setZ(0.0f);
        imageResource.animate().scaleX(.9f).scaleY(.9f).setDuration(800).start();
    }

    /**
     * Chooses the layout by orientation. When w >= h (for example 800x600 or 512x512), the view
     * fills the width and wraps its height. When w < h (for example 600x800), it wraps its width
     * and fills the height. The view is then centred, added and recorded.
     */
    public final void addViewToEditor(DrawImageDraweeView imageResource, ViewType viewType, int w, int h) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        if (w >= h) {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        } else {
            layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        photoEditorView.addView(imageResource, layoutParams);
        addedViews.add(imageResource);
        if (listener != null) {
            addedViews.size();
            listener.onViewAdded();
        }
    }

    /**
     * Adds a view centered in PhotoEditorView with a fixed width
     */
    public final void addFixedWidthView(View view, ViewType viewType) {
        // The width comes from the sss2 dimension, truncated to whole pixels; the height wraps the
        // content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) context.getResources().getDimension(R.dimen.sss2),
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        photoEditorView.addView(view, layoutParams);
        addedViews.add(view);
        if (listener != null) {
            addedViews.size();
            listener.onViewAdded();
        }
    }

    /**
     * Hides the controls of every child view
     */
    public final void hideControls() {
        // Walks only the direct children. Each icon and the border are looked up inside the child
        // and skipped when absent, so plain views and brush layers pass through unchanged. Unlike
        // hideAllControls, this does not notify the listener.
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            View childAt = photoEditorView.getChildAt(i);

            ImageView imgPhotoEditorClose = (ImageView) childAt.findViewById(R.id.imgPhotoEditorClose);
            if (imgPhotoEditorClose != null) {
                imgPhotoEditorClose.setVisibility(View.INVISIBLE);
            }

            View frmBorder = childAt.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
            }

            ImageView imgPhotoEditorEdit = (ImageView) childAt.findViewById(R.id.imgPhotoEditorEdit);
            if (imgPhotoEditorEdit != null) {
                imgPhotoEditorEdit.setVisibility(View.INVISIBLE);
            }

            ImageView imgPhotoEditorDrag = (ImageView) childAt.findViewById(R.id.imgPhotoEditorDrag);
            if (imgPhotoEditorDrag != null) {
                imgPhotoEditorDrag.setVisibility(View.INVISIBLE);
            }
            // Text stickers also carry an active flag, which is cleared here; updateTextSticker
            // later reactivates them with a notification.
            if (childAt instanceof EditorTextView) {
                EditorTextView pproTextView = (EditorTextView) childAt;
                pproTextView.setActive(false);
            }
        }
    }

    /**
     * Runs the same per-child pass as hideControls and then sends onControlsHidden. The border
     * toggles call it before showing one view's controls, and HideControlsListener calls it when a
     * move ends.
     */
    public final void hideAllControls() {
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            View childAt = photoEditorView.getChildAt(i);

            ImageView imgPhotoEditorClose = (ImageView) childAt.findViewById(R.id.imgPhotoEditorClose);
            if (imgPhotoEditorClose != null) {
                imgPhotoEditorClose.setVisibility(View.INVISIBLE);
            }

            View frmBorder = childAt.findViewById(R.id.frmBorder);
            if (frmBorder != null) {
                frmBorder.setBackgroundResource(0);
            }

            ImageView imgPhotoEditorEdit = (ImageView) childAt.findViewById(R.id.imgPhotoEditorEdit);
            if (imgPhotoEditorEdit != null) {
                imgPhotoEditorEdit.setVisibility(View.INVISIBLE);
            }

            ImageView imgPhotoEditorDrag = (ImageView) childAt.findViewById(R.id.imgPhotoEditorDrag);
            if (imgPhotoEditorDrag != null) {
                imgPhotoEditorDrag.setVisibility(View.INVISIBLE);
            }
            if (childAt instanceof EditorTextView) {
                EditorTextView pproTextView = (EditorTextView) childAt;
                pproTextView.setActive(false);
            }
        }
        if (listener != null) {
            listener.onControlsHidden();
        }
    }

    public final MoveGestureListener createTouchListener() {
        // The brush flag and the listener are passed at construction, so changing the listener
        // later does not reach listeners already created. Callers set image mode and the move
        // callback afterwards.
        MoveGestureListener touchListener = new MoveGestureListener(brushEnabled, listener);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledTouchSlop();
        return touchListener;
    }

    /**
     * Inflates the layout for the given type; BRUSH_DRAWING and any unlisted type fall to default
     * and return null. Each non-null root is tagged with its ViewType. If the root contains a
     * close icon, clicking it removes that root through removeStickerView.
     */
    public final View createView(ViewType viewType) {
        View rootView = null;
        switch (viewType) {
            case IMAGE:
                rootView = inflater.inflate(R.layout.view_photo_editor_image2, null);
                break;
            case TEXT_STICKER:
                rootView = inflater.inflate(R.layout.view_photo_editor_text_sticker, null);
                break;
            case EMOJI:
                rootView = inflater.inflate(R.layout.view_photo_editor_emoji2, null);
                EmojiTextView txtEmoji = rootView.findViewById(R.id.emoji_text);
                if (txtEmoji != null) {
                    txtEmoji.setGravity(Gravity.CENTER);
                    // emoji text is drawn on a software layer
                    txtEmoji.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                break;
            case PHOTO:
                rootView = inflater.inflate(R.layout.view_photo_editor_photo, null);
                break;
            case STICKER:
                rootView = inflater.inflate(R.layout.view_photo_editor_sticker2, null);
                break;
            default:
                break;
        }

        if (rootView != null) {
            rootView.setTag(viewType);

            ImageView imgPhotoEditorClose = rootView.findViewById(R.id.imgPhotoEditorClose);
            if (imgPhotoEditorClose != null) {
                // The lambda needs an effectively final copy, because rootView is reassigned
                // inside the switch.
                View rootView2 = rootView;
                imgPhotoEditorClose.setOnClickListener(v-> {
                        removeStickerView(StickerEditorController.this, rootView2, viewType);
                });
            }
        }
        return rootView;
    }

    /**
     * Passing true disables every child, and passing false enables them. The exception is the
     * child whose id equals currentView's, which is left as it is; with no currentView, every
     * child is changed.
     */
    public final void setViewsEnabled(boolean enable) {
        for (int i = 0; i < photoEditorView.getChildCount(); i++) {
            View childAt = photoEditorView.getChildAt(i);
            if (this.currentView == null || !(this.currentView.getId() == childAt.getId())) {
                childAt.setEnabled(!enable);
            }
        }
    }

    /**
     * Records a brush layer: it drops the most recent entry of removedViews if there is one,
     * appends the drawing to addedViews and notifies the listener. The drawing is not added to the
     * layout here.
     */
    public final void addBrushDrawing(BrushDrawingView drawingView) {
        ArrayList<View> modifiedAddViews = removedViews;
        if (modifiedAddViews.size() > 0) {
            modifiedAddViews.remove(modifiedAddViews.size() - 1);
        }
        addedViews.add(drawingView);
        if (listener != null) {
            ViewType viewType = ViewType.BRUSH_DRAWING;
            addedViews.size();
            listener.onViewAdded();
        }
    }

    public final void setBrushOpacity(int opacity) {
        if (brushView != null) {
            // Maps a 0–100 percentage to 0–255 alpha, truncating the result. For example, 50 gives
            // 127.5, stored as 127, and 100 gives 255. Values above 100 scale past 255, so 200
            // gives 510.
            brushView.setOpacity((int) ((double) opacity / 100 * 255));
        }
    }

    /**
     * Builder pattern
     */
    public static final class Builder {
        public final Context context;
        public final PhotoEditorView photoEditorView;
        public final ImageView source;
        public BrushDrawingView brushView;
        public boolean brushEnabled;

        /**
         * Takes the source image and brush view from the editor view and enables the brush by
         * default. brushView and brushEnabled can still be changed before the builder is passed to
         * the controller.
         */
        public Builder(PhotoEditorView photoEditorView, Context context) {
            this.brushEnabled = true;
            this.context = context;
            this.photoEditorView = photoEditorView;
            source = photoEditorView.getSource();
            brushView = photoEditorView.getBrushDrawingView();
        }
    }
}
