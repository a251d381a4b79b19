/*
 * Routes clicks from several editor and details screens through one listener: the type number
 * given at construction picks a branch, and the stored fragment is cast to the class that branch
 * expects. Branches cover crop undo, a crop mode switch, starting the add-pack flow behind an
 * interstitial ad, going back, a night mode chooser, a font shadow preset and an editor undo. Two
 * branches drop taps that come within one second of the last accepted one by keeping a timestamp
 * in the fragment. Both undo branches move an item from an undo store to a redo store and then set
 * the enable state of the undo and redo buttons.
 */
package app.stickers.ui;

import android.content.ActivityNotFoundException;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Stack;

import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.data.StickerPack;
import stickers.network.frg.CropAdjustFragment;
import stickers.network.frg.CropFragment;
import stickers.network.frg.MyPackDetailsFragment;
import stickers.network.frg.NewStickerPickerFragment;
import stickers.network.frg.SettingFragment;
import stickers.network.maker.frg.EditorFontsFragment;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.ViewType;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.maker.views.AdjustCroppingView;
import stickers.network.maker.views.DrawImageDraweeView;

/**
 * A type number and fragment that do not match throw a ClassCastException on the first click,
 * since each branch casts before use.
 */
public final class FragmentActionClickListener implements View.OnClickListener {
    public final int type;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentActionClickListener(int i, androidx.fragment.app.Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        // Stays false unless the editor undo finds something left to undo; only the default branch
        // changes it.
        boolean stepsFlatter = false;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = CropAdjustFragment.NO_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CropAdjustFragment) fragment, "this$0");
                // A null binding throws a NullPointerException here.
                databinding.FragmentCropAdjustBinding cropAdjustBinding = ((CropAdjustFragment) fragment).binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(cropAdjustBinding);
                databinding.FragmentCropAdjustBinding cropAdjustBinding2 = ((CropAdjustFragment) fragment).binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(cropAdjustBinding2);
                AdjustCroppingView adjustCroppingView = (AdjustCroppingView) cropAdjustBinding2.imgPhotoEditorSticker;
                // An empty undo stack moves nothing, yet redo is still enabled below. Example:
                // with two steps stored, one moves to redo, undo stays enabled and redo becomes
                // enabled.
                if (!adjustCroppingView.undoStack.empty()) {
                    editor.CropStep cropStep = adjustCroppingView.undoStack.pop();
                    adjustCroppingView.redoStack.push(cropStep);
                    adjustCroppingView.invalidate();
                }
                cropAdjustBinding.adjustUndoBtn.setEnabled(!adjustCroppingView.undoStack.empty());
                databinding.FragmentCropAdjustBinding cropAdjustBinding3 = ((CropAdjustFragment) fragment).binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(cropAdjustBinding3);
                cropAdjustBinding3.adjustRedoBtn.setEnabled(true);
                return;
            case 1:
                int i3 = CropFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((CropFragment) fragment, "this$0");
                CropFragment cropFragment = (CropFragment) fragment;
                // The mode is set before openAction runs, and the source comes from the fragment's
                // navigation arguments.
                cropFragment.cropMode = 4;
                cropFragment.openAction(cropFragment.getArgs().source);
                return;
            case 2:
                int i4 = MyPackDetailsFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((MyPackDetailsFragment) fragment, "this$0");
                MyPackDetailsFragment myPackDetailsFragment = (MyPackDetailsFragment) fragment;
                // The pendingItemId field holds the time of the last accepted tap; taps less than
                // 1000 ms later do nothing. Example: accepted at 5000, a tap at 5600 is dropped
                // and one at 6100 goes through. elapsedRealtime keeps counting through sleep and
                // is unaffected by wall clock changes.
                if (SystemClock.elapsedRealtime() - myPackDetailsFragment.pendingItemId >= 1000) {
                    // The timestamp is stored before the work, so a second tap during the launch
                    // is still dropped.
                    myPackDetailsFragment.pendingItemId = SystemClock.elapsedRealtime();
                    databinding.FragmentMyDetailsBinding packDetailsBinding = myPackDetailsFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(packDetailsBinding);
                    // The status view is hidden before the pack is handed over.
                    packDetailsBinding.addToWaHelp.setVisibility(View.GONE);
                    // The pack comes from the view model's current value; with no pack loaded the
                    // click only hides the help view.
                    StickerPack stickerPack = (StickerPack) myPackDetailsFragment.getViewModel().getPack().getValue();
                    if (stickerPack != null) {
                        try {
                            try {
                                // A logging failure is printed and does not stop the launch.
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: launch");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            androidx.fragment.app.FragmentActivity fragmentActivity = myPackDetailsFragment.getActivity();
                            // Without an attached activity nothing is launched.
                            if (fragmentActivity != null) {
                                // The coroutine is tied to the view's lifecycle, so it is
                                // cancelled when the view is destroyed; it shows the ad and passes
                                // the fragment and pack on.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(myPackDetailsFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddPackToWhatsAppCoroutine2(fragmentActivity, myPackDetailsFragment, stickerPack, null));
                            }
                            return;
                        } catch (ActivityNotFoundException unused) {
                            // no app could take the pack, so a short notice is shown instead
                            try {
                                // The notice is built from a custom layout in a plain dialog with
                                // a drawable background; any failure while building it is dropped.
                                androidx.appcompat.app.AlertDialog alertDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(myPackDetailsFragment.requireContext(), 0).create();
                                Window window = alertDialog.getWindow();
                                if (window != null) {
                                    window.setBackgroundDrawableResource(R.drawable.toast_shape5);
                                }
                                Window window2 = alertDialog.getWindow();
                                if (window2 != null) {
                                    // Clearing the dim flag keeps the screen behind the notice undimmed.
                                    window2.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                }
                                LayoutInflater layoutInflater = myPackDetailsFragment.getLayoutInflater();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
                                View viewInflate = layoutInflater.inflate(R.layout.toast_dialog, null);
                                ((TextView) viewInflate.findViewById(R.id.t2)).setText(R.string.alert_no_whatsapp);
                                alertDialog.setView(viewInflate);
                                alertDialog.setCancelable(true);
                                alertDialog.show();
                                // A timer bound to the fragment is started for the dialog just
                                // shown.
                                new DismissDialogTimer(myPackDetailsFragment, alertDialog).start();
                            } catch (Exception unused2) {
                            }
                        }
                    }
                }
                return;
            case 3:
                int i5 = NewStickerPickerFragment.ZERO;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((NewStickerPickerFragment) fragment, "this$0");
                // Goes back one destination on the fragment's navigation stack; if nothing can be
                // popped, the call returns false and nothing else happens.
                androidx.navigation.fragment.NavHostFragment.findNavController((NewStickerPickerFragment) fragment).popBackStack();
                return;
            case 4:
                int i6 = SettingFragment.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((SettingFragment) fragment, "this$0");
                // requireActivity throws if the fragment is detached, and the cast throws unless
                // the host is HomeActivity.
                HomeActivity homeActivity = (HomeActivity) ((SettingFragment) fragment).requireActivity();
                SharedPreferences sharedPreferences = stickers.network.util2.PrefsHelper.getPreferences(homeActivity.getApplicationContext());
                // A missing key reads as 1.
                int i7 = sharedPreferences.getInt("NIGHT_MODE", 1);
                // position of the stored night mode in the themes list
                int checkedItem = i7 != -1 ? i7 != 1 && i7 == 2 ? 0 : 1 : 2;
                com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(homeActivity, R.style.App_MaterialAlertDialog);
                String title = homeActivity.getString(R.string.night_mode);
                dialogBuilder.setTitle(title);
                // The chooser listener receives the activity and the same preferences object read
                // above.
                app.continuations.NightModeDialogListener nightModeDialogListener = new app.continuations.NightModeDialogListener(homeActivity, sharedPreferences);
                dialogBuilder.setSingleChoiceItems(R.array.themes_array, checkedItem, nightModeDialogListener);
                dialogBuilder.create().show();
                return;
            case 5:
                // This branch applies the STYLE_3 shadow preset through the font editor fragment.
                int i8 = EditorFontsFragment.DEFAULT_POSITION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((EditorFontsFragment) fragment, "this$0");
                ((EditorFontsFragment) fragment).applyShadowStyle(style.EditorFontStyle2.STYLE_3);
                return;
            default:
                int i9 = EditorFragment.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((EditorFragment) fragment, "this$0");
                EditorFragment editorFragment2 = (EditorFragment) fragment;
                // Same one-second tap filter as the pack branch, using lastTapTime; a dropped tap
                // leaves both buttons as they were.
                if (SystemClock.elapsedRealtime() - editorFragment2.lastTapTime >= 1000) {
                    editorFragment2.lastTapTime = SystemClock.elapsedRealtime();
                    databinding.EditorBinding editorBinding = editorFragment2.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editorBinding);
                    // With no editor controller the undo button is disabled and redo enabled
                    // without undoing anything.
                    editor.ui.StickerEditorController stickerEditorController = editorFragment2.photoEditor;
                    if (stickerEditorController != null) {
                        ArrayList arrayList = stickerEditorController.addedViews;
                        boolean canUndo;
                        undo:
                        {
                            // Undo looks only at the most recently added view; with none added,
                            // nothing changes and undo is disabled.
                            if (arrayList.size() > 0) {
                                View view = (View) arrayList.get(arrayList.size() - 1);
                                // A brush layer undoes one stroke at a time rather than removing
                                // the whole view.
                                if (view instanceof BrushDrawingView) {
                                    canUndo = false;
                                    BrushDrawingView brushDrawingView2 = stickerEditorController.brushView;
                                    if (brushDrawingView2 != null) {
                                        // The newest stroke moves to the redo store; an empty
                                        // stroke stack moves nothing but the listener step below
                                        // still runs.
                                        if (!brushDrawingView2.drawnPaths.empty()) {
                                            ((Stack) brushDrawingView2.redoPaths).push(brushDrawingView2.drawnPaths.pop());
                                            brushDrawingView2.invalidate();
                                        }
                                        editor.ui.BrushViewChangeListener brushViewChangeListener = brushDrawingView2.changeListener;
                                        if (brushViewChangeListener != null) {
                                            // The change listener is cast to the editor
                                            // controller, so a listener of any other class throws
                                            // a ClassCastException.
                                            editor.ui.StickerEditorController stickerEditorController2 = (editor.ui.StickerEditorController) brushViewChangeListener;
                                            ArrayList arrayList2 = stickerEditorController2.addedViews;
                                            if (arrayList2.size() > 0) {
                                                // Removes the controller's last added view and
                                                // records it as removed; a brush view stays attached
                                                // to the editor view.
                                                View view2 = (View) arrayList2.remove(arrayList2.size() - 1);
                                                if (!(view2 instanceof BrushDrawingView)) {
                                                    stickerEditorController2.photoEditorView.removeView(view2);
                                                }
                                                stickerEditorController2.removedViews.add(view2);
                                            }
                                            editor.ui.EditorCallback editorCallback = stickerEditorController2.listener;
                                            if (editorCallback != null) {
                                                ViewType viewType = ViewType.BRUSH_DRAWING;
                                                arrayList2.size();
                                                editorCallback.onViewRemoved();
                                            }
                                        }
                                        // Undo stays enabled while strokes remain. Example: three
                                        // strokes leave two and undo stays on; one stroke leaves
                                        // none and undo turns off.
                                        canUndo = !brushDrawingView2.drawnPaths.empty();
                                    }
                                    break undo;
                                }
                                // An image view steps back through its image history when it holds
                                // more than one image; with one image it falls through and the
                                // view itself is removed.
                                if (view instanceof DrawImageDraweeView) {
                                    ArrayList arrayList3 = stickerEditorController.imageUris;
                                    if (arrayList3.size() > 1) {
                                        // The newest URI moves to undoHistory, leaving at least
                                        // one, so the emptiness check below always passes.
                                        String str = (String) arrayList3.get(arrayList3.size() - 1);
                                        arrayList3.remove(arrayList3.size() - 1);
                                        stickerEditorController.undoHistory.add(str);
                                        if (!arrayList3.isEmpty()) {
                                            try {
                                                String str2 = (String) arrayList3.get(arrayList3.size() - 1);
                                                // With a listener the change is reported; without
                                                // one the previous image is set directly on the
                                                // current view. Failures are dropped.
                                                editor.ui.EditorCallback editorCallback2 = stickerEditorController.listener;
                                                if (editorCallback2 != null) {
                                                    Uri.parse(str2);
                                                    editorCallback2.onImageChanged();
                                                } else {
                                                    stickerEditorController.currentView.setImageURI(str2);
                                                }
                                            } catch (Exception unused3) {
                                            }
                                            // At least one URI remains here, so undo stays
                                            // enabled. Example: three URIs drop to two and the
                                            // second one is shown.
                                            canUndo = !arrayList3.isEmpty();
                                            break undo;
                                        }
                                    }
                                }
                                // Any other view is detached from the editor view and moved to the
                                // removed list.
                                arrayList.remove(arrayList.size() - 1);
                                stickerEditorController.photoEditorView.removeView(view);
                                stickerEditorController.removedViews.add(view);
                                editor.ui.EditorCallback editorCallback3 = stickerEditorController.listener;
                                if (editorCallback3 != null) {
                                    Object tag = view.getTag();
                                    // Removal is reported only for views tagged with a view type;
                                    // untagged views are removed silently.
                                    if (tag != null && tag instanceof ViewType) {
                                        ViewType viewType2 = (ViewType) tag;
                                        arrayList.size();
                                        editorCallback3.onViewRemoved();
                                    }
                                }
                            }
                            // After a plain removal, undo stays enabled while any added view is
                            // left; an empty list gives false.
                            canUndo = arrayList.size() != 0;
                        }
                        if (canUndo) {
                            stepsFlatter = true;
                        }
                    }
                    // Redo is enabled after every accepted tap, even when nothing was undone.
                    editorBinding.undoButton.setEnabled(stepsFlatter);
                    databinding.EditorBinding editorBinding2 = editorFragment2.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(editorBinding2);
                    editorBinding2.redoButton.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
