package app.stickers.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import continuations.DebugMetadata;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import dispatchers.CoroutineScope;
import functions.Function2;
import navhost.FragmentResultSender;
import results.ResultKt;
import stickers.network.R;
import stickers.network.frg.AddStickerToPackFragment;
import stickers.network.util2.PrefsHelper;

@DebugMetadata(c = "stickers.network.frg.AddStickerToPackFragment$addStickerPackToWhatsApp$1", f = "AddStickerToPackFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppLambda extends SuspendLambda implements Function2 {
    public final AddStickerToPackFragment fragment;
    public final Intent intent;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AddPackToWhatsAppLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.P(result);
        // Nothing happens unless c_4 is at least 7; otherwise the body just completes with Unit.
        if (fragment.c_4 >= 7) {
            try {
                fragment.pickImageLauncher.a(intent);
            } catch (ActivityNotFoundException e) {
                // The alert and q() sit in separate try blocks, so a failure while showing the
                // alert still lets q() run.
                try {
                    Context context = fragment.p();
                    // The alert is skipped when p() returns null.
                    if (context != null) {
                        PrefsHelper.showAlert(context, R.string.alert_no_whatsapp);
                    }
                } catch (Exception ignored) {
                }
                try {
                    FragmentResultSender.findNavController(fragment).q();
                } catch (Exception ignored) {
                }
            }
        }
        return Unit.a;
    }

    public AddPackToWhatsAppLambda(AddStickerToPackFragment addStickerToPackFragment, Intent intent, Continuation<? super AddPackToWhatsAppLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = addStickerToPackFragment;
        this.intent = intent;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddPackToWhatsAppLambda(fragment, intent, (Continuation) continuation);
    }
}
