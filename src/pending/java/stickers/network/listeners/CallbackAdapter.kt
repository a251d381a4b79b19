package stickers.network.listeners

import a3.n_2

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout

import b2.x_2

import com.applovin.exoplayer2.l.p
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import de.q_2
import de.r
import de.t_2

import app.editor.DrawableLoadListener
import app.editor.TabClickListener

import java.io.IOException

import app.stickers.ui.FilesFragmentArgs
import picker.PermissionResultTask
import picker.StoragePermissionDialog

import qi.k0_2

import r0.c0_2

import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.frg.NewStickerPickerFragment
import stickers.network.frg.PickerActionFragment
import stickers.network.maker.frg.EditorFragment


/**
 * One adapter serves many callback interfaces. Each override casts target to the type it expects,
 * which throws ClassCastException on a mismatch. Only onActivityResult reads kind; the other
 * overrides take the same path for every value.
 */
class CallbackAdapter(private val target: Any, private val kind: Int) : u0.g_2, p.a_2, n7.b_2.a_2<Any?>, s0.d_2,
    Continuation<Bundle, String>, t_2.a_2, smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener, ActivityResultCallback<Any?>, TabLayoutMediator.TabConfigurationStrategy {


    /**
     * Records that the add-to-WhatsApp guide was shown; a failure while writing it is ignored.
     */
    override fun onDismiss(view: View?){
        val h = target as HomeActivity
        try {
            val sp = y1.a_2.a(h)
            sp.edit().putBoolean("vIsAddToWhatsAppGuideShown", true).apply()
        } catch (E: Exception) {

        }

    }


    override fun c(listener: Any?, result: q_2.a_2) {
        when (kind) {
            else ->{
                val q=target as q_2
                val l=listener as OnSuccessListener<Any?>
                r.c.b(q)
                l.onSuccess(result)
            }
        }
    }
    /**
     * Turns the response bundle into a string. registration_id wins, then unregistered; an "RST"
     * error becomes INSTANCE_ID_RESET, and any other error is thrown as is. A null bundle or one
     * without these keys gives SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Bundle>): String {
        when (kind) {
            else ->{
                target as ld.q_2
                val result = task.getResult(IOException::class.java)
                if (result != null) {
                    val registrationId = result.getString("registration_id");
                    if (registrationId!=null) {
                        return registrationId
                    }
                    val unregistered = result.getString("unregistered");
                    if (unregistered!=null){ return unregistered }
                    val error = result.getString("error")
                    if ("RST" == error) {
                        throw IOException("INSTANCE_ID_RESET")
                    }
                    if (error!=null){
                        throw IOException(error)
                    }else { Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE") }

                    }else { throw IOException("SERVICE_NOT_AVAILABLE") }
            }
        }
    }

    /**
     * Takes content committed by an input method. From API 25, flag bit 1 means read permission
     * must be requested first; if that fails, false is returned and nothing is passed on.
     */
    override fun b(content: u0.l_2, flags: Int, bundle: Bundle?): Boolean
    {
        when (kind) {
            else ->{
                val v=target as View
                var extras = bundle
                var supported = false
                if (Build.VERSION.SDK_INT >= 25) {
                    if ((flags and 1) != 0) {
                        try {
                            content.a.c()
                        } catch (e: Exception) {
                            Log.w(
                                "InputConnectionCompat",
                                "Can't insert content from IME; requestPermission() failed",
                                e
                            )
                            return false  // return early if something goes wrong
                        }
                        val info = content.a.e() as InputContentInfo
                        // Copies the caller's bundle instead of changing it, then adds the
                        // InputContentInfo.
                        extras = (if (bundle == null) Bundle() else Bundle(bundle))
                        extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
                    }
                }
                val result = content.a
                val clip= ClipData(result.a(), ClipData.Item(result.b()))
                // API 31 and later use a different builder; both are given the clip and source 2.
                var builder: r0.d_2.b_2 = if(Build.VERSION.SDK_INT>=31)
                               (    r0.d_2.a_2(clip, 2))
                            else
                               (r0.d_2.c_2(clip, 2))
                builder.a(result.d())
                builder.setExtras(extras)
                // True only when c0_2.k returns null for the built payload.
                supported = c0_2.k(v, builder.build()) == null
                return supported
            }
        }
    }
    override fun d(): Any? {
        when (kind) {
            else ->{
                (target as l7.l_2).i.e()
            }
        }
        return null
    }
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            else ->{
                val the=target as EditorFragment
                val inf = the.layoutInflater
                val adapter = the.drawAdapter
                // A null adapter or collection list gives a null col, and the equals check below
                // is then false, so that tab takes the else branch.
                val col= adapter?.collections?.get(position)
                val tabLayout:ConstraintLayout = (inf.inflate(R.layout.tab_item, null)) as ConstraintLayout
                tab.c(R.string.app_name)
                if( col?.packageID.equals("0", false)) {
                    // Pack ID "0" gets a button with a fixed emoji icon, tagged with its position
                    // and appended to tabIcons.
                    val tabImage =(inf.inflate(R.layout.tab_item2, null) as MaterialButton)
                    tabImage.setOnClickListener(TabClickListener(the,position))
                    tabImage.setIconResource(R.drawable.people_emoji_001)
                    tabImage.tag=position
                    the.binding!!.tabIcons.addView(tabImage,-1)
                }
                else {
                    if(col?.iconURL!=null) {
                        try {
                         // get() blocks the calling thread until the icon loads or fails; any
                         // exception is ignored and the tab is still set up.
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
                    onTop.visibility=View.INVISIBLE

                }

            }
        }
    }
    override fun invoke(listener: Any?) {
        when (kind) {
            else ->{
                val w=target as com.applovin.exoplayer2.a.b_2.a_2
                com.applovin.exoplayer2.a.a_2.m(w,listener as com.applovin.exoplayer2.a.b_2)
            }
        }
    }
    override fun onActivityResult(result: Any?) {
        val activity=this@CallbackAdapter.target
        when (kind) {
            // Kind 7 is the storage permission result. If granted, it opens the files screen,
            // where the first argument is true when the view model holds no files. If denied, it
            // shows the dialog under "storage_tag".
            7 -> {
                val pg = activity as NewStickerPickerFragment
                val granted = result as Boolean
                if (granted) {
                    val args = FilesFragmentArgs(pg.viewModel.files == null, pg.viewModel.files, pg.viewModel.packId)
                    jb.b_2.g(pg).m(R.id.action_global_filesFragment, args.toBundle(), null)
                } else {
                    (StoragePermissionDialog()).q0(pg.t(), "storage_tag")
                }

            }
            else -> {
                val v = (activity as PickerActionFragment)
                // The result may be null here and is passed on as is.
                x_2.h(n_2.m(v.y()), k0_2.b, 0, PermissionResultTask(v, result as Boolean?, null), 2)
            }
        }
    }
}
