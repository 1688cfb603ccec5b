package ca.telvolin.myaccount.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(StubbedApp.Runner.class)
public class LoginActivityTest {

    @Test
    public void signingInFromTheLauncherReachesTheSummaryOfTheAccount() throws Exception {
        Activity login = StubbedApp.launch();
        ShadowActivity shadow = shadowOf(login);

        login.findViewById(R.id.button_login).performClick();
        Intent webview = shadow.getNextStartedActivityForResult().intent;
        assertEquals(LoginWebview.class.getName(), webview.getComponent().getClassName());
        // The login page of the replacement issues the code that LoginWebview hands back.
        String code = StubbedApp.server().authorize("jsmith", "Passw0rd!");
        shadow.receiveResult(webview, Activity.RESULT_OK, new Intent().putExtra("auth_code", code));

        // First sign-in: the service agreement comes before the summary.
        StubbedApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent eula = shadow.getNextStartedActivityForResult().intent;
        assertEquals(EulaActivity.class.getName(), eula.getComponent().getClassName());
        Activity eulaActivity = Robolectric.buildActivity(EulaActivity.class, eula).setup().get();
        eulaActivity.findViewById(R.id.button_eula_accept).performClick();
        shadow.receiveResult(eula, shadowOf(eulaActivity).getResultCode(), null);

        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());

        Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        StubbedApp.waitFor(() -> StubbedApp.texts(home).toString().contains("100200300"));
    }
}
