/*
 * Checks that the app's layouts and the classes bound to them agree. It inflates every file in the
 * layout folder, then calls the static bind of every generated ViewBinding class on the layout
 * derived from its file name. It then runs the ButterKnife binder of every target in
 * BINDER_LAYOUTS on its layout. run wraps each step so a failure names the layout or class, and it
 * counts successes so the final assertion fails if a folder or the list turned up nothing. Both
 * folders are read through paths relative to the working directory.
 */
package ca.telvolin.myaccount;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout and binds it through its ViewBinding class and its ButterKnife binders, so a
 * missing id or a view of the wrong class fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    /**
     * Package prefix joined to the databinding file names and to the targets in BINDER_LAYOUTS.
     */
    private static final String APP = "ca.telvolin.myaccount.";

    /** ButterKnife target (below the app package) and the layout it binds; "a+b" puts b into a's content frame. */
    private static final String[] BINDER_LAYOUTS = {
            "WebViewActivity=activity_webview",
            "login.LoginWebview=activity_webview",
            "contactus.AppFeedbackFragment=activity_webview",
            "settings.EditAddressActivity=activity_edit_address",
            "settings.EditMyAccountActivity=activity_edit_my_account",
            "settings.EditSecurityQuestionActivity=activity_edit_security_question",
            "login.EulaActivity=activity_eula",
            "login.ForgotUsernameActivity=activity_forgot_username",
            "payment.OneTimePaymentActivity=activity_one_time_payment",
            "billing.PreAuthActivity=activity_preauth",
            "billing.RecentPaymentsActivity=activity_recent_payments",
            "login.ResetPasswordActivity=activity_reset_password",
            "tailoredmarketing.UpdateTailoredMarketingActivity=activity_update_tailored_marketing",
            "views.NoConnectionDialog=dialog_no_connection",
            "views.UpdateSecurityQuestionDialog=dialog_security_question",
            "billing.BankAccountFormFragment=fragment_bank_account_form",
            "billing.BankAccountSummaryFragment=fragment_bank_account_summary",
            "billing.CurrentBillFragment=fragment_bill_current",
            "billing.BillHistoryFragment=fragment_billing_history",
            "usage.CanadaDataUsageFragment=fragment_data_usage+fragment_canada_data_usage",
            "usage.TravelDataPassesFragment=fragment_data_usage+fragment_travel_data_passes",
            "contactus.ContactFragment=fragment_contact",
            "contactus.ContactFragment$ContactFooterInjector=item_contact_social",
            "billing.CreditCardFormFragment=fragment_credit_card_form",
            "billing.CreditCardSummaryFragment=fragment_credit_card_summary",
            "login.EnterSecurityCodeFragment=fragment_forgot_password_code",
            "login.ChangePasswordFragment=fragment_forgot_password_reset",
            "login.FindAccountFragment=fragment_forgot_password_username",
            "billing.MainBillingFragment=fragment_main_billing",
            "faq.MainFaqFragment=fragment_main_faq",
            "coaaccount.MainSelectCoaFragment=fragment_main_select_coa",
            "settings.MainSettingsFragment=fragment_main_settings",
            "home.MainSummaryFragment=fragment_main_summary",
            "payment.PaymentFormFragment=fragment_make_payment",
            "payment.PaymentCompleteFragment=fragment_payment_complete",
            "billing.PreAuthAccountFragment=fragment_preauth_account",
            "billing.PreAuthCompleteFragment=fragment_preauth_complete",
            "billing.PreAuthSummaryFragment=fragment_preauth_summary",
            "billing.RecentPaymentsFragment=fragment_recent_payments",
            "register.EnterUserDetailsFragment=fragment_register_user_details",
            "register.ValidateAccountFragment=fragment_register_validate_account",
            "settings.AddressFragment=fragment_settings_address",
            "settings.AppSettingsFragment=fragment_settings_preferences",
            "billing.OnlineBillingSignUpFragment=fragment_signup_online_billing",
            "billing.OnlineBillingSignUpActivity$OnlineBillingSuccessFragment=fragment_signup_online_billing_succes",
            "payment.SubmitPaymentFragment=fragment_submit_payment",
    };

    /**
     * Wrapped in the app theme so layouts that use theme attributes resolve them as they would in
     * the app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * A clone, so the factory set in the test goes on this inflater only; an inflater accepts a
     * factory only once.
     */
    private final LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);

    @Test
    public void everyLayoutInflatesAndBindsThroughItsViewBindingAndButterKnifeBinder() throws Exception {
        // ViewBinding skips <fragment> tags; an empty frame keeps the fragment class out of this test.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                // Returning null for any other tag lets the inflater create that view the usual
                // way.
                return "fragment".equals(name) ? new FrameLayout(c, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return onCreateView(null, name, c, attrs);
            }
        });

        // Relative path, resolved against the working directory; if the folder does not exist,
        // list returns null and the loop throws.
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            // The file name without .xml is the name of the matching R.layout field read in
            // inflate.
            String name = file.replace(".xml", "");
            run(name, () -> inflate(name, null));
        }

        int bindings = 0;
        for (String file : new File("src/main/java/ca/telvolin/myaccount/databinding").list()) {
            String name = APP + "databinding." + file.replace(".java", "");
            // ItemFaqQuestionBinding binds item_faq_question
            String layout = file.replace("Binding.java", "").replaceAll("(?<!^)([A-Z])", "_$1").toLowerCase();
            // bind is static, so it is invoked with a null target, on the layout inflated without
            // a parent.
            bindings += run(name, () -> Class.forName(name).getMethod("bind", View.class).invoke(null, inflate(layout, null)));
        }

        int binders = 0;
        for (String entry : BINDER_LAYOUTS) {
            String target = APP + entry.substring(0, entry.indexOf('='));
            // For "usage.CanadaDataUsageFragment=fragment_data_usage+fragment_canada_data_usage"
            // the target is ca.telvolin.myaccount.usage.CanadaDataUsageFragment, and the parts are
            // fragment_data_usage and fragment_canada_data_usage. The plus is escaped because
            // split takes a regular expression.
            String[] parts = entry.substring(entry.indexOf('=') + 1).split("\\+");
            binders += run(target, () -> {
                View view = inflate(parts[0], null);
                if (parts.length > 1) {
                    // The second layout is attached inside the outer layout's
                    // frame_data_usage_content, so the binder sees both as one tree.
                    inflate(parts[1], view.findViewById(R.id.frame_data_usage_content));
                }
                @SuppressWarnings("unchecked")
                ViewBinder<Object> binder = (ViewBinder<Object>) Class.forName(target + "$$ViewBinder")
                        .getDeclaredConstructor().newInstance();
                // Finder.VIEW looks the ids up inside the given view.
                binder.bind(Finder.VIEW, newInstanceWithoutConstructor(Class.forName(target)), view);
            });
        }

        // Guards against passing with nothing checked, for example when a folder is empty.
        assertTrue(layouts.length > 0 && bindings > 0 && binders > 0);
    }

    private View inflate(String layout, ViewGroup into) throws Exception {
        int id = R.layout.class.getField(layout).getInt(null);
        // Without a target parent, a throwaway FrameLayout still supplies layout parameters, while
        // attach false returns the layout's own root.
        return into == null ? inflater.inflate(id, new FrameLayout(context), false) : inflater.inflate(id, into, true);
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs the step and returns 1; a failure names what it ran. */
    private int run(String what, Step step) {
        try {
            step.run();
            return 1;
        } catch (Throwable e) {
            // Method.invoke wraps what bind throws in an InvocationTargetException; unwrapping it
            // puts the real cause in the message.
            Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
            // Rethrown as an AssertionError carrying the layout or class name, so the first
            // failing one stops the test and is named.
            throw new AssertionError(what + ": " + t, t);
        }
    }

    /** The binders only set fields and listeners, so no constructor (which may inflate or load data) is run. */
    private static Object newInstanceWithoutConstructor(Class<?> type) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        // theUnsafe is a private static field, so it is opened with setAccessible and read below
        // with a null owner.
        java.lang.reflect.Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
        // allocateInstance creates the object with every field at its default value, without
        // running any constructor.
        return allocate.invoke(field.get(null), type);
    }
}
