/*
 * Sets how many grid columns each item in the trending list takes. A Sticker item takes one span,
 * and any other item type takes three.
 */
package app.stickers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import stickers.network.data.Sticker;
import stickers.network.frg.TrendingFragment;

public final class TrendingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   public final TrendingFragment fragment;

   public TrendingSpanSizeLookup(TrendingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final int getSpanSize(int position) {
      int spanSize = 1;

      try {
         // The item is looked up in the fragment's adapter at the given position. If that throws,
         // for example for a position outside the list, the trace is printed and one span is
         // returned.
         boolean isSticker = this.fragment.adapter.getItem(position) instanceof Sticker;
         if (!isSticker) {
            spanSize = 3;
         }

         return spanSize;
      } catch (Exception e) {
         e.printStackTrace();
         return 1;
      }
   }
}
