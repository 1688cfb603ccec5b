// Stands in for the provider's backend, which can't be had here: the mobile API ({base}mobile/v1),
// the OAuth sign-in ({base}authservice), the card gateway whose text replies
// utils/EigenResponseConverter reads ({base}gateway) and the bill PDFs. One JDK HttpServer on
// 127.0.0.1 and a free port, in this process; its state lives in memory, seeded from
// stubs/data.json, and every answer is computed from that state and the request.
package ca.telvolin.myaccount.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiStubServer {
    public static final String API = "/mobile/v1";
    private static final String PLACEHOLDER = "Pl@ceH0lder";
    private static final String[] PROVINCES = {"AB", "BC", "MB", "NB", "NL", "NS", "NT", "NU", "ON", "PE", "QC", "SK", "YT"};
    private static final String[] REGIONS = {"manitoba", "canada", "usa", "mexico", "international", "satelliteCruise"};
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern USERNAME = Pattern.compile("^[0-9a-zA-Z@._-]{3,256}$");
    private static final Pattern POSTAL_CODE = Pattern.compile("^([A-Za-z]\\d[A-Za-z]) ?(\\d[A-Za-z]\\d)$");
    private static final Pattern CHALLENGE = Pattern.compile("^/users/([^/]+)/challenge$");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static ApiStubServer instance;

    private final HttpServer http;
    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();

    private JsonObject data;
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> securityCodes = new HashMap<>();
    private final Map<String, Integer> wrongTries = new HashMap<>();
    private final Map<String, String> gatewayTransactions = new HashMap<>();
    private final Map<String, String> cardSessions = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private volatile boolean reachable = true;

    private ApiStubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stub");
            t.setDaemon(true);
            return t;
        }));
        reset();
        http.start();
    }

    /**
     * Starts the server once per class loader and returns it; later calls return the running one.
     */
    public static synchronized ApiStubServer start() {
        if (instance == null) {
            try {
                instance = new ApiStubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** "http://127.0.0.1:port/", the value for the app's api_base_url setting. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** Drops every token, code and change, and reloads the seed file. */
    public synchronized void reset() {
        File file = new File(System.getProperty("stubs.data", "stubs/data.json"));
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            data = JsonParser.parseString(text.replace("${server}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
        for (Map.Entry<String, JsonElement> usage : data.getAsJsonObject("usage").entrySet()) {
            JsonObject u = usage.getValue().getAsJsonObject();
            JsonObject regions = obj(u, "region");
            for (String name : REGIONS) {
                JsonObject region = obj(regions, name);
                for (String list : new String[]{"base", "addOns", "travelPasses"}) obj(region, list);
            }
            obj(u, "monetary");
        }
        for (Map<String, ?> m : List.of(authCodes, accessTokens, accessExpiry, refreshTokens, securityCodes, wrongTries, gatewayTransactions, cardSessions)) {
            m.clear();
        }
        outbox.clear();
        reachable = true;
    }

    /** The login page's check: a one-time code for the user, or null for a wrong name or password. */
    public synchronized String authorize(String userName, String password) {
        JsonObject user = userByName(userName);
        if (user == null || !str(user, "password").equals(password)) return null;
        String code = newId("c");
        authCodes.put(code, str(user, "userId"));
        return code;
    }

    /** While false, every connection is closed unanswered, as when the device loses its network. */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Mail the server "sent" (security codes, usernames), oldest first: {to, subject, body}. */
    public synchronized List<JsonObject> getOutbox() {
        return new ArrayList<>(outbox);
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Call {
        String method, path, body;
        Map<String, String> query, form;
        JsonObject json;
        String bearer, cardSession;
    }

    private static final class Reply {
        int status;
        String type = "application/json; charset=utf-8", location;
        byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            if (type != null) this.type = type;
            this.body = body;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            Call c = new Call();
            c.method = ex.getRequestMethod();
            c.path = ex.getRequestURI().getPath();
            c.query = parseForm(ex.getRequestURI().getRawQuery());
            c.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            c.form = c.path.startsWith("/authservice/") || c.path.startsWith("/gateway") ? parseForm(c.body) : new HashMap<>();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            c.bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            c.cardSession = ex.getRequestHeaders().getFirst("X-Card-Session");
            try {
                JsonElement parsed = JsonParser.parseString(c.body);
                c.json = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                c.json = new JsonObject();
            }
            synchronized (this) {
                reply = route(c);
            }
        } catch (RuntimeException e) {
            reply = fail(500, "server-error", String.valueOf(e));
        }
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Call c) {
        String p = c.path;
        if (p.startsWith("/authservice/")) return auth(c);
        if (p.matches("/gateway/?") && c.method.equals("POST")) return gateway(c);
        if (p.equals("/static/banner.png")) return banner();
        if (!p.startsWith(API + "/")) return fail(404, "not-found", "No such endpoint.");
        String r = c.method + " " + p.substring(API.length());
        JsonObject b = c.json;
        switch (r) {
            case "GET /dynamic-elements": return ok(data.get("dynamicElements"));
            case "POST /registration/search": return registrationSearch(str(b, "homeServicesAccountNumber"));
            case "POST /registration/validate/last-bill": return proveOwnership(b, true);
            case "POST /registration/validate/id-code": return proveOwnership(b, false);
            case "POST /registration/security-code": return registrationCode(b);
            case "POST /registration/validate/profile": return validProfile(b, new Errors()).reply();
            case "POST /registration/last-bill": return signUp(b, true);
            case "POST /registration/id-code": return signUp(b, false);
            case "POST /recovery/account": return findAccount(str(b, "userName"));
            case "POST /recovery/security-code": return recoveryCode(str(b, "userName"));
            case "POST /recovery/security-code/validate": return validateRecoveryCode(b);
            case "PUT /recovery/password": return recoverPassword(b);
            case "POST /recovery/username": return recoverUsername(str(b, "emailAddress"));
            default: break;
        }
        JsonObject user = bearer(c.bearer);
        if (user == null) return fail(401, "not-authenticated", "Your session has ended. Please sign in again.");
        if (bool(user, "mustResetPassword") && !r.equals("PUT /password") && !r.equals("GET /consumer")) {
            return fail(403, "password-reset-required", "You must change your password.");
        }
        switch (r) {
            case "GET /consumer": return consumer(user);
            case "GET /accounts": return accounts(user);
            case "GET /wireless/accounts": return ok(envelope(wrap("wirelessAccount", linesOf(user))));
            case "POST /wireless/usage": return usage(user, str(b, "mdn"));
            case "GET /bills/history": return billHistory(user);
            case "GET /marketing/profile": return json(200, wrap("data", obj(user, "marketing")));
            case "GET /marketing/message": return ok(data.get("marketingMessage"));
            case "PUT /marketing/preferences": return marketing(user, b);
            case "GET /profile": return json(200, profile(user));
            case "PUT /profile": return updateProfile(user, b);
            case "PUT /password": return resetPassword(user, b);
            case "POST /mailing-address/validate": return validateAddress(user, b);
            case "PUT /mailing-address": return updateAddress(user, b);
            case "POST /online-bill/subscriptions": return onlineBill(user, b);
            case "POST /preauth/validate": return validPreAuth(user, b, new Errors()).reply();
            case "PUT /preauth": return changePreAuth(user, b, c.cardSession);
            case "POST /payments/validate": return validPayment(user, b, new Errors()).reply();
            case "POST /payments": return pay(user, b, c.cardSession);
            case "GET /payments/configuration": return paymentConfiguration();
            default: break;
        }
        Matcher challenge = CHALLENGE.matcher(p.substring(API.length()));
        if (c.method.equals("PUT") && challenge.matches()) return updateChallenge(user, challenge.group(1), b);
        if (c.method.equals("GET") && p.startsWith(API + "/documents/")) return document(user, p.substring((API + "/documents/").length()));
        return fail(404, "not-found", "No such endpoint.");
    }

    // ---------------------------------------------------------------- sign-in

    private Reply auth(Call c) {
        String r = c.method + " " + c.path;
        if (r.equals("POST /authservice/oauth/token")) {
            String grant = c.form.get("grant_type");
            String userId = "authorization_code".equals(grant) ? authCodes.remove(String.valueOf(c.form.get("code")))
                    : "refresh_token".equals(grant) ? refreshTokens.remove(String.valueOf(c.form.get("refresh_token"))) : null;
            if (userId == null || !str(data, "clientId").equals(c.form.get("client_id"))) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_grant");
                error.addProperty("error_description", "The code or refresh token is not valid.");
                return json(400, error);
            }
            return json(200, issueTokens(userId));
        }
        if (r.equals("GET /authservice/oauth/authenticator")) {
            JsonObject user = bearer(c.bearer);
            if (user == null) return fail(401, "not-authenticated", "Your session has ended. Please sign in again.");
            if (str(user, "mfaPhone") == null) return fail(404, "no-authenticator", "No sign-in phone is set.");
            JsonObject authenticator = new JsonObject();
            authenticator.addProperty("id", "sms|" + str(user, "userId"));
            authenticator.addProperty("type", "oob");
            authenticator.addProperty("oob_channel", "sms");
            authenticator.add("phone_number", user.get("mfaPhone"));
            return json(200, authenticator);
        }
        if (c.path.equals("/authservice/oauth/authorize")) {
            Map<String, String> in = c.method.equals("POST") ? c.form : c.query;
            String code = c.method.equals("POST") ? authorize(in.get("username"), String.valueOf(in.get("password"))) : null;
            if (code != null) {
                Reply redirect = new Reply(302, "text/html", new byte[0]);
                redirect.location = baseUrl + "authservice/callback?code=" + code + "&state=" + enc(in.get("state"));
                return redirect;
            }
            String html = "<html><body><form method=\"post\">"
                    + (c.method.equals("POST") ? "<p>Wrong username or password.</p>" : "")
                    + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                    + "<input type=\"hidden\" name=\"state\" value=\"" + enc(in.get("state")) + "\">"
                    + "<button>Sign in</button></form></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return fail(404, "not-found", "No such endpoint.");
    }

    private JsonObject issueTokens(String userId) {
        int minutes = data.get("tokenMinutes").getAsInt();
        String access = newId("a"), refresh = newId("r");
        accessTokens.put(access, userId);
        accessExpiry.put(access, System.currentTimeMillis() + minutes * 60000L);
        refreshTokens.put(refresh, userId);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", minutes);
        token.addProperty("user_id", userId);
        return token;
    }

    private JsonObject bearer(String token) {
        String userId = token == null ? null : accessTokens.get(token);
        if (userId == null || accessExpiry.get(token) < System.currentTimeMillis()) return null;
        return userById(userId);
    }

    private Reply consumer(JsonObject user) {
        JsonObject consumer = new JsonObject();
        consumer.addProperty("userType", "registered");
        consumer.addProperty("username", str(user, "userName"));
        consumer.add("challenge", user.get("securityQuestion"));
        return json(200, consumer);
    }

    // ---------------------------------------------------------------- accounts, usage, bills

    private Reply accounts(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("accounts")) list.add(account(id.getAsString()));
        return ok(envelope(wrap("contractAccounts", list)));
    }

    private JsonArray linesOf(JsonObject user) {
        List<String> lobs = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("accounts")) {
            JsonArray lob = account(id.getAsString()).getAsJsonArray("lobBillingAccounts");
            if (lob != null) for (JsonElement l : lob) lobs.add(str(l.getAsJsonObject(), "accountNumber"));
        }
        JsonArray lines = new JsonArray();
        for (JsonElement w : data.getAsJsonArray("wirelessAccounts")) {
            if (lobs.contains(str(w.getAsJsonObject(), "lobAccountId"))) lines.add(w);
        }
        return lines;
    }

    private Reply usage(JsonObject user, String mdn) {
        for (JsonElement line : linesOf(user)) {
            if (str(line.getAsJsonObject(), "subscriberId").equals(mdn) && data.getAsJsonObject("usage").has(mdn)) {
                JsonObject usage = data.getAsJsonObject("usage").getAsJsonObject(mdn).deepCopy();
                JsonElement code = usage.remove("code");
                JsonObject reply = envelope(wrap("data", usage));
                if (code != null) reply.add("code", code);
                return json(200, reply);
            }
        }
        return fail(404, "no-usage", "There is no usage for this phone number.");
    }

    private Reply billHistory(JsonObject user) {
        JsonArray accounts = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("accounts")) {
            JsonObject entry = new JsonObject();
            entry.add("accountNumber", id);
            JsonArray bills = data.getAsJsonObject("bills").getAsJsonArray(id.getAsString());
            entry.add("odsDocumentXrefs", bills == null ? new JsonArray() : bills);
            accounts.add(entry);
        }
        return ok(envelope(wrap("accounts", accounts)));
    }

    private Reply document(JsonObject user, String number) {
        for (JsonElement id : user.getAsJsonArray("accounts")) {
            JsonArray bills = data.getAsJsonObject("bills").getAsJsonArray(id.getAsString());
            List<JsonObject> candidates = new ArrayList<>();
            if (bills != null) for (JsonElement bill : bills) candidates.add(bill.getAsJsonObject());
            JsonObject invoice = obj(obj(account(id.getAsString()), "billingInfo"), "currentInvoice");
            if (invoice.has("invoiceNumber")) {
                JsonObject current = new JsonObject();
                current.addProperty("documentNumber", str(invoice, "invoiceNumber").replaceFirst("^0+", ""));
                current.add("issueDate", invoice.get("invoiceDate"));
                current.add("amount", invoice.get("invoiceAmount"));
                candidates.add(current);
            }
            for (JsonObject bill : candidates) {
                if (number.equals(str(bill, "documentNumber"))) {
                    return new Reply(200, "application/pdf", pdf("Bill " + number, "Account " + id.getAsString(),
                            "Issued " + str(bill, "issueDate"), "Amount $" + num(bill, "amount").setScale(2)));
                }
            }
        }
        return fail(404, "no-document", "There is no such bill.");
    }

    // ---------------------------------------------------------------- profile, marketing, address

    private JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "email", "userName", "securityQuestion"}) profile.add(k, user.get(k));
        profile.add("questions", wrap("securityQuestion", data.get("securityQuestions")));
        return profile;
    }

    private Reply updateProfile(JsonObject user, JsonObject b) {
        Errors e = new Errors();
        String email = str(b, "email"), userName = str(b, "userName"), password = str(b, "password");
        e.check(!blank(str(b, "firstName")), "firstName", "Enter your first name.");
        e.check(!blank(str(b, "lastName")), "lastName", "Enter your last name.");
        e.check(email != null && EMAIL.matcher(email).matches(), "email", "Enter a valid email address.");
        e.check(email != null && email.equals(str(b, "confirmEmail")), "confirmEmail", "The email addresses do not match.");
        JsonObject other = userByName(userName);
        e.check(userName != null && USERNAME.matcher(userName).matches() && (other == null || other == user), "userName", "This username is not available.");
        boolean newPassword = password != null && !password.isEmpty() && !PLACEHOLDER.equals(password);
        if (newPassword) checkPassword(password, str(b, "confirmPassword"), "password", "confirmPassword", e);
        if (e.any()) return e.reply();
        for (String k : new String[]{"firstName", "lastName", "email", "userName"}) user.addProperty(k, str(b, k).trim());
        if (newPassword) user.addProperty("password", password);
        return json(200, profile(user));
    }

    private Reply updateChallenge(JsonObject user, String userId, JsonObject b) {
        if (!userId.equals(str(user, "userId"))) return fail(403, "forbidden", "You can only change your own security question.");
        Errors e = new Errors();
        String password = str(b, "password"), question = str(b, "securityQuestion"), answer = str(b, "securityAnswer");
        boolean firstTime = user.get("securityQuestion").isJsonNull();
        e.check(firstTime ? true : String.valueOf(password).equals(str(user, "password")), "password", "Your password is not correct.");
        e.check(nameValue(data.getAsJsonArray("securityQuestions"), question) != null, "securityQuestion", "Choose a security question.");
        boolean keep = PLACEHOLDER.equals(answer) && !firstTime && question != null && question.equals(str(user, "securityQuestion"));
        e.check(keep || (!blank(answer) && !PLACEHOLDER.equals(answer)), "securityAnswer", "Enter an answer.");
        if (e.any()) return e.reply();
        user.addProperty("securityQuestion", question);
        if (!keep) user.addProperty("securityAnswer", answer.trim());
        JsonObject challenge = new JsonObject();
        challenge.addProperty("status", 200);
        challenge.addProperty("securityQuestion", question);
        return json(200, challenge);
    }

    private Reply resetPassword(JsonObject user, JsonObject b) {
        Errors e = new Errors();
        String password = str(b, "newPassword");
        e.check(str(user, "password").equals(str(b, "oldPassword")), "oldPassword", "Your current password is not correct.");
        checkPassword(password, str(b, "confirmPassword"), "newPassword", "confirmPassword", e);
        e.check(password == null || !password.equals(str(b, "oldPassword")), "newPassword", "Choose a password you have not used.");
        if (e.any()) return e.reply();
        user.addProperty("password", password);
        user.addProperty("mustResetPassword", false);
        return done();
    }

    private Reply marketing(JsonObject user, JsonObject b) {
        JsonObject marketing = obj(user, "marketing");
        marketing.addProperty("consented", bool(b, "consented"));
        marketing.addProperty("displayConsentIntercept", false);
        return json(200, b);
    }

    /** The change with its address trimmed and its postal code normalised; errors go to e. */
    private JsonObject address(JsonObject user, JsonObject b, Errors e) {
        JsonObject change = b.deepCopy();
        boolean canadian = "Canadian".equals(str(b, "addressType"));
        String path = canadian ? "mailingAddress" : "internationalMailingAddress";
        JsonObject address = obj(change, path);
        e.check(!blank(str(address, "line1")), path + ".line1", "Enter the street address.");
        e.check(!blank(str(address, "city")), path + ".city", "Enter the city.");
        if (canadian) {
            Matcher postal = POSTAL_CODE.matcher(String.valueOf(str(address, "postalCode")).trim());
            e.check(postal.matches(), path + ".postalCode", "Enter a postal code such as R3C 1A1.");
            e.check(List.of(PROVINCES).contains(str(address, "province")), path + ".province", "Choose a province.");
            if (postal.matches()) address.addProperty("postalCode", (postal.group(1) + " " + postal.group(2)).toUpperCase());
        } else {
            e.check(String.valueOf(str(address, "postalCode")).trim().length() <= 10, path + ".postalCode", "Use at most 10 characters.");
            e.check(!blank(str(address, "country")), path + ".country", "Choose a country.");
            e.check(str(b, "emailAddress") != null && EMAIL.matcher(str(b, "emailAddress")).matches(), "emailAddress", "Enter a valid email address.");
            e.check(digits(str(b, "daytimePhoneNumber")).length() >= 7, "daytimePhoneNumber", "Enter a daytime phone number.");
        }
        e.check(!ownedIds(user, b).isEmpty(), "accounts", "Choose an account.");
        for (String k : new String[]{"line1", "line2", "city"}) {
            if (str(address, k) != null) address.addProperty(k, str(address, k).trim());
        }
        return change;
    }

    private Reply validateAddress(JsonObject user, JsonObject b) {
        Errors e = new Errors();
        JsonObject change = address(user, b, e);
        return e.any() ? e.reply() : ok(envelope(change));
    }

    private Reply updateAddress(JsonObject user, JsonObject b) {
        Errors e = new Errors();
        JsonObject change = address(user, b, e);
        if (e.any()) return e.reply();
        boolean canadian = "Canadian".equals(str(change, "addressType"));
        JsonObject address = change.getAsJsonObject(canadian ? "mailingAddress" : "internationalMailingAddress");
        for (String id : ownedIds(user, b)) {
            JsonObject account = account(id);
            account.add("mailingAddress", address.deepCopy());
            account.addProperty("mailingType", canadian ? "Canadian" : "International");
        }
        return json(200, change);
    }

    /** The body is the account list itself: {account:[{accountId}]}. */
    private Reply onlineBill(JsonObject user, JsonObject b) {
        List<String> ids = ownedIds(user, wrap("accounts", b));
        if (ids.isEmpty()) return fail(400, "no-accounts", "Choose an account to sign up.");
        for (String id : ids) {
            account(id).addProperty("registeredForOnlineBill", 1);
            account(id).addProperty("eligibleForOnlineBillSignup", false);
        }
        return done();
    }

    // ---------------------------------------------------------------- pre-authorized and one-time payments

    private Errors validPreAuth(JsonObject user, JsonObject b, Errors e) {
        JsonObject info = obj(b, "newPreAuthInfo");
        if ("financialInstitutionAccount".equals(str(info, "preAuthType"))) {
            JsonObject bank = obj(info, "bankAccount");
            String p = "newPreAuthInfo.bankAccount.";
            e.check(!blank(str(bank, "bankName")), p + "bankName", "Enter the financial institution's name.");
            e.check(digits(str(bank, "branchTransitNumber")).matches("\\d{5}"), p + "branchTransitNumber", "The transit number has 5 digits.");
            e.check(digits(str(bank, "bankNumber")).matches("\\d{3}"), p + "bankNumber", "The institution number has 3 digits.");
            e.check(digits(str(bank, "bankAccountNumber")).matches("\\d{5,12}"), p + "bankAccountNumber", "The account number has 5 to 12 digits.");
        } else if ("creditCard".equals(str(info, "preAuthType"))) {
            checkCard(info.has("creditCard") && info.get("creditCard").isJsonObject() ? info.getAsJsonObject("creditCard") : null, "newPreAuthInfo.creditCard", e);
        } else {
            e.check(false, "newPreAuthInfo", "Choose a payment method.");
        }
        e.check(!ownedIds(user, b).isEmpty(), "accounts", "Choose an account.");
        return e;
    }

    private Reply changePreAuth(JsonObject user, JsonObject b, String session) {
        Errors e = validPreAuth(user, b, new Errors());
        if (e.any()) return e.reply();
        JsonObject info = b.getAsJsonObject("newPreAuthInfo").deepCopy();
        if (info.has("creditCard") && !info.get("creditCard").isJsonNull()) {
            if (!useCardSession(session, info.getAsJsonObject("creditCard"))) return fail(402, "card-not-authorized", "The card was not authorized.");
            mask(info.getAsJsonObject("creditCard"));
        } else {
            info.remove("creditCard");
            JsonObject bank = info.getAsJsonObject("bankAccount");
            String number = digits(str(bank, "bankAccountNumber"));
            bank.addProperty("bankAccountNumber", "XXXX" + number.substring(number.length() - 4));
        }
        JsonArray results = new JsonArray();
        for (String id : ownedIds(user, b)) {
            JsonObject account = account(id);
            account.add("preAuthInfo", info.deepCopy());
            account.addProperty("preAuthEnabled", true);
            JsonObject result = new JsonObject();
            result.addProperty("accountId", id);
            result.add("accountName", account.get("accountName"));
            result.addProperty("success", true);
            result.addProperty("transactionResponseNumber", newId("PA").substring(0, 10).toUpperCase());
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 200);
        reply.add("accounts", wrap("account", results));
        return json(200, reply);
    }

    private Errors validPayment(JsonObject user, JsonObject b, Errors e) {
        JsonArray payments = obj(b, "payments").getAsJsonArray("payment");
        e.check(payments != null && payments.size() > 0, "payments", "Choose an account to pay.");
        for (int i = 0; payments != null && i < payments.size(); i++) {
            JsonObject payment = payments.get(i).getAsJsonObject();
            BigDecimal amount = num(payment, "amount");
            boolean owned = user.getAsJsonArray("accounts").contains(payment.get("accountId"));
            e.check(owned && amount != null && amount.signum() > 0 && amount.compareTo(new BigDecimal("10000")) <= 0,
                    "payments.payment[" + i + "].amount", "Enter an amount from $0.01 to $10,000.00.");
        }
        checkCard(b.has("creditCard") && b.get("creditCard").isJsonObject() ? b.getAsJsonObject("creditCard") : null, "creditCard", e);
        return e;
    }

    private Reply pay(JsonObject user, JsonObject b, String session) {
        Errors e = validPayment(user, b, new Errors());
        if (e.any()) return e.reply();
        JsonObject card = b.getAsJsonObject("creditCard").deepCopy();
        if (!useCardSession(session, card)) return fail(402, "card-not-authorized", "The card was not authorized.");
        mask(card);
        JsonArray results = new JsonArray();
        int paid = 0;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement p : b.getAsJsonObject("payments").getAsJsonArray("payment")) {
            JsonObject payment = p.getAsJsonObject().deepCopy();
            JsonObject account = account(str(payment, "accountId"));
            BigDecimal amount = num(payment, "amount").setScale(2, RoundingMode.HALF_UP);
            boolean eligible = bool(account, "eligibleForOneTimePayment");
            payment.addProperty("amount", amount.toPlainString());
            payment.addProperty("success", eligible);
            if (eligible) {
                paid++;
                payment.addProperty("confirmationNumber", newId("").substring(0, 8).toUpperCase());
                JsonObject billing = obj(account, "billingInfo");
                for (JsonObject holder : new JsonObject[]{account, billing}) {
                    holder.addProperty("outstandingBalance", num(holder, "outstandingBalance", BigDecimal.ZERO).subtract(amount));
                    holder.addProperty("lastPaymentAmount", amount);
                    holder.addProperty("lastPaymentDate", today);
                }
                account.addProperty("dueAmount", num(account, "dueAmount", BigDecimal.ZERO).subtract(amount).max(BigDecimal.ZERO));
                if (num(account, "outstandingBalance").signum() <= 0 && account.has("alertMessages")) {
                    account.getAsJsonArray("alertMessages").remove(new JsonPrimitive("overdue"));
                }
                JsonObject history = new JsonObject();
                history.addProperty("amount", amount.negate());
                history.addProperty("date", today);
                history.addProperty("paymentTypeCredit", true);
                JsonArray list = billing.has("payments") ? billing.getAsJsonArray("payments") : new JsonArray();
                JsonArray updated = new JsonArray();
                updated.add(history);
                updated.addAll(list);
                billing.add("payments", updated);
            } else {
                payment.addProperty("errorMessage", "This account cannot take a one-time payment.");
            }
            results.add(payment);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", paid > 0 ? 200 : 422);
        if (paid == 0) reply.addProperty("message", "No payment could be made.");
        reply.add("creditCard", card);
        reply.add("payments", wrap("payment", results));
        return json(paid > 0 ? 200 : 422, reply);
    }

    private Reply paymentConfiguration() {
        JsonObject config = data.getAsJsonObject("gateway").deepCopy();
        String transactionId = newId("T").substring(0, 12), webTransactionId = newId("W").substring(0, 12);
        gatewayTransactions.put(transactionId, webTransactionId);
        config.addProperty("gatewayUrl", baseUrl + "gateway");
        config.addProperty("transactionId", transactionId);
        config.addProperty("webTransactionId", webTransactionId);
        return ok(envelope(config));
    }

    /**
     * The card gateway: a form-encoded text body (terminal, transactionId, track2, cvv, messageKey);
     * the reply is comma-separated text, "AB" + Y or N for approval and "SO" + the session that the
     * payment or pre-auth call then presents for this card.
     */
    private Reply gateway(Call c) {
        JsonObject g = data.getAsJsonObject("gateway");
        String transactionId = String.valueOf(c.form.get("transactionId")), track2 = String.valueOf(c.form.get("track2"));
        String webTransactionId = gatewayTransactions.remove(transactionId);
        Matcher t = Pattern.compile("^M(\\d{12,19})=(\\d{2})(\\d{2})0\\?$").matcher(track2);
        boolean ok = webTransactionId != null && t.matches() && luhn(t.group(1))
                && str(g, "terminal").equals(c.form.get("terminal"))
                && String.valueOf(c.form.get("cvv")).matches("\\d{3,4}")
                && sha256(str(g, "pin") + transactionId + str(g, "webUserLogin") + webTransactionId + track2).equals(c.form.get("messageKey"));
        if (ok) {
            Calendar expiry = Calendar.getInstance();
            expiry.set(2000 + Integer.parseInt(t.group(2)), Integer.parseInt(t.group(3)) - 1, 1);
            expiry.add(Calendar.MONTH, 1);
            ok = expiry.after(Calendar.getInstance());
        }
        String text;
        if (ok) {
            String session = newId("S");
            cardSessions.put(session, t.group(1));
            text = "RC00,SO" + session + ",ABY\n";
        } else {
            text = "RC05,ABN\n";
        }
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private boolean useCardSession(String session, JsonObject card) {
        String number = session == null ? null : cardSessions.remove(session);
        return number != null && number.equals(digits(str(card, "ccNumber")));
    }

    private static void checkCard(JsonObject cc, String path, Errors e) {
        if (cc == null) {
            e.check(false, path, "Enter the credit card details.");
            return;
        }
        String number = digits(str(cc, "ccNumber")), type = str(cc, "ccType");
        boolean brand = "0002".equals(type) ? number.startsWith("4") : "0003".equals(type) && number.matches("^(5[1-5]|2[2-7]).*");
        e.check(!blank(str(cc, "cardHolderName")), path + ".cardHolderName", "Enter the name on the card.");
        e.check(number.length() >= 13 && number.length() <= 19 && luhn(number) && brand, path + ".ccNumber", "Enter a valid card number.");
        int month = parseInt(str(cc, "expiryMonth")), year = parseInt(str(cc, "expiryYear"));
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        e.check(month >= 1 && month <= 12 && year * 12 + month >= thisMonth, path, "The card has expired.");
        e.check(String.valueOf(str(cc, "cvv")).matches("\\d{3,4}"), path, "Enter the card's security code.");
    }

    private static void mask(JsonObject card) {
        String number = digits(str(card, "ccNumber"));
        card.addProperty("ccNumber", "XXXXXXXXXXXX" + number.substring(number.length() - 4));
        card.remove("cvv");
    }

    // ---------------------------------------------------------------- registration

    private JsonObject registration(String accountNumber) {
        for (JsonElement r : data.getAsJsonArray("registration")) {
            if (str(r.getAsJsonObject(), "homeServicesAccountNumber").equals(accountNumber)) return r.getAsJsonObject();
        }
        return null;
    }

    private Reply registrationSearch(String accountNumber) {
        JsonObject reg = registration(accountNumber);
        if (reg == null || bool(reg, "registered")) {
            Errors e = new Errors();
            e.check(false, "homeServicesAccountNumber", "No account to register has this number.");
            return e.reply();
        }
        JsonObject validation = new JsonObject();
        validation.addProperty("homeServicesAccountNumber", accountNumber);
        validation.add("hasMultipleCoas", reg.get("hasMultipleCoas"));
        JsonArray types = new JsonArray();
        for (JsonElement type : reg.getAsJsonArray("validationTypes")) {
            JsonObject t = new JsonObject();
            t.add("name", type);
            t.add("value", type);
            types.add(t);
        }
        validation.add("validationTypes", wrap("validationType", types));
        validation.add("identificationTypes", wrap("identificationType", data.get("identificationTypes")));
        JsonObject profile = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "email"}) profile.add(k, reg.get(k));
        profile.add("securityQuestions", wrap("securityQuestion", data.get("securityQuestions")));
        JsonObject signUp = new JsonObject();
        signUp.add("accountValidationModel", validation);
        signUp.add("userProfileModel", profile);
        registrationCode(validation); // EMAIL is offered: the first code goes out now, the app only offers "a new one"
        return json(200, signUp);
    }

    /** Three wrong answers for an account, and it can no longer be proven from the app. */
    private Reply proveOwnership(JsonObject v, boolean bill) {
        String accountNumber = String.valueOf(str(v, "homeServicesAccountNumber"));
        if (wrongTries.getOrDefault(accountNumber, 0) >= 3) {
            return fail(403, "too-many-tries", "Too many wrong answers. Please call us to register this account.");
        }
        Errors e = validAccount(v, bill, new Errors());
        if (e.any()) wrongTries.merge(accountNumber, 1, Integer::sum);
        return e.reply();
    }

    private Errors validAccount(JsonObject v, boolean bill, Errors e) {
        JsonObject reg = registration(str(v, "homeServicesAccountNumber"));
        if (reg == null || bool(reg, "registered")) {
            e.check(false, bill ? "lastBilledAmount" : "identificationCode", "This account cannot be registered.");
        } else if (bill) {
            JsonObject services = reg.getAsJsonObject("services");
            boolean matches = num(v, "lastBilledAmount") != null && num(v, "lastBilledAmount").compareTo(num(reg, "lastBilledAmount")) == 0;
            boolean any = false;
            for (String s : new String[]{"tv", "internet", "wireless", "wireline"}) {
                any |= bool(v, s);
                matches &= !bool(v, s) || bool(services, s);
            }
            e.check(matches && any, "lastBilledAmount", "The amount or services do not match your last bill.");
        } else {
            String type = String.valueOf(str(v, "identificationType")), code = str(v, "identificationCode");
            String expected = "0-SecCode".equals(type) ? securityCodes.get("reg:" + str(reg, "homeServicesAccountNumber"))
                    : str(obj(reg, "identificationCodes"), type);
            e.check(expected != null && code != null && expected.equalsIgnoreCase(code.trim()), "identificationCode", "This code does not match our records.");
        }
        return e;
    }

    private Reply registrationCode(JsonObject v) {
        JsonObject reg = registration(str(v, "homeServicesAccountNumber"));
        if (reg == null || bool(reg, "registered")) return fail(404, "no-account", "This account cannot be registered.");
        String code = String.format("%06d", random.nextInt(1000000));
        securityCodes.put("reg:" + str(reg, "homeServicesAccountNumber"), code);
        mail(str(reg, "email"), "Your registration code", "Your security code is " + code + ".");
        return done();
    }

    private Errors validProfile(JsonObject p, Errors e) {
        String email = str(p, "email"), userName = str(p, "userName"), password = str(p, "password");
        e.check(!blank(str(p, "firstName")) && str(p, "firstName").length() <= 100, "firstName", "Enter your first name.");
        e.check(!blank(str(p, "lastName")) && str(p, "lastName").length() <= 100, "lastName", "Enter your last name.");
        e.check(email != null && EMAIL.matcher(email).matches(), "email", "Enter a valid email address.");
        e.check(email != null && email.equals(str(p, "confirmEmail")), "confirmEmail", "The email addresses do not match.");
        e.check(userName != null && USERNAME.matcher(userName).matches() && userByName(userName) == null, "userName", "This username is not available.");
        checkPassword(password, str(p, "confirmPassword"), "password", "password", e);
        e.check(nameValue(data.getAsJsonArray("securityQuestions"), str(p, "securityQuestion")) != null, "securityQuestion", "Choose a security question.");
        e.check(!blank(str(p, "securityAnswer")), "securityAnswer", "Enter an answer.");
        e.check(bool(p, "agreeToTerms"), "agreeToTerms", "You must accept the terms and conditions.");
        return e;
    }

    private Reply signUp(JsonObject b, boolean bill) {
        JsonObject validation = obj(b, "accountValidationModel"), profile = obj(b, "userProfileModel");
        Errors e = validProfile(profile, validAccount(validation, bill, new Errors()));
        if (e.any()) return e.reply();
        JsonObject reg = registration(str(validation, "homeServicesAccountNumber"));
        reg.addProperty("registered", true);
        securityCodes.remove("reg:" + str(reg, "homeServicesAccountNumber"));
        JsonObject user = new JsonObject();
        user.addProperty("userId", String.valueOf(2000 + data.getAsJsonArray("users").size()));
        for (String k : new String[]{"userName", "password", "email", "firstName", "lastName", "securityQuestion", "securityAnswer"}) {
            user.addProperty(k, str(profile, k).trim());
        }
        user.addProperty("mustResetPassword", false);
        JsonArray accounts = new JsonArray();
        accounts.add(str(reg, "homeServicesAccountNumber"));
        user.add("accounts", accounts);
        JsonObject marketing = new JsonObject();
        marketing.addProperty("active", true);
        marketing.addProperty("consented", false);
        marketing.addProperty("displayConsentIntercept", true);
        user.add("marketing", marketing);
        data.getAsJsonArray("users").add(user);
        return done();
    }

    // ---------------------------------------------------------------- recovery

    private Reply findAccount(String userName) {
        JsonObject user = userByName(userName);
        JsonObject recovery = new JsonObject();
        if (user != null && !user.get("securityQuestion").isJsonNull()) {
            recovery.addProperty("userName", str(user, "userName"));
            JsonArray questions = new JsonArray();
            questions.add(nameValue(data.getAsJsonArray("securityQuestions"), str(user, "securityQuestion")));
            recovery.add("securityQuestions", wrap("securityQuestion", questions));
        }
        return json(200, recovery);
    }

    private Reply recoveryCode(String userName) {
        JsonObject user = userByName(userName), recovery = new JsonObject();
        if (user != null) {
            String code = String.format("%06d", random.nextInt(1000000));
            securityCodes.put("user:" + str(user, "userId"), code);
            mail(str(user, "email"), "Your password reset code", "Your security code is " + code + ".");
            recovery.addProperty("userName", str(user, "userName"));
        }
        return json(200, recovery);
    }

    private boolean codeMatches(JsonObject user, String code) {
        return user != null && code != null && code.trim().equals(securityCodes.get("user:" + str(user, "userId")));
    }

    private Reply validateRecoveryCode(JsonObject b) {
        JsonObject user = userByName(str(b, "userName")), recovery = new JsonObject();
        recovery.add("userName", b.get("userName"));
        if (codeMatches(user, str(b, "securityCode"))) recovery.addProperty("securityCode", str(b, "securityCode").trim());
        return json(200, recovery);
    }

    private Reply recoverPassword(JsonObject b) {
        JsonObject user = userByName(str(b, "userName"));
        if (!codeMatches(user, str(b, "securityCode"))) return fail(400, "invalid-code", "The security code is not valid. Please start again.");
        Errors e = new Errors();
        checkPassword(str(b, "password"), str(b, "confirmPassword"), "password", "confirmPassword", e);
        if (e.any()) return e.reply();
        user.addProperty("password", str(b, "password"));
        securityCodes.remove("user:" + str(user, "userId"));
        return done();
    }

    private Reply recoverUsername(String email) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "email").equalsIgnoreCase(String.valueOf(email).trim())) {
                mail(str(u.getAsJsonObject(), "email"), "Your username", "Your username is " + str(u.getAsJsonObject(), "userName") + ".");
                return done();
            }
        }
        Errors e = new Errors();
        e.check(false, "emailAddress", "No account uses this email address.");
        return e.reply();
    }

    private static void checkPassword(String password, String confirm, String field, String confirmField, Errors e) {
        int classes = 0;
        if (password != null) {
            for (String c : new String[]{".*[a-z].*", ".*[A-Z].*", ".*\\d.*", ".*[^a-zA-Z0-9].*"}) classes += password.matches(c) ? 1 : 0;
        }
        e.check(password != null && password.length() >= 8 && password.length() <= 30 && classes >= 3, field,
                "Use 8 to 30 characters with three of: lower case, upper case, digits, symbols.");
        e.check(password != null && password.equals(confirm), confirmField, "The passwords do not match.");
    }

    // ---------------------------------------------------------------- helpers

    private static final class Errors {
        final JsonArray fields = new JsonArray();

        Errors check(boolean ok, String field, String message) {
            if (!ok) {
                JsonObject f = new JsonObject();
                f.addProperty("field", field);
                f.addProperty("message", message);
                fields.add(f);
            }
            return this;
        }

        boolean any() {
            return fields.size() > 0;
        }

        Reply reply() {
            if (!any()) return done();
            JsonObject validation = new JsonObject();
            validation.add("fieldErrors", fields);
            validation.add("actionErrors", new JsonArray());
            JsonObject body = new JsonObject();
            body.addProperty("status", 400);
            body.addProperty("message", "Please correct the highlighted fields.");
            body.add("validationError", validation);
            return json(400, body);
        }
    }

    private JsonObject userById(String userId) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u.getAsJsonObject(), "userId").equals(userId)) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByName(String userName) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (userName != null && str(u.getAsJsonObject(), "userName").equalsIgnoreCase(userName.trim())) return u.getAsJsonObject();
        }
        return null;
    }

    private JsonObject account(String id) {
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            if (str(a.getAsJsonObject(), "accountID").equals(id)) return a.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** The user's own ids among {accounts:{account:[{accountId}]}}. */
    private static List<String> ownedIds(JsonObject user, JsonObject body) {
        List<String> ids = new ArrayList<>();
        JsonArray list = obj(body, "accounts").getAsJsonArray("account");
        if (list != null) {
            for (JsonElement a : list) {
                JsonElement id = a.isJsonObject() ? a.getAsJsonObject().get("accountId") : a;
                if (id != null && user.getAsJsonArray("accounts").contains(id) && !ids.contains(id.getAsString())) ids.add(id.getAsString());
            }
        }
        return ids;
    }

    private void mail(String to, String subject, String body) {
        JsonObject mail = new JsonObject();
        mail.addProperty("to", to);
        mail.addProperty("subject", subject);
        mail.addProperty("body", body);
        outbox.add(mail);
    }

    private String newId(String prefix) {
        return prefix + new BigDecimal(new BigInteger(80, random)).toPlainString();
    }

    private static JsonObject nameValue(JsonArray pairs, String name) {
        for (JsonElement p : pairs) if (str(p.getAsJsonObject(), "name").equals(name)) return p.getAsJsonObject();
        return null;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value == null ? JsonNull.INSTANCE : value);
        return o;
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject o = wrap("data", data);
        o.addProperty("status", 200);
        return o;
    }

    /** The object under key, added empty when absent. */
    private static JsonObject obj(JsonObject o, String key) {
        if (o == null) return new JsonObject();
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static BigDecimal num(JsonObject o, String key) {
        return num(o, key, null);
    }

    private static BigDecimal num(JsonObject o, String key, BigDecimal fallback) {
        try {
            return new BigDecimal(str(o, key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[\\s-]", "");
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d+")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> form = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return form;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static String enc(String s) {
        return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, null, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(JsonElement body) {
        return json(200, body);
    }

    private static Reply done() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        return json(200, o);
    }

    private static Reply fail(int status, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return json(status, o);
    }

    private static Reply banner() {
        BufferedImage image = new BufferedImage(720, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x00, 0x66, 0xcc));
        g.fillRect(0, 0, 720, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A one-page PDF with the lines in Helvetica. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 720 Td 20 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("([\\\\()])", "\\\\$1")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
