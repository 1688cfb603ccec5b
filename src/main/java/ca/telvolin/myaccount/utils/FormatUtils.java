/*
 * Static helpers that turn dates, amounts, byte counts, account titles and phone numbers into
 * display strings, plus shared regular expressions for checking form input. Amounts use US
 * symbols, so the decimal point is always a dot. The date pattern and the data-size strings follow
 * the default locale.
 */
package ca.telvolin.myaccount.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class FormatUtils {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMMM d, yyyy");
    /**
     * The negative subpattern repeats the positive one, so the sign is dropped: -5 formats as
     * "5.00".
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("#0.00;#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Here the sign is kept after the dollar sign: -5 gives "$-5.00".
     */
    private static final DecimalFormat CURRENCY_FORMAT = new DecimalFormat("$#0.00;$-#0.00", DecimalFormatSymbols.getInstance(Locale.US));

    //Several basic regex
    public static final Pattern DOLLAR_AMOUNT_PATTERN = Pattern.compile("^\\$?\\d+(\\.\\d{2})?$"); // Must have optional dollar $ followed with one or more digits, followed with an optional dot and two digits
    public static final Pattern USERNAME_PATTERN = Pattern.compile("^[0-9a-zA-Z@\\._\\-]{3,256}$"); // Must have between 3 and 256 alphanumeric or symbol characters "@" "." "_" and "-"
    /**
     * Accepts 8 to 30 characters, each a letter, digit or one of the listed symbols; spaces are
     * rejected.
     */
    public static final Pattern PASSWORD_PATTERN = Pattern.compile("^([a-zA-Z0-9$&+,:;=?@#|'<>.^*()%!-]){8,30}$");
    /**
     * Any 8 or more characters other than line terminators.
     */
    public static final Pattern ANSWER_PATTERN = Pattern.compile("^.{8,}$");
    /**
     * Has no anchors: letter, digit, letter, an optional single space, then digit, letter, digit,
     * as in "A1A 1A1" or "A1A1A1".
     */
    public static final Pattern POSTAL_CODE_FORMAT = Pattern.compile("\\p{Alpha}\\d\\p{Alpha} ?\\d\\p{Alpha}\\d");
    /**
     * A loose check: some text, an @, some text, a dot, then at least one more character.
     */
    public static final Pattern EMAIL_ADDRESS_FORMAT = Pattern.compile("^.+?@.+?\\..+$");
    public static final Pattern INTERNATIONAL_PHONE_NUMBER_FORMAT = Pattern.compile("\\d{10,50}");

    public static String date(Date date) {
        if(date == null) {
            return "";
        } else {
            return DATE_FORMAT.format(date);
        }
    }

    public static String number(BigDecimal number) {
        if(number == null) {
            return "0.00";
        } else {
            return NUMBER_FORMAT.format(number);
        }
    }

    public static String currency(BigDecimal currency) {
        if(currency == null) {
            return "$0.00";
        } else {
            return CURRENCY_FORMAT.format(currency);
        }
    }

    /**
     * Replaces each character whose index lies in the inclusive range start..end with '*', keeping
     * the length. Indexes outside the string are ignored, and a start greater than end masks
     * nothing.
     */
    public static String mask(String string, int start, int end) {
        if(string == null) return null;
        StringBuilder out = new StringBuilder(string.length());

        for(int i = 0; i < string.length(); i++) {
            boolean mask = i >= start && i <= end;
            out.append(mask ? '*' : string.charAt(i));
        }

        return out.toString();
    }

    /**
     * Masks index 0 to length-5 inclusive, leaving the last four visible: a 16-digit number keeps
     * indexes 12 to 15. Strings of four or fewer characters come back unmasked.
     */
    public static String maskCreditCardNumber(String number) {
        if(number == null) return null;
        int maxMaskDigit = number.length() - 5;
        return mask(number, 0, maxMaskDigit);
    }

    /**
     * Only typeString is bold. With an empty or null accountName the title is typeString alone;
     * otherwise it is "type | name".
     */
    public static CharSequence formatAccountString(String typeString, String accountName) {
        String titleString = !TextUtils.isEmpty(accountName) ? typeString+" | "+accountName : typeString;

        SpannableString str = new SpannableString(titleString);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, typeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    /**
     * Seven digits become "555-0123" and ten become "(204) 555-0123"; other lengths are kept as
     * given. The whole result is bold.
     */
    public static CharSequence formatPhoneNumber(String number) {
        if(number.length() == 7) {
            number = number.substring(0, 3)+"-"+number.substring(3);
        } else if(number.length() == 10) {
            String areaCode = number.substring(0, 3);
            String firstPart = number.substring(3, 6);
            String secondPart = number.substring(6);
            number = String.format("(%s) %s-%s", areaCode, firstPart, secondPart);
        }

        SpannableString string = new SpannableString(number);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    /**
     * The unit is chosen from upper alone so both sides share it: upper 2 GiB and lower 512 MiB
     * give "0.50GB/2.00GB".
     */
    public static CharSequence formatDataUsage(long upper, long lower) {
        boolean gb = shouldShowAsGb(upper);

        String shortDataStr = gb ? gb(lower, true) : mb(lower);
        String fullDataStr = gb ? gb(upper, true) : mb(upper);

        return shortDataStr + "/" + fullDataStr;
    }

    public static String formatData(long upper) {
        boolean gb = shouldShowAsGb(upper);

        String fullDataStr = gb ? gb(upper, false) : mb(upper);

        return fullDataStr;
    }

    /**
     * Binary megabytes rounded to a whole number: 1,000,000,000 bytes is about 953.7 and prints
     * "954MB".
     */
    public static String mb(long bytes) {
        double megabytes = bytes / 1024. / 1024.;

        return String.format("%1.0fMB", megabytes);
    }

    public static String gb(long bytes, boolean wantPrecision) {
        double gigabytes = bytes / 1024. / 1024. / 1024.;

        return String.format(wantPrecision ? "%1.2fGB" : "%1.0fGB", gigabytes);
    }

    /**
     * The threshold is 1000 MiB (1,048,576,000 bytes), so values from there up to 1 GiB show below
     * one; exactly the threshold prints "0.98GB" with precision.
     */
    private static boolean shouldShowAsGb(long bytes) {
        return bytes >= 1000 * 1024 * 1024;
    }
}
