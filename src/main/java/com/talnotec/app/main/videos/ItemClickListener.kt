/*
 * Declares one callback that receives a clicked view with an integer position and id.
 */
package com.talnotec.app.main.videos

import android.view.View

interface ItemClickListener {
    fun recyclerViewOnItemClicked(view: View, position: Int, id: Int)
}
