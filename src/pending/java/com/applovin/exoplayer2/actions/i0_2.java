package com.applovin.exoplayer2.actions;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import bundles.BundleBuilder;

import com.applovin.exoplayer2.l.p;
import com.theartofdev.edmodo.cropper.CropImageView;

import navigation.Navigator;

import pairs.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.AddToWhatsAppFragment;

import util.Checks;

public final class i0_2 implements p.a_2, ActivityResultCallback, CropImageView.d_2 {
  public final Object c;

  public i0_2(Object target) {
    this.c = target;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.p((b_2.a_2) this.c, (b_2) listener);
  }

  @Override
  public final void onActivityResult(Object value) {
    AddToWhatsAppFragment fragment = (AddToWhatsAppFragment) this.c;
    ActivityResult result = (ActivityResult) value;
    try {
      // A failure while logging is only printed and does not stop result handling.
      FirebaseCrashlytics.getInstance().log("addToWhatsAppContent: result");
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // The extras and validation_error read in this branch are discarded.
      if (result != null && result.c == 0) {
        Intent data = result.d;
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
          Intent resultData = result.d;
          if (resultData != null) {
            resultData.getStringExtra("validation_error");
          }
        }
        // In both branches goBack is reached only when viewModel is set. Otherwise the fragment
        // stays where it is.
        if (fragment.viewModel == null) {
          return;
        }
      } else {
        // An owner of exactly "-" skips the share screen. Any other owner opens it with the pack
        // under key "pack" and returns without going back.
        if (!Checks.areEqual(fragment.getArgs().pack.getPublisherOwner(), "-")) {
          Pair[] pairs = new Pair[1];
          StickerPack pack = fragment.getArgs().pack;
          pairs[0] = new Pair<>("pack", pack);
          Bundle bundle = BundleBuilder.of(pairs);
          Navigator.from(fragment).navigate(R.id.action_global_packShareFragment, bundle, null);
          return;
        }
        if (fragment.viewModel == null) {
          return;
        }
      }
      Navigator.from(fragment).goBack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
