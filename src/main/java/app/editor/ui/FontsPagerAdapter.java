/*
 * Supplies two fixed pages, an EditorFontsFragment at position 0 and a TextStyleFragment2 at
 * position 1, and builds a new fragment each time one is requested.
 */
package app.editor.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.editor.TextStyleFragment2;

import stickers.network.maker.frg.EditorFontsFragment;

public final class FontsPagerAdapter extends FragmentStateAdapter {

  public FontsPagerAdapter(Fragment fragment) {
    super(fragment);
  }

  @Override
  public int getItemCount() {
    return 2;
  }

  @Override
  public final Fragment createFragment(int position) {
    if (position == 1) {
      return (Fragment) (new TextStyleFragment2());
    } else
      return position == 0 ? (Fragment) (new EditorFontsFragment()) : (Fragment) (new TextStyleFragment2());
  }

}
