/*
 * Coroutine body that starts saving the current sticker by taking a screenshot of the photo editor
 * view. It first attaches an EditorLiveDataObserver to the screen view model's screenshot LiveData
 * if nothing observes it yet. For action ordinals other than 24, 25 and 27, it then shows a
 * non-cancelable progress dialog, built on the first run and reused after that. Last, it asks the
 * view model to take the screenshot.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;


import databinding.EditorBinding;

import stickers.network.R;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.ScreenViewModel;
import stickers.network.maker.photoeditor.PhotoEditorView;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.maker.frg.EditorFragment$saveSticker$1", f = "EditorFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveStickerJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final EditorFragment fragment;

    public SaveStickerJob(EditorFragment editorFragment, kotlin.coroutines.Continuation<? super SaveStickerJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveStickerJob) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveStickerJob(fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        int invalidPosition = EditorFragment.INVALID_POSITION;
        // The hasObservers check keeps later saves from attaching another observer to the same
        // LiveData.
        boolean screenshotObserved = ((ScreenViewModel) fragment.screenViewModel.getValue()).getScreenshot().hasObservers();
        if (!screenshotObserved) {
            ((ScreenViewModel) fragment.screenViewModel.getValue()).getScreenshot().observe(fragment.getViewLifecycleOwner(), new EditorLiveDataObserver(fragment, 1));
        }
        int ordinal = fragment.getEditorArgs().action.ordinal();
        // For ordinals 24, 25 and 27 no progress dialog is shown, but the screenshot below is
        // still taken.
        if (ordinal != 24 && ordinal != 25 && ordinal != 27) {
            EditorFragment editorFragment = fragment;
            EditorBinding editorBinding = editorFragment.binding;
            // Without a binding or context only the dialog step is skipped; the screenshot step
            // below still requires a binding.
            if (editorBinding != null) {
                Context context = editorFragment.getContext();
                if (context != null) {
                    // The dialog is built only when progressDialog is null and is kept in that
                    // field for later saves.
                    if (editorFragment.progressDialog == null) {
                        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0);
                        View progressView = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressView, "from(it).inflate(R.layout.progress_dialog, null)");
                        // Non-cancelable, so the back key and taps outside cannot dismiss it.
                        builder.setCancelable(false);
                        builder.setView(progressView);
                        Dialog newDialog = builder.create();
                        editorFragment.progressDialog = newDialog;
                        Window window = newDialog.getWindow();
                        if (window != null) window.setBackgroundDrawableResource(R.drawable.toast_shape3);
                        Dialog dialog = editorFragment.progressDialog;
                        if (dialog == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                            throw null;
                        }
                        Window dialogWindow = dialog.getWindow();
                        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
                        if (dialogWindow != null) dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        // The window is sized to a square with progress_size pixels on each side.
                        int progressSize = editorFragment.getResources().getDimensionPixelSize(R.dimen.progress_size);
                        Dialog sizedDialog = editorFragment.progressDialog;
                        if (sizedDialog == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                            throw null;
                        }
                        Window sizedWindow = sizedDialog.getWindow();
                        if (sizedWindow != null) sizedWindow.setLayout(progressSize, progressSize);
                    }
                    // Shown on every save that reaches this point, whether the dialog was just
                    // built or reused.
                    Dialog progressDialog = editorFragment.progressDialog;
                    if (progressDialog == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                        throw null;
                    }
                    progressDialog.show();
                }
            }
        }
        ScreenViewModel viewModel = (ScreenViewModel) fragment.screenViewModel.getValue();
        EditorBinding binding = fragment.binding;
        // Throws if the binding is null, since the screenshot needs the editor view.
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        PhotoEditorView photoEditorView = binding.photoEditorView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(photoEditorView, "binding.photoEditorView");
        // requireContext throws if the fragment is not attached to a context.
        viewModel.takeScreenshot(photoEditorView, fragment.requireContext());
        return kotlin.Unit.INSTANCE;
    }
}
