/*
 * Robolectric checks on three pieces of the payment forms: the expiry-month list, the credit card
 * form fragment and amount formatting. Two tests change a process-wide default (time zone, locale)
 * and restore it in a finally block so later tests see the usual value. The card form tests share
 * one helper that hosts the fragment in a bare activity. The locale test loads a second copy of
 * FormatUtils, so that copy's static formats are built under French Canada.
 */
package ca.telvolin.myaccount.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.CreditCardType;
import ca.telvolin.myaccount.billing.CreditCardFormFragment;
import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.utils.MonthAdapter;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card and amount parts of the pre-auth and one-time payment forms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentFormSlipsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void expiryMonthRowsNameTheirOwnMonthOnTheLastDaysOfAMonth() {
        // The default zone is shared by the whole test JVM, so it must be put back even when an
        // assertion fails.
        TimeZone saved = TimeZone.getDefault();
        try {
            // A zone offset (at most 24 days) that puts "today" on a 30th or 31st, where February
            // and the 30-day months used to roll over. Late February to early March has none.
            long day = 24L * 60 * 60 * 1000;
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            long now = utc.getTimeInMillis();
            // Tries offsets from 24 days back to 24 days ahead and keeps the first one whose UTC
            // date falls on day 30 or 31. For example, on the 10th of a 31-day month, d = 20 lands
            // on the 30th.
            for (int d = -24; d <= 24; d++) {
                utc.setTimeInMillis(now + d * day);
                if (utc.get(Calendar.DAY_OF_MONTH) >= 30) {
                    // SimpleTimeZone takes its raw offset in int milliseconds. 24 days is
                    // 2,073,600,000 ms, which fits under Integer.MAX_VALUE (2,147,483,647). 25
                    // days would not fit.
                    TimeZone.setDefault(new SimpleTimeZone((int) (d * day), "late"));
                    break;
                }
            }
            MonthAdapter months = new MonthAdapter(context);
            // Names come from the default locale. getMonths can hold a 13th, empty entry, so only
            // the first twelve are compared.
            String[] names = DateFormatSymbols.getInstance().getMonths();
            for (int m = 0; m < 12; m++) {
                // A null convertView makes the adapter build a fresh row for each month. The
                // FrameLayout only serves as a parent for inflation.
                TextView row = (TextView) months.getView(m, null, new FrameLayout(context));
                assertEquals(names[m], row.getText().toString());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    /**
     * setup() drives the activity to resumed. commitNow attaches the fragment at once, so its
     * views can be found as soon as this returns.
     */
    private static FragmentActivity hostCardForm(CreditCard card) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CreditCardFormFragment.newInstance(card, "creditCard")).commitNow();
        return host;
    }

    @Test
    public void theCardFormStartsFromTheCardItIsGiven() {
        // Next year keeps the card unexpired whatever day the test runs.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        CreditCard card = new CreditCard();
        card.setCcType(CreditCardType.MASTERCARD);
        card.setExpiryMonth("5");
        card.setExpiryYear(String.valueOf(nextYear));

        FragmentActivity host = hostCardForm(card);
        assertEquals(CreditCardType.MASTERCARD, ((Spinner) host.findViewById(R.id.spin_card_type)).getSelectedItem());
        // The month spinner holds zero-based indices, so expiry month "5" is expected to select
        // item 4.
        assertEquals(4, ((Spinner) host.findViewById(R.id.spin_expiry_month)).getSelectedItem());
        assertEquals(nextYear, ((Spinner) host.findViewById(R.id.spin_expiry_year)).getSelectedItem());
    }

    @Test
    public void theCardTypeRowSpeaksTheChosenType() {
        FragmentActivity host = hostCardForm(new CreditCard());
        Spinner cardType = host.findViewById(R.id.spin_card_type);
        // Lets work posted during fragment setup run first, so the later selection is not
        // overwritten by it.
        shadowOf(Looper.getMainLooper()).idle();

        cardType.setSelection(2);
        // The spinner reports a new selection through posted work, so the looper is idled before
        // the row's description is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(host.findViewById(R.id.llCreditType).getContentDescription()).contains("Mastercard"));
    }

    @Test
    public void amountsKeepADecimalPointOnACommaLocale() throws Exception {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.CANADA_FRENCH);
            // A fresh copy of FormatUtils, so its formats are built under this locale.
            Class<?> formatUtils = freshCopy(FormatUtils.class);
            BigDecimal due = new BigDecimal("45.67");
            // Under fr-CA a locale-bound format would give "45,67". Both results must still use a
            // point.
            assertEquals("45.67", formatUtils.getMethod("number", BigDecimal.class).invoke(null, due));
            String prefill = (String) formatUtils.getMethod("currency", BigDecimal.class).invoke(null, due);
            assertEquals("$45.67", prefill);
            // The prefilled text must also pass the same pattern the form uses to check typed
            // amounts.
            assertTrue(FormatUtils.DOLLAR_AMOUNT_PATTERN.matcher(prefill).matches());
        } finally {
            Locale.setDefault(saved);
        }
    }

    /**
     * Reads the class's own bytecode from the .class resource beside it. It defines that bytecode
     * again in a child loader, which yields a distinct Class whose static initializers run anew.
     * Other classes still resolve through the parent loader. Callers must use reflection, because
     * the copy is not assignable to the original type.
     */
    private static Class<?> freshCopy(Class<?> type) throws Exception {
        final byte[] bytes;
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            bytes = in.readAllBytes();
        }
        // The anonymous subclass exists only to reach the protected defineClass.
        return new ClassLoader(type.getClassLoader()) {
            Class<?> define() {
                return defineClass(type.getName(), bytes, 0, bytes.length);
            }
        }.define();
    }
}
