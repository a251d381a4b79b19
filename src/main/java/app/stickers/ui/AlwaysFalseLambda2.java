/*
 * Zero-argument Kotlin function that returns Boolean.FALSE on every call. instance is a shared,
 * ready-made copy of it.
 */
package app.stickers.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysFalseLambda2 extends Lambda implements Function0 {
   public static final AlwaysFalseLambda2 instance = new AlwaysFalseLambda2();

   public AlwaysFalseLambda2() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return Boolean.FALSE;
   }
}
