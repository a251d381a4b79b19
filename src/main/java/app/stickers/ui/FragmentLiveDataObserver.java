/*
 * LiveData observer shared by two fragments, with variant choosing the branch. Variant 0 treats
 * the fragment as a HomeFragment and the value as the favourite-pack count. Any other variant
 * treats it as an EditorFontsFragment and the value as the current EditorTextStyle. The home
 * branch shows a loading view when the count changes, then stores and displays the new count. The
 * font branch rebuilds the font list from EditorFonts.fontStyles, submits it to the adapter, and
 * marks and scrolls to the selected style's font. Both branches swallow exceptions.
 */
package app.stickers.ui;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.ui.EditorFonts;
import databinding.FragmentTextFontBinding;
import databinding.FragmentHomeBinding;
import stickers.network.frg.HomeFragment;
import stickers.network.maker.frg.EditorFontsFragment;
import stickers.network.maker.models.EditorFontStyle;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.FontModel;

public final class FragmentLiveDataObserver implements androidx.lifecycle.Observer {

  /**
   * Must match the type of fragment passed in, since each branch casts fragment to its own type.
   */
  public final int variant;

  public final androidx.fragment.app.Fragment fragment;

  public FragmentLiveDataObserver(int variant, androidx.fragment.app.Fragment fragment) {
    this.variant = variant;
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    ArrayList<FontModel> fonts;
    int i2 = 0;
    switch (this.variant) {
      case 0:
        HomeFragment homeFragment = (HomeFragment) this.fragment;
        Integer c2 = (Integer) obj;
        int i3 = HomeFragment.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        try {
          // True when the count is null or differs from the stored one: with stored 3 and new 4 it
          // is true, with 4 and 4 it is false.
          boolean changedSize = !(c2 != null && homeFragment.savedScrollPosition == c2.intValue());
          // savedSpanCount grows by one on each value handled, so a changed count shows the
          // loading view only once that counter is positive.
          if (changedSize && homeFragment.savedSpanCount > 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(homeFragment.binding);
            FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(fragmentHomeBinding);
            fragmentHomeBinding.loadingView.setVisibility(View.VISIBLE);
          }

          // A null count throws here and the catch drops it, leaving the stored count and text
          // unchanged.
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(c2, "c");
          homeFragment.savedScrollPosition = c2.intValue();
          homeFragment.binding.homeFavPacksCount.setText(homeFragment.getString(stickers.network.R.string.home_fav_packs_count, c2));
          homeFragment.savedSpanCount++;
        } catch (Exception unused) {
        }

        return;
      default:
        EditorFontsFragment editorFontsFragment = (EditorFontsFragment) this.fragment;
        EditorTextStyle style = (EditorTextStyle) obj;
        int i4 = EditorFontsFragment.DEFAULT_POSITION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editorFontsFragment, "this$0");
        try {
          // A fresh FontModel is built for each entry of EditorFonts.fontStyles, in array order,
          // on every change.
          fonts = new ArrayList<>();
          int length = EditorFonts.fontStyles.length;
          while (true) {
            int i5 = i2;
            if (i5 >= length) {
              break;
            }
            EditorFontStyle[] editorFontStyleArr = EditorFonts.fontStyles;
            EditorFontStyle fontStyle = editorFontStyleArr[i5];
            fonts.add(new FontModel(fontStyle));
            i2 = i5 + 1;
          }

          editorFontsFragment.fonts = fonts;
          androidx.recyclerview.widget.ListAdapter listAdapter = editorFontsFragment.adapter;
          if (listAdapter != null) {
            listAdapter.submitList(editorFontsFragment.getFonts());
          }

          // Stored even when null, so a null style clears the selection and skips the highlight
          // below.
          editorFontsFragment.selectedStyle = style;
          if (style != null) {
            editorFontsFragment.applyActiveStyle(style.getShadowStyle());
            EditorTextStyle editorTextStyle = editorFontsFragment.selectedStyle;
            kotlin.jvm.internal.Intrinsics.checkNotNull(editorTextStyle);
            FontModel textFont = editorTextStyle.getTextFont();
            // The list was just rebuilt, so indexOf finds the style's font by equals rather than
            // by identity.
            int indexOf = editorFontsFragment.getFonts().indexOf(textFont);
            FontModel fontModel = (FontModel) editorFontsFragment.getFonts().get(indexOf);
            // Only a font that is not yet selected gets flagged, redrawn with the font as payload,
            // and scrolled into view.
            if (!fontModel.isSelected) {
              FontModel fontModel2 = (FontModel) editorFontsFragment.getFonts().get(indexOf);
              fontModel2.isSelected = true;
              RecyclerView.Adapter adapter = editorFontsFragment.adapter;
              kotlin.jvm.internal.Intrinsics.checkNotNull(adapter);
              adapter.notifyItemChanged(indexOf, textFont);
              FragmentTextFontBinding editorFontsBinding = editorFontsFragment.binding;
              kotlin.jvm.internal.Intrinsics.checkNotNull(editorFontsBinding);
              editorFontsBinding.textFontsRecyclerView.scrollToPosition(indexOf);
              return;
            }
          }

          return;
        } catch (Exception unused2) {
          return;
        }
    }
  }
}
