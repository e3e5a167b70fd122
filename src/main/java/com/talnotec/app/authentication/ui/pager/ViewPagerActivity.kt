/*
 * Shows the authentication pages in a lockable ViewPager and decides which page comes next. Pages
 * already in the pager are kept in pages, which the inner adapter serves by index. Each flow is
 * started by showLoginWithEmail, showSignUp, addResetPasswordFragments, the presenter's link
 * handling or goToSplashScreenActivity, and each first drops every page after the current one.
 * Both lists, along with the link's address and code, are saved by class name and arguments and
 * rebuilt in onCreate. The dot indicator is refreshed from both list sizes after every change.
 */
package com.talnotec.app.authentication.ui.pager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talnotec.app.authentication.managers.RegisterManager
import com.talnotec.app.authentication.managers.SlidingManager
import com.talnotec.app.authentication.ui.login.LoginFragment
import com.talnotec.app.authentication.ui.login.LoginWithEmailFragment
import com.talnotec.app.authentication.ui.resetpassword.resetPass.ResetPassEmailConfirmationFragment
import com.talnotec.app.authentication.ui.resetpassword.setNewPass.SetNewPasswordFragment
import com.talnotec.app.authentication.ui.signup.PushNotificationsFragment
import com.talnotec.app.authentication.ui.signup.SignUpMode
import com.talnotec.app.authentication.ui.signup.SignUpSuccessFragment
import com.talnotec.app.authentication.ui.signup.TermsAndPrivacyFragment
import com.talnotec.app.authentication.ui.signup.emailValidation.EmailCodeConfirmationFragment
import com.talnotec.app.authentication.ui.signup.emailValidation.EmailValidationFragment
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeFragment
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeStatus
import com.talnotec.app.authentication.ui.signup.userdetails.UserDetailsFragment
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity
import com.talnotec.app.databinding.ActivityViewPagerSignUpBinding
import com.talnotec.app.dialogs.ErrorDialog
import com.talnotec.app.utility.UserDetails
import com.talnotec.app.utility.Utils

/**
 * Authentication screen: a pager whose pages are log in, sign up and password reset. Swiping is
 * locked (except past the terms page); pages move on when a page calls slideToNextScreen. A
 * flow's later pages wait in a queue and join the pager one at a time, so each page is created
 * only after the page before it has stored what it reads.
 */
