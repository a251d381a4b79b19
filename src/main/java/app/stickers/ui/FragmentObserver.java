/*
 * LiveData observer that updates one of two screens, chosen by screen, and casts fragment to that
 * screen's type. Screen 0 shows the favourite-stickers list. Any other value fills the header of a
 * personal pack's details and then starts watching that pack's stickers. On the details screen, an
 * empty or null pack closes the screen instead.
 */
package app.stickers.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestBuilder;

import databinding.FragmentFavStickersBinding;
import databinding.FragmentMyDetailsBinding;

import java.util.ArrayList;
import java.util.List;

import stickers.network.data.BlankModel;
import stickers.network.data.GlideApp;
import stickers.network.data.RecyclerItem;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.frg.FavStickersFragment;
import stickers.network.frg.MyPackDetailsFragment;


public final class FragmentObserver implements Observer {
   public final int screen;
   public final Fragment fragment;

   public FragmentObserver(int screen, Fragment fragment) {
      this.screen = screen;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      int screen = this.screen;
      int visibility = View.VISIBLE;
      Fragment target = this.fragment;
      switch (screen) {
      case 0: {
         FavStickersFragment fragment = (FavStickersFragment) target;
         List stickers = (List) value;
         int zeroValue = FavStickersFragment.ZERO_VALUE;

         try {
            ArrayList<RecyclerItem> items = new ArrayList<>();
            for (Sticker sticker : (List<Sticker>) stickers) {
               items.add(sticker);
            }

            // A BlankModel is always appended after the stickers, so the submitted list has at
            // least one item even when there are no favourites.
            items.add(new BlankModel());
            fragment.adapter.submitList(items);
            FragmentFavStickersBinding binding = fragment.binding;
            // The spinner is hidden and the list shown only after the submit call returns. If
            // anything throws, the error is printed and the spinner stays visible.
            binding.packsDetailsProgressBar.setVisibility(View.INVISIBLE);
            binding = fragment.binding;
            binding.packDetailsRecyclerview.setVisibility(View.VISIBLE);
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
      }
      default: {
         MyPackDetailsFragment fragment = (MyPackDetailsFragment) target;
         StickerPack pack = (StickerPack) value;
         int requestCode = MyPackDetailsFragment.requestCode;
         // A null pack or a pack with zero stickers pops this screen off the back stack, so no
         // header is drawn from an empty pack.
         if (pack != null && pack.getStickersCount() != 0L) {
            loader.StickerPackLoader.INSTANCE.getStickerAsset(pack.getIdentifier(), "tray.webp");
            // Both the memory and the disk cache are skipped for the tray image, so a tray changed
            // under the same URL is fetched again on every emission.
            RequestBuilder request = GlideApp.with(fragment).load(pack.getTrayImageUrl()).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
            FragmentMyDetailsBinding binding = fragment.binding;
            request.into(binding.itemIcon);
            binding = fragment.binding;
            binding.itemTitle.setText(pack.getName());
            binding = fragment.binding;
            binding.itemText.setText(pack.getPublisher());
            binding = fragment.binding;
            binding.itemTitle.setText(pack.getName());
            binding = fragment.binding;
            binding.itemText.setText(pack.getPublisher());
            ImageView animatedBadge;
            // The badge is VISIBLE for animated packs and GONE otherwise, taking no space
            // on static packs.
            if (pack.isAnimated()) {
               binding = fragment.binding;
               animatedBadge = binding.animateIcon;
            } else {
               binding = fragment.binding;
               animatedBadge = binding.animateIcon;
               visibility = View.GONE;
            }

            animatedBadge.setVisibility(visibility);
            // Removing every observer this view lifecycle has on the sticker list before adding a
            // new one means repeated pack emissions keep a single sticker observer.
            fragment.getViewModel().getMyStickers().removeObservers(fragment.getViewLifecycleOwner());
            fragment.getViewModel().getMyStickers().observe(fragment.getViewLifecycleOwner(), new LiveDataObserver(1, fragment));
         } else {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
         }
         return;
      }
      }
   }
}
