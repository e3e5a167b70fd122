/*
 * Side-anchored bottom sheet showing a user's avatar, handle, role label and "about" text with
 * clickable links. Callers pass the data through textOfInputs before showing it, and the values
 * are saved to and restored from instance state so they survive recreation. When the dialog is
 * shown, a listener sizes the sheet by orientation, tints the top line with the given colour,
 * fills the views according to the role id and then expands the sheet.
 */
package com.talnotec.app.dialogs

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.talnotec.app.Extensions
import com.talnotec.app.R
import com.talnotec.app.addHeaderToGlideUrl
import com.talnotec.app.databinding.AvatarBottomsheetBinding
import com.talnotec.app.getDpToPx
import com.talnotec.app.utility.Utils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ModalBottomSheet() : BottomSheetDialogFragment() {

    private lateinit var binding: AvatarBottomsheetBinding
    private var avatarUrl: String? = null
    private var about: String? = null
    private var username: String = ""
    private var color: String = ""
    private var userRoleId: String = ""
    private var userRoleLabel: String = ""
    private var userId: String = ""
    /**
     * False means landscape, which lets the sheet grow wider and taller.
     */
    private var orientationPortrait=true





    companion object {
        const val TAG = "CustomBottomSheetDialogFragment";
    }
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so the fields keep the values set by
        // textOfInputs. After recreation they come from the keys written by onSaveInstanceState.
        savedInstanceState?.let {
            avatarUrl = it.getString("avatarUrl")
            about = it.getString("about")
            username = it.getString("username", "")
            color = it.getString("color", "")
            userRoleId = it.getString("userRoleId", "")
            userRoleLabel = it.getString("userRoleLabel", "")
            userId = it.getString("userId", "")
            orientationPortrait = it.getBoolean("orientationPortrait", true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("avatarUrl", avatarUrl)
        outState.putString("about", about)
        outState.putString("username", username)
        outState.putString("color", color)
        outState.putString("userRoleId", userRoleId)
        outState.putString("userRoleLabel", userRoleLabel)
        outState.putString("userId", userId)
        outState.putBoolean("orientationPortrait", orientationPortrait)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View?
    {
        binding = AvatarBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is 200dp wide and full height, pinned to the end edge (the right side in
        // left-to-right layouts).
        dialog
            ?.window
            ?.setLayout(200.getDpToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.END)
        // userRoleLabel is not passed here; the role-specific views read it from the field.
        textBottomSheetInputs(avatarUrl, about, username, color,userRoleId, userId, orientationPortrait)
    }
    /**
     * Stores the values that onViewCreated reads, so call it before the sheet is shown.
     */
    fun textOfInputs(avatarUrl: String?, about: String?, username: String, color: String,userRoleId: String,userRoleLabel:String,
                     userId: String,orientationPortrait:Boolean ) {
         this.avatarUrl = avatarUrl
         this.about = about
         this.username = username
         this.color = color
        this.userRoleId = userRoleId
        this.userRoleLabel = userRoleLabel
        this.orientationPortrait= orientationPortrait
        this.userId = userId
    }

    private fun textBottomSheetInputs(avatarUrl: String?, about: String?, username: String, color: String, userRoleId: String,userId: String,orientationPortrait: Boolean) {
        // Layout runs each time the dialog is shown; bottomSheet!! throws if the dialog has no
        // design_bottom_sheet view.
        dialog?.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View?>(R.id.design_bottom_sheet)
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.setState (BottomSheetBehavior.STATE_COLLAPSED)
            val widthLayout = resources.displayMetrics.widthPixels
            val heightLayout = resources.displayMetrics.heightPixels

            // Example: on a 2000x1000 landscape screen, maxWidth becomes 1500 and maxHeight 900.
            // In portrait on a 1080x2400 screen, only maxHeight is capped, at 1320.
            if(orientationPortrait==false) {
                bottomSheetBehavior.maxWidth = (widthLayout * 0.75).toInt()
                bottomSheetBehavior.maxHeight = (heightLayout * 0.9).toInt()
            }
            else{
                bottomSheetBehavior.maxHeight = (heightLayout * 0.55).toInt()
            }
            // Null or blank text hides both the label and the details as INVISIBLE, so they still
            // keep their space in the layout.
            if(about!=null && about.trim()!=""){
                binding.aboutMeDetails.apply {
                    text = Extensions.showTextWithUrlsAndEmailLinks(about,context,false, userId, userRoleId)
                    movementMethod = LinkMovementMethod.getInstance()
            }
            }
            else{
                binding.aboutMeText.visibility = View.INVISIBLE
                binding.aboutMeDetails.visibility = View.INVISIBLE
            }

            // mutate() gives this drawable its own state, so the tint does not change other uses
            // of the same resource.
            val drawable = context?.let { AppCompatResources.getDrawable(it, R.drawable.rounded_bottomsheet) }?.mutate()
            val wrappedDrawable = drawable?.let { DrawableCompat.wrap(it) }
            // The colour must be in a format Color.parseColor accepts, such as "#RRGGBB"; any
            // other non-empty string throws IllegalArgumentException.
            if(color!="" && wrappedDrawable!=null) {
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(color))
            }
            binding.topimageLine.setBackgroundDrawable(wrappedDrawable)
            binding.closeButton.setOnClickListener {
                dismiss()
            }
            // Roles "0" and "1" show the passed avatar and username, while "5" and "7" show the
            // artist icon and slug from Utils instead. Any other id leaves these views unfilled.
            when(userRoleId) {
                "0" -> setValuesAtBottomsheet(avatarUrl, username , userRoleLabel)

                "1" -> setValuesAtBottomsheet(avatarUrl, username , userRoleLabel)

                "5" -> {setValuesAtBottomsheet(Utils.getArtistIconUrl(context), Utils.artistSlug(context) , userRoleLabel)}

                "7" -> {setValuesAtBottomsheet(Utils.getArtistIconUrl(context), Utils.artistSlug(context) , userRoleLabel)}

                else -> {
                }
            }

            // The sheet is expanded only after its sizes and content are set; isSkipCollapsed
            // makes it skip the collapsed state when dragged down.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.isSkipCollapsed = true



        }
    }
    private fun setValuesAtBottomsheet(avatarUrl: String?, username: String, roleLabel: String ){
        binding.roleIdUserTextView.text = roleLabel
        // The gray default image shows while loading and when the load fails.
        Glide.with(this).load((avatarUrl?.toUri())?.addHeaderToGlideUrl())
            .error(R.drawable.new_user_image_gray).placeholder(R.drawable.new_user_image_gray)
            .into(binding.avatarImage)
        // The username is shown with a leading "@", e.g. "@artist".
        binding.userName.text = "@$username"
    }
}
