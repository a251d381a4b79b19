/*
 * Routes a click to one of six screen actions chosen by actionId, and casts target to the fragment
 * type that action expects. Id 0 turns on brush drawing in the crop view. Id 1 shares a sticker,
 * ignoring repeated taps. Id 2 shares a pack link to Instagram. Id 3 toggles a favourite on the IO
 * dispatcher. Id 4 applies a text style and leaves the screen. Any other id clears the shadow
 * preset in the fonts editor. A target whose type does not match its id throws ClassCastException
 * at the cast, so the creator must pair each id with the right fragment.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavArgsLazy;

import app.editor.AddTextFragmentArgs;

import databinding.AddTextBinding;
import databinding.FragmentCropAdjustBinding;
import databinding.FragmentTextFontBinding;

import stickers.network.R;
import stickers.network.frg.CropAdjustFragment;
import stickers.network.frg.MyStickerDetailsFragment;
import stickers.network.frg.PackShareFragment;
import stickers.network.frg.StickerDetailsFragment;
import stickers.network.maker.frg.AddTextFragment;
import stickers.network.maker.frg.EditorFontsFragment;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.ColorType;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.TextStyleViewModel;
import stickers.network.maker.views.AdjustCroppingView;

import style.EditorFontStyle2;

import utils.AppUtils;

/**
 * One listener class serves several screens: actionId picks the branch in onClick, and target is
 * the fragment that branch reads and changes.
 */
public final class ActionClickListener implements View.OnClickListener {
   public final int actionId;
   public final Fragment target;

