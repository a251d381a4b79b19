/*
 * Dialog click listener with two behaviours chosen by kind. Kind 0 treats target as an IntRef
 * holding a language choice and extra as a HomeActivity. It maps the choice to a locale and
 * applies it as the JVM default and to the activity's resources. It then launches setLocale in the
 * activity's coroutine scope and recreates the activity. Any other kind treats target as a
 * MyStickerDetailsFragment and extra as an Actions value. It builds a new StickerPack with the
 * default name and publisher, points its tray image at the pack's asset, and launches
 * createNewPack in the fragment's view lifecycle scope.
 */
package app.continuations;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import androidx.lifecycle.LifecycleOwnerKt;

import app.stickers.ui.CreateNewPackCoroutine2Kt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import loader.StickerPackLoader;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.data.StickerPack;
import stickers.network.frg.MyStickerDetailsFragment;
import stickers.network.util.Actions;
import utils.LanguageLocales;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Locale locale1;
        Actions actions;
        int pendingRating = this.kind;
        Object homeActivity = this.extra;
        Object target = this.target;
        switch (pendingRating) {
            case 0:
                Ref.IntRef selection = (Ref.IntRef) target;
                HomeActivity activity = (HomeActivity) homeActivity;
                // Indices 1 to 10 and 12 to 21 map to the same-numbered LanguageLocales entry. There
                // is no branch for 11, so 11, 0 and out-of-range values keep defaultLocale.
                int i2 = selection.element;
                // Unmatched choices fall back to the activity's current locale
                locale1 = i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 6 ? i2 != 7 ? i2 != 8 ? i2 != 9 ? i2 != 10 ? i2 != 12 ? i2 != 13 ? i2 != 14 ? i2 != 15 ? i2 != 16 ? i2 != 17 ? i2 != 18 ? i2 != 19 ? i2 != 20 ? i2 != 21 ? activity.defaultLocale : LanguageLocales.INSTANCE.getLocaleAt21().getValue() : LanguageLocales.INSTANCE.getLocaleAt20().getValue() : LanguageLocales.INSTANCE.getLocaleAt19().getValue() : LanguageLocales.INSTANCE.getLocaleAt18().getValue() : LanguageLocales.INSTANCE.getLocaleAt17().getValue() : LanguageLocales.INSTANCE.getLocaleAt16().getValue() : LanguageLocales.INSTANCE.getLocaleAt15().getValue() : LanguageLocales.INSTANCE.getLocaleAt14().getValue() : LanguageLocales.INSTANCE.getLocaleAt13().getValue() : LanguageLocales.INSTANCE.getLocaleAt12().getValue() : LanguageLocales.INSTANCE.getLocaleAt10().getValue() : LanguageLocales.INSTANCE.getLocaleAt9().getValue() : LanguageLocales.INSTANCE.getLocaleAt8().getValue() : LanguageLocales.INSTANCE.getLocaleAt7().getValue() : LanguageLocales.INSTANCE.getLocaleAt6().getValue() : LanguageLocales.INSTANCE.getLocaleAt5().getValue() : LanguageLocales.INSTANCE.getLocaleAt4().getValue() : LanguageLocales.INSTANCE.getLocaleAt3().getValue() : LanguageLocales.INSTANCE.getLocaleAt2().getValue() : LanguageLocales.INSTANCE.getLocaleAt1().getValue();
                locale1.getDisplayName();
                activity.defaultLocale.getLanguage();
                // Only the language is kept, so the region and variant of the chosen locale are
                // dropped: a locale with both language and country becomes one with the language
                // alone.
                String language = locale1.getLanguage();
                Locale locale;
                // If language is null, the JVM default stays unchanged and the configuration gets
                // a null locale.
                if (language != null) {
                    locale = new Locale(language);
                } else {
                    locale = null;
                }
                if (locale != null) {
                    Locale.setDefault(locale);
                }
                Resources resources = activity.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                Configuration configuration = resources.getConfiguration();
                Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
                configuration.setLocale(locale);
                // updateConfiguration changes this activity's resources in place, and the context
                // built on the next line is not kept.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                activity.getApplicationContext().createConfigurationContext(configuration);
                // setLocale receives the full locale1, not the language-only copy, and runs
                // asynchronously; recreate() is called right after launch without waiting for it.
                BuildersKt.launch(activity.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetLocaleContinuationKt.setLocale(activity, locale1, (Continuation) continuation));
                // recreate rebuilds the activity so its views reload resources under the new
                // configuration.
                activity.recreate();
                return;
            default:
                MyStickerDetailsFragment fragment = (MyStickerDetailsFragment) target;
                actions = (Actions) homeActivity;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(actions, "$action");
                try {
                    // A random UUID becomes the pack identifier, so each click creates a distinct
                    // pack.
                    String userId = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(userId, "randomUUID().toString()");
                    // The pack name uses the default_pack_name format with 1 as its argument.
                    String string = fragment.getString(R.string.default_pack_name, 1);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_pack_name,1)");
                    String string2 = fragment.getString(R.string.default_publisher);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.default_publisher)");
                    // The animated flag is copied from the sticker in the fragment's arguments.
                    // The other fields are fixed defaults, with empty lists and the current time
                    // for both dates.
                    StickerPack stickerPack1 = new StickerPack(userId, string, string2, "", "https://packs.example",
                            "https://packs.example/PrivacyPolicy", "https://packs.example/PrivacyPolicy", "1", false, "-", "tray.webp",
                            "https://play.google.com/store/apps/details?id=stickers.network", "", true, fragment.getArgs().sticker.getAnimated(),
                            false, "", 0L, 0L, 0L, new Date(), new Date(), new ArrayList<String>(), new ArrayList<String>(), "", "", "0", true, false, "", "");
                    // The tray URL is derived from the pack identifier, so the pack must exist
                    // before this line and the URL must be set before the coroutine uses the pack.
                    String uri = StickerPackLoader.INSTANCE.getStickerAsset(stickerPack1.getIdentifier(), "tray.webp").toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "StickerPackLoader.getSti\u2026r,\"tray.webp\").toString()");
                    stickerPack1.setTrayImageUrl(uri);
                    Function2 createPackJob = (scope, continuation) -> CreateNewPackCoroutine2Kt.createNewPack(fragment, stickerPack1, actions, (Continuation) continuation);
                    // The job is tied to the fragment's view lifecycle, and getViewLifecycleOwner
                    // throws if the view has not been created.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, createPackJob);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Argument order differs from the fields: target comes first, kind second, extra third.
     */
    public MultiActionClickListener(Object obj, int value, Object obj2) {
        kind = value;
        target = obj;
        extra = obj2;
    }

    // Selects which of the two actions this instance performs
    public final int kind;
    /**
     * Cast in onClick to IntRef for kind 0 or to MyStickerDetailsFragment otherwise; a mismatched
     * type throws ClassCastException.
     */
    public final Object target;
    /**
     * HomeActivity for kind 0, Actions for any other kind.
     */
    public final Object extra;
}
