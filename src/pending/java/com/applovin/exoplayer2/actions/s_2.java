package com.applovin.exoplayer2.actions;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import c7.e_2;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.e.b0;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;

import stickers.network.frg.FavPacksFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * A single stateless class serves many callback interfaces. Only apply reads c. Every other method
 * ignores it.
 */
public final class s_2 implements p.b_2, com.applovin.exoplayer2.g_2.a_2, h_2, com.applovin.exoplayer2.e.l_2,
        m7.s_2.a_2, dc.a_2.a_3, e_2, SuccessContinuation, ActivityResultCallback {
    public final int c;

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return ab_2.e_2.b(bundle);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return b0.a(this, uri, map);
    }

    @Override
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // The response is not used. The returned task is already completed with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public final Object b(JsonReader jsonReader) {
        return dc.a_2.b(jsonReader);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.i.w_2.b();
    }

    @Override
    public final void invoke(Object obj, m_2 events) {
        a_2.i0((b_2) obj, events);
    }

    public s_2(int type) {
        this.c = type;
    }

    @Override
    public final Object apply(Object obj) {
        // Case 4 expects a database and case 5 expects a cursor. Every other type must receive a
        // zd.i_2, or the cast fails.
        switch (this.c) {
            case 4:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                c7.b_2 encoding = m7.s_2.h;
                // The join yields one row per event, so distinct collapses the rows to one per
                // transport context. Contexts with no events are never listed.
                return (List) m7.s_2.K(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new o0.a_2(4));
            case 5:
                Cursor cursor = (Cursor) obj;
                c7.b_2 encoding2 = m7.s_2.h;
                // True when the cursor holds at least one row. The cursor is not closed here.
                return cursor.getCount() > 0;
            default:
                return ((zd.i_2) obj).p();
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i = FavPacksFragment.initialIndex;
        try {
            if (activityResult != null) {
                // The result code is logged before it is checked, so non-zero codes are logged
                // too. A logging failure does not stop handling.
                int resultCode = activityResult.c;
                try {
                    FirebaseCrashlytics.getInstance().log("addToWhatsAppContent result: " + resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // the returned extras are only read when the result code is 0
            if (activityResult == null || activityResult.c != 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Intent data = activityResult.d;
            if (data != null) {
                BaseBundle extras = data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value != null) {
                            value.toString();
                        }
                    }
                }
                Intent resultData = activityResult.d;
                if (resultData != null) {
                    resultData.getStringExtra("validation_error");
                }
            }
        } catch (Exception unused) {
        }
    }
}
