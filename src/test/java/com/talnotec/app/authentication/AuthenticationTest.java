/*
 * Drives the authentication pager end to end under Robolectric, one user flow per test. Each test
 * opens ViewPagerActivity, sometimes with a link as intent data, and treats the one resumed
 * fragment as the shown page. It types into that page's views, clicks them, and waits for the
 * expected page, error text or splash screen start. Results are checked against the test backend's
 * accounts and codes and against the stored user hash. Two tests recreate the activity mid-flow to
 * check that the flow goes on from the same page.
 */
package com.talnotec.app.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonPrimitive;
import com.talnotec.app.R;
import com.talnotec.app.AppTestBase;
import com.talnotec.app.TalnoTecApp;
import com.talnotec.app.account.AccountCredentials;
import com.talnotec.app.authentication.customviews.dotview.DotIndicator;
import com.talnotec.app.authentication.customviews.lockableviewpager.LockableViewPager;
import com.talnotec.app.authentication.ui.login.LoginWithEmailFragment;
import com.talnotec.app.authentication.ui.pager.ViewPagerActivity;
import com.talnotec.app.authentication.ui.resetpassword.resetPass.ResetPassEmailConfirmationFragment;
import com.talnotec.app.authentication.ui.resetpassword.setNewPass.SetNewPasswordFragment;
import com.talnotec.app.authentication.ui.signup.PushNotificationsFragment;
import com.talnotec.app.authentication.ui.signup.SignUpSuccessFragment;
import com.talnotec.app.authentication.ui.signup.TermsAndPrivacyFragment;
import com.talnotec.app.authentication.ui.signup.emailValidation.EmailCodeConfirmationFragment;
import com.talnotec.app.authentication.ui.signup.emailValidation.EmailValidationFragment;
import com.talnotec.app.authentication.ui.signup.invitationcode.InvitationCodeFragment;
import com.talnotec.app.authentication.ui.signup.userdetails.UserDetailsFragment;
import com.talnotec.app.authentication.ui.splashscreen.SplashScreenActivity;
import com.talnotec.stubs.backend.BackendState;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Native graphics: the picked photo is shown from its file in the cache, which only they decode here. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AuthenticationTest extends AppTestBase {

    private ViewPagerActivity pager;
    private ActivityController<ViewPagerActivity> controller;

    /**
     * setup runs the activity through create, start and resume, so a page is shown when this
     * returns; a null link starts at the login page.
     */
    private void open(Uri link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class);
        intent.setData(link);
        controller = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
        pager = controller.get();
    }

    /**
     * The shown page is the first resumed fragment, as the pager adapter resumes only the current
     * one; null while none is resumed.
     */
    private Fragment page() {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) return fragment;
        }
        return null;
    }

    private void waitForPage(Class<? extends Fragment> type) {
        // Waits until the resumed page has the given type and a view, so the lookups that follow
        // do not fail.
        waitUntil(type.getSimpleName(), () -> type.isInstance(page()) && page().getView() != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Looks only inside the shown page's view, so an id used on several pages resolves to the
        // one on screen.
        return (T) page().requireView().findViewById(id);
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so clicking a view without one
        // fails the test.
        assertTrue(view(id).performClick());
    }

    private String errorShown() {
        TextView error = view(R.id.error_text_view);
        // Empty while the error view is hidden, so a contains check fails until the message shows.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : "";
    }

    private void waitForSplash() {
        // Waits for any started activity, then checks that it is the splash screen;
        // getNextStartedActivity also consumes it.
        waitUntil("the splash screen", () -> shadowOf(pager).peekNextStartedActivity() != null);
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    private LockableViewPager viewPager() {
        return pager.findViewById(R.id.sig_up_view_pager);
    }

    @Test
    public void logInWithEmailAsksForPushThenOpensTheSplash() {
        open(null);
        click(R.id.login_button);
        waitForPage(LoginWithEmailFragment.class);
        type(R.id.email_text, "fan@streamapp.example");
        type(R.id.password_text, "fan-pass");
        click(R.id.log_in_button);
        waitForPage(PushNotificationsFragment.class);
        // By the time the push page shows, the stored user hash matches the account's hash.
        assertEquals(backend.state().accountByEmail("fan@streamapp.example").hash, AccountCredentials.INSTANCE.getUserHash());
        // Choosing "later" on the push page, which is the last page after a login, opens the
        // splash screen.
        click(R.id.notifications_later_text_view);
        waitForSplash();
    }

    @Test
    public void logInShowsMissingValuesAndTheServersWrongPasswordError() {
        open(null);
        click(R.id.login_button);
        waitForPage(LoginWithEmailFragment.class);
        click(R.id.log_in_button);
        // An empty form sets the missing value error on the email input.
        assertEquals(pager.getString(R.string.missing_value_error), ((TextView) view(R.id.email_text)).getError().toString());
        type(R.id.email_text, "fan@streamapp.example");
        type(R.id.password_text, "not-the-pass");
        click(R.id.log_in_button);
        waitUntil("the login error", () -> errorShown().contains("Wrong e-mail or password"));
        // A refused login leaves the stored hash empty and the login page shown.
        assertEquals("", AccountCredentials.INSTANCE.getUserHash());
        assertTrue(page() instanceof LoginWithEmailFragment);
    }

    @Test
    public void signUpAsksForAValidInvitationCodeWhenTheArtistRequiresOne() {
        open(null);
        // With the environment left as it is, sign up starts at the invitation code page.
        click(R.id.sign_up_button);
        waitForPage(InvitationCodeFragment.class);
        type(R.id.invitation_code_input, "NOPE");
        click(R.id.send_invitation_code_button);
        waitUntil("the invitation error", () -> errorShown().contains("This invitation code is not valid"));
        type(R.id.invitation_code_input, "FANS2024");
        click(R.id.send_invitation_code_button);
        waitForPage(TermsAndPrivacyFragment.class);
        // The accepted code is kept app-wide for the rest of sign up.
        assertEquals("FANS2024", TalnoTecApp.getInvitationCode());
    }

    @Test
    public void signUpWithoutInvitationWalksTermsPushEmailAndCodePagesToAnAccount() {
        // Turning invitation mode off leaves the invitation page out of the flow.
        backend.state().environment.add("invitationMode", new JsonPrimitive(false));
        open(null);
        DotIndicator dots = pager.findViewById(R.id.intro_activity_progressIndicator);
        // Swiping is locked on the login page.
        assertTrue(viewPager().isSwipeLocked());
        click(R.id.sign_up_button);
        waitForPage(TermsAndPrivacyFragment.class);
        assertEquals("https://www.examplecorp.example/platform-user-agreement/",
                shadowOf((android.webkit.WebView) view(R.id.terms_and_conditions_web_view)).getLastLoadedUrl());
        // login page + terms, push, email, code, details, success
        assertEquals(7, dots.getNumberOfItems());
        // Index 1 is the terms page, right after the login page at 0.
        assertEquals(1, dots.getSelectedItem());
        assertFalse("the terms page is swiped past", viewPager().isSwipeLocked());
        // The terms page has no button, so the test moves the pager as a swipe would; onPageShown
        // has already loaded the push page at index 2.
        viewPager().setCurrentItem(2);
        waitForPage(PushNotificationsFragment.class);
        // Leaving the terms page locks swiping again.
        assertTrue(viewPager().isSwipeLocked());
        click(R.id.notifications_later_text_view);
        waitForPage(EmailValidationFragment.class);
        // Index 3 counts login, terms, push and then the email page.
        assertEquals(3, dots.getSelectedItem());

        type(R.id.email_edit_text, "newfan@streamapp.example");
        click(R.id.send_email_button);
        waitForPage(EmailCodeConfirmationFragment.class);
        // The backend records the code it mailed, so the test types what a user would read in the
        // mail.
        String code = backend.state().emailedCodes.get("newfan@streamapp.example");
        assertEquals(4, code.length());
        type(R.id.code_edit_text, code);
        click(R.id.confirm_code_button);
        waitForPage(UserDetailsFragment.class);
        // The details page shows the code that was just confirmed.
        assertEquals(code, ((TextView) view(R.id.confirmation_code_view_from_sign_up)).getText().toString());

        type(R.id.first_name_edit_text, "New");
        type(R.id.last_name_edit_text, "Fan");
        type(R.id.password_edit_text, "secret-pass");
        type(R.id.retype_password_edit_text, "secret-pass");
        click(R.id.register_btn);
        waitForPage(SignUpSuccessFragment.class);
        // The success page leads on to the splash screen without any input.
        waitForSplash();
        BackendState.Account account = backend.state().accountByEmail("newfan@streamapp.example");
        assertEquals(account.hash, AccountCredentials.INSTANCE.getUserHash());
        // Signing in again with the chosen password checks that the account took it.
        signIn("newfan@streamapp.example", "secret-pass");
    }

    @Test
    public void signUpGoesOnFromItsPageWhenTheActivityIsRecreated() {
        backend.state().environment.add("invitationMode", new JsonPrimitive(false));
        open(null);
        click(R.id.sign_up_button);
        waitForPage(TermsAndPrivacyFragment.class);
        viewPager().setCurrentItem(2);
        waitForPage(PushNotificationsFragment.class);
        click(R.id.notifications_later_text_view);
        waitForPage(EmailValidationFragment.class);
        // recreate saves and rebuilds the activity, and the email page is shown again and still
        // works.
        pager = controller.recreate().get();
        waitForPage(EmailValidationFragment.class);
        type(R.id.email_edit_text, "newfan@streamapp.example");
        click(R.id.send_email_button);
        waitForPage(EmailCodeConfirmationFragment.class);
    }

    @Test
    public void signUpLinkFillsTheCodeAndSignsUpWithAnAvatar() throws Exception {
        // The backend expects this code for the address, and the link below carries the same one.
        backend.state().emailedCodes.put("linked@streamapp.example", "4321");
        // The link goes straight to the details page with the address and code filled in.
        open(Uri.parse("https://app.streamapp.example/signup?email=linked@streamapp.example&code=4321"));
        waitForPage(UserDetailsFragment.class);
        // The activity keeps the link's address in its email field.
        assertEquals("linked@streamapp.example", pager.getEmail());
        assertEquals("4321", ((TextView) view(R.id.confirmation_code_view_from_sign_up)).getText().toString());

        File avatar = File.createTempFile("avatar", ".png");
        // A small real PNG, so that the picked image can be decoded.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", avatar);
        // The gallery answers with a content:// Uri
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves that file for the picked Uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(avatar));
        // Delivers a gallery result with the picked Uri straight to the details page.
        page().onActivityResult(1120, Activity.RESULT_OK, new Intent().setData(picked));
        type(R.id.first_name_edit_text, "Linked");
        type(R.id.last_name_edit_text, "Fan");
        type(R.id.password_edit_text, "linked-pass");
        type(R.id.retype_password_edit_text, "linked-pass");
        click(R.id.register_btn);
        waitForSplash();
        // The created account has an avatar address set.
        assertNotNull(backend.state().accountByEmail("linked@streamapp.example").avatarUrl);
    }

    @Test
    public void signUpWithAWrongEmailCodeShowsTheServersError() {
        backend.state().emailedCodes.put("linked@streamapp.example", "4321");
        // The link's code differs from the mailed one, so the backend refuses the registration.
        open(Uri.parse("https://app.streamapp.example/signup?email=linked@streamapp.example&code=9999"));
        waitForPage(UserDetailsFragment.class);
        type(R.id.first_name_edit_text, "Linked");
        type(R.id.last_name_edit_text, "Fan");
        type(R.id.password_edit_text, "linked-pass");
        type(R.id.retype_password_edit_text, "linked-pass");
        click(R.id.register_btn);
        waitUntil("the code error", () -> errorShown().contains("The confirmation code is not valid"));
        // No account is created for the address.
        assertEquals(null, backend.state().accountByEmail("linked@streamapp.example"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheEmailedCodeAndSignsIn() {
        open(null);
        click(R.id.login_button);
        waitForPage(LoginWithEmailFragment.class);
        click(R.id.forgot_password_button);
        waitForPage(ResetPassEmailConfirmationFragment.class);
        // the page's instance is retained across a rotation: its loading dialog shows on the new activity
        pager = controller.recreate().get();
        waitForPage(ResetPassEmailConfirmationFragment.class);
        type(R.id.email_text, "fan@streamapp.example");
        click(R.id.reset_my_password);
        // Checked by identity against the activity returned by recreate.
        assertSame(pager, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        waitForPage(SetNewPasswordFragment.class);
        // The reset code comes from the backend's record, as a user would read it in the mail.
        String code = backend.state().resetCodes.get("fan@streamapp.example");
        type(R.id.code_confirmation_view_from_new_password, code);
        type(R.id.new_pass_edit_text, "brand-new-pass");
        type(R.id.repeat_pass_edit_text, "brand-new-pass");
        click(R.id.confirmation_reset_pass_button);
        waitForSplash();
        // A finished reset signs the user in, so the stored hash matches the account's.
        assertEquals(backend.state().accountByEmail("fan@streamapp.example").hash, AccountCredentials.INSTANCE.getUserHash());
        signIn("fan@streamapp.example", "brand-new-pass");
    }

    @Test
    public void resetForAnUnknownEmailShowsTheServersError() {
        open(null);
        click(R.id.login_button);
        waitForPage(LoginWithEmailFragment.class);
        click(R.id.forgot_password_button);
        waitForPage(ResetPassEmailConfirmationFragment.class);
        type(R.id.email_text, "nobody@streamapp.example");
        click(R.id.reset_my_password);
        // The server's message is shown on the reset page.
        waitUntil("the reset error", () -> errorShown().contains("No account uses this e-mail address"));
    }

    @Test
    public void passwordResetLinkOpensSetNewPasswordWithItsCodeAndAWrongCodeIsRefused() {
        backend.state().resetCodes.put("fan@streamapp.example", "2468");
        // The link carries a code that differs from the one the backend expects.
        open(Uri.parse("https://app.streamapp.example/password_reset?email=fan@streamapp.example&code=1357"));
        waitForPage(SetNewPasswordFragment.class);
        // The code field is filled from the link.
        assertEquals("1357", ((TextView) view(R.id.code_confirmation_view_from_new_password)).getText().toString());
        type(R.id.new_pass_edit_text, "brand-new-pass");
        type(R.id.repeat_pass_edit_text, "brand-new-pass");
        click(R.id.confirmation_reset_pass_button);
        waitUntil("the code error", () -> errorShown().contains("The reset code is not valid"));
        // Typing the expected code over the link's one lets the same page go through.
        type(R.id.code_confirmation_view_from_new_password, "2468");
        click(R.id.confirmation_reset_pass_button);
        waitForSplash();
    }
}
