/*
 * Loads the url extra, if any, into a JavaScript-enabled web view; without the extra the page
 * stays blank. Full-screen requests swap visibility between the web view and the container.
 */
package com.talnotec.app.main.vimeo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.talnotec.app.databinding.VimeoActivityLayoutBinding

/**
 * Plays the Vimeo video whose address comes in the "url" extra, in a web view; the player's
 * full-screen view goes into the custom view container.
 */
class VimeoPlayerActivity : FragmentActivity() {

    private lateinit var binding: VimeoActivityLayoutBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VimeoActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                binding.customViewContainer.addView(view)
                binding.customViewContainer.visibility = View.VISIBLE
                binding.webView.visibility = View.GONE
            }

            override fun onHideCustomView() {
                // Removing all children drops the full-screen view handed in by onShowCustomView,
                // so the container never holds a stale one at the next show.
                binding.customViewContainer.removeAllViews()
                binding.customViewContainer.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
        }
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // Destroying the web view before super.onDestroy ends its page and any playing media
        // together with the activity.
        binding.webView.destroy()
        super.onDestroy()
    }
}
