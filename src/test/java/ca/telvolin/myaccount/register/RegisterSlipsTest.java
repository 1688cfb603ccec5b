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
import ca.telvolin.myaccount.api.model.AccountValidation;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.utils.AsyncApiTask;
import ca.telvolin.myaccount.utils.ErrorManager;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Registration (J6): proving ownership and creating the login. */
@RunWith(StubbedApp.Runner.class)
public class RegisterSlipsTest {

    private RegisterActivity register;

    @Before
    public void findTheAccount() throws Exception {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_account_number)).setText("300400500");
        register.findViewById(R.id.button_continue).performClick();
        StubbedApp.waitFor(() -> register.findViewById(R.id.edit_validation_response) != null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefusalWithoutFieldErrorsShowsTheServersMessage() throws Exception {
        // The replacement server only refuses with field errors, so the task gets the reply here.
        Class<?> type = Class.forName(ValidateAccountFragment.class.getName() + "$ValidateAccountTask");
        Constructor<?> make = type.getDeclaredConstructor(ValidateAccountFragment.class, Activity.class,
                ErrorManager.class, AccountValidation.class, boolean.class);
        make.setAccessible(true);
        Object fragment = register.getSupportFragmentManager().getFragments().get(0);
        AsyncApiTask<Void> task = (AsyncApiTask<Void>) make.newInstance(fragment, register,
                new ErrorManager(register), new AccountValidation(), true);

        task.onSuccess(Response.error(503, "closed", "Registration is closed tonight."));
        assertEquals("Registration is closed tonight.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theSecurityAnswerRowIsAnnouncedAsTheAnswer() throws Exception {
        ((EditText) register.findViewById(R.id.edit_validation_response)).setText("85.20");
        ((CheckBox) register.findViewById(R.id.check_internet)).setChecked(true);
        register.findViewById(R.id.button_continue).performClick();
        StubbedApp.waitFor(() -> register.findViewById(R.id.edit_security_answer) != null);

        ((EditText) register.findViewById(R.id.edit_security_answer)).setText("Rex");
        View row = register.findViewById(R.id.llResponse);
        row.dispatchPopulateAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED));
        assertEquals("Security answer\nRex", String.valueOf(row.getContentDescription()));
    }
}
