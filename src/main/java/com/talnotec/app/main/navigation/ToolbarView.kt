/*
 * Builds a toolbar by inflating a layout into this RelativeLayout, keeping references to its menu,
 * home and fan-post controls and a notification badge. Every constructor runs the same setup,
 * which looks up the views and wires their clicks to a ToolbarAction listener that callers assign
 * afterwards. The badge's text and visibility are set through updateNotificationsCount.
 */
package com.talnotec.app.main.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talnotec.app.R

class ToolbarView : RelativeLayout {

    /**
     * Must be assigned before the user taps any wired control, because the click handlers read it
     * at click time and an unset lateinit value throws.
     */
    public lateinit var toolbarActionsListener : ToolbarAction

    lateinit var menuView : ImageView
    lateinit var homeIcon: View
    lateinit var fanPostButton : TextView
    lateinit var notificationsNumberToolbarTextView: TextView

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    private fun initView(){
        val toolbarView = View.inflate(context,
                                        R.layout.toolbar,
                                      null)

        menuView = toolbarView.findViewById(R.id.menu_button)
        homeIcon = toolbarView.findViewById(R.id.toolbar_home_symbol)
        fanPostButton = toolbarView.findViewById(R.id.fan_post_button)
        notificationsNumberToolbarTextView = toolbarView.findViewById(R.id.notification_number_text_view)

        addView(toolbarView)

        // Runs after the view fields are assigned, since the listeners it sets dereference them.
        addClickListeners()
    }

    /**
     * Hides the badge for zero or negative counts; otherwise shows it with the count capped at
     * "99+", so 7 shows "7", 42 shows "42" and 150 shows "99+".
     */
    fun updateNotificationsCount(notificationsCount: Int) {
        if (notificationsCount > 0) {
            notificationsNumberToolbarTextView.visibility = View.VISIBLE

            when {
                notificationsCount > 99 -> {
                    notificationsNumberToolbarTextView.text = "99+"
                }
                notificationsCount > 9 -> {
                    notificationsNumberToolbarTextView.text = notificationsCount.toString()
                }
                else -> {
                    notificationsNumberToolbarTextView.text = notificationsCount.toString()
                }
            }
        } else {
            notificationsNumberToolbarTextView.visibility = View.GONE
        }
    }

    private fun addClickListeners(){
        menuView.setOnClickListener {
            toolbarActionsListener.menuIconClicked()
        }

        homeIcon.setOnClickListener {
            toolbarActionsListener.onIconClick()
        }

        fanPostButton.setOnClickListener {
            toolbarActionsListener.onFanPostClicked()
        }


    }

    interface ToolbarAction {

        fun menuIconClicked()

        fun onFanPostClicked()

        fun onIconClick()
    }
}
