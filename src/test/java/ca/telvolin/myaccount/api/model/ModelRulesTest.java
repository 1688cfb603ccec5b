package ca.telvolin.myaccount.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.Test;

public class ModelRulesTest {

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

    @Test
    public void serverRepliesMapOntoTheModels() {
        Gson gson = new Gson();

        Token token = gson.fromJson("{\"access_token\":\"a\",\"refresh_token\":\"r\",\"user_id\":\"u\",\"expires_in\":60}", Token.class);
        assertEquals("a", token.getAccessToken());
        assertEquals("r", token.getRefreshToken());
        assertEquals("u", token.getUserId());
        assertEquals(60, token.getExpiresIn());

        OneTimePayment reply = gson.fromJson("{\"status\":200,\"message\":\"late\","
                + "\"creditCard\":{\"ccType\":\"0002\",\"ccNumber\":\"4111111111111111\",\"expiryMonth\":\"3\",\"expiryYear\":\"2030\"},"
                + "\"payments\":{\"payment\":[{\"accountId\":\"100\",\"amount\":\"12.34\",\"success\":true,\"confirmationNumber\":\"C1\"},"
                + "{\"accountId\":\"200\",\"amount\":\"5.00\",\"success\":false,\"errorMessage\":\"declined\"}]}}", OneTimePayment.class);
        assertEquals("late", reply.getMessage());
        assertEquals(CreditCardType.VISA, reply.getCreditCard().getCcType());
        assertEquals(2, reply.getCreditCard().getExpiryCalendarMonth());
        Payment paid = reply.getPayments().getPayment().get(0);
        assertTrue(paid.isSuccess());
        assertEquals("C1", paid.getConfirmationNumber());
        assertEquals("declined", reply.getPayments().getPayment().get(1).getErrorMessage());

        ErrorResponse error = gson.fromJson("{\"status\":400,\"validationError\":{"
                + "\"fieldErrors\":[{\"field\":\"creditCard.ccNumber\",\"message\":\"Invalid\"}],"
                + "\"actionErrors\":[{\"message\":\"Try later\"}]}}", ErrorResponse.class);
        assertTrue(error.isFieldError() && error.isActionError());
        assertEquals("Invalid", error.getValidationError().getFieldError("creditCard.ccNumber").getMessage());
        assertEquals("Try later", error.getValidationError().getActionErrors().get(0).getErrorMessage());

        Invoice invoice = gson.fromJson("{\"invoiceNumber\":\"000123\",\"invoiceAmount\":45.6}", Invoice.class);
        assertEquals("123", invoice.getInvoiceNumberNoLeadingZeroes());
        assertEquals(new BigDecimal("45.6"), invoice.getInvoiceAmount());
    }
}
