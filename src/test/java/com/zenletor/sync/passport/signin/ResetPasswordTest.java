/*
 * Walks a password reset from Sign in through Forgot password to ResetPasswordActivity. Its code
 * step and new-password step are views in the same activity, shown in turn. startReset, enterCode
 * and submitPassword each drive one step, and the tests then check the outcome on the server with
 * server.signIn and request counts. Invalid passwords must be refused on the device without a
 * completion request. A wrong code returns to the code step with the server's message, and a
 * stopped server leaves the password step usable. Tests that stop the server restart it in finally
 * so the rest of the class still has one.
 */
package com.zenletor.sync.passport.signin;

import static com.zenletor.sync.passport.signin.SignInTest.signIn;
import static com.zenletor.sync.passport.signin.SignInTest.startSignIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.zenletor.sync.passport.AppTest;
import com.zenletor.sync.passport.R;
import com.zenletor.sync.passport.dashboard.DashboardActivity;
import com.zenletor.sync.passport.widgets.DiscreteCharacterTextInput;
import com.zenletor.sync.passport.widgets.TextInputFormItem;

import org.junit.Test;

/** A forgotten password is reset from Sign in with the code the server e-mails, then the new one signs in. */
public class ResetPasswordTest extends AppTest {

    /**
     * Has a letter, a digit and a symbol, which the rejected "gutter33" below lacks.
     */
    private static final String NEW_PASSWORD = "Gutter3#";

    @Test
    public void theEmailedCodeSetsANewPasswordThatSignsIn() {
        ResetPasswordActivity reset = startReset("jo.single@example.com");

        // lastCode is the code the test server generated for this email's reset request.
        enterCode(reset, server.lastCode("jo.single@example.com"));
        submitPassword(reset, NEW_PASSWORD, NEW_PASSWORD);

        // A successful reset returns to Sign in with the email already filled in.
        SignInActivity signIn = follow(SignInActivity.class);
        assertEquals("jo.single@example.com",
                ((TextInputFormItem) signIn.findViewById(R.id.formItemEmail)).getValueText().toString());
        // A null from server.signIn means the old password is refused.
        assertNull(server.signIn("jo.single@example.com", PASSWORD));
        type(signIn, R.id.formItemPassword, NEW_PASSWORD);
        signIn.findViewById(R.id.signInButton).performClick();
        follow(DashboardActivity.class);
    }

    @Test
    public void aWrongCodeReturnsToTheCodeWithTheServersMessage() {
        ResetPasswordActivity reset = startReset("pat.member@example.com");
        // Picks a code certain to differ from the real one: if the real code is 11111 it uses
        // 22222, otherwise 11111.
        String wrong = "11111".equals(server.lastCode("pat.member@example.com")) ? "22222" : "11111";

        enterCode(reset, wrong);
        // The wrong code still passes the code step, since enterCode waits for the password form;
        // the server only rejects it when the new password is submitted.
        submitPassword(reset, NEW_PASSWORD, NEW_PASSWORD);

        View codeScreen = reset.findViewById(R.id.forgotPasswordCodeScreen);
        waitUntil("the code step again", () -> codeScreen.getVisibility() == View.VISIBLE);
        // The server's rejection text is shown as it is, on the code screen's error view.
        assertEquals("The code is not valid.", ((TextView) codeScreen.findViewById(R.id.errorView)).getText().toString());
        // The old password still signs in, so nothing was changed.
        assertNotNull(server.signIn("pat.member@example.com", PASSWORD));
    }

    @Test
    public void theNewPasswordFollowsTheSignUpRules() {
        ResetPasswordActivity reset = startReset("sam.newcomer@example.com");
        enterCode(reset, server.lastCode("sam.newcomer@example.com"));
        // Counts completion requests made so far, so that the final comparison shows the invalid
        // forms sent none.
        int completions = requests("POST users/forgotPasswordComplete");

        // Has no symbol, so the format rule fails before any request is made.
        submitPassword(reset, "gutter33", "gutter33");
        waitUntil("the format error", () -> reset.getString(R.string.error_invalid_password_format)
                .equals(error(reset, R.id.formItemPassword)));

        // The confirmation differs from the password only in its last character, which isolates
        // the confirmation check.
        submitPassword(reset, NEW_PASSWORD, "Gutter3$");
        waitUntil("the confirmation error", () -> reset.getString(R.string.error_invalid_password_confirmation)
                .equals(error(reset, R.id.formItemPasswordConfirmation)));

        // An unchanged count proves both errors were raised on the device.
        assertEquals(completions, requests("POST users/forgotPasswordComplete"));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.newPasswordForm).getVisibility());
    }

    @Test
    public void afterANetworkFailureThePasswordStepStays() {
        ResetPasswordActivity reset = startReset("pat.member@example.com");
        enterCode(reset, server.lastCode("pat.member@example.com"));
        // The server is stopped after the code step, so only the completion request fails.
        server.stop();
        try {
            submitPassword(reset, NEW_PASSWORD, NEW_PASSWORD);
            // quiet lets the failed request finish before the form is used again.
            quiet();

            // After the failure, the same form must still run its local confirmation check.
            submitPassword(reset, NEW_PASSWORD, "Gutter3$");
            waitUntil("the confirmation error", () -> reset.getString(R.string.error_invalid_password_confirmation)
                    .equals(error(reset, R.id.formItemPasswordConfirmation)));
            assertEquals(View.VISIBLE, reset.findViewById(R.id.newPasswordForm).getVisibility());
        } finally {
            // Restarts the server even if an assertion failed, since other tests use it.
            startServer();
        }
    }

    /** Sign in with the email typed → Forgot password → Reset password, on the code step. */
    private static ResetPasswordActivity startReset(String email) {
        // Types the email on Sign in, which Forgot password must carry over.
        SignInActivity signIn = startSignIn();
        type(signIn, R.id.formItemEmail, email);
        signIn.findViewById(R.id.forgotPasswordButton).performClick();
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        assertEquals(email, ((TextInputFormItem) forgot.findViewById(R.id.formItemEmail)).getValueText().toString());
        forgot.findViewById(R.id.resetPasswordButton).performClick();
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        // Returns only once the code step is visible, so callers can enter the code at once.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.forgotPasswordCodeScreen).getVisibility());
        return reset;
    }

    /**
     * Sets all code characters at once, submits them and waits for the new-password form.
     */
    private static void enterCode(ResetPasswordActivity reset, String code) {
        ((DiscreteCharacterTextInput) reset.findViewById(R.id.formItemConfirmationCode)).setCode(code);
        reset.findViewById(R.id.confirmCodeButton).performClick();
        waitUntil("the new password step", () -> reset.findViewById(R.id.newPasswordForm).getVisibility() == View.VISIBLE);
    }

    /**
     * Does not wait, so each caller waits for the outcome it expects.
     */
    private static void submitPassword(ResetPasswordActivity reset, String password, String confirmation) {
        type(reset, R.id.formItemPassword, password);
        type(reset, R.id.formItemPasswordConfirmation, confirmation);
        reset.findViewById(R.id.submitNewPasswordButton).performClick();
    }
}
