/*
 * Builds the getTrack2 string from a card's number and expiry, and a SHA-256 hex key over a PIN,
 * two transaction ids, a login and that string.
 */
package ca.telvolin.myaccount.utils;

import ca.telvolin.myaccount.api.model.CreditCard;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class EigenUtils {

    public static String getTrack2(CreditCard cc) {
        // A year longer than two characters keeps everything after its first two, so four digits
        // become the last two; shorter years are kept as given.
        String year = cc.getExpiryYear().length() > 2 ? cc.getExpiryYear().substring(2) : cc.getExpiryYear();
        String month = cc.getExpiryMonth();
        if(month.length() == 1) {
            month = "0" + month;
        }
        // The layout is "M", the card number, "=", two-digit year, two-digit month, then "0?".
        return "M" + cc.getCcNumber() + "=" + year + month + "0?";
    }

    public static String getMessageKey(String pin, String transactionId, String webUserLogin, String webTransactionId, CreditCard cc) {
        return sha256Hash(pin + transactionId + webUserLogin + webTransactionId + getTrack2(cc));
    }

    private static String sha256Hash(String s) {
        String result = "";
        try{
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.reset();
            // getBytes uses the platform's default charset, so the hash depends on it for
            // non-ASCII input.
            byte[] buffer = s.getBytes();
            md.update(buffer);
            byte[] digest = md.digest();

            Formatter formatter = new Formatter();
            for (byte b : digest) {
                // Each byte becomes two lower-case hex digits, giving 64 characters for the
                // 32-byte digest.
                formatter.format("%02x", b);
            }
            result = formatter.toString();
        } catch (NoSuchAlgorithmException ignored) {}
        return result;
    }
}
