/*
 * Exercises ApiService directly against the API replacement, under a plain Application, without
 * the StubbedApp runner. Each test installs the keystore provider, starts the replacement, resets
 * it to its seed and builds its own ApiService on the replacement's base URL. Signing in asks the
 * replacement to authorize a user, trades that for a Token and stores the token and user id in
 * PrefsUtils, where the service picks up the credentials for later calls. The tests then check how
 * failures reach the caller: as ErrorResponse results carrying a status and field errors, or as
 * the exceptions ApiService throws for a refused card, an ended session, no contract accounts and
 * a demanded password change.
 */
package ca.telvolin.myaccount.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.CreditCardType;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.OneTimePayment;
import ca.telvolin.myaccount.api.model.PasswordReset;
import ca.telvolin.myaccount.api.model.Payment;
import ca.telvolin.myaccount.api.model.Payments;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.Token;
import ca.telvolin.myaccount.stubs.AndroidKeyStoreProvider;
import ca.telvolin.myaccount.stubs.ApiStubServer;
import ca.telvolin.myaccount.utils.PrefsUtils;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ApiService against the API replacement in stubs/: the error contract the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private ApiStubServer server;
    private ApiService api;

    /**
     * Runs before each test. start() is called every time, but reset() is what returns the
     * replacement to its seed, so tokens and payments from one test do not carry into the next.
     * The provider is installed before the service is built or any token is stored.
     */
    @Before
    public void setUp() {
        AndroidKeyStoreProvider.install();
        server = ApiStubServer.start();
        server.reset();
        api = new ApiService(context, server.getBaseUrl());
    }

    /**
     * Stores the same token and user id that StubbedApp.signIn stores, without the user type. It
     * returns the Token so a test can change its access or refresh token and store it again.
     */
    private Token signIn(String userName, String password) {
        Token token = api.token(server.authorize(userName, password)).getContent();
        PrefsUtils.storeToken(context, token);
        PrefsUtils.storeUserId(context, token.getUserId());
        return token;
    }

    /**
     * Covers three error shapes: a 400 with a field error, a 404 with no field errors, and a 422
     * whose error object is of the request's own type.
     */
    @Test
    public void errorsKeepStatusFieldErrorsAndTheCallersType() {
        signIn("jsmith", "Passw0rd!");

        Profile profile = new Profile();
        profile.setFirstName("John");
        profile.setLastName("Smith");
        profile.setUserName("jsmith");
        // The email and its confirmation match, so the only problem is the address itself, and the
        // first field error names the email field.
        profile.setEmail("not-an-email");
        profile.setConfirmEmail("not-an-email");
        ErrorResponse invalid = api.updateProfile(profile).getError();
        assertEquals(400, (int) invalid.getStatus());
        assertTrue(invalid.isFieldError());
        assertEquals("email", invalid.getValidationError().getFieldErrors().get(0).getField());

        // An error without field errors still has a status and empty, non-null lists.
        ErrorResponse missing = api.wirelessDataUsage("2045559999").getError();
        assertEquals(404, (int) missing.getStatus());
        assertTrue(missing.getValidationError().getFieldErrors().isEmpty());
        assertFalse(missing.isValidationError());

        // A payment the server refuses after the card is approved comes back as a OneTimePayment.
        ErrorResponse refused = api.makeOneTimePayment(payment("100200400", "10.00", "4111111111111111")).getError();
        // The cast below would throw ClassCastException if getError returned anything but a
        // OneTimePayment. The first payment inside it reports failure even though the card itself
        // was accepted.
        assertEquals(422, (int) refused.getStatus());
        assertFalse(((OneTimePayment) refused).getPayments().getPayment().get(0).isSuccess());
    }

    @Test
    public void cardPaymentLowersTheBalanceAndADeclinedCardThrows() {
        signIn("jsmith", "Passw0rd!");

        OneTimePayment paid = api.makeOneTimePayment(payment("100200300", "42.35", "4111111111111111")).getContent();
        assertTrue(paid.getPayments().getPayment().get(0).isSuccess());
        Account account = api.accounts().getContent().findAccount("100200300");
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 100.0 and 100.00 would not be equal. After the 42.35 payment the outstanding balance is
        // 100.00.
        assertEquals(0, new BigDecimal("100.00").compareTo(account.getBillingInfo().getOutstandingBalance()));
        // The new payment is first in the account's payment list. The 0.001 tolerance is there
        // because the amount is compared as a floating value.
        assertEquals(42.35, account.getPayments().get(0).getAmount(), 0.001);

        // A card rejection throws CreditCardDetailsFailed instead of coming back as an error
        // result. The wrong check digit here and the missing CVV below both go this way.
        try {
            api.makeOneTimePayment(payment("100200300", "1.00", "4111111111111112"));
            fail("the gateway declines a number that fails the check digit");
        } catch (ApiService.CreditCardDetailsFailed expected) {
        }

        // Reuses the helper and clears only the CVV, so every other card field stays valid and the
        // CVV alone can cause the rejection.
        OneTimePayment noCvv = payment("100200300", "1.00", "4111111111111111");
        noCvv.getCreditCard().setCvv(null);
        try {
            api.makeOneTimePayment(noCvv);
            fail("a card without its CVV is not sent to the gateway");
        } catch (ApiService.CreditCardDetailsFailed expected) {
        }
    }

    @Test
    public void expiredTokenIsRefreshedOnceThenSignInEnds() {
        Token token = signIn("jsmith", "Passw0rd!");
        // The replacement does not accept this access token, so the next call has to refresh it.
        // The call still succeeds, and the refreshed access token replaces the stored one.
        token.setAccessToken("expired");
        PrefsUtils.storeToken(context, token);
        assertFalse(api.accounts().isError());
        assertNotEquals("expired", PrefsUtils.getAccessToken(context));

        // The token object still holds the rejected access token, so the call must refresh again,
        // this time with a refresh token the replacement refuses. That ends in
        // NotAuthenticatedException instead of an error result.
        token.setRefreshToken("revoked");
        PrefsUtils.storeToken(context, token);
        try {
            api.accounts();
            fail("a refused refresh must end the session");
        } catch (ApiService.NotAuthenticatedException expected) {
        }
    }

    @Test
    public void accountCallsThrowForNoAccountsAndForADemandedPasswordChange() {
        signIn("nocoa", "Passw0rd!");
        try {
            api.accounts();
            fail("no contract accounts");
        } catch (ApiService.ZeroContractAccountsException expected) {
        }

        // Signing in again overwrites the stored token and user id, so the calls that follow are
        // made as the second user, whose server demands a password change.
        signIn("mjones", "Chang3Me!");
        try {
            api.accounts();
            fail("the server demands a new password");
        } catch (ApiService.PasswordResetException expected) {
        }
        PasswordReset reset = new PasswordReset();
        reset.setOldPassword("Chang3Me!");
        reset.setNewPassword("N3wSecret!");
        reset.setConfirmPassword("N3wSecret!");
        // resetPassword succeeds while the change is still demanded, using the old password. After
        // that the same accounts() call returns without error.
        assertFalse(api.resetPassword(reset).isError());
        assertFalse(api.accounts().isError());
    }

    /**
     * Builds a request for one payment with a complete Visa card, including a CVV and an expiry
     * far ahead, so tests vary only the account, the amount and the card number. The amount is
     * passed as a string.
     */
    private static OneTimePayment payment(String accountId, String amount, String cardNumber) {
        CreditCard card = new CreditCard();
        card.setCcType(CreditCardType.VISA);
        card.setCcNumber(cardNumber);
        card.setCardHolderName("John Smith");
        card.setExpiryMonth("12");
        card.setExpiryYear("2099");
        card.setCvv("123");
        Payment payment = new Payment();
        payment.setAccountId(accountId);
        payment.setAmount(amount);
        Payments payments = new Payments();
        payments.setPayment(Collections.singletonList(payment));
        OneTimePayment oneTimePayment = new OneTimePayment();
        oneTimePayment.setCreditCard(card);
        oneTimePayment.setPayments(payments);
        return oneTimePayment;
    }
}
