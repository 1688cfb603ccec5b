/*
 * Wraps three Retrofit interfaces that share one Gson and two kinds of connection client. Public
 * calls to the mobile API and the sign-in service go through fetch; signed-in calls also pass
 * through authorized, which after a 401 calls refresh and then retries once. The bearer
 * interceptor reads the access token on every request, so a retry after a refresh carries the new
 * token without rebuilding anything. Calls whose reply body is not needed go through none, which
 * keeps only the error. Card payments first authorize the card at a gateway whose address comes
 * from the payment configuration, then send the gateway's session in a header on the long-timeout
 * client.
 */
package ca.telvolin.myaccount.api;

import android.content.Context;

import ca.telvolin.myaccount.api.model.AccountList;
import ca.telvolin.myaccount.api.model.AccountRecovery;
import ca.telvolin.myaccount.api.model.AccountValidation;
import ca.telvolin.myaccount.api.model.AccountsResponse;
import ca.telvolin.myaccount.api.model.Authenticator;
import ca.telvolin.myaccount.api.model.BillHistory;
import ca.telvolin.myaccount.api.model.Challenge;
import ca.telvolin.myaccount.api.model.Consumer;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.DynamicElementsResponse;
import ca.telvolin.myaccount.api.model.ErrorResponse;
import ca.telvolin.myaccount.api.model.MailingAddressChange;
import ca.telvolin.myaccount.api.model.MailingAddressValidation;
import ca.telvolin.myaccount.api.model.MarketingPreferenceChange;
import ca.telvolin.myaccount.api.model.Mdn;
import ca.telvolin.myaccount.api.model.OneTimePayment;
import ca.telvolin.myaccount.api.model.PaymentConfiguration;
import ca.telvolin.myaccount.api.model.PaymentConfigurationResponse;
import ca.telvolin.myaccount.api.model.PasswordReset;
import ca.telvolin.myaccount.api.model.PreAuth;
import ca.telvolin.myaccount.api.model.PreAuthChange;
import ca.telvolin.myaccount.api.model.PreAuthType;
import ca.telvolin.myaccount.api.model.Profile;
import ca.telvolin.myaccount.api.model.Response;
import ca.telvolin.myaccount.api.model.SignUpAccount;
import ca.telvolin.myaccount.api.model.TailoredMarketingMessage;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfile;
import ca.telvolin.myaccount.api.model.Token;
import ca.telvolin.myaccount.api.model.UserProfile;
import ca.telvolin.myaccount.api.model.ValidationError;
import ca.telvolin.myaccount.api.model.WirelessAccounts;
import ca.telvolin.myaccount.api.model.WirelessAccountsResponse;
import ca.telvolin.myaccount.api.model.WirelessDataUsage;
import ca.telvolin.myaccount.api.model.WirelessUsageResponse;
import ca.telvolin.myaccount.api.security.ForceTSL12SSLSocketFactory;
import ca.telvolin.myaccount.utils.ClientConstants;
import ca.telvolin.myaccount.utils.EigenResponseConverter;
import ca.telvolin.myaccount.utils.EigenUtils;
import ca.telvolin.myaccount.utils.PrefsUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * The mobile API, called synchronously from AsyncApiTask's background thread; one instance is
 * shared by all tasks. Every call gives a Response: its content, or the server's error as an
 * ErrorResponse (an instance of the success type when that type extends ErrorResponse) whose status
 * is never null and whose validation error holds non-null lists. Network failures are thrown as
 * RetrofitError, and the nested exceptions mark the cases ErrorManager handles on their own.
 */
public class ApiService {

    /**
     * The client id the sign-in page is opened with (login/LoginWebview).
     */
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Reply code of the usage call when the line changed plan during the bill period.
     */
    private static final String CODE_PLAN_SWITCH = "plan-switch";

    /**
     * Error code of any authenticated call while the server demands a new password.
     */
    private static final String CODE_PASSWORD_RESET = "password-reset-required";

