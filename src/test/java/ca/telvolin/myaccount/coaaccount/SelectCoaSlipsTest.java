/*
 * Checks that picking an account from the account screen's spinner stores it as the default
 * account and closes the screen, with the served data first changed so that the second wireless
 * account's subscriber is an email address.
 */
package ca.telvolin.myaccount.coaaccount;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.StubbedApp;
import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.utils.PrefsUtils;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Choosing the account and line (J12). */
@RunWith(StubbedApp.Runner.class)
public class SelectCoaSlipsTest {

    @Test
    public void anAccountWhoseOnlyLinesAreEmailAddressesIsChosenAlone() throws Exception {
        // The Cottage account's one line is an email address, which the screen leaves out.
        StubbedApp.serveSeed(seed -> seed.getAsJsonArray("wirelessAccounts").get(1).getAsJsonObject().addProperty("subscriberId", "cottage@example.com"));
        // Signing in first gives the screen accounts to load; the spinner is enabled only once
        // they arrive.
        StubbedApp.signIn("jsmith", "Passw0rd!");
        Activity select = Robolectric.buildActivity(SelectCoaActivity.class).setup().get();
        Spinner accounts = select.findViewById(R.id.spin_coa);
        StubbedApp.waitFor(accounts::isEnabled);

        // The touch down reaches the spinner before its selection changes, so the change follows a
        // touch on the widget.
        long now = SystemClock.uptimeMillis();
        accounts.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Every row is scanned, and only the row whose account id matches is selected; if none
        // matched, nothing would be picked and the wait below would never see the screen finish.
        for (int i = 0; i < accounts.getCount(); i++) {
            if ("100200400".equals(((Account) accounts.getItemAtPosition(i)).getAccountId())) {
                accounts.setSelection(i);
            }
        }
        StubbedApp.waitFor(select::isFinishing);
        // The default account id is read back from preferences only after the screen finishes.
        assertEquals("100200400", PrefsUtils.getDefaultAccountId(RuntimeEnvironment.getApplication()));
    }
}
