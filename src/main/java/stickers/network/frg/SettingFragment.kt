/*
 * Builds the settings screen: a toolbar tied to navigation, panels that react to clicks, the theme
 * label, the app version line and an invite red dot driven by a stored flag. onCreate must run
 * first, because it builds the preferences repository that onViewCreated reads. onCreateView
 * inflates the binding and makes its toolbar the activity's action bar. onViewCreated then wires
 * listeners and starts coroutines, and onDestroyView clears the binding, which is why the
 * coroutines reach views only through safe calls.
 */
package stickers.network.frg

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import databinding.FragmentSettingBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import stickers.network.util2.PrefsHelper
import stickers.network.R
import stickers.network.activities.HomeActivity
import stickers.network.data.StickersPreferencesRepository
import stickers.network.data.ThemeViewModel
import app.stickers.ui.SettingFragmentArgs
import app.stickers.ui.ClickDispatcher2
import app.stickers.ui.FragmentActionClickListener
import app.stickers.ui.FragmentClickListener
import app.stickers.ui.FragmentLiveDataObserver2
import app.stickers.ui.settingViewCreatedCoroutine

class SettingFragment : Fragment() {

    @JvmField var binding: FragmentSettingBinding? = null
    private var preferencesRepository: StickersPreferencesRepository? = null
    /**
     * Throws if onCreate had no context, since the repository is only built when one is present.
     */
    val setting: StickersPreferencesRepository get() = preferencesRepository!!
    fun getPreference() = setting
    private val args: SettingFragmentArgs by navArgs()
    private val viewModel: ThemeViewModel by activityViewModels()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.binding = FragmentSettingBinding.inflate(inflater, container, false)
        val view: View = binding!!.root

        // Toolbar setup
        val toolbar = binding!!.settingsToolbar
        toolbar.title = getString(R.string.settings)
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation controller for Toolbar setup
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        // Building the configuration from the whole graph treats only the graph's start
        // destination as top-level, so the toolbar shows an up arrow elsewhere and pops the back
        // stack when pressed.
        binding!!.settingsToolbar.setupWithNavController(navController, appBarConfiguration)

        // Observing theme changes
        viewModel.selectedItem.observe(viewLifecycleOwner) { }
        // The empty observer above does nothing with the value; only this observer acts on theme
        // selections.
        viewModel.selectedItem.observe(viewLifecycleOwner, FragmentLiveDataObserver2(1, this))

        // Retrieve and display current theme
        viewLifecycleOwner.lifecycleScope.launch {
            if (isAdded) {
                // Always shows the default theme's label; no stored theme is read here.
                binding?.currentThemeName?.text = getString(R.string.default_theme)
            }
        }

        // Setting click listeners
        binding!!.generalPanel.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_generalSettingFragment)
        }
        binding!!.emailPanel.setOnClickListener { (requireActivity() as HomeActivity).sendFeedbackEmail("") }
        binding!!.themePanel.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_themeSettings)
        }
        binding!!.ratePanel.setOnClickListener { openAppStore() }
        binding!!.policyPanel.setOnClickListener { openPrivacyPolicy() }
        binding!!.invitePanel.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_inviteFragment)
        }
        // The graph's settings destinations above have no class: the panels' jobs are this screen's pieces.
        binding!!.generalPanel.setOnClickListener(FragmentClickListener(this, 6))
        binding!!.themePanel.setOnClickListener(FragmentActionClickListener(4, this))
        binding!!.invitePanel.setOnClickListener(ClickDispatcher2(this, 4))
        viewLifecycleOwner.lifecycleScope.launch { settingViewCreatedCoroutine(this@SettingFragment) }

        // Set app version
        binding!!.appVer.text = getString(R.string.app_version_title, "WASticker 1.1.72")

        // View setup in lifecycleScope
        context?.let {
            try {
                // This uses the fragment's scope, not the view's, so it can finish after the view
                // is gone; the safe call on binding then skips the update.
                lifecycleScope.launch {
                    getPreference().run {
                        val inviteRedDotVisibility =
                            if (isInviteClicked().first()) View.GONE else View.VISIBLE
                        binding?.inviteRedDot?.visibility = inviteRedDotVisibility
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        context?.let {
            // Builds the repository over the app's DataStore here so it exists before
            // onViewCreated reads it.
            preferencesRepository = StickersPreferencesRepository(PrefsHelper.getDataStore(it))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed. Coroutines still running then see
        // null and leave the views alone.
        binding = null
    }

    /**
     * The market scheme asks an installed store app to open this package's listing.
     */
    private fun openAppStore() = openUri("market://details?id=stickers.network")

    private fun openPrivacyPolicy() = openUri(getString(R.string.privacy_policy_link))

    private fun openUri(uri: String) {
        // startActivity throws when nothing handles the URI; the click then does nothing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
        }
    }
}
