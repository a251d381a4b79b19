/*
 * Observer shared by two fragments, where kind selects how an emitted value is applied to owner.
 * Kind 0 takes a loaded Bitmap for the crop-adjust screen. Any other kind takes a sticker list for
 * the pack details screen and builds the adapter's items from it. owner must match the kind, or
 * the cast fails on the first emission.
 */
package app.stickers.ui;

import android.view.View;
import android.app.Dialog;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import databinding.FragmentCropAdjustBinding;
import databinding.FragmentMyDetailsBinding;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.data.BlankModel;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import stickers.network.frg.CropAdjustFragment;
import stickers.network.frg.MyPackDetailsFragment;
import stickers.network.maker.views.AdjustCroppingView;

public final class LiveDataObserver implements Observer
{
    public final int kind;
    public final Fragment owner;

    @Override
    public final void onChanged (Object t)
    {
        int i = kind;
        Object obj = t;
        Fragment fragment = owner;
        switch (i)
        {
            default: MyPackDetailsFragment m = (MyPackDetailsFragment) fragment;
                    List<Sticker> r = (List<Sticker>) obj;
                    int requestCode = MyPackDetailsFragment.requestCode;
                    Intrinsics.checkNotNullParameter(m, "this$0");
                    // The whole rebuild runs inside try, so any failure, from a missing argument
                    // to a null binding, is printed and the steps after it are skipped.
                    ListAdapter adapter = m.adapter;
                    try
                    {
                        ArrayList items = new ArrayList();
                        // The pack is read from the view model when the value arrives. If it is
                        // still null, no stickers are added and the list holds only the trailing
                        // blank item.
                        StickerPack pack = (StickerPack) m.getViewModel().getPack().getValue();
                        if(pack != null)
                        {
                            for (Sticker sticker : r)
                            {
                                // For downloaded packs, each sticker's file URI is rebuilt from
                                // the pack identifier and file name, which overwrites the URI it
                                // carried.
                                if(pack.isDownloaded())
                                {
                                    String fileUri = loader.StickerPackLoader.INSTANCE.getStickerAsset(pack.getIdentifier(), sticker.getFileName()).toString();
                                    Intrinsics.checkNotNullExpressionValue(fileUri, "StickerPackLoader.getSti…er,s.fileName).toString()");
                                    sticker.setFileUri(fileUri);
                                    sticker.getFileUri();
                                }
                                // The first newItems stickers are flagged to animate. items holds
                                // only stickers at this point, because the placeholder is inserted
                                // after the loop. For example, with newItems 2 and five stickers,
                                // the stickers at positions 0 and 1 animate. The arguments are
                                // read again for every sticker.
                                if(items.size() < MyPackDetailsFragmentArgs.fromBundle(m.requireArguments()).newItems) sticker.setShowWithAnimation(true);
                                items.add(sticker);
                            }
                            // a placeholder item for adding stickers while the pack has room
                            if(!pack.isAnimated() && r.size() < 30)
                            {
                                // The placeholder is a Sticker marked with setAddSticker and
                                // placed first; animated packs and packs with 30 or more stickers
                                // get none. For example, a static pack with five stickers gives
                                // the placeholder, five stickers and a blank item, seven entries
                                // in all.
                                Sticker addSticker = new Sticker(0, "", pack.getName(), pack.getIdentifier(), "", 0L, 0L, pack.isAnimated(), new Date(), false, EmptyList.INSTANCE);
                                addSticker.setAddSticker(true);
                                items.add(0, addSticker);
                            }
                        }
                        // A BlankModel always ends the list, even when the pack is null.
                        items.add(new BlankModel());
                        adapter.submitList(items);
                        FragmentMyDetailsBinding binding = m.binding;
                        Intrinsics.checkNotNull(binding);
                        // The adapter is set on the list again after every submission.
                        binding.myPackDetailsRecyclerview.setAdapter(adapter);
                        FragmentMyDetailsBinding binding2 = m.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.addToWhatsappButton2.setEnabled(true);
                        FragmentMyDetailsBinding binding3 = m.binding;
                        Intrinsics.checkNotNull(binding3);
                        // The placeholder keeps its space.
                        binding3.myPacksDetailsProgressBar.setVisibility(View.INVISIBLE);
                        FragmentMyDetailsBinding binding4 = m.binding;
                        Intrinsics.checkNotNull(binding4);
                        binding4.myPackDetailsRecyclerview.setVisibility(View.VISIBLE);
                        FragmentMyDetailsBinding binding5 = m.binding;
                        Intrinsics.checkNotNull(binding5);
                        binding5.addToWhatsappButton2.setVisibility(View.VISIBLE);
                        // Runs after every emission that succeeds up to this point, not only the
                        // first.
                        m.showStickersCreatedDialog();
                    } catch (Exception e) { e.printStackTrace(); }
                    return;

            // Kind 0 closes the waiting dialog if there is one, loads the new bitmap into the
            // cropping view, then clicks the done button in code. The done handler therefore runs
            // on the new bitmap without a user tap. The bitmap must be set before performClick for
            // that handler to see it.
            case 0: int flags = CropAdjustFragment.NO_FLAGS;
                    Intrinsics.checkNotNullParameter((CropAdjustFragment) fragment, "this$0");
                    Bitmap original = (Bitmap) obj;
                    Dialog dialog = ((CropAdjustFragment) fragment).dialog;
                    if(dialog != null) dialog.dismiss();
                    FragmentCropAdjustBinding cropBinding = ((CropAdjustFragment) fragment).binding;
                    Intrinsics.checkNotNull(cropBinding);
                    AdjustCroppingView cropView = (AdjustCroppingView) cropBinding.imgPhotoEditorSticker;
                    // A null bitmap throws here, before it reaches the view.
                    Intrinsics.checkNotNullExpressionValue(original, "it");
                    cropView.setOriginalBitmap(original);
                    FragmentCropAdjustBinding cropBinding2 = ((CropAdjustFragment) fragment).binding;
                    Intrinsics.checkNotNull(cropBinding2);
                    cropBinding2.adjustDoneBtn.performClick();
                    return;
        }
    }

    public LiveDataObserver(int kind, Fragment owner)
    {
        this.kind = kind;
        this.owner = owner;
    }
}