    /**
     * One Gson serves request and reply bodies, the parsing of error bodies in fetch, and, through
     * getMobileApiGson, the JSON disk cache, so dates are written and read by the same DateAdapter
     * everywhere.
     */
    private static final Gson MOBILE_API_GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateAdapter())
            .create();

    /**
     * Thrown when the access token cannot be renewed: no refresh token is stored, the token
     * endpoint rejects it, or the retried call still answers 401.
     */
    public static class NotAuthenticatedException extends RuntimeException {
    }

    /**
     * Thrown by fetch for any HTTP error whose code is CODE_PASSWORD_RESET, before an error
     * Response is built, whether or not the call is signed in.
     */
    public static class PasswordResetException extends RuntimeException {
    }

    /**
     * Thrown by accounts when a successful reply holds no data, a null list or an empty list.
     */
    public static class ZeroContractAccountsException extends RuntimeException {
    }

    /**
     * Thrown by accounts for an HTTP error that is not a validation error; network failures still
     * arrive as RetrofitError.
     */
    public static class ContractAccountsException extends RuntimeException {
    }

    /**
     * Thrown by authorizeCard when a card field is missing, when the payment configuration call
     * fails, or when the gateway request fails for any reason other than the network.
     */
    public static class CreditCardDetailsFailed extends RuntimeException {
    }

    /**
     * Paths are relative to mobileApiUrl; the methods returning retrofit.client.Response are those
     * whose body is ignored, and they go through none.
     */
    private interface MobileApi {
        @GET("/accounts") AccountsResponse accounts();
        @GET("/wireless/accounts") WirelessAccountsResponse wirelessAccounts();
        @POST("/wireless/usage") WirelessUsageResponse wirelessDataUsage(@Body Mdn mdn);
        @GET("/bills/history") BillHistory billHistory();
        @GET("/dynamic-elements") DynamicElementsResponse dynamicElements();
        @GET("/marketing/profile") TailoredMarketingProfile tailoredMarketingProfile();
        @GET("/marketing/message") TailoredMarketingMessage tailoredMarketingMessage();
        @PUT("/marketing/preferences") MarketingPreferenceChange updateMarketingPreferences(@Body MarketingPreferenceChange change);
        @GET("/consumer") Consumer consumer();
        @GET("/profile") Profile profile();
        @PUT("/profile") Profile updateProfile(@Body Profile profile);
        @PUT("/users/{userId}/challenge") Challenge updateChallenge(@Path("userId") String userId, @Body Challenge challenge);
        @PUT("/password") retrofit.client.Response resetPassword(@Body PasswordReset reset);
        @POST("/mailing-address/validate") MailingAddressValidation validateMailingAddressChange(@Body MailingAddressChange change);
        @PUT("/mailing-address") MailingAddressChange updateMailingAddress(@Body MailingAddressChange change);
        @POST("/online-bill/subscriptions") retrofit.client.Response subscribeForOnlineBill(@Body AccountList accounts);
        @POST("/preauth/validate") retrofit.client.Response validatePreAuthChange(@Body PreAuthChange change);
        @PUT("/preauth") PreAuthChange changePreAuth(@Header("X-Card-Session") String cardSession, @Body PreAuthChange change);
        @POST("/payments/validate") retrofit.client.Response validateOneTimePayment(@Body OneTimePayment payment);
        @POST("/payments") OneTimePayment makeOneTimePayment(@Header("X-Card-Session") String cardSession, @Body OneTimePayment payment);
        @GET("/payments/configuration") PaymentConfigurationResponse paymentConfiguration();
        @POST("/registration/search") SignUpAccount searchAccount(@Body AccountValidation validation);
        @POST("/registration/validate/last-bill") retrofit.client.Response validateLastBilledAmount(@Body AccountValidation validation);
        @POST("/registration/validate/id-code") retrofit.client.Response validateIdentificationCode(@Body AccountValidation validation);
        @POST("/registration/security-code") retrofit.client.Response emailSecurityCode(@Body AccountValidation validation);
        @POST("/registration/validate/profile") retrofit.client.Response validateUserProfile(@Body UserProfile profile);
        @POST("/registration/last-bill") retrofit.client.Response signUpLastBilledAmount(@Body SignUpAccount account);
        @POST("/registration/id-code") retrofit.client.Response signUpIdentificationCode(@Body SignUpAccount account);
        @POST("/recovery/account") AccountRecovery findAccount(@Body AccountRecovery recovery);
        @POST("/recovery/security-code") AccountRecovery emailSecurityCode(@Body AccountRecovery recovery);
        @POST("/recovery/security-code/validate") AccountRecovery validateSecurityCode(@Body AccountRecovery recovery);
        @PUT("/recovery/password") retrofit.client.Response changePassword(@Body AccountRecovery recovery);
        @POST("/recovery/username") retrofit.client.Response recoverUsername(@Body Map<String, String> email);
    }

    /**
     * Served under the authservice path of the same host, with the bearer header added whenever a
     * token is stored.
     */
    private interface AuthApi {
        @GET("/oauth/authenticator") Authenticator authenticator();

        @FormUrlEncoded
        @POST("/oauth/token")
        Token token(@Field("grant_type") String grantType, @Field("code") String code,
                    @Field("refresh_token") String refreshToken, @Field("client_id") String clientId);
    }

    /**
     * Built for each payment in authorizeCard, since its endpoint is the gateway URL from the
     * payment configuration; EigenResponseConverter turns the gateway's reply into a Response of
     * String.
     */
    private interface CardGateway {
        @POST("/") Response<String> authorize(@Body String payload);
    }

    /**
     * A request held as a lambda, so authorized can send it a second time after a refresh.
     */
    private interface Call<T> {
        T run();
    }

    private final Context context;
    private final String mobileApiUrl;
    private final MobileApi api;
    private final MobileApi longApi;
    private final AuthApi auth;
    /**
     * Shared by longApi and by every card gateway adapter.
     */
    private final TimeoutClient longClient = new TimeoutClient(true);
    /**
     * Guards refresh, so threads that hit 401 together trade the refresh token one at a time.
     */
    private final Object refreshLock = new Object();

    /**
     * @param baseUrl the API host, e.g. "https://api.provider.example/": the mobile API is under
     *                mobile/v1, the sign-in service under authservice
     */
    public ApiService(Context context, String baseUrl) {
        // The application context, so the long-lived service does not hold on to an activity.
        this.context = context.getApplicationContext();
        // Strips one trailing slash so the appended paths don't double it: "h/" and "h" both give
        // "h/mobile/v1".
        final String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        mobileApiUrl = base + "/mobile/v1";
        // Runs on each request, not once per adapter, so a token stored by refresh is used by the
        // next attempt; with no token stored, no Authorization header is sent.
        RequestInterceptor bearer = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                String token = PrefsUtils.getAccessToken(ApiService.this.context);
                if (token != null) {
                    request.addHeader("Authorization", "Bearer " + token);
                }
            }
        };
        // The same MobileApi is built twice: api uses the default client timeouts, longApi the
        // long payment timeouts.
        api = adapter(mobileApiUrl, new TimeoutClient(false)).setRequestInterceptor(bearer).build().create(MobileApi.class);
        longApi = adapter(mobileApiUrl, longClient).setRequestInterceptor(bearer).build().create(MobileApi.class);
        auth = adapter(base + "/authservice", new TimeoutClient(false)).setRequestInterceptor(bearer).build().create(AuthApi.class);
    }

    public static Gson getMobileApiGson() {
        return MOBILE_API_GSON;
    }

    // Sign-in

    /**
     * Exchanges the code that LoginWebview returns ("auth_code") for tokens; the caller stores
     * them with PrefsUtils.storeToken and the raw user id with PrefsUtils.storeUserId.
     */
    public Response<Token> token(final String authCode) {
        // Not run as authenticated because there is no token to refresh yet; a rejected code comes
        // back as an error Response.
        return fetch(Token.class, false, () -> auth.token("authorization_code", authCode, null, CLIENT_ID));
    }

    /**
     * The signed-in user's type, username and challenge (for PrefsUtils.setUserType and
     * setChallengeSet).
     */
    public Response<Consumer> consumer() {
        return fetch(Consumer.class, true, () -> api.consumer());
    }

    /**
     * The signed-in user's second sign-in factor (the phone that receives the codes).
     */
    public Response<Authenticator> authenticator() {
        // Goes through authorized on the auth adapter, so a 401 here refreshes the token like any
        // mobile API call.
        return fetch(Authenticator.class, true, () -> auth.authenticator());
    }

    /**
     * Headers that let other hosts' pages and the download manager act as the user; the token is
     * checked (and refreshed if it has expired) first.
     */
    public Response<Map<String, String>> getAuthenticationHeaders() {
        // consumer goes through authorized, so an expired token is refreshed here, and the token
        // read below is the one the server has just accepted.
        final Response<Consumer> check = consumer();
        if (check.isError()) {
            return Response.error(check.getError());
        }
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + PrefsUtils.getAccessToken(context));
        return Response.success(headers);
    }

    /**
     * The address of a bill PDF; builds a URL only, so it is safe on the main thread.
     */
    public URL getDocumentUri(String documentNumber) {
        try {
            // The number is URL-encoded, so "A/1" becomes "A%2F1" and stays a single path segment.
            return new URL(mobileApiUrl + "/documents/" + URLEncoder.encode(documentNumber, "UTF-8"));
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Accounts, usage, bills

    /**
     * @throws ZeroContractAccountsException when the user has no contract account
     * @throws ContractAccountsException     when the server fails the call without field errors
     */
    public Response<ContractAccountList> accounts() {
        final Response<AccountsResponse> response = fetch(AccountsResponse.class, true, () -> api.accounts());
        if (response.isError()) {
            // A validation error is returned for the caller to show; any other HTTP failure is
            // thrown.
            if (response.getError().isValidationError()) {
                return Response.error(response.getError());
            }
            throw new ContractAccountsException();
        }
        final ContractAccountList accounts = response.getContent().getData();
        if (accounts == null || accounts.getContractAccounts() == null || accounts.getContractAccounts().isEmpty()) {
            throw new ZeroContractAccountsException();
        }
        return Response.success(accounts);
    }

    public Response<WirelessAccounts> wirelessAccounts() {
        final Response<WirelessAccountsResponse> response = fetch(WirelessAccountsResponse.class, true, () -> api.wirelessAccounts());
        if (response.isError()) {
            return Response.error(response.getError());
        }
        final WirelessAccounts accounts = response.getContent().getWirelessAccounts();
        // A reply without the wireless section becomes WirelessAccounts.empty(), so a successful
        // Response never holds null here.
        return Response.success(accounts == null ? WirelessAccounts.empty() : accounts);
    }

    public Response<WirelessDataUsage> wirelessDataUsage(String phoneNumber) {
        final Mdn mdn = new Mdn();
        mdn.setMdn(phoneNumber);
        // The Mdn is built before the lambda, so a retry after a refresh sends the same body.
        final Response<WirelessUsageResponse> response = fetch(WirelessUsageResponse.class, true, () -> api.wirelessDataUsage(mdn));
        if (response.isError()) {
            return Response.error(response.getError());
        }
        final WirelessDataUsage usage = response.getContent().getData().getWirelessDataUsage();
        // The envelope's reply code is otherwise dropped, so the plan-switch flag is carried on
        // the usage object.
        usage.setPlanSwitchDuringBillPeriod(CODE_PLAN_SWITCH.equals(response.getContent().getCode()));
        return Response.success(usage);
    }

    public Response<BillHistory> billHistory() {
        return fetch(BillHistory.class, true, () -> api.billHistory());
    }

    /**
     * Needs no sign-in: the application prefetches it at start.
     */
    public Response<DynamicElementsResponse> dynamicElements() {
        // A 401 here is not followed by a refresh; it comes back as an error Response.
        return fetch(DynamicElementsResponse.class, false, () -> api.dynamicElements());
    }

    // Marketing

    public Response<TailoredMarketingProfile> tailoredMarketingProfile() {
        return fetch(TailoredMarketingProfile.class, true, () -> api.tailoredMarketingProfile());
    }

    public Response<TailoredMarketingMessage> tailoredMarketingMessage() {
        return fetch(TailoredMarketingMessage.class, true, () -> api.tailoredMarketingMessage());
    }

    public Response<MarketingPreferenceChange> updateMarketingPreferences(final MarketingPreferenceChange change) {
        return fetch(MarketingPreferenceChange.class, true, () -> api.updateMarketingPreferences(change));
    }

    // Profile and security

    public Response<Profile> profile() {
        return fetch(Profile.class, true, () -> api.profile());
    }

    public Response<Profile> updateProfile(final Profile profile) {
        return fetch(Profile.class, true, () -> api.updateProfile(profile));
    }

    /**
     * Addressed by the raw user id that PrefsUtils.storeUserId keeps (the token's user id is
     * stored with a prefix).
     */
    public Response<Challenge> updateChallengeByUserId(final Challenge challenge) {
        // Read once before the call, so the retry after a refresh addresses the same user.
        final String userId = PrefsUtils.getUserId(context);
        return fetch(Challenge.class, true, () -> api.updateChallenge(userId, challenge));
    }

    public Response<Void> resetPassword(final PasswordReset reset) {
        return none(true, () -> api.resetPassword(reset));
    }

    // Mailing address and paperless billing

    public Response<MailingAddressValidation> validateMailingAddressChange(final MailingAddressChange change) {
        return fetch(MailingAddressValidation.class, true, () -> api.validateMailingAddressChange(change));
    }

    public Response<MailingAddressChange> updateMailingAddress(final MailingAddressChange change) {
        return fetch(MailingAddressChange.class, true, () -> api.updateMailingAddress(change));
    }

    public Response<Void> subscribeForOnlineBill(String... accountIds) {
        final AccountList accounts = new AccountList();
        // With no ids, an empty AccountList is still sent rather than the call being skipped.
        for (String accountId : accountIds) {
            accounts.addId(accountId);
        }
        return none(true, () -> api.subscribeForOnlineBill(accounts));
    }

    // Pre-authorized and one-time payments

    public Response<Void> validatePreAuthChange(final PreAuthChange change) {
        return none(true, () -> api.validatePreAuthChange(change));
    }

    /**
     * A new card is authorized at the card gateway first.
     *
     * @throws CreditCardDetailsFailed when the gateway declines the card
     */
    public Response<PreAuthChange> changePreAuth(final PreAuthChange change) {
        final PreAuth info = change.getNewPreAuthInfo();
        // Only a new pre-authorization of credit card type reaches the gateway; any other type, or
        // no new info, leaves the session null.
        final String cardSession = info != null && info.getPreAuthType() == PreAuthType.CREDIT_CARD
                ? authorizeCard(info.getCreditCard()) : null;
        // Sent on the long-timeout client, as makeOneTimePayment is.
        return fetch(PreAuthChange.class, true, () -> longApi.changePreAuth(cardSession, change));
    }

    public Response<Void> validateOneTimePayment(final OneTimePayment payment) {
        return none(true, () -> api.validateOneTimePayment(payment));
    }

    /**
     * @throws CreditCardDetailsFailed when the gateway declines the card
     */
    public Response<OneTimePayment> makeOneTimePayment(final OneTimePayment payment) {
        // Runs first, so a declined card throws before the payment request is sent.
        final String cardSession = authorizeCard(payment.getCreditCard());
        return fetch(OneTimePayment.class, true, () -> longApi.makeOneTimePayment(cardSession, payment));
    }

    /**
     * Asks the card gateway named by the payment configuration to approve the card, and returns
     * the session the payment call presents.
     */
    private String authorizeCard(CreditCard card) {
        // Checked before any request, so an incomplete card costs no call to the configuration
        // service or the gateway.
        if (card == null || card.getCcNumber() == null || card.getExpiryMonth() == null || card.getExpiryYear() == null
                || card.getCvv() == null) {
            throw new CreditCardDetailsFailed();
        }
        // Fetched for every card, because it supplies the gateway URL, the terminal and the
        // per-transaction values the payload needs.
        final Response<PaymentConfigurationResponse> response = fetch(PaymentConfigurationResponse.class, true, () -> api.paymentConfiguration());
        if (response.isError()) {
            throw new CreditCardDetailsFailed();
        }
        final PaymentConfiguration config = response.getContent().getPaymentConfiguration();
        // A form-encoded body; EigenUtils derives the track data and the message key from the card
        // and the configuration.
        final String payload = "terminal=" + encode(config.getTerminal())
                + "&transactionId=" + encode(config.getTransactionId())
                + "&track2=" + encode(EigenUtils.getTrack2(card))
                + "&cvv=" + encode(card.getCvv())
                + "&messageKey=" + EigenUtils.getMessageKey(config.getPin(), config.getTransactionId(),
                        config.getWebUserLogin(), config.getWebTransactionId(), card);
        final CardGateway gateway = new RestAdapter.Builder()
                .setEndpoint(config.getGatewayUrl())
                .setClient(longClient)
                .setConverter(new EigenResponseConverter())
                .build().create(CardGateway.class);
        try {
            // The gateway's reply text, trimmed of surrounding whitespace such as a trailing
            // newline, becomes the card session header value.
            return gateway.authorize(payload).getContent().trim();
        } catch (RetrofitError e) {
            // A network failure stays a RetrofitError so it is handled as a connectivity problem;
            // HTTP and conversion errors mean the card was not accepted.
            if (e.getKind() == RetrofitError.Kind.NETWORK) {
                throw e;
            }
            throw new CreditCardDetailsFailed();
        }
    }

    // Registration (no sign-in)

    /**
     * Step 0 of registration: the account's ways to prove ownership and the profile to complete.
     */
    public Response<SignUpAccount> searchAccount(String homeServicesAccountNumber) {
        final AccountValidation validation = new AccountValidation();
        validation.setHomeServicesAccountNumber(homeServicesAccountNumber);
        // Registration calls run unauthenticated, so a 401 is returned as an error Response
        // instead of starting a refresh.
        return fetch(SignUpAccount.class, false, () -> api.searchAccount(validation));
    }

    public Response<Void> validateLastBilledAmount(final AccountValidation validation) {
        return none(false, () -> api.validateLastBilledAmount(validation));
    }

    public Response<Void> validateIdentificationCode(final AccountValidation validation) {
        return none(false, () -> api.validateIdentificationCode(validation));
    }

    public Response<Void> emailSecurityCode(final AccountValidation validation) {
        return none(false, () -> api.emailSecurityCode(validation));
    }

    public Response<Void> validateUserProfile(final UserProfile profile) {
        return none(false, () -> api.validateUserProfile(profile));
    }

    public Response<Void> signUpLastBilledAmount(final SignUpAccount account) {
        return none(false, () -> api.signUpLastBilledAmount(account));
    }

    public Response<Void> signUpIdentificationCode(final SignUpAccount account) {
        return none(false, () -> api.signUpIdentificationCode(account));
    }

    // Recovery (no sign-in)

    public Response<AccountRecovery> findAccount(String userName) {
        final AccountRecovery recovery = new AccountRecovery();
        recovery.setUserName(userName);
        return fetch(AccountRecovery.class, false, () -> api.findAccount(recovery));
    }

    public Response<AccountRecovery> emailSecurityCode(String userName) {
        final AccountRecovery recovery = new AccountRecovery();
        recovery.setUserName(userName);
        return fetch(AccountRecovery.class, false, () -> api.emailSecurityCode(recovery));
    }

    public Response<AccountRecovery> validateSecurityCode(final AccountRecovery recovery) {
        return fetch(AccountRecovery.class, false, () -> api.validateSecurityCode(recovery));
    }

    public Response<Void> changePassword(final AccountRecovery recovery) {
        return none(false, () -> api.changePassword(recovery));
    }

    public Response<Void> recoverUsername(String email) {
        // Sent as a JSON object with the single key emailAddress.
        final Map<String, String> body = Collections.singletonMap("emailAddress", email);
        return none(false, () -> api.recoverUsername(body));
    }

    // Plumbing

    private Response<Void> none(boolean authenticated, Call<Object> call) {
        // Passing ErrorResponse.class makes error bodies parse as a plain ErrorResponse; on
        // success the reply is dropped and an empty success Response is returned.
        final Response<Object> response = fetch(ErrorResponse.class, authenticated, call);
        return response.isError() ? Response.<Void>error(response.getError()) : Response.success();
    }

    /**
     * Runs the call (refreshing the access token once on a 401 when authenticated) and turns an
     * HTTP error into an error Response whose object is of type, or ErrorResponse when type is not
     * one.
     */
    private <T> Response<T> fetch(Class<?> type, boolean authenticated, Call<T> call) {
        try {
            // Only RetrofitError is caught: NotAuthenticatedException from authorized, and
            // anything else the call throws, passes through to the caller.
            return Response.success(authenticated ? authorized(call) : call.run());
        } catch (RetrofitError e) {
            // Network, conversion and unexpected errors are rethrown; only an HTTP status becomes
            // an error Response.
            if (e.getKind() != RetrofitError.Kind.HTTP) {
                throw e;
            }
            // For example, when the success type extends ErrorResponse, the error body is read as
            // that type, so the caller's Response keeps it; for a type that does not, the body is
            // read as a plain ErrorResponse.
            final Class<?> errorType = ErrorResponse.class.isAssignableFrom(type) ? type : ErrorResponse.class;
            ErrorResponse error = null;
            try {
                // getBodyAs fails on a body that is not JSON and may give null on an empty one;
                // both cases fall through to the default below.
                error = (ErrorResponse) e.getBodyAs(errorType);
            } catch (RuntimeException ignored) {
                // not a JSON body
            }
            if (error == null) {
                // Parsing "{}" yields an instance of errorType with every field at its default, so
                // even an HTML error page still produces an error object.
                error = (ErrorResponse) MOBILE_API_GSON.fromJson("{}", errorType);
            }
            if (error.getStatus() == null) {
                // A body without a status takes the HTTP one: an empty 500 reply ends with status
                // 500.
                error.setStatus(e.getResponse().getStatus());
            }
            // Checked before the validation lists are filled, and for unauthenticated calls as
            // well.
            if (CODE_PASSWORD_RESET.equals(error.getCode())) {
                throw new PasswordResetException();
            }
            // Missing parts are replaced with empty ones, so callers can iterate the field and
            // action error lists without null checks.
            final ValidationError validation = error.getValidationError() == null ? new ValidationError() : error.getValidationError();
            if (validation.getFieldErrors() == null) {
                validation.setFieldErrors(new ArrayList<>());
            }
            if (validation.getActionErrors() == null) {
                validation.setActionErrors(new ArrayList<>());
            }
            error.setValidationError(validation);
            return Response.error(error);
        }
    }

    private <T> T authorized(Call<T> call) {
        // Read before the first attempt, so refresh can tell whether another thread has already
        // replaced this token.
        final String token = PrefsUtils.getAccessToken(context);
        try {
            return call.run();
        } catch (RetrofitError e) {
            // status gives 0 for failures that are not HTTP, so network errors and other statuses
            // go back to fetch without a refresh.
            if (status(e) != 401) {
                throw e;
            }
        }
        // Reached only after a 401; the call is retried exactly once.
        refresh(token);
        try {
            return call.run();
        } catch (RetrofitError e) {
            // A second 401, even with a fresh token, ends the session.
            if (status(e) == 401) {
                throw new NotAuthenticatedException();
            }
            throw e;
        }
    }

    /**
     * Trades the refresh token for new tokens, unless another thread already replaced the access
     * token that failed.
     */
    private void refresh(String failedToken) {
        synchronized (refreshLock) {
            final String current = PrefsUtils.getAccessToken(context);
            // A different stored token means a concurrent refresh succeeded while this thread
            // waited, and the retry will carry that token; a null token falls through and attempts
            // the refresh.
            if (current != null && !current.equals(failedToken)) {
                return;
            }
            final String refreshToken = PrefsUtils.getRefreshToken(context);
            if (refreshToken == null) {
                throw new NotAuthenticatedException();
            }
            try {
                // The new tokens are stored before the lock is released, so threads waiting on it
                // see them in the check above.
                PrefsUtils.storeToken(context, auth.token("refresh_token", null, refreshToken, CLIENT_ID));
            } catch (RetrofitError e) {
                // A refusal from the token endpoint ends the session; a network failure stays a
                // RetrofitError.
                if (e.getKind() == RetrofitError.Kind.HTTP) {
                    throw new NotAuthenticatedException();
                }
                throw e;
            }
        }
    }

    private static int status(RetrofitError e) {
        // Gives 0 for network and conversion failures, which have no response.
        return e.getKind() == RetrofitError.Kind.HTTP ? e.getResponse().getStatus() : 0;
    }

    private static String encode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shared by the three adapters in the constructor, each of which gets its own request
     * interceptor there.
     */
    private static RestAdapter.Builder adapter(String endpoint, TimeoutClient client) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(client)
                .setConverter(new GsonConverter(MOBILE_API_GSON));
    }

    /**
     * Sets the long timeouts of ClientConstants on payment calls, and TLS 1.2 on every HTTPS
     * connection.
     */
    private static class TimeoutClient extends UrlConnectionClient {
        /**
         * A single factory for every client, created on the first HTTPS connection.
         */
        private static SSLSocketFactory tls12;
        private final boolean longTimeouts;

        TimeoutClient(boolean longTimeouts) {
            this.longTimeouts = longTimeouts;
        }

        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            final HttpURLConnection connection = super.openConnection(request);
            // Clients without long timeouts keep those of UrlConnectionClient.
            if (longTimeouts) {
                connection.setConnectTimeout((int) ClientConstants.LONG_CONNECTION_TIMEOUT_TIMEUNIT.toMillis(ClientConstants.LONG_CONNECTION_TIMEOUT_VALUE));
                connection.setReadTimeout((int) ClientConstants.LONG_READ_TIMEOUT_TIMEUNIT.toMillis(ClientConstants.LONG_READ_TIMEOUT_VALUE));
            }
            // Plain HTTP connections are left unchanged.
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(tls12());
            }
            return connection;
        }

        /**
         * Synchronized so that concurrent first connections build one factory; any failure is
         * wrapped in IOException, so Retrofit reports it as a network error.
         */
        private static synchronized SSLSocketFactory tls12() throws IOException {
            if (tls12 == null) {
                try {
                    final SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    sslContext.init(null, null, null);
                    tls12 = new ForceTSL12SSLSocketFactory(sslContext, "TLSv1.2");
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            return tls12;
        }
    }

    /**
     * Reads dates as epoch milliseconds or ISO-8601 local text (the server sends "2025-11-01"), and
     * writes epoch milliseconds, so the JSON disk cache reads back exactly what it wrote.
     */
    private static class DateAdapter extends TypeAdapter<Date> {
        /**
         * Tried in order, with the date-and-time form first, because parsing with the date-only
         * form would accept the leading date of a timestamp and silently drop its time.
         */
        private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                // Epoch milliseconds carry no time zone, so a cached date reads back as the same
                // instant.
                out.value(value.getTime());
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.peek() == JsonToken.NUMBER) {
                // Numbers are the form that write produces, as found in the disk cache.
                return new Date(in.nextLong());
            }
            final String text = in.nextString();
            for (String format : FORMATS) {
                try {
                    // A new formatter is made for each parse, since SimpleDateFormat is not
                    // thread-safe and the shared Gson may be used from several threads; text is
                    // read in the device's default time zone.
                    return new SimpleDateFormat(format, Locale.US).parse(text);
                } catch (ParseException ignored) {
                    // try the next form
                }
            }
            // Text that matches neither form fails the whole parse.
            throw new JsonParseException("not a date: " + text);
        }
    }
}