class ViewPagerActivity : AppCompatActivity(), SlidingManager, RegisterManager, InvitationCodeStatus,
    ViewPagerView {

    /**
     * Address and code from the last opened link; they go into the saved state and come back after
     * recreation.
     */
    var email: String? = null
    var code: String? = null

    private lateinit var binding: ActivityViewPagerSignUpBinding
    private lateinit var viewPagerPresenter: ViewPagerPresenter
    /**
     * Pages the adapter serves, in pager order, so an index here equals a pager position; entries
     * are only appended or removed from the end, which keeps the current page at its index.
     */
    private val pages = ArrayList<Fragment>()
    /**
     * Queued pages not yet in the pager; the head moves to pages when it is needed, and the
     * queue's size still counts toward the indicator's dots.
     */
    private val upcomingPages = ArrayList<Fragment>()
    private lateinit var pagerAdapter: AuthenticationPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewPagerSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A first start shows only the login page; a recreated activity rebuilds both lists as new
        // fragment instances with their saved arguments.
        if (savedInstanceState == null) {
            pages.add(LoginFragment.newInstance())
        } else {
            restorePages(savedInstanceState, "pages", pages)
            restorePages(savedInstanceState, "upcomingPages", upcomingPages)
            email = savedInstanceState.getString("email")
            code = savedInstanceState.getString("code")
        }
        // Created after the lists are filled, so the pager sees the restored page count when the
        // adapter is attached.
        pagerAdapter = AuthenticationPagerAdapter()
        binding.sigUpViewPager.adapter = pagerAdapter
        // Every selection, whether by swipe, back or slideToNextScreen, goes through onPageShown,
        // which sets the swipe lock and the indicator.
        binding.sigUpViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onPageShown(position)
            }
        })

        viewPagerPresenter = ViewPagerPresenterImpl(this)
        // The link is handled only on a first start: after recreation the flow it started is
        // already in the restored lists, and handling it again would drop those pages.
        if (savedInstanceState == null) {
            viewPagerPresenter.handleLink(intent.data)
        }
        // Needed for the first page too, since onPageSelected does not fire for the item shown
        // when the adapter is set.
        updateIndicator()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savePages(pages, outState, "pages")
        savePages(upcomingPages, outState, "upcomingPages")
        outState.putString("email", email)
        outState.putString("code", code)
    }

    /**
     * Stores a list as two parallel arrays under key and key plus "Args": class names and argument
     * bundles, index for index; a page without arguments stores null in the second array.
     */
    private fun savePages(list: List<Fragment>, outState: Bundle, key: String) {
        outState.putStringArrayList(key, ArrayList(list.map { it.javaClass.name }))
        outState.putParcelableArrayList(key + "Args", ArrayList(list.map { it.arguments }))
    }

    private fun restorePages(state: Bundle, key: String, into: ArrayList<Fragment>) {
        // With no saved names the list is left as it is; a missing or shorter argument list leaves
        // those pages without arguments through getOrNull.
        val names = state.getStringArrayList(key) ?: return
        val args = state.getParcelableArrayList<Bundle>(key + "Args")
        names.forEachIndexed { i, name ->
            val page = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            page.arguments = args?.getOrNull(i)
            into.add(page)
        }
    }

    fun showLoginWithEmail() {
        startFlow(listOf(LoginWithEmailFragment.newInstance()))
    }

    /**
     * Example: with an invitation code required, the queue holds seven pages, and with the login
     * page before them the indicator shows eight dots; without the invitation page it shows seven.
     */
    fun showSignUp(invitationCodeRequired: Boolean) {
        val signUpPages = ArrayList<Fragment>()
        if (invitationCodeRequired) {
            signUpPages.add(InvitationCodeFragment.newInstance(SignUpMode.STANDARD))
        }
        signUpPages.add(TermsAndPrivacyFragment.newInstance())
        signUpPages.add(PushNotificationsFragment.newInstance())
        signUpPages.add(EmailValidationFragment.newInstance())
        signUpPages.add(EmailCodeConfirmationFragment.newInstance())
        signUpPages.add(UserDetailsFragment.newInstance())
        signUpPages.add(SignUpSuccessFragment.newInstance())
        startFlow(signUpPages)
    }

    /**
     * The push notification page moves on to the next page, or leaves for the splash screen when
     * it is the last one (after a login).
     */
    fun onPushNotificationsAnswered() {
        if (hasNextPage()) {
            slideToNextScreen()
        } else {
            openSplashScreen()
        }
    }

    /**
     * Replaces everything after the current page with the given flow and slides to its first
     * page.
     */
    private fun startFlow(flowPages: List<Fragment>) {
        // Example: on the login page at index 0 with three pages loaded, the two later pages go,
        // the queue empties, the flow is queued, and slideToNextScreen moves its first page in at
        // index 1.
        dropPagesAfterCurrent()
        upcomingPages.addAll(flowPages)
        slideToNextScreen()
    }

    private fun dropPagesAfterCurrent() {
        val current = binding.sigUpViewPager.currentItem
        // Removes from the end until the current page is the last one, so the pager stays on the
        // page the user sees.
        while (pages.size > current + 1) {
            pages.removeAt(pages.size - 1)
        }
        upcomingPages.clear()
        // Removed pages now report POSITION_NONE from getItemPosition, so the adapter drops their
        // fragments.
        pagerAdapter.notifyDataSetChanged()
    }

    private fun hasNextPage(): Boolean {
        // True when a page already in the pager lies ahead, or when one is waiting in the queue.
        return binding.sigUpViewPager.currentItem + 1 < pages.size || upcomingPages.isNotEmpty()
    }

    override fun slideToNextScreen() {
        val next = binding.sigUpViewPager.currentItem + 1
        // When the next position is not loaded yet, the head of the queue joins first; with
        // nothing queued the call does nothing, and the last page stays shown.
        if (next >= pages.size) {
            if (upcomingPages.isEmpty()) {
                return
            }
            pages.add(upcomingPages.removeAt(0))
            // The adapter must count the new page before the pager moves to it, or the new
            // position would be past getCount.
            pagerAdapter.notifyDataSetChanged()
        }
        binding.sigUpViewPager.currentItem = next
        updateIndicator()
    }

    override fun addResetPasswordFragments() {
        // Queues the two reset pages without sliding: the current page stays shown and the
        // indicator gains two dots until slideToNextScreen is called.
        dropPagesAfterCurrent()
        upcomingPages.add(ResetPassEmailConfirmationFragment.newInstance())
        upcomingPages.add(SetNewPasswordFragment.newInstance())
        updateIndicator()
    }

    private fun onPageShown(position: Int) {
        // The terms page has no button: the user swipes on past it, so the page after it joins
        // the pager as soon as the terms show.
        val onTermsPage = pages[position] is TermsAndPrivacyFragment
        binding.sigUpViewPager.isSwipeLocked = !onTermsPage
        // A page is added only when the terms page is the last loaded page, so swiping back to the
        // terms does not add a page twice. Example: terms at 1 with two pages loaded takes the
        // push page in at index 2.
        if (onTermsPage && position + 1 >= pages.size && upcomingPages.isNotEmpty()) {
            pages.add(upcomingPages.removeAt(0))
            pagerAdapter.notifyDataSetChanged()
        }
        updateIndicator()
    }

    private fun updateIndicator() {
        // The dot count covers loaded and queued pages, so the whole flow shows from its first
        // page. Example: login, terms and push loaded plus four queued gives 7 dots, with terms at
        // 1 selected.
        binding.introActivityProgressIndicator.numberOfItems = pages.size + upcomingPages.size
        binding.introActivityProgressIndicator.selectedItem = binding.sigUpViewPager.currentItem
    }

    override fun onBackPressed() {
        // Back steps one page to the left without removing any page; only on the first page does
        // it leave the activity.
        val current = binding.sigUpViewPager.currentItem
        if (current > 0) {
            binding.sigUpViewPager.currentItem = current - 1
        } else {
            super.onBackPressed()
        }
    }

    /*=========================================
     * LINKS
     ==========================================*/
    override fun showSignUpFromLink(email: String?, code: String?) {
        this.email = email
        this.code = code
        // The user details page reads the address and the code from these preferences.
        getSharedPreferences(application.packageName, Context.MODE_PRIVATE)
            .edit()
            .putString("email", email)
            .putString("confirmationCode", code)
            .apply()
        // The link flow replaces everything after the current page with only the details and
        // success pages.
        startFlow(listOf(UserDetailsFragment.newInstance(), SignUpSuccessFragment.newInstance()))
    }

    override fun showPasswordResetFromLink(email: String?, code: String?) {
        this.email = email
        this.code = code
        // Unlike the sign-up link, the reset values go to the UserDetails singleton rather than to
        // preferences.
        UserDetails.getInstance().setUserEmail(email)
        UserDetails.getInstance().setConfirmationCode(code)
        startFlow(listOf(SetNewPasswordFragment.newInstance()))
    }

    /*=========================================
     * REGISTER MANAGER
     ==========================================*/
    override fun goToSplashScreenActivity(askForPushNotifications: Boolean) {
        // The push page then becomes the last page, so onPushNotificationsAnswered finds no next
        // page and opens the splash screen.
        if (askForPushNotifications) {
            startFlow(listOf(PushNotificationsFragment.newInstance()))
        } else {
            openSplashScreen()
        }
    }

    override fun openSplashScreen() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task, so back from the splash screen cannot return
        // here; finish ends this activity as well.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /*=========================================
     * INVITATION CODE STATUS
     ==========================================*/
    override fun onInvitationCodeValid() {
        slideToNextScreen()
    }

    override fun onInvitationCodeInvalid(errorMessage: String?) {
        showError(errorMessage)
    }

    override fun onFailedToValidateCode(throwable: Throwable?, uuid: String?) {
        showError(Utils.errorMessageWithUuid(throwable, uuid, "default_message_error_uuid"))
    }

    private fun showError(errorMessage: String?) {
        // A failure to show the dialog is only logged, and only when the exception carries a
        // message.
        try {
            ErrorDialog.newInstance(this).displayError(errorMessage)
        } catch (e: Exception) {
            e.message?.let { Log.e("Error dialog", it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewPagerPresenter.unSubscribe()
    }

    /**
     * Pages are served straight from the list. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only
     * the shown page, which the test's page() lookup relies on.
     */
    private inner class AuthenticationPagerAdapter :
        FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment = pages[position]

        override fun getCount(): Int = pages.size

        /**
         * Pages still in the list report their current index and removed ones POSITION_NONE, so
         * notifyDataSetChanged drops fragments that are gone instead of keeping them in place.
         */
        override fun getItemPosition(item: Any): Int {
            val position = pages.indexOf(item)
            return if (position < 0) PagerAdapter.POSITION_NONE else position
        }
    }
}
