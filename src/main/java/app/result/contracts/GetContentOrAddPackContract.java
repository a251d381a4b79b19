/*
 * Contract serving two kinds of launch, selected by mode. Mode 0 takes a MIME type string and
 * returns the picked content's Uri. Other modes take a StickerPack, open a chooser for the
 * enable-sticker-pack action and return the raw ActivityResult. Neither mode answers
 * synchronously, so every launch opens an activity.
 */
package app.result.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import stickers.network.R;
import stickers.network.data.StickerPack;
import stickers.network.util2.PrefsHelper;

public final class GetContentOrAddPackContract extends ActivityResultContract {

    // 0 picks content of the given MIME type; any other value adds a sticker pack to WhatsApp
    public final int mode;

    public GetContentOrAddPackContract(int i) {
        this.mode = i;
    }

    @Override // androidx.activity.result.contract.ActivityResultContract
    public final Intent createIntent(Context componentActivity, Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(componentActivity, "context");
                Intrinsics.checkNotNullParameter(str, "input");
                Intent type = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(str);
                Intrinsics.checkNotNullExpressionValue(type, "Intent(Intent.ACTION_GET\u2026          .setType(input)");
                return type;
            default:
                StickerPack stickerPack = (StickerPack) obj;
                Intrinsics.checkNotNullParameter(componentActivity, "context");
                Intrinsics.checkNotNullParameter(stickerPack, "input");
                Intent intent = new Intent();
                // Runs as a side effect every time this intent is built, even if the launch is
                // later cancelled.
                PrefsHelper.updateWaNotification(componentActivity);
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                // The pack is described by its identifier, the authority of the content provider
                // that serves it, and its name.
                intent.putExtra("sticker_pack_id", stickerPack.getIdentifier());
                intent.putExtra("sticker_pack_authority", "stickers.network.stickercontentprovider");
                intent.putExtra("sticker_pack_name", stickerPack.getName());
                // The chooser lets the user pick among apps that handle the action, under a
                // localized title.
                Intent createChooser = Intent.createChooser(intent, componentActivity.getString(R.string.add_to_whatsapp));
                Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(intent, co\u2026.string.add_to_whatsapp))");
                return createChooser;
        }
    }

    @Override // androidx.activity.result.contract.ActivityResultContract
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context componentActivity, Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(componentActivity, "context");
                Intrinsics.checkNotNullParameter(str, "input");
                // Null in both modes means there is no ready answer, so the activity is always
                // launched.
                return null;
            default:
                Intrinsics.checkNotNullParameter(componentActivity, "context");
                return null;
        }
    }

    @Override // androidx.activity.result.contract.ActivityResultContract
    public final Object parseResult(int i, Intent intent) {
        switch (this.mode) {
            case 0:
                Uri uri = null;
                // Any code but RESULT_OK, or a null intent, yields a null URI.
                if (!(i == Activity.RESULT_OK)) {
                    // For example, backing out of the picker with RESULT_CANCELED yields null even
                    // if an intent with data came back.
                    intent = null;
                }
                if (intent != null) {
                    uri = intent.getData();
                }
                return uri;
            default:
                // Other modes leave it to the caller to interpret the code and the intent.
                return new ActivityResult(i, intent);
        }
    }
}
