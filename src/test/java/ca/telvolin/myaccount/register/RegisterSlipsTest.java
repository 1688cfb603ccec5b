/*
 * Drives registration from the login screen against StubbedApp. Before each test it opens
 * registration, enters an account number, waits for the validation question and ticks the internet
 * checkbox. One test keeps answering wrongly until the server refuses the account. The other
 * answers correctly and checks how the security-answer row is described for accessibility.
 */
package ca.telvolin.myaccount.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registration (J6) from the login screen: proving ownership and creating the login. */
@RunWith(StubbedApp.Runner.class)
public class RegisterSlipsTest {

    private Activity register;
    private EditText answer;

    @Before
    public void findTheAccount() throws Exception {
        StubbedApp.click(StubbedApp.launch(), R.id.register_new_account);
        register = StubbedApp.next();
        ((EditText) register.findViewById(R.id.edit_account_number)).setText("300400500");
        StubbedApp.click(register, R.id.button_continue);
        // The validation field appears only after the server answers the account number, so the
        // test polls for it.
        StubbedApp.waitFor(() -> register.findViewById(R.id.edit_validation_response) != null);
        answer = register.findViewById(R.id.edit_validation_response);
        ((CheckBox) register.findViewById(R.id.check_internet)).setChecked(true);
    }

    @Test
    public void aRefusalWithoutFieldErrorsShowsTheServersMessage() throws Exception {
        // Three wrong amounts, then the server refuses the account with a message alone.
        for (int i = 0; i < 3; i++) {
            // Tries "10.00", "11.00" and "12.00". The error is cleared first, so the wait below
            // sees this attempt's error rather than the previous one.
            answer.setText("1" + i + ".00");
            answer.setError(null);
            StubbedApp.click(register, R.id.button_continue);
            StubbedApp.waitFor(() -> answer.getError() != null);
        }
        // A fourth submit with the last wrong amount still in the field. The refusal arrives as an
        // alert dialog rather than a field error.
        StubbedApp.click(register, R.id.button_continue);
        String refusal = "Too many wrong answers. Please call us to register this account.";
        StubbedApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && refusal.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    @Test
    public void theSecurityAnswerRowIsAnnouncedAsTheAnswer() throws Exception {
        // An amount that moves registration on to the step where the login and security answer are
        // entered.
        answer.setText("85.20");
        StubbedApp.click(register, R.id.button_continue);
        StubbedApp.waitFor(() -> register.findViewById(R.id.edit_security_answer) != null);

        ((EditText) register.findViewById(R.id.edit_security_answer)).setText("Rex");
        View row = register.findViewById(R.id.llResponse);
        // Sending a focus event lets the row rebuild its content description. The description
        // joins the label and the typed text with a newline.
        row.dispatchPopulateAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        assertEquals("Security answer\nRex", String.valueOf(row.getContentDescription()));
    }
}
