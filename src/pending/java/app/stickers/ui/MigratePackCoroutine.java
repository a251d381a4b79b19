package app.stickers.ui;

import android.content.Context;

import stickers.network.data.StickerPack;
import stickers.network.frg.MyPacksFragment;
import stickers.network.util2.PacksManager;

/**
 * Deletes the storage directory named by the pack's identifier.
 */
@uf.e_2(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$5", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class MigratePackCoroutine extends uf.i_2 implements zf.p {

  public final StickerPack stickerPack;

  public final MyPacksFragment fragment;

  public MigratePackCoroutine(StickerPack stickerPack, MyPacksFragment myPacksFragment, sf.d_2<? super MigratePackCoroutine> continuation) {
    super(2, (sf.d_2) continuation);
    this.stickerPack = stickerPack;
    this.fragment = myPacksFragment;
  }

  @Override
  public final sf.d_2<of.n_2> create(Object obj, sf.d_2<?> continuation) {
    // The scope argument is ignored; only the pack and fragment carry over.
    return (sf.d_2<of.n_2>) (sf.d_2) new MigratePackCoroutine(this.stickerPack, this.fragment, (sf.d_2) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((MigratePackCoroutine) (Object) create((qi.b0) obj, (sf.d_2) obj2)).invokeSuspend(of.n_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    rd.b_2.P(obj);
    String identifier = this.stickerPack.getIdentifier();
    Context context = this.fragment.c0();
    // The result of deletePackDirectory becomes the coroutine's result.
    return PacksManager.deletePackDirectory(context, identifier);
  }
}
