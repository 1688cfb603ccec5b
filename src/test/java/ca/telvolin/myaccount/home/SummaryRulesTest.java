package ca.telvolin.myaccount.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import ca.telvolin.myaccount.stubs.AndroidKeyStoreProvider;
import ca.telvolin.myaccount.stubs.ApiStubServer;
import ca.telvolin.myaccount.utils.ImageUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Rules of the summary's notices and banner (J7, J9), without the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SummaryRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMigrationMessageComesEveryFifthTime() {
        AndroidKeyStoreProvider.install();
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

    @Test
    public void aFailedBannerDownloadLeavesNoCachedFile() {
        String banner = ApiStubServer.start().getBaseUrl() + "static/gone.png";
        try {
            ImageUtils.downloadAndCache(app, banner);
            fail();
        } catch (IOException expected) {
            // the replacement server answers 404
        }
        // Otherwise the empty file would stand for the banner from now on.
        assertFalse(ImageUtils.getCacheFile(app, banner).exists());
    }
}
