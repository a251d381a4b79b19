package com.applovin.exoplayer2.actions;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c7.d_2;

import com.applovin.exoplayer2.l.p;

import f7.h_2;

import stickers.network.holder.StickerPackDetailViewHolder2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import m7.e_2;
import m7.j_2;
import m7.o_2;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

import stickers.network.R;
import stickers.network.frg.PacksFragment;

/**
 * The two untyped fields mean different things for each callback this class serves. Every method
 * casts c and d to its own types, so the pair passed in must match the method that will run.
 */
public final class j0_2 implements p.a_2, m7.s_2.a_2, smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {
    public final Object c;
    public final Object d;

    @Override
    public final Object apply(Object obj) {
        m7.s_2 store = (m7.s_2) this.c;
        f7.s_2 transportContext = (f7.s_2) this.d;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        e_2 config = store.f;
        // First takes events of the context's own priority, up to the batch limit config.c().
        ArrayList arrayList = store.E(database, transportContext, config.c());
        // top up the batch with events of the other priorities
        for (d_2 priority : d_2.values()) {
            if (priority != transportContext.d()) {
                // This is the capacity left in the batch. With a limit of 200 and 150 events
                // already fetched, 50 remain for the next priority. The loop stops once nothing
                // remains.
                int remaining = config.c() - arrayList.size();
                if (remaining <= 0) {
                    break;
                }
                arrayList.addAll(store.E(database, transportContext.e(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a clause such as "event_id IN (3,7,9)" from the collected events, keeping their
        // order.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Metadata rows are collected into hashMap, keyed by event id.
        m7.s_2.K(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new o_2(hashMap));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j_2 event = (j_2) listIterator.next();
            if (hashMap.containsKey(event.b())) {
                h_2.a_2 builder = event.a().i();
                for (m7.s_2.b_2 metadata : (Set<m7.s_2.b_2>) hashMap.get(event.b())) {
                    builder.a(metadata.a, metadata.b);
                }
                // Replaces the event in place with a copy that carries its metadata entries.
                // Events without metadata stay unchanged, and list order is kept.
                listIterator.set(new m7.b_2(event.b(), event.c(), builder.b()));
            }
        }
        return arrayList;
    }

    public j0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final void onDismiss(View view) {
        PacksFragment fragment = (PacksFragment) this.c;
        RecyclerView.ViewHolder viewHolder = (StickerPackDetailViewHolder2) this.d;
        int i = PacksFragment.DEFAULT_STATE;
        ag.l_2.f(fragment, "this$0");
        ag.l_2.f(viewHolder, "$viewHolder");
        // On dismissal, the next guide is shown over the pack's sticker image list.
        GuideView build = new GuideView.Builder(fragment.c0()).setTitle(fragment.w(R.string.help_title_veiw_pack)).setContentText(fragment.w(R.string.help_text_view_pack)).setGravity(smartdevelop.ir.eram.showcaseviewlib.config.Gravity.center).setDismissType(smartdevelop.ir.eram.showcaseviewlib.config.DismissType.anywhere).setTargetView(viewHolder.itemView.findViewById(R.id.sticker_packs_list_item_image_list)).setContentTextSize(12).setTitleTextSize(14).build();
        ag.l_2.e(build, "Builder(requireContext()\u2026nal\n\n            .build()");
        fragment.guideView = build;
        build.show();
    }

    @Override
    public final void invoke(Object obj) {
        a_2.G((b_2.a_2) this.c, (com.applovin.exoplayer2.c.e_2) this.d, (b_2) obj);
    }
}