   public ActionClickListener(int actionId, Fragment target) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      Fragment target = this.target;
      // Ids 0 to 4 have their own cases. Every other value, not only 5, falls through to the
      // EditorFontsFragment branch.
      switch (actionId) {
      case 0: {
         CropAdjustFragment fragment = (CropAdjustFragment) target;
         int noFlags = CropAdjustFragment.NO_FLAGS;
         FragmentCropAdjustBinding binding = fragment.binding;
         AdjustCroppingView croppingView = (AdjustCroppingView) binding.imgPhotoEditorSticker;
         binding = fragment.binding;
         // The brush size is copied from the seek bar before drawing mode is switched on, so
         // drawing starts with the size the slider shows at the moment of the tap. The binding
         // field is read again before each use.
         croppingView.setBrushSize(binding.adjSizeSeekBar.getValue());
         binding = fragment.binding;
         ((AdjustCroppingView) binding.imgPhotoEditorSticker).setBrushDrawingMode(true);
         return;
      }
      case 1: {
         MyStickerDetailsFragment fragment = (MyStickerDetailsFragment) target;
         int defaultValue = MyStickerDetailsFragment.DEFAULT_VALUE;
         // ignore taps that come within 500 ms of the previous one
         if (SystemClock.elapsedRealtime() - fragment.lastClickTime >= 500L) {
            // Worked example: the last accepted tap was at 1,000 ms. A tap at 1,300 ms gives a gap
            // of 300, below 500, and is dropped. A tap at 1,600 ms gives 600, so it is accepted
            // and 1,600 is stored as the new lastClickTime.
            fragment.lastClickTime = SystemClock.elapsedRealtime();

            // If the Crashlytics log call fails, the error is only printed, so the share still
            // goes ahead.
            try {
               FirebaseCrashlytics.getInstance().log("shareButton2");
            } catch (Exception e) {
               e.printStackTrace();
            }

            // The share runs as a coroutine in the fragment's own scope, so this click handler
            // returns at once and does not wait for it.
            kotlinx.coroutines.BuildersKt.launch(fragment.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ShareStickerCoroutineKt.shareSticker(fragment, continuation));
         }
         return;
      }
      case 2: {
         PackShareFragment fragment = (PackShareFragment) target;
         int defaultValue = PackShareFragment.DEFAULT_VALUE;

         try {
            // A plain-text ACTION_SEND holding the collection description followed by the pack's
            // share URL.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT",
                  fragment.getString(R.string.share_collection_desc) + "\ud83d\udc47\ud83d\udc47\ud83d\udc47\n "
                  + fragment.getArgs().pack.getShareUrl());
            // Pinning the package sends the intent only to Instagram and skips the app chooser.
            // The install check below decides between launching it and calling the fragment's
            // fallback.
            intent.setPackage("com.instagram.android");
            Context context = fragment.requireContext();
            PackageManager packageManager = fragment.requireActivity().getPackageManager();
            if (AppUtils.isPackageInstalled(context, "com.instagram.android", packageManager)) {
               fragment.startActivity(intent);
            } else {
               fragment.onInstagramNotInstalled();
            }
         } catch (ActivityNotFoundException e) {
         }
         return;
      }
      case 3: {
         StickerDetailsFragment fragment = (StickerDetailsFragment) target;
         int zeroConstant = StickerDetailsFragment.ZERO_CONSTANT;
         // The toggle runs on the IO dispatcher inside the view lifecycle's scope, so it is
         // cancelled when the fragment's view is destroyed. getViewLifecycleOwner throws if the
         // view does not exist yet.
         kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> StickerFavoriteToggleKt.stickerFavoriteToggle(fragment, continuation));
         return;
      }
      case 4: {
         AddTextFragment fragment = (AddTextFragment) target;
         int defaultValue = AddTextFragment.defaultValue;
         NavArgsLazy navArgs = fragment.navArgs;

         try {
            EditorTextStyle style;
            // With no style in the navigation arguments, a new style is built from the editor text
            // with fixed values: shadow y 30, degree 100, and a one-colour shadow taken from the
            // text_shadow22 colour. An existing style only has its text replaced before it is
            // selected.
            if (((AddTextFragmentArgs) navArgs.getValue()).style == null) {
               style = new EditorTextStyle();
               AddTextBinding binding = fragment.binding;
               style.setText(binding.addTextEditor.getText().toString());
               style.setShadow_y(30.0F);
               style.setDegree(100.0F);
               style.setShadowColor(new ColorModel(ColorType.ONE, new int[]{ContextCompat.getColor(fragment.requireContext(), R.color.text_shadow22)}));
               ((TextStyleViewModel) fragment.textStyleViewModel.getValue()).selectItem(style);
            } else {
               style = ((AddTextFragmentArgs) navArgs.getValue()).style;
               if (style != null) {
                  AddTextBinding binding = fragment.binding;
                  style.setText(binding.addTextEditor.getText().toString());
                  ((TextStyleViewModel) fragment.textStyleViewModel.getValue()).selectItem(style);
               }
            }
         } catch (Exception e) {
         }

         androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
         return;
      }
      default: {
         EditorFontsFragment fragment = (EditorFontsFragment) target;
         int defaultPosition = EditorFontsFragment.DEFAULT_POSITION;
         EditorTextStyle style = fragment.selectedStyle;
         // When no style is selected, the click does nothing.
         if (style != null) {
            style.setShadowStyle(EditorFontStyle2.CANCEL, fragment.requireContext());
            FragmentTextFontBinding binding = fragment.binding;
            // All five preset buttons are deactivated, so none of them shows as chosen once the
            // shadow is cancelled.
            binding.tempStyle1.setActivated(false);
            binding = fragment.binding;
            binding.tempStyle2.setActivated(false);
            binding = fragment.binding;
            binding.tempStyle4.setActivated(false);
            binding = fragment.binding;
            binding.tempStyle5.setActivated(false);
            binding = fragment.binding;
            binding.tempStyle3.setActivated(false);
            TextStyleViewModel model = fragment.getViewModel();
            EditorTextStyle selected = fragment.selectedStyle;
            // The same style object, now changed, is selected again in the view model so that its
            // observers see the cancelled shadow.
            model.selectItem(selected);
         }
         return;
      }
      }
   }
}
