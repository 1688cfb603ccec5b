package ca.telvolin.myaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.Token;
import ca.telvolin.myaccount.api.model.UserType;
import ca.telvolin.myaccount.home.MainActivity;
import ca.telvolin.myaccount.home.NavigationFragment;
import ca.telvolin.myaccount.stubs.AndroidKeyStoreProvider;
import ca.telvolin.myaccount.stubs.ApiStubServer;
import ca.telvolin.myaccount.utils.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the start command and the tests: the app runs in Robolectric against the API
 * replacement in stubs/. Before Robolectric creates MtsApplication, the runner installs the
 * keystore stand-in, starts the replacement (once per sandbox, its state reset for each test) and
 * points the api_base_url setting at it.
 */
public final class StubbedApp {

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // Run with the sandbox's classes, so the test reaches the same server as the app.
            sandbox.bootstrappedClass(StubbedApp.class).getMethod("prepare").invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        @Override
        protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
            try {
                Class.forName(StubbedApp.class.getName(), true, bootstrappedMethod.getDeclaringClass().getClassLoader())
                        .getMethod("settle").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method, bootstrappedMethod);
        }
    }

    public static void prepare() throws ReflectiveOperationException {
        AndroidKeyStoreProvider.install();
        ApiStubServer server = ApiStubServer.start();
        server.reset();
        System.setProperty(MtsApplication.API_BASE_URL_PROPERTY, server.getBaseUrl());

        // Robolectric keeps a sandbox's classes between tests; each test starts like a new process,
        // without the preferences or bus subscribers of the one before.
        Field prefs = PrefsUtils.class.getDeclaredField("prefsE");
        prefs.setAccessible(true);
        ((Map<?, ?>) prefs.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the app's background tasks finish before Robolectric drops the main looper's messages:
     * a task left waiting for its main-thread callback would block its executor for the next test.
     * Dialogs are closed, since some tasks wait for the user to close one.
     */
    public static void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle() || tasksRunning()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Whether a worker thread is inside a SafeAsyncTask (waiting for the server or for its main-thread callback). */
    private static boolean tasksRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.allelor.library.common.async.SafeAsyncTask")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Restarts the replacement from stubs/data.json as edited, as if the provider had changed it;
     * the replacement forgets its tokens, so sign in after.
     */
    public static void serveSeed(java.util.function.Consumer<com.google.gson.JsonObject> edit) throws IOException {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                new File("stubs/data.json").toPath()), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        try {
            java.nio.file.Files.write(file.toPath(), data.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            System.setProperty("stubs.data", file.getPath());
            server().reset();
        } finally {
            System.clearProperty("stubs.data");
            file.delete();
        }
    }

    public static ApiStubServer server() {
        return ApiStubServer.start();
    }

    /**
     * Signs the user in without the login screen: the credentials that LoginActivity stores.
     */
    public static void signIn(String userName, String password) {
        Context app = RuntimeEnvironment.getApplication();
        Token token = MtsApplication.getApiService(app).token(server().authorize(userName, password)).getContent();
        PrefsUtils.storeToken(app, token);
        PrefsUtils.storeUserId(app, token.getUserId());
        PrefsUtils.setUserType(app, UserType.REGISTERED);
    }

    /**
     * Signs jsmith in with the account and line at the given places in the replacement's lists as
     * the choice kept from the select screen, and starts the home screen.
     */
    public static MainActivity startHome(int account, int line) {
        signIn("jsmith", "Passw0rd!");
        Context app = RuntimeEnvironment.getApplication();
        ApiService api = MtsApplication.getApiService(app);
        PrefsUtils.setDefaultAccounts(app, api.accounts().getContent().getContractAccounts().get(account),
                api.wirelessAccounts().getContent().getWirelessAccount().get(line));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Starts the activity that the manifest names as the launcher, as Android would.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, where the app's background tasks post their results, until the
     * condition holds; fails after 10 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * The texts of the shown TextViews in the activity's window, title included, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws the activity's window into a PNG; needs @GraphicsMode(NATIVE) on the test.
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Taps the section's row in the drawer and returns the view of the section shown.
     */
    public static View openSection(MainActivity home, NavigationFragment.Item item) {
        ListView drawer = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation).getView();
        for (int i = 0; i < drawer.getCount(); i++) {
            if (drawer.getItemAtPosition(i) == item) {
                drawer.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    /**
     * Clicks the view, then runs the main looper: a ButterKnife click listener takes no second
     * click until the looper has run.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The error the field shows, or null.
     */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Creates the activity that the app started last, as Android would.
     */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private StubbedApp() {
    }
}
