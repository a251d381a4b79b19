/*
 * Handles the activity result of the sticker-pack add request for the target fragment. It logs a
 * breadcrumb to Crashlytics, then branches on the result code. A result code of 0 pops the back
 * stack. Any other outcome opens the pack share screen when the pack's publisher owner is not "-",
 * and otherwise pops the back stack. The casts run before either try block, but exceptions from
 * logging and from navigation are caught and printed.
 */
package com.applovin.exoplayer2.actions;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.os.BundleKt;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.AddToWhatsAppFragment;

public final class i0_2 implements ActivityResultCallback {
  public final Object c;

  public i0_2(Object target) {
    this.c = target;
  }

  @Override
  public final void onActivityResult(Object value) {
    AddToWhatsAppFragment fragment = (AddToWhatsAppFragment) this.c;
    ActivityResult result = (ActivityResult) value;
    try {
      // Logging has its own try, so a failure there cannot stop the navigation below.
      FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: result");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Zero is Activity.RESULT_CANCELED. A null result also lands in the else branch, which reads
      // the pack from fragment.getArgs().
      if (result != null && result.getResultCode() == 0) {
        Intent data = result.getData();
        if (data != null) {
          BaseBundle extras = data.getExtras();
          if (extras != null) {
            for (String key : extras.keySet()) {
              Object extra = extras.get(key);
              if (extra != null) {
                extra.toString();
              }
            }
          }
          Intent resultData = result.getData();
          if (resultData != null) {
            resultData.getStringExtra("validation_error");
          }
        }
        // In both branches popBackStack is reached only when binding is set. Otherwise the fragment
        // stays where it is.
        if (fragment.binding == null) {
          return;
        }
      } else {
        // For example, owner "x" navigates to the share screen with the pack under the bundle key
        // "pack" and returns without popping, while owner "-" falls through.
        if (!Intrinsics.areEqual(fragment.getArgs().pack.getPublisherOwner(), "-")) {
          Pair[] pairs = new Pair[1];
          StickerPack pack = fragment.getArgs().pack;
          pairs[0] = new Pair<>("pack", pack);
          Bundle bundle = BundleKt.bundleOf(pairs);
          NavHostFragment.findNavController(fragment).navigate(R.id.action_global_packShareFragment, bundle, null);
          return;
        }
        if (fragment.binding == null) {
          return;
        }
      }
      NavHostFragment.findNavController(fragment).popBackStack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
