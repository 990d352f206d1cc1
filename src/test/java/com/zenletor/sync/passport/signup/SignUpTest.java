/*
 * Covers sign-up in SignUpActivity, whose email-lookup step and details step are views shown in
 * turn, and the code check in EmailConfirmationActivity. The lookup decides the path: a new email
 * opens the details step, an email with an account opens Sign in, and a known email without an
 * account gets link instructions. Validation tests compare request counts before and after to show
 * errors are raised on the device. Tests that stop the server restart it in finally. startSignUp,
 * checkEmail, submitDetails and signUp chain into one another, and enterCode is package-level.
 */
package com.zenletor.sync.passport.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.mycenter.SelectCenterActivity;
import com.zenletor.sync.passport.signin.SignInActivity;
import com.zenletor.sync.passport.signup.model.SignupStatus;
import com.zenletor.sync.passport.welcome.WelcomeActivity;
import com.zenletor.sync.passport.widgets.DiscreteCharacterTextInput;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.junit.Test;

/** Sign up from the welcome screen and confirming the email with the code the server sent. */
public class SignUpTest extends AppTest {

    /**
     * Meets every password rule tested below: at least six characters, a letter, a digit and a
     * symbol.
     */
    private static final String NEW_PASSWORD = "Spare9?x";

    @Test
    public void aNewEmailCreatesTheAccountAndOpensEmailConfirmation() {
        SignUpActivity signUp = startSignUp();

        checkEmail(signUp, "alex.new@example.com");
        assertTrue(texts(signUp).contains(signUp.getString(R.string.email_sign_up_instructions)));
        submitDetails(signUp, "Alex New", NEW_PASSWORD, NEW_PASSWORD);

        follow(EmailConfirmationActivity.class);
        // After sign up, the email, a pending-confirmation flag and a token for a real,
        // unconfirmed account are stored.
        assertEquals("alex.new@example.com", preferences().getString("USER_EMAIL", null));
        assertTrue(preferences().getBoolean("USER_NEEDS_CONFIRMATION", false));
        String token = preferences().getString("USER_AUTH_TOKEN", null);
        assertFalse(server.isGuest(token));
        assertFalse(server.isConfirmed(token));
        // The language is sent after the account is created, so it is waited for before being
        // compared.
        waitUntil("the language to reach the server", () -> server.cultureCode(token) != null);
        assertEquals("en-US", server.cultureCode(token));
    }

    @Test
    public void theCodeFromTheEmailConfirmsTheAccount() {
        EmailConfirmationActivity confirmation = signUp("casey.code@example.com");

        // Uses the code the test server generated when the account was created.
        enterCode(confirmation, server.lastCode("casey.code@example.com"));

        // Confirmation leads to centre selection and clears the pending flag on the device.
        follow(SelectCenterActivity.class);
        assertTrue(server.isConfirmed("casey.code@example.com"));
        assertFalse(preferences().getBoolean("USER_NEEDS_CONFIRMATION", true));
    }

    @Test
    public void aWrongCodeShowsTheInvalidCodeError() {
        EmailConfirmationActivity confirmation = signUp("wren.wrong@example.com");
        // Picks a code certain to differ from the real one: 22222 if the real code is 11111,
        // otherwise 11111.
        String wrong = "11111".equals(server.lastCode("wren.wrong@example.com")) ? "22222" : "11111";

        enterCode(confirmation, wrong);

        String error = confirmation.getString(R.string.confirm_account_error_invalid_code);
        waitUntil("the invalid code error", () -> texts(confirmation).contains(error));
        assertFalse(server.isConfirmed("wren.wrong@example.com"));
        // The button is enabled again so the member can retry.
        assertTrue(confirmation.findViewById(R.id.accountConfirmationButton).isEnabled());
    }

    @Test
    public void anEmailWithAnAccountOpensSignInWithTheEmail() {
        SignUpActivity signUp = startSignUp();

        // checkEmail is not used because it waits for the details step, which never appears for an
        // existing account.
        type(signUp, R.id.formItemEmail, "pat.member@example.com");
        signUp.findViewById(R.id.checkEmailButton).performClick();

        SignInActivity signIn = follow(SignInActivity.class);
        assertEquals("pat.member@example.com",
                ((TextInputFormItem) signIn.findViewById(R.id.formItemEmail)).getValueText().toString());
        // Sign in explains why it opened.
        assertTrue(texts(signIn).contains(signIn.getString(R.string.sign_in_account_exists)));
    }

    @Test
    public void anEmailKnownWithoutAccountIsOfferedToLinkIt() {
        SignUpActivity signUp = startSignUp();

        // This address is known to the server without an account, which selects the linking
        // instructions.
        checkEmail(signUp, "known.visitor@example.com");

        assertTrue(texts(signUp).contains(signUp.getString(R.string.email_sign_up_instructions_link_existing)));
        assertTrue(texts(signUp).contains("known.visitor@example.com"));
    }

