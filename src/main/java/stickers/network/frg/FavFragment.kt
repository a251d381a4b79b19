package stickers.network.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import stickers.network.R

/**
 * Inflates fragment_fav; the stored arguments are not used by the view.
 */
class FavFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /***
     *
     * savedInstanceState is the saved state of the fragment, which contains data that the fragment can use (e.g. resume data)
     *   to restore itself when the system destroys it unexpectedly
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both params stay null, and getString gives null for an absent key.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fav, container, false)
    }
}
