/*
 * Checks two model rules without Android. CreditCard turns its month and year strings into
 * Calendar values and falls back to the current date when they are blank. MailingAddressChange
 * compares an edited copy of an account's address with the current address by value.
 */
package ca.telvolin.myaccount.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class ModelRulesTest {

    /**
     * Calendar months count from 0, so the month string "1" must map to Calendar.JANUARY and "12"
     * to Calendar.DECEMBER.
     */
    @Test
    public void creditCardExpiryGivesCalendarMonthAndYearWithTodayForABlankCard() {
        Calendar now = Calendar.getInstance();
        CreditCard blank = new CreditCard();
        assertEquals(now.get(Calendar.MONTH), blank.getExpiryCalendarMonth());
        assertEquals(now.get(Calendar.YEAR), blank.getExpiryCalendarYear());

        CreditCard card = new CreditCard();
        card.setExpiryMonth("1");
        card.setExpiryYear("2031");
        assertEquals(Calendar.JANUARY, card.getExpiryCalendarMonth());
        assertEquals(2031, card.getExpiryCalendarYear());
        card.setExpiryMonth("12");
        assertEquals(Calendar.DECEMBER, card.getExpiryCalendarMonth());
    }

    @Test
    public void addressChangeIsDirtyOnlyWhileTheEditedAddressDiffersInValue() {
        MailingAddress current = new MailingAddress();
        current.setLine1("1 Main St");
        current.setCity("Winnipeg");
        current.setProvince("MB");
        current.setPostalCode("R3C 0A1");
        current.setCountry("Canada");
        Account account = new Account();
        account.setAccountId("100");
        account.setMailingType(MailingType.CANADIAN);
        account.setMailingAddress(current);

        MailingAddressChange change = new MailingAddressChange(account);
        assertFalse(change.isDirty());

        change.getEditMailingAddress().setLine2("Unit 4");
        assertTrue(change.isDirty());
        assertNull("the current address is not touched", current.getLine2());

        change.getEditMailingAddress().setLine2(null);
        assertFalse(change.isDirty());
        assertEquals(current.hashCode(), change.getEditMailingAddress().hashCode());
    }
}