    @Test
    public void theEmailMustBeGivenAndBeAnEmail() {
        SignUpActivity signUp = startSignUp();
        // Lookup requests counted before, to show the invalid emails sent none.
        int lookups = requests("GET users/lookup");

        // An empty field gives the required error.
        signUp.findViewById(R.id.checkEmailButton).performClick();
        waitUntil("the required error", () -> signUp.getString(R.string.error_required_email)
                .equals(error(signUp, R.id.formItemEmail)));

        // Has no @, so the format check fails.
        type(signUp, R.id.formItemEmail, "pat.member.example.com");
        signUp.findViewById(R.id.checkEmailButton).performClick();
        waitUntil("the format error", () -> signUp.getString(R.string.error_invalid_email)
                .equals(error(signUp, R.id.formItemEmail)));

        // The form stays on the email step.
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.signUpStart).getVisibility());
        assertEquals(lookups, requests("GET users/lookup"));
    }

    @Test
    public void aLookupThatFailsLeavesTheEmailStepUsable() {
        SignUpActivity signUp = startSignUp();
        // Stopped before the lookup, so the request itself fails.
        server.stop();
        try {
            type(signUp, R.id.formItemEmail, "lee.later@example.com");
            signUp.findViewById(R.id.checkEmailButton).performClick();
            // The provider returns the view model already held by the activity, so this reads the
            // activity's own form state.
            SignUpViewModel model = ViewModelProviders.of(signUp).get(SignUpViewModel.class);
            // Either failure state is accepted, since a stopped server can produce either one.
            waitUntil("the failed lookup", () -> model.getForm().getValue() instanceof SignupStatus.Error
                    || model.getForm().getValue() instanceof SignupStatus.Failure);

            // Both the button and the email field must be usable again for a retry.
            assertTrue(signUp.findViewById(R.id.checkEmailButton).isEnabled());
            assertTrue(signUp.findViewById(R.id.formItemEmail).findViewById(R.id.inputField).isEnabled());
        } finally {
            // Restarts the server even if an assertion failed.
            startServer();
        }
    }

    @Test
    public void theNameMustBeGiven() {
        SignUpActivity signUp = startSignUp();
        checkEmail(signUp, "nia.noname@example.com");
        // Sign-up requests counted before the invalid submit.
        int signUps = requests("POST users/signup");

        // A name of only a space counts as missing.
        submitDetails(signUp, " ", NEW_PASSWORD, NEW_PASSWORD);
        waitUntil("the name error", () -> signUp.getString(R.string.name_required)
                .equals(error(signUp, R.id.formItemName)));

        assertEquals(signUps, requests("POST users/signup"));
    }

    @Test
    public void thePasswordNeedsSixCharactersALetterADigitASymbolAndAMatchingConfirmation() {
        SignUpActivity signUp = startSignUp();
        checkEmail(signUp, "pia.password@example.com");
        int signUps = requests("POST users/signup");

        // Four characters is below the six-character minimum, so the length error appears first.
        submitDetails(signUp, "Pia", "ab1!", "ab1!");
        waitUntil("the length error", () -> signUp.getString(R.string.error_invalid_password)
                .equals(error(signUp, R.id.formItemPassword)));

        // Long enough but with no symbol, so the format error appears.
        submitDetails(signUp, "Pia", "abcdef12", "abcdef12");
        waitUntil("the format error", () -> signUp.getString(R.string.error_invalid_password_format)
                .equals(error(signUp, R.id.formItemPassword)));

        // Valid, but the confirmation differs in its last character.
        submitDetails(signUp, "Pia", NEW_PASSWORD, "Spare9?y");
        waitUntil("the confirmation error", () -> signUp.getString(R.string.error_invalid_password_confirmation)
                .equals(error(signUp, R.id.formItemPasswordConfirmation)));
        // A valid password clears the earlier error on the password field, leaving only the
        // confirmation error.
        assertNull(error(signUp, R.id.formItemPassword));

        // No request was sent for any of the three invalid forms.
        assertEquals(signUps, requests("POST users/signup"));
    }

    // ------------------------------------------------------------------------------------------------------------

    private static SignUpActivity startSignUp() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        welcome.findViewById(R.id.signUpButton).performClick();
        return follow(SignUpActivity.class);
    }

    /** Step 1: the email is looked up and the details step opens. */
    private static void checkEmail(SignUpActivity signUp, String email) {
        // Waits until the details step is shown, which only happens for an email with no account.
        type(signUp, R.id.formItemEmail, email);
        signUp.findViewById(R.id.checkEmailButton).performClick();
        waitUntil("the details step", () -> signUp.findViewById(R.id.signUpUserInfo).getVisibility() == View.VISIBLE);
    }

    /** Step 2: name, password and its confirmation, then Create account. */
    private static void submitDetails(SignUpActivity signUp, String name, String password, String confirmation) {
        // Does not wait; callers follow the next screen or wait for an error.
        type(signUp, R.id.formItemName, name);
        type(signUp, R.id.formItemPassword, password);
        type(signUp, R.id.formItemPasswordConfirmation, confirmation);
        signUp.findViewById(R.id.createAccountButton).performClick();
    }

    /** A new account signed up through the app, on the email confirmation screen. */
    private static EmailConfirmationActivity signUp(String email) {
        // Chains the full sign-up so that tests start on the confirmation screen with a new
        // account.
        SignUpActivity signUp = startSignUp();
        checkEmail(signUp, email);
        submitDetails(signUp, "Sam Ple", NEW_PASSWORD, NEW_PASSWORD);
        return follow(EmailConfirmationActivity.class);
    }

    /**
     * Unlike the reset flow's code entry this does not wait, since the outcome may be a new screen
     * or an error.
     */
    static void enterCode(EmailConfirmationActivity confirmation, String code) {
        ((DiscreteCharacterTextInput) confirmation.findViewById(R.id.formItemConfirmationCode)).setCode(code);
        confirmation.findViewById(R.id.accountConfirmationButton).performClick();
    }
}
