/*
 * Suspend lambda that reports whether the pack named in the fragment's navigation arguments can be
 * found on the device. The loader is called with the captured context and that pack's identifier.
 * A non-null result gives true and null gives false, returned as a boxed Boolean from
 * invokeSuspend. It never suspends, so the answer arrives in the same step in which it starts.
 */
package app.stickers.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import stickers.network.data.StickerPack;
import stickers.network.frg.AddToWhatsAppFragment;


@DebugMetadata(
   c = "stickers.network.frg.AddToWhatsAppFragment$isPackDownloaded$2$1",
   f = "AddToWhatsAppFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class IsPackDownloadedCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final AddToWhatsAppFragment fragment;

   public IsPackDownloadedCoroutine2(Context context, AddToWhatsAppFragment fragment, Continuation<? super IsPackDownloadedCoroutine2> completion) {
      super(2, (Continuation) completion);
      this.context = context;
      this.fragment = fragment;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Each start gets a new instance holding the same context and fragment, as the Kotlin
      // coroutine runtime expects from create.
      return (Continuation<Unit>) (Continuation) new IsPackDownloadedCoroutine2(this.context, this.fragment, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((IsPackDownloadedCoroutine2) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Context context = this.context;
      int defaultValue = AddToWhatsAppFragment.DEFAULT_VALUE;
      StickerPack pack = loader.StickerPackLoader.INSTANCE.findPack(context, this.fragment.getArgs().pack.getIdentifier());
      if (pack != null) {
         pack.getName();
      }

      // The boolean is boxed to Boolean.TRUE or Boolean.FALSE here, and that value becomes the
      // coroutine's result.
      return pack != null;
   }
}
