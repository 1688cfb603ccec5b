package ca.telvolin.myaccount.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ca.telvolin.myaccount.stubs.AndroidKeyStoreProvider;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How often the summary may show the migration message (J9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationMessageCountTest {

    @Test
    public void theMigrationMessageComesEveryFifthTime() {
        AndroidKeyStoreProvider.install();
        Application app = RuntimeEnvironment.getApplication();
        // The count may not start at zero (preferences stay cached between tests), so any ten
        // calls in a row must allow the message twice, five calls apart.
        List<Integer> allowed = new ArrayList<>();
        for (int call = 0; call < 10; call++) {
            if (PrefsUtils.getLaunchIsValidForMigrationMessage(app)) {
                allowed.add(call);
            }
        }
        assertEquals(2, allowed.size());
        assertEquals(5, allowed.get(1) - allowed.get(0));
    }
}
