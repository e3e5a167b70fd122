/*
 * Loads the terms page into a WebView from a URL held in string resources, and hides the progress
 * bar once a page finishes loading.
 */
package com.talnotec.app.authentication.ui.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.talnotec.app.R
import com.talnotec.app.databinding.FragmentTermsAndPrivacyBinding

/**
 * Sign-up page showing the terms and conditions; the pager lets the user swipe past it.
 */
class TermsAndPrivacyFragment : Fragment() {

    private lateinit var binding: FragmentTermsAndPrivacyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTermsAndPrivacyBinding.inflate(inflater, container, false)
        // The client is set before loadUrl so that onPageFinished is heard for the first load;
        // having a client also keeps link taps inside this WebView rather than opening a browser.
        binding.termsAndConditionsWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // This runs for every finished page, including later ones, and setting GONE again
                // has no further effect.
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.termsAndConditionsWebView.loadUrl(getString(R.string.terms_and_conditions))
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): TermsAndPrivacyFragment = TermsAndPrivacyFragment()
    }
}
