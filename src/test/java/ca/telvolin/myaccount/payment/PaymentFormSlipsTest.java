package ca.telvolin.myaccount.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ca.telvolin.myaccount.utils.FormatUtils;
import ca.telvolin.myaccount.utils.MonthAdapter;
import ca.telvolin.myaccount.validation.AdapterViewValidation;
import ca.telvolin.myaccount.validation.Validator;

import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        TimeZone saved = TimeZone.getDefault();
        try {
            // A zone offset (at most 24 days) that puts "today" on a 30th or 31st, where February
            // and the 30-day months used to roll over. Late February to early March has none.
            long day = 24L * 60 * 60 * 1000;
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            long now = utc.getTimeInMillis();
            for (int d = -24; d <= 24; d++) {
                utc.setTimeInMillis(now + d * day);
                if (utc.get(Calendar.DAY_OF_MONTH) >= 30) {
                    TimeZone.setDefault(new SimpleTimeZone((int) (d * day), "late"));
                    break;
                }
            }
            MonthAdapter months = new MonthAdapter(context);
            String[] names = DateFormatSymbols.getInstance().getMonths();
            for (int m = 0; m < 12; m++) {
                TextView row = (TextView) months.getView(m, null, new FrameLayout(context));
                assertEquals(names[m], row.getText().toString());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void aSpinnerKeepsItsOwnListenerWhenValidationIsAttached() {
        Spinner cardType = new Spinner(context);
        cardType.setAdapter(new MonthAdapter(context));
        final List<Integer> heard = new ArrayList<>();
        cardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                heard.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final int[] checks = {0};
        new Validator(context).add(cardType, new AdapterViewValidation(android.R.string.cancel) {
            @Override
            protected boolean isValid(Object item) {
                checks[0]++;
                return true;
            }
        }).fireOnInteractionDone();

        // The first selection (on layout) is skipped by the validation, not by the own listener.
        cardType.getOnItemSelectedListener().onItemSelected(cardType, null, 0, 0);
        cardType.getOnItemSelectedListener().onItemSelected(cardType, null, 3, 3);
        assertEquals(Arrays.asList(0, 3), heard);
        assertEquals(1, checks[0]);
    }

    @Test
    public void amountsKeepADecimalPointOnACommaLocale() throws Exception {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.CANADA_FRENCH);
            // A fresh copy of FormatUtils, so its formats are built under this locale.
            Class<?> formatUtils = freshCopy(FormatUtils.class);
            BigDecimal due = new BigDecimal("45.67");
            assertEquals("45.67", formatUtils.getMethod("number", BigDecimal.class).invoke(null, due));
            String prefill = (String) formatUtils.getMethod("currency", BigDecimal.class).invoke(null, due);
            assertEquals("$45.67", prefill);
            assertTrue(FormatUtils.DOLLAR_AMOUNT_PATTERN.matcher(prefill).matches());
        } finally {
            Locale.setDefault(saved);
        }
    }

    private static Class<?> freshCopy(Class<?> type) throws Exception {
        final byte[] bytes;
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            bytes = in.readAllBytes();
        }
        return new ClassLoader(type.getClassLoader()) {
            Class<?> define() {
                return defineClass(type.getName(), bytes, 0, bytes.length);
            }
        }.define();
    }
}
