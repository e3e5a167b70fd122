/*
 * Runs the fragment's new-post content check when a network connection is available.
 */
package com.talnotec.app.main.homefeed.makepost

class CheckNewPostContentNetworkAction(private val fragment: MakeAPostFragment) : MakeAPostFragment.ExistingNetworkAction {
    override fun haveNetworkConnection() {
        this.fragment.checkNewPostContent()
    }
}
