/*
 * Inflates the help layout, fills in the app version and wires five buttons, each resolving a
 * localized title and handing it with a fixed web address to presentChrome through openUrl. The
 * binding is assigned in onCreateView before setUpListeners reads it, so listeners can only be
 * wired after inflation. Titles are looked up at click time, while the fragment is attached.
 */
package com.talnotec.app.main.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talnotec.app.R
import com.talnotec.app.databinding.FragmentHelpBinding
import com.talnotec.app.utility.Utils
import com.talnotec.app.utility.presentChrome

/**
 * Fragment showing help information on the screen.
 * Shows the app version and buttons that open help pages in a browser tab.
 */
class HelpFragment : Fragment() {

    /**
     * Assigned in onCreateView; being lateinit, reading it before that throws.
     */
    private lateinit var binding: FragmentHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHelpBinding.inflate(inflater, container, false)
        // Passes the host activity, which may be null, straight to Utils; the returned text is
        // shown unchanged.
        val appVersion = Utils.getAppVersion(activity)
        binding.appVersion.text = appVersion
        setUpListeners()
        return binding.root
    }

    /**
     * Each lambda only forwards to an action method, so what a tap shows is decided there at click
     * time.
     */
    private fun setUpListeners() {
        binding.helpTermsAndConditionsButton.setOnClickListener { setTermsAndConditionsButtonAction() }
        binding.helpPrivacyPolicyButton.setOnClickListener { setPrivacyPolicyButtonAction() }
        binding.helpFaqButton.setOnClickListener { setFaqButtonAction() }
        binding.helpAboutButton.setOnClickListener { setAboutButtonAction() }
        binding.helpContactUsButton.setOnClickListener { setContactUs() }
    }

    private fun setTermsAndConditionsButtonAction() {
        val title = getString(R.string.help_terms_and_conditions)
        openUrl(title, "https://www.examplecorp.example/platform-user-agreement/")
    }

    private fun setPrivacyPolicyButtonAction() {
        val title = getString(R.string.privacy_policy)
        openUrl(title, "https://www.examplecorp.example/platform-privacy-policy/")
    }

    private fun setFaqButtonAction() {
        val title = getString(R.string.help_faqs)
        openUrl(title, "https://help.examplecorp.example/")
    }

    private fun setAboutButtonAction() {
        val title = getString(R.string.help_about)
        openUrl(title, "https://www.examplecorp.example/about/")
    }

    private fun setContactUs() {
        val title = getString(R.string.contact_us)
        openUrl(title, "https://help.examplecorp.example/")
    }

    /**
     * The only place where a button's title and address reach presentChrome, which is given this
     * fragment as its first argument.
     */
    private fun openUrl(title: String, url: String) {
        presentChrome(this, title, url)
    }
}
