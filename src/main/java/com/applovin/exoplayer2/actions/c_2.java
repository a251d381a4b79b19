/*
 * Asks another app to add a sticker pack by sending an intent that carries the pack identifier,
 * the content-provider authority and the pack name. The intent is wrapped in a chooser titled by a
 * string resource. The result returns to the given fragment under request code 2005, so that
 * fragment's result handling has to check that code. Any exception raised inside the try is caught
 * and ignored.
 */
package com.applovin.exoplayer2.actions;

import android.content.Intent;

import actions.Action;

import androidx.fragment.app.Fragment;

import stickers.network.R;
import stickers.network.data.StickerPack;

public final class c_2 implements Action {
  public final int c;
  public final Object d;
  public final Object e;

  public c_2(Object first, int type, Object second) {
    this.c = type;
    this.d = first;
    this.e = second;
  }

  @Override
  public final void run() {
    // In this role d must be a StickerPack and e a Fragment, or the casts throw
    // outside the try.
    StickerPack pack = (StickerPack) this.d;
    Fragment fragment = (Fragment) this.e;
    try {
      Intent intent = new Intent();
      intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
      intent.putExtra("sticker_pack_id", pack.getIdentifier());
      intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
      intent.putExtra("sticker_pack_name", pack.getName());
      fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.add_to_whatsapp)), 2005);
    } catch (Exception e) {
    }
  }
}
