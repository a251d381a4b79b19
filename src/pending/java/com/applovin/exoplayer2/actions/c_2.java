package com.applovin.exoplayer2.actions;

import android.content.Intent;

import actions.Action;

import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.frg.StickerDetailsFragment;

public final class c_2 implements p.a_2, Action {
  public final int c;
  public final Object d;
  public final Object e;

  /**
   * Note the order: type is the middle argument but is stored in c, between the two objects.
   */
  public c_2(Object first, int type, Object second) {
    this.c = type;
    this.d = first;
    this.e = second;
  }

  @Override
  public final void invoke(Object listener) {
    // Type 0 dispatches the Exception callback. Every other value dispatches the e_2 callback.
    switch (this.c) {
      case 0:
        a_2.K((b_2.a_2) this.d, (Exception) this.e, (b_2) listener);
        break;
      default:
        a_2.s((b_2.a_2) this.d, (e_2) this.e, (b_2) listener);
    }
  }

  @Override
  public final void run() {
    // In this role d must be a StickerPack and e a StickerDetailsFragment, or the casts throw
    // outside the try.
    StickerPack pack = (StickerPack) this.d;
    Fragment fragment = (StickerDetailsFragment) this.e;
    try {
      Intent intent = new Intent();
      intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
      intent.putExtra("sticker_pack_id", pack.getIdentifier());
      intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
      intent.putExtra("sticker_pack_name", pack.getName());
      // The result comes back to the fragment with request code 2005. Any failure to build or
      // start the chooser is silently ignored.
      fragment.startActivityForResult(Intent.createChooser(intent, fragment.w(R.string.add_to_whatsapp)), 2005);
    } catch (Exception e) {
    }
  }
}
