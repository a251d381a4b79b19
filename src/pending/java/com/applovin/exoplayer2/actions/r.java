package com.applovin.exoplayer2.actions;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import ce.e_2;

import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.n0_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import databinding.ActivityBinding;

import stickers.network.util2.PrefsHelper;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.CatsFragment;
import stickers.network.frg.FilesFragment;
import stickers.network.frg.PacksPagingFragment;

import app.stickers.ui.DontAskAgainDialogFragment;
import app.stickers.ui.GalleryImageCoroutine;

public final class r implements p.a_2, SuccessContinuation, smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener, ActivityResultCallback {
    public final int c;
    public final Object d;

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.d;
        e_2 container = (e_2) obj;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        return Tasks.forResult(response);
    }

    @Override
    public final void onDismiss(View view) {
        CatsFragment fragment = (CatsFragment) this.d;
        int i = CatsFragment.DEFAULT_STATE;
        ag.l_2.f(fragment, "this$0");
        FragmentActivity hostActivity = fragment.m();
        if (hostActivity != null) {
            HomeActivity activity = (HomeActivity) hostActivity;
            GuideView.Builder builder = new GuideView.Builder(activity).setTitle(activity.getString(R.string.help_title_add_sticker)).setContentText(activity.getString(R.string.help_text_add_sticker)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere);
            ActivityBinding binding = activity.binding;
            if (binding == null) {
                ag.l_2.l("binding");
                throw null;
            }
            GuideView showcaseView = builder.setTargetView(binding.addStickerButton).setContentTextSize(12).setTitleTextSize(14).setGuideListener(new n0_2(4)).build();
            ag.l_2.e(showcaseView, "Builder(this)\n          \u2026   }\n            .build()");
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
                int i3 = FilesFragment.ZERO_INDEX;
                ag.l_2.f(filesFragment, "this$0");
                if (uri != null) {
                    b2.x_2.h(a3.n_2.m(filesFragment), qi.k0_2.b, 0, new GalleryImageCoroutine(uri, null, filesFragment), 2);
                    return;
                }
                return;
            default:
                PacksPagingFragment pagingFragment = (PacksPagingFragment) target;
                Boolean granted = (Boolean) obj;
                int i4 = PacksPagingFragment.DEFAULT_STATE;
                ag.l_2.f(pagingFragment, "this$0");
                ag.l_2.e(granted, "granted");
                if (granted.booleanValue()) {
                    PrefsHelper.putBoolean(pagingFragment.c0(), "show_notification_permission_allowed", true);
                    return;
                } else {
                    PrefsHelper.putBoolean(pagingFragment.c0(), "show_notification_permission_allowed", false);
                    new DontAskAgainDialogFragment().q0(pagingFragment.t(), "notification_tag");
                    return;
                }
        }
    }

    public r(Object target, int type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.I((b_2.a_2) this.d, (b_2) obj);
    }
}
