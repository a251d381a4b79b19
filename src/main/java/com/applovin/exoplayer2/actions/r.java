package com.applovin.exoplayer2.actions;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;


import databinding.ActivityHome2Binding;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stickers.network.util2.PrefsHelper;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.CatsFragment;
import stickers.network.frg.FilesFragment;
import stickers.network.frg.PacksPagingFragment;

import app.stickers.ui.DontAskAgainDialogFragment;
import app.stickers.ui.GalleryImageCoroutine;

public final class r implements smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener, ActivityResultCallback {
    public final int c;
    public final Object d;

    @Override
    public final void onDismiss(View view) {
        CatsFragment fragment = (CatsFragment) this.d;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            HomeActivity activity = (HomeActivity) hostActivity;
            GuideView.Builder builder = new GuideView.Builder(activity).setTitle(activity.getString(R.string.help_title_add_sticker)).setContentText(activity.getString(R.string.help_text_add_sticker)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere);
            ActivityHome2Binding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            GuideView showcaseView = builder.setTargetView(binding.navView).setContentTextSize(12).setTitleTextSize(14).setGuideListener(view1 -> { }).build();
            Intrinsics.checkNotNullExpressionValue(showcaseView, "Builder(this)\n          \u2026   }\n            .build()");
            showcaseView.show();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.c;
        Object target = this.d;
        switch (type) {
            case 3:
                FilesFragment filesFragment = (FilesFragment) target;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(filesFragment, "this$0");
                if (uri != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(filesFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new GalleryImageCoroutine(filesFragment, uri).invokeSuspend((Continuation) continuation));
                    return;
                }
                return;
            default:
                PacksPagingFragment pagingFragment = (PacksPagingFragment) target;
                Boolean granted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(pagingFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(granted, "granted");
                if (granted.booleanValue()) {
                    PrefsHelper.INSTANCE.putBoolean(pagingFragment.requireContext(), "show_notification_permission_allowed", true);
                    return;
                } else {
                    PrefsHelper.INSTANCE.putBoolean(pagingFragment.requireContext(), "show_notification_permission_allowed", false);
                    new DontAskAgainDialogFragment().show(pagingFragment.getParentFragmentManager(), "notification_tag");
                    return;
                }
        }
    }

    public r(Object target, int type) {
        this.c = type;
        this.d = target;
    }
}
