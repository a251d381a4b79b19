/*
 * Bridges three callback interfaces to one object that holds an untyped target and an integer
 * kind, casting the target to the concrete screen each callback expects. Dismissing the guide
 * records in shared preferences that it was shown. Tab configuration builds tab icons for the
 * editor's sticker collections. Activity results, read as permission grants, either navigate to
 * the files screen or run a permission task on a background coroutine. Passing a target of the
 * wrong type for the callback and kind throws a ClassCastException at the cast.
 */
package stickers.network.listeners

import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.editor.DrawableLoadListener
import app.editor.TabClickListener

import app.stickers.ui.FilesFragmentArgs
import picker.PermissionResultTask
import app.stickers.ui.DontAskAgainDialogFragment as StoragePermissionDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.frg.NewStickerPickerFragment
import stickers.network.frg.PickerActionFragment
import stickers.network.maker.frg.EditorFragment


class CallbackAdapter(private val target: Any, private val kind: Int) :
    smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener, ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {


    /**
     * Persists the shown flag so the guide can be checked later; any failure is swallowed, leaving
     * the flag unset.
     */
    override fun onDismiss(view: View?){
        val h = target as HomeActivity
        try {
            val sp = PreferenceManager.getDefaultSharedPreferences(h)
            sp.edit().putBoolean("vIsAddToWhatsAppGuideShown", true).apply()
        } catch (E: Exception) {

        }

    }



    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Every kind takes this branch, so the target must be an EditorFragment.
        when (kind) {
            else ->{
                val the=target as EditorFragment
                val inf = the.layoutInflater
                val adapter = the.drawAdapter
                // A null adapter or collections list yields a null collection; an index past the
                // list's end throws.
                val col= adapter?.collections?.get(position)
                val tabLayout:ConstraintLayout = (inf.inflate(R.layout.tab_item, null)) as ConstraintLayout
                tab.setText(R.string.app_name)
                // With a null collection the nullable equals returns false, so it falls to the
                // icon-loading branch.
                if( col?.packageID.equals("0", false)) {
                    val tabImage =(inf.inflate(R.layout.tab_item2, null) as MaterialButton)
                    tabImage.setOnClickListener(TabClickListener(the,position))
                    tabImage.setIconResource(R.drawable.people_emoji_001)
                    tabImage.tag=position
                    // An index of -1 appends the button after the existing tab icons.
                    the.binding!!.tabIcons.addView(tabImage,-1)
                }
                else {
                    if(col?.iconURL!=null) {
                        try {
                         // submit().get() blocks the calling thread until the load finishes; the
                         // listener receives the result, and load errors are dropped.
                         Glide
                            .with(the)
                            .asDrawable()
                            .addListener(DrawableLoadListener(the,inf,position))
                            .load(col.rootUrl+col.iconURL)
                            .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                            .error(android.R.drawable.stat_notify_error)
                            .submit()
                            .get()
                        }
                        catch (E:Exception) { }
                    }
                    val onTop = tabLayout.findViewById<View>(R.id.pro_icon)
                    // The double bang throws if the inflated tab layout has no pro icon view.
                    onTop!!.visibility=View.INVISIBLE

                }

            }
        }
    }
    override fun onActivityResult(result: Any?) {
        val activity=this@CallbackAdapter.target
        when (kind) {
            7 -> {
                val pg = activity as NewStickerPickerFragment
                // The result is the permission grant flag; a non-Boolean result throws here.
                val granted = result as Boolean
                if (granted) {
                    // The first argument is true only when the view model has no pack.
                    val args = FilesFragmentArgs(pg.viewModel.pack == null, pg.viewModel.pack, pg.viewModel.action)
                    NavHostFragment.findNavController(pg).navigate(R.id.action_global_filesFragment, args.toBundle(), null)
                } else {
                    (StoragePermissionDialog()).show(pg.childFragmentManager, "storage_tag")
                }

            }
            else -> {
                val v = (activity as PickerActionFragment)
                // Runs on the IO dispatcher in the view's lifecycle scope, so it is cancelled once
                // the view is destroyed; a null result is passed through.
                v.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { PermissionResultTask(v, result as Boolean?, null).invokeSuspend(Unit) }
            }
        }
    }
}
