/*
 * Suspend lambda that shows an interstitial ad from the given activity and passes it a callback
 * built from the pack, the number 2 and the fragment. create copies the three captured values into
 * a fresh instance for each start. invoke creates that instance and runs invokeSuspend with Unit.
 * invokeSuspend finishes in one step, with no suspension point, and returns Unit.
 */
package app.stickers.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import stickers.network.data.StickerPack;
import stickers.network.frg.PacksFragment;

@DebugMetadata(
   c = "stickers.network.frg.PacksFragment$addStickerPackToWhatsApp$1$1",
   f = "PacksFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AddPackToWhatsAppCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final androidx.fragment.app.FragmentActivity activity;
   public final StickerPack pack;
   public final PacksFragment fragment;

   public AddPackToWhatsAppCoroutine(androidx.fragment.app.FragmentActivity activity, StickerPack pack, PacksFragment fragment, Continuation<? super AddPackToWhatsAppCoroutine> completion) {
      // The arity passed to the base class is 2, which matches the two parameters of Function2:
      // the scope and the continuation.
      super(2, (Continuation) completion);
      this.activity = activity;
      this.pack = pack;
      this.fragment = fragment;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      StickerPack pack = this.pack;
      PacksFragment fragment = this.fragment;
      // Each launch gets its own instance bound to the new continuation, so this one can be
      // reused.
      return (Continuation<Unit>) (Continuation) new AddPackToWhatsAppCoroutine(this.activity, pack, fragment, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AddPackToWhatsAppCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      androidx.fragment.app.FragmentActivity activity = this.activity;
      ads.AdsManager.showInterstitial(activity, new com.applovin.exoplayer2.actions.o0_2(this.pack, 2, this.fragment));
      return Unit.INSTANCE;
   }
}
