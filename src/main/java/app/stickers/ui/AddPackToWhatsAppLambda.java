/*
 * Coroutine body that launches the fragment's image-pick launcher with a prepared Intent, but only
 * while the fragment is resumed. If no activity can handle the Intent, it shows the
 * missing-WhatsApp alert through PrefsHelper and then pops the navigation back stack, swallowing
 * any exception from either step. invoke has create build a fresh instance bound to the given
 * continuation and runs its body with Unit. create copies the fragment and Intent into every new
 * instance, so each run works on the same pair.
 */
package app.stickers.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import stickers.network.R;
import stickers.network.frg.AddStickerToPackFragment;
import stickers.network.util2.PrefsHelper;

@DebugMetadata(c = "stickers.network.frg.AddStickerToPackFragment$addStickerPackToWhatsApp$1", f = "AddStickerToPackFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddStickerToPackFragment fragment;
    public final Intent intent;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddPackToWhatsAppLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so the launch is never attempted
        // after an error.
        ResultKt.throwOnFailure(result);
        // Nothing happens unless the fragment is resumed; otherwise the body just completes with Unit.
        if (fragment.isResumed()) {
            try {
                // ActivityNotFoundException is raised here when no installed app accepts the
                // Intent; it is the only exception this catch handles, so any other launch error
                // propagates.
                fragment.getPickImageLauncher().launch(intent);
            } catch (ActivityNotFoundException e) {
                // The alert and popBackStack() sit in separate try blocks, so a failure while showing the
                // alert still lets popBackStack() run.
                try {
                    Context context = fragment.getContext();
                    // The alert is skipped when getContext() returns null.
                    if (context != null) {
                        PrefsHelper.showToast(context, R.string.alert_no_whatsapp);
                    }
                } catch (Exception ignored) {
                }
                try {
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                } catch (Exception ignored) {
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AddPackToWhatsAppLambda(AddStickerToPackFragment addStickerToPackFragment, Intent intent, Continuation<? super AddPackToWhatsAppLambda> continuation) {
        // Arity 2 matches the scope and continuation pair that invoke accepts.
        super(2, (Continuation) continuation);
        this.fragment = addStickerToPackFragment;
        this.intent = intent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the stored fragment and Intent carry over.
        return (Continuation<Unit>) (Continuation) new AddPackToWhatsAppLambda(fragment, intent, (Continuation) continuation);
    }
}
