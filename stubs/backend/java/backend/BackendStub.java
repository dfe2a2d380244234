/*
 * A stand-in for the app's backend, for tests and local runs. The app's own server cannot be had;
 * this small HTTP server (JDK com.sun.net.httpserver + Gson) answers the paths the app calls under
 * /api/v2/ in the v3 envelope ({"ok":true,"msg":"","result":...}, header LCB-Res-Version: v3).
 * It keeps collections of JSON documents, seeded from a JSON file of collections
 * ({"posts":[{...}], ...}; a key whose value is an object is one document served at that path,
 * e.g. "system/getTime"), plus what the app stores. Generic: list (query fields as filters,
 * createdAfter/Before, keyword, sort, skip, limit), read by id, create, update, delete, upload.
 * Special actions: verification codes (the "sent" code goes to the log), SMS / guest / password
 * login issuing tokens that the Authorization header and users/getMe honour (else InvalidToken; a seeded
 * user's "token" field is a session already open),
 * reactions, comments, votes (status from start/end time, one ballot a user), event registration
 * (quota, one a user), joining by code (or a scanned invite, qrCodes/parseStr), switching house, payment memos; mails are the caller's own;
 * facility booking (slot capacity, points), cancelling, the points record, gas readings, repair reports; village notices
 * (written, edited and deleted by the village's officers only);
 * the address dictionary (addressData/*), a user's saved contact address and portrait, and the stores it keeps or assists;
 * stores and store posts near a point;
 * a family's one reward member a brand; service pools by category, the community's committee member; a post kept under
 * its category, the official posts; an upload answers in the older v2 envelope.
 * Start: BackendStub.start(seedJson) in a test, or `java backend.BackendStub PORT SEED_FILE`.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class BackendStub {
    private static final String PREFIX = "/api/v2/";
    /** Second path segments that name a list view of the collection rather than a document. */
    private static final Set<String> LIST_VIEWS = Set.of("app", "listForApp", "readListByGps",
            "readListOfMine", "readListByStoreId", "authority", "private", "officerStatus", "listGroupForApp", "info");
    /** Query parameters that describe the caller or the paging, never a document field. */
    private static final Set<String> NOT_FILTERS = Set.of("skip", "limit", "sort", "keyword", "appVersion",
            "deviceType", "deviceModel", "osVersion", "apiVersion", "pageName", "lat", "lng", "loc", "location");

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, JsonElement> singles = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private BackendStub(int port, String seedJson) throws IOException {
        JsonObject seed = seedJson == null || seedJson.isBlank() ? new JsonObject() : JsonParser.parseString(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> docs = coll(e.getKey());
                for (JsonElement d : e.getValue().getAsJsonArray()) docs.add(stamp(d.getAsJsonObject()));
            } else {
                singles.put(e.getKey(), e.getValue());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port with the given seed (a JSON object of collections). */
    public static BackendStub start(String seedJson) throws IOException {
        return new BackendStub(0, seedJson);
    }

    /** The base URL to give the app (ServiceConstants / PREFERENCE_BASE_URL_CACHE), ending in /api/v2/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** What it received ("METHOD /path?query body"), and the verification codes it "sent". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendStub PORT [SEED_FILE]");
            System.exit(2);
        }
        String seed = args.length > 1 ? Files.readString(Paths.get(args[1])) : "{}";
        BackendStub stub = new BackendStub(Integer.parseInt(args[0]), seed);
        stub.echo = true;
        System.out.println("backend stand-in at " + stub.baseUrl());
    }

    private boolean echo;
    /** The envelope's msg for the request being answered (an action's own message, else empty). */
    private String msg = "";

    private void note(String line) {
        log.add(line);
        if (echo) System.out.println(line);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        String method = ex.getRequestMethod();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean multipart = type.startsWith("multipart/");
        note(method + " " + path + (query == null ? "" : "?" + query)
                + (raw.length == 0 ? "" : " " + (multipart ? "<multipart " + raw.length + " bytes>" : new String(raw, StandardCharsets.UTF_8))));
        Object reply;
        synchronized (this) {
            msg = "";
            try {
                if (!path.startsWith(PREFIX)) throw new ApiError(404, "NotFound", "No such path");
                List<String> seg = Arrays.stream(path.substring(PREFIX.length()).split("/"))
                        .filter(s -> !s.isEmpty()).map(BackendStub::decode).collect(Collectors.toList());
                JsonObject body = multipart ? upload(type, raw) : parseBody(type, raw);
                Request r = new Request(method, seg, params(query), body, ex.getRequestHeaders().getFirst("Authorization"));
                reply = route(r);
            } catch (ApiError e) {
                reply = e;
            } catch (RuntimeException e) {
                reply = new ApiError(400, "BadRequest", String.valueOf(e.getMessage()));
            }
        }
        if (reply instanceof byte[]) {
            send(ex, "application/octet-stream", (byte[]) reply);
            return;
        }
        if (multipart && !(reply instanceof ApiError)) {
            // an upload answers in the older envelope, which the app's upload readers (ServiceConstants.checkAndGetData) parse
            JsonObject inner = new JsonObject();
            inner.addProperty("isSuccess", true);
            inner.add("result", new Gson().toJsonTree(reply));
            JsonObject v2 = new JsonObject();
            v2.add("result", inner);
            send(ex, "application/json; charset=utf-8", v2.toString().getBytes(StandardCharsets.UTF_8), "v2");
            return;
        }
        JsonObject env = new JsonObject();
        if (reply instanceof ApiError) {
            ApiError e = (ApiError) reply;
            env.addProperty("ok", false);
            env.addProperty("msg", e.getMessage());
            env.addProperty("msgType", "toast");
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("type", e.type);
            err.addProperty("identification", e.type);
            env.add("error", err);
        } else {
            env.addProperty("ok", true);
            env.addProperty("msg", msg);
            env.add("result", reply == null ? JsonNull.INSTANCE : new Gson().toJsonTree(reply));
        }
        send(ex, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Every answer is HTTP 200: the app's legacy GET accepts only 200/304 and reads errors from the envelope. */
    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        send(ex, type, bytes, "v3");
    }

    private static void send(HttpExchange ex, String type, byte[] bytes, String version) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("LCB-Res-Version", version);
        ex.getResponseHeaders().set("X-Request-ID", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static final class ApiError extends RuntimeException {
        final int code;
        final String type;

        ApiError(int code, String type, String msg) {
            super(msg);
            this.code = code;
            this.type = type;
        }
    }

    private static final class Request {
        final String method;
        final List<String> seg;
        final Map<String, List<String>> params;
        final JsonObject body;
        final String auth;
        JsonObject user;

        Request(String method, List<String> seg, Map<String, List<String>> params, JsonObject body, String auth) {
            this.method = method;
            this.seg = seg;
            this.params = params;
            this.body = body;
            this.auth = auth;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    // ---- routing: a few actions, everything else generic ----

    private Object route(Request r) {
        String token = r.auth == null ? "" : r.auth.replaceFirst("^Bearer\\s*", "").trim();
        if (!token.isEmpty()) {
            r.user = find("users", "token", token);
            if (r.user == null) throw new ApiError(401, "InvalidToken", "Please log in again");
        }
        String p = String.join("/", r.seg);
        Object facilityAnswer = facilityArea(r, p);
        if (facilityAnswer != null) return facilityAnswer;
        Object storeAnswer = storeArea(r);
        if (storeAnswer != null) return storeAnswer;
        Object tuitionAnswer = tuitionArea(r, p);
        if (tuitionAnswer != null) return tuitionAnswer;
        Object postAnswer = postArea(r);
        if (postAnswer != null) return postAnswer;
        Object villageAnswer = villageArea(r, p);
        if (villageAnswer != null) return villageAnswer;
        switch (r.method + " " + p) {
            case "GET users/getMe":
                return publicUser(me(r));
            case "GET system/getTime": {
                JsonObject out = new JsonObject();
                out.addProperty("time", now());
                return out;
            }
            case "PUT users/suspendAccount": {
                JsonObject u = me(r);
                u.add("suspended", r.body);
                u.remove("token");
                return publicUser(u);
            }
            case "POST users/logout":
                me(r).remove("token");
                return "ok";
            case "POST users/login": {
                JsonObject u = find("users", "username", r.str("username"));
                if (u == null || !r.str("password").equals(str(u, "password")))
                    throw new ApiError(400, "LoginFailed", "Wrong username or password");
                return login(u);
            }
            case "POST users/guest": {
                JsonObject u = r.body.deepCopy();
                arr(u, "roles").add("guest");
                coll("users").add(0, stamp(u));
                return login(u);
            }
            case "POST verifiedCode/sendSMSForLogin":
                return sendCode(r, "login");
            case "POST verifiedCode/sendVerifiedCode":
                return sendCode(r, "verify");
            case "POST verifiedCode": {
                JsonObject u = me(r);
                JsonObject rec = checkCode("user", str(u, "_id"), r.str("code"), "verify");
                JsonObject out = new JsonObject();
                out.addProperty("_id", str(rec, "_id"));
                out.addProperty("username", str(u, "username"));
                out.addProperty("userPhone", str(rec, "userPhone"));
                out.addProperty("isVerified", true);
                out.addProperty("message", "Phone verified");
                u.addProperty("phone", str(rec, "userPhone"));
                u.addProperty("isPhoneVerified", true);
                return out;
            }
            case "POST users/smsLogin": {
                checkCode("userPhone", r.str("phone"), r.str("code"), "login");
                JsonObject u = find("users", "phone", r.str("phone"));
                if (u == null) {
                    u = new JsonObject();
                    u.addProperty("phone", r.str("phone"));
                    u.addProperty("username", r.str("phone"));
                    coll("users").add(0, stamp(u));
                }
                u.addProperty("isPhoneVerified", true);
                return login(u);
            }
            case "PUT users/switchCurrentHouse": {
                JsonObject u = me(r);
                JsonObject house = byId(u.getAsJsonArray("houses"), r.str("houseId"));
                if (house == null) throw new ApiError(404, "NotFound", "No such house");
                u.add("currentHouse", house);
                return publicUser(touch(u));
            }
            case "POST events/register": {
                JsonObject u = me(r);
                JsonObject event = find("events", "eventCode", r.str("eventCode"));
                if (event == null) throw new ApiError(404, "NotFound", "No such event");
                if (registration(event, u) != null) throw new ApiError(400, "AlreadyRegistered", "Already registered for this event");
                int people = r.body.has("participantNumber") ? r.body.get("participantNumber").getAsInt() : 1;
                // remainingQuota -1 is the app's "unlimited" (NorvalioEventConstants.UNLIMIT_NUMBER)
                int left = event.has("remainingQuota") ? event.get("remainingQuota").getAsInt() : -1;
                if (left >= 0 && people > left) throw new ApiError(400, "QuotaExceeded", "Only " + left + " places left");
                if (left >= 0) event.addProperty("remainingQuota", left - people);
                JsonObject reg = stamp(r.body.deepCopy());
                reg.addProperty("user", str(u, "_id"));
                coll("eventRegistrations").add(0, reg);
                msg = "Registered for " + str(event, "name") + ", " + people + " participant(s)";
                return reg;
            }
            case "POST communities/joinByCode": {
                JsonObject u = me(r);
                // the code comes in the body, or in the query of the link a scanned invite names
                String code = r.body.has("verifiedCode") ? r.str("verifiedCode") : first(r.params, "verifiedCode");
                JsonObject family = find("families", "verifiedCode", code);
                if (family == null) throw new ApiError(400, "InvalidVerifiedCode", "No family has this code");
                JsonObject house = family.has("house") ? family.getAsJsonObject("house") : family;
                if (!u.has("houses")) u.add("houses", new JsonArray());
                if (byId(u.getAsJsonArray("houses"), str(house, "_id")) == null) u.getAsJsonArray("houses").add(house);
                if (!u.has("currentHouse")) u.add("currentHouse", house);
                return publicUser(touch(u));
            }
            case "POST qrCodes/parseStr": {
                // what a scanned text means: a household invite (the app's register?code= link) joins that family,
                // another web address opens, anything else is not known
                JsonObject out = new JsonObject();
                java.util.regex.Matcher invite = java.util.regex.Pattern.compile("register\\?code=([^&]+)").matcher(r.str("str"));
                JsonObject family = invite.find() ? find("families", "verifiedCode", decode(invite.group(1))) : null;
                if (family != null) {
                    out.addProperty("type", "api");
                    out.addProperty("method", "POST");
                    out.addProperty("url", baseUrl() + "communities/joinByCode?verifiedCode=" + invite.group(1));
                    out.addProperty("resultMsg", "Join the household at " + str(family.getAsJsonObject("house"), "houseUnitCode") + "?");
                } else if (r.str("str").matches("https?://.*")) {
                    out.addProperty("type", "openUrl");
                    out.addProperty("url", r.str("str"));
                    out.addProperty("useWebview", true);
                } else {
                    out.addProperty("type", "error");
                    out.addProperty("errMsg", "This code is not one the app knows");
                }
                return out;
            }
            case "GET payments": {
                // the caller's family's bills (payStatus "none": unpaid, else the paid methods asked), with its community
                JsonObject house = me(r).getAsJsonObject("currentHouse");
                String family = house == null || !house.has("family") ? "" : str(house.getAsJsonObject("family"), "objectId");
                JsonObject out = new JsonObject();
                JsonObject community = house == null ? null : lookup("communities", str(house.getAsJsonObject("community"), "_id"));
                out.add("community", community != null ? community : house == null ? new JsonObject() : house.get("community"));
                JsonArray bills = new JsonArray();
                list(coll("payments").stream().filter(d -> family.equals(str(d, "familyId"))).collect(Collectors.toList()), r.params).forEach(bills::add);
                out.add("payments", bills);
                return out;
            }
            case "GET addressData/counties":
            case "GET addressData/districts":
            case "GET addressData/roads": {
                // the address dictionary ("addresses": county, district, road): the counties, a county's districts, a district's roads
                String field = p.endsWith("counties") ? "county" : p.endsWith("districts") ? "district" : "road";
                return list(coll("addresses"), r.params).stream().map(d -> str(d, field)).distinct().collect(Collectors.toList());
            }
            case "POST system/encrypt": {
                // what the pay web pages are opened with: the string, reversibly encoded
                JsonObject out = new JsonObject();
                out.addProperty("encryptedString", java.util.Base64.getUrlEncoder().encodeToString(r.str("str").getBytes(StandardCharsets.UTF_8)));
                return out;
            }
            case "POST payments/checkFreeQuotaOfCreditCardServiceFee": {
                // a family pays no card service fee while it has free card payments left (families' creditCardFreeQuota)
                JsonObject family = lookup("families", r.str("familyId"));
                if (family == null) throw new ApiError(404, "NotFound", "No such family");
                JsonObject out = new JsonObject();
                out.addProperty("isInFreeQuotaOfCreditCardServiceFee", freeCardPayments(family) > 0);
                out.addProperty("serviceFee", cardServiceFee(me(r)));
                return out;
            }
            case "POST payments/payInCreditCard":
                return payByCard(r);
            case "GET giftBoxs":
            case "DELETE giftBoxs":
                return giftBoxes(r);
            case "GET serviceTerms/confirmation": {
                // the named terms, and whether the caller has agreed to them (a serviceTermRecords entry of its own)
                JsonObject terms = lookup("serviceTerms", first(r.params, "name"));
                if (terms == null) throw new ApiError(404, "NotFound", "No such terms");
                String uid = r.user == null ? "-" : str(r.user, "_id");
                JsonObject out = new JsonObject();
                out.addProperty("isConfirmed", coll("serviceTermRecords").stream()
                        .anyMatch(t -> str(t, "name").equals(str(terms, "name")) && uid.equals(str(t.getAsJsonObject("creator"), "_id"))));
                out.add("serviceTerms", terms);
                return out;
            }
            case "POST paymentRewardMembers":
                // one member a family and brand: binding another phone replaces the one bound before
                coll("paymentRewardMembers").removeIf(m -> str(m, "familyId").equals(r.str("familyId"))
                        && str(m, "paymentRewardBrandId").equals(r.str("paymentRewardBrandId")));
                return generic(r);
            case "GET norvalioStoreServPools/listGroupForApp":
                // the service pools grouped by their category, an array a category
                return new ArrayList<>(list(coll("norvalioStoreServPools"), r.params).stream()
                        .collect(Collectors.groupingBy(d -> str(d, "categoryName"), LinkedHashMap::new, Collectors.toList())).values());
            case "GET norvalioResidentCommitteeMembers/communityMaintainer": {
                // the committee member who looks after the caller's community
                JsonObject house = me(r).getAsJsonObject("currentHouse");
                JsonObject member = find("norvalioResidentCommitteeMembers", "community", house == null ? "" : str(house.getAsJsonObject("community"), "_id"));
                if (member == null) throw new ApiError(404, "NotFound", "No committee member for this community");
                return member;
            }
            default:
                return generic(r);
        }
    }

    private static int freeCardPayments(JsonObject family) {
        return family.has("creditCardFreeQuota") ? family.get("creditCardFreeQuota").getAsInt() : 0;
    }

    /** The card service fee of the caller's community (communities' creditCardServiceFee). */
    private int cardServiceFee(JsonObject user) {
        JsonObject house = user.getAsJsonObject("currentHouse");
        JsonObject community = house == null ? null : lookup("communities", str(house.getAsJsonObject("community"), "_id"));
        return community != null && community.has("creditCardServiceFee") ? community.get("creditCardServiceFee").getAsInt() : 0;
    }

    /**
     * A card bill for the caller's family's unpaid payments: free while the family has free card payments left (one is
     * used), else only with the service fee accepted. Its paymentHtml is the card gateway's page (a plain stand-in form).
     */
    private JsonObject payByCard(Request r) {
        JsonObject house = me(r).getAsJsonObject("currentHouse");
        JsonObject family = house == null ? null : lookup("families", str(house.getAsJsonObject("family"), "objectId"));
        if (family == null) throw new ApiError(400, "NoFamily", "Not in a family");
        int sum = 0;
        JsonArray targets = new JsonArray();
        for (JsonElement id : arr(r.body, "paymentIds")) {
            JsonObject payment = lookup("payments", id.getAsString());
            if (payment == null || !str(payment, "familyId").equals(str(family, "_id")) || !str(payment, "payStatus").equals("none"))
                throw new ApiError(400, "NotPayable", "A payment cannot be paid");
            sum += payment.get("sum").getAsInt();
            JsonObject target = new JsonObject();
            target.addProperty("orderNo", str(payment, "_id"));
            targets.add(target);
        }
        boolean free = freeCardPayments(family) > 0;
        if (!free && !"true".equals(r.str("acceptServiceFee"))) throw new ApiError(400, "ServiceFeeNotAccepted", "The card service fee applies");
        if (free) family.addProperty("creditCardFreeQuota", freeCardPayments(family) - 1);
        int fee = free ? 0 : cardServiceFee(me(r));
        JsonObject bill = new JsonObject();
        bill.addProperty("status", "established");
        bill.addProperty("paymentGateway", "card");
        bill.addProperty("serviceFee", fee);
        bill.addProperty("amountPaid", sum + fee);
        JsonObject payload = new JsonObject();
        JsonObject payment = new JsonObject();
        payment.add("targetIds", targets);
        payload.add("payment", payment);
        bill.add("payload", payload);
        bill.addProperty("paymentHtml", "<html><body><form method=\"post\" action=\"card\"><p>Card payment NT$" + (sum + fee)
                + (fee > 0 ? " (service fee NT$" + fee + ")" : "") + "</p><button>Pay</button></form></body></html>");
        coll("bills").add(0, stamp(bill));
        return bill;
    }

    /**
     * School tuition as the app's server hands on the bank's service: schools by name or code, a student's bill by
     * school code, tuition code and amount (tuitionFees), the bank's card page for a pending bill (a plain stand-in
     * form that posts to pay) and the payment, after which the bill reads paid and names its receipt. Null: not one of these paths.
     */
    private Object tuitionArea(Request r, String p) {
        String prefix = "thirdParties/ctbc/tuitionFees/";
        if (!p.startsWith(prefix)) return null;
        switch (r.method + " " + p.substring(prefix.length())) {
            case "GET schoolCodes": {
                String keyword = first(r.params, "keyword");
                JsonObject out = new JsonObject();
                out.add("list", new Gson().toJsonTree(coll("tuitionSchools").stream()
                        .filter(s -> str(s, "name").contains(keyword) || str(s, "code").startsWith(keyword)).collect(Collectors.toList())));
                return out;
            }
            case "GET invoice": {
                JsonObject fee = coll("tuitionFees").stream().filter(f -> str(f, "schoolCode").equals(first(r.params, "schoolCode"))
                        && str(f, "account").equals(first(r.params, "account"))).findFirst().orElse(null);
                if (fee == null) throw new ApiError(404, "TuitionNotFound", "No bill for this school and tuition code");
                if (!str(fee, "total").equals(first(r.params, "amount").trim())) throw new ApiError(400, "AmountMismatch", "The amount differs from the bill");
                if (str(fee, "status").equals("pending")) {
                    fee.addProperty("paymentURL", baseUrl() + prefix + "payPage");
                    fee.addProperty("rfu", str(fee, "_id"));
                    fee.addProperty("restransid", newId());
                }
                return fee;
            }
            case "POST payPage": {
                String html = "<html><body><form method=\"post\" action=\"pay\"><input type=\"hidden\" name=\"restransid\" value=\""
                        + r.str("restransid") + "\"><p>Tuition " + r.str("rfu") + "</p><button>Pay by card</button></form></body></html>";
                return html.getBytes(StandardCharsets.UTF_8);
            }
            case "POST pay": {
                JsonObject fee = find("tuitionFees", "restransid", r.str("restransid"));
                if (fee == null || !str(fee, "status").equals("pending")) throw new ApiError(400, "NotPayable", "No pending payment");
                fee.addProperty("status", "paid");
                fee.addProperty("transactionTime", now());
                fee.addProperty("transactionId", "T" + newId().substring(16));
                fee.addProperty("creditCard", "4311-****-****-0001");
                fee.addProperty("authorizationCode", newId().substring(18));
                return fee;
            }
            case "GET receipt/pdf": {
                // where the bank keeps a paid bill's receipt
                JsonObject fee = find("tuitionFees", "transactionId", first(r.params, "transactionId"));
                if (fee == null) throw new ApiError(404, "NotFound", "No such payment");
                JsonObject payload = new JsonObject();
                payload.addProperty("transactionTime", str(fee, "transactionTime"));
                payload.addProperty("receiptURL", baseUrl() + prefix + "receipt/" + str(fee, "transactionId") + ".pdf");
                JsonObject out = new JsonObject();
                out.addProperty("transactionId", str(fee, "transactionId"));
                out.add("payload", payload);
                return out;
            }
            default:
                return null;
        }
    }

    /** The caller's gift box (receiver), each gift isExpired once its expirationDate has passed; DELETE type=expiry clears the expired ones. */
    private Object giftBoxes(Request r) {
        String uid = str(me(r), "_id");
        List<JsonObject> mine = coll("giftBoxs").stream().filter(g -> uid.equals(str(g, "receiver"))).collect(Collectors.toList());
        mine.forEach(g -> g.addProperty("isExpired", g.has("expirationDate") && Instant.parse(str(g, "expirationDate")).isBefore(Instant.now())));
        if (r.method.equals("GET")) return list(mine, r.params);
        if (!"expiry".equals(first(r.params, "type"))) throw new ApiError(400, "BadRequest", "Unknown type");
        List<JsonObject> gone = mine.stream().filter(g -> g.get("isExpired").getAsBoolean()).collect(Collectors.toList());
        coll("giftBoxs").removeAll(gone);
        JsonObject out = new JsonObject();
        out.addProperty("deletedCount", gone.size());
        return out;
    }

    private Object generic(Request r) {
        List<String> seg = r.seg;
        if (seg.isEmpty()) throw new ApiError(404, "NotFound", "No such path");
        String name = seg.get(0);
        String full = String.join("/", seg);
        List<JsonObject> docs = coll(name);
        // appIconSettings/app/:id/availability names its document after a list view
        int at = seg.size() > 2 && LIST_VIEWS.contains(seg.get(1)) ? 2 : 1;
        JsonObject doc = seg.size() > at ? lookup(name, seg.get(at)) : null;
        // families/verifiedCode/:code reads by a field
        if (doc == null && seg.size() == 3 && r.method.equals("GET")) doc = find(name, seg.get(1), seg.get(2));
        String action = seg.size() > at + 1 ? seg.get(at + 1) : "";
        switch (r.method) {
            case "GET":
                if (name.equals("votes")) docs.forEach(v -> v.addProperty("status", voteStatus(v)));
                if (name.equals("mails") && seg.size() == 1) return mails(r);
                if (singles.containsKey(full)) return singles.get(full);
                if (collections.containsKey(full) && seg.size() > 1) return list(collections.get(full), r.params);
                if (doc == null && seg.get(seg.size() - 1).equals("getCount")) return list(docs, r.params).size();
                if (seg.size() == 1 || (doc == null && LIST_VIEWS.contains(seg.get(1))))
                    return list(docs, r.params).stream().map(d -> view(name, d, r)).collect(Collectors.toList());
                if (doc == null) throw new ApiError(404, "NotFound", "No " + name + " " + seg.get(1));
                if (name.equals("files") && uploads.containsKey(str(doc, "_id"))) return uploads.get(str(doc, "_id"));
                if (doc.get(action) != null && doc.get(action).isJsonArray()) return doc.get(action);
                return view(name, doc, r);
            case "POST":
                if (doc == null && seg.size() > 2) throw new ApiError(404, "NotFound", "No " + name + " " + seg.get(1));
                if (doc == null) {
                    JsonObject created = stamp(r.body.deepCopy());
                    if (r.user != null && !created.has("creator")) created.add("creator", ref(r.user));
                    coll(seg.size() > 1 ? full : name).add(0, created);
                    return full.equals("facilityReservations") ? single(created) : created;
                }
                return act(r, name, doc, action);
            case "PUT":
                if (doc == null) throw new ApiError(404, "NotFound", "No " + full);
                if (action.equals("reactions")) return act(r, name, doc, action);
                if (action.equals("leaveHouse")) {
                    JsonArray houses = arr(doc, "houses");
                    houses.remove(byId(houses, seg.get(3)));
                    if (seg.get(3).equals(str(doc.getAsJsonObject("currentHouse"), "_id"))) doc.remove("currentHouse");
                }
                if (name.equals("users") && r.body.has("contactAddress")) contactAddress(r.body);
                if (name.equals("users") && r.body.has("portraitImageId")) portrait(r.body);
                merge(doc, r.body);
                return view(name, touch(doc), r);
            case "DELETE":
                if (doc == null && seg.size() == 1) {
                    List<JsonObject> gone = filter(docs, r.params);
                    docs.removeAll(gone);
                    return gone;
                }
                if (doc == null) throw new ApiError(404, "NotFound", "No " + full);
                docs.remove(doc);
                return doc;
            default:
                throw new ApiError(405, "BadRequest", "Unsupported method");
        }
    }

    /** POST on a document's sub-path: reactions, comments, votes, memos; other sub-paths are recorded on the document. */
    private Object act(Request r, String name, JsonObject doc, String action) {
        JsonObject entry = r.body.deepCopy();
        if (r.user != null) entry.add("user", ref(r.user));
        switch (action) {
            case "reactions": {
                JsonArray list = arr(doc, "reactions");
                Set<String> types = new HashSet<>(Set.of(r.str("type")));
                list.forEach(e -> types.add(str(e.getAsJsonObject(), "type")));
                String uid = r.user == null ? "" : str(r.user, "_id");
                for (int i = list.size() - 1; i >= 0; i--)
                    if (uid.equals(str(list.get(i).getAsJsonObject().getAsJsonObject("user"), "objectId"))) list.remove(i);
                if (!"true".equals(r.str("cancel"))) {
                    entry.remove("cancel");
                    entry.addProperty("status", "confirmed");
                    list.add(entry);
                }
                String countKey = name.equals("postComments") ? "reactionCount" : "reactionsCount";
                JsonObject counts = doc.has(countKey) ? doc.getAsJsonObject(countKey) : new JsonObject();
                for (String t : types)
                    counts.addProperty(t, (int) list.asList().stream().filter(e -> t.equals(str(e.getAsJsonObject(), "type"))).count());
                doc.add(countKey, counts);
                touch(doc);
                if (!name.equals("postComments")) return doc;
                JsonObject out = new JsonObject();
                out.add("comment", doc);
                return out;
            }
            case "comments": {
                entry.addProperty("post", str(doc, "_id"));
                // a post's comments as Comments reads them (author, postId; a reply names parentCommentId), kept on the post too
                entry.addProperty("postId", str(doc, "_id"));
                if (r.user != null) entry.add("author", ref(r.user));
                JsonObject comment = stamp(entry);
                coll("postComments").add(0, comment);
                arr(doc, "comments").add(comment);
                doc.add("latestComment", comment);
                doc.addProperty("commentCount", (doc.has("commentCount") ? doc.get("commentCount").getAsInt() : 0) + 1);
                return comment;
            }
            case "setVoted": {
                // The identifications are those VoteDetailViewModel.submitVote tells apart.
                String status = voteStatus(doc);
                if (status.equals("finished")) throw new ApiError(400, "voteEnded", "This vote has ended");
                if (!status.equals("inProgress")) throw new ApiError(400, "voteNotStarted", "This vote has not started");
                String uid = str(me(r), "_id");
                JsonArray ballots = arr(doc, "ballots");
                JsonObject mine = ballot(doc, uid);
                if (mine != null && !(doc.has("allowMultipleVotes") && doc.get("allowMultipleVotes").getAsBoolean()))
                    throw new ApiError(400, "singleVoteOnly", "You have already voted");
                if (mine != null && !"true".equals(r.str("isApproveMultipleVote")))
                    throw new ApiError(400, "cancelOverride", "Replace your earlier ballot?");
                ballots.remove(mine);
                JsonObject ballot = stamp(new JsonObject());
                ballot.addProperty("user", uid);
                ballot.add("voteAnswers", r.body.has("voteAnswers") ? r.body.get("voteAnswers") : new JsonArray());
                ballots.add(ballot);
                return view(name, touch(doc), r);
            }
            case "paidMemo":
                doc.add("paidMemo", entry);
                touch(doc);
                return "ok";
            default:
                arr(doc, action).add(stamp(entry));
                touch(doc);
                return doc;
        }
    }

    /** A document as the caller sees it: users without secrets; a reward brand bound or not for the family asked;
     * a vote with its counts and the caller's own choices; an event with the caller's sign-up. */
    private JsonObject view(String name, JsonObject doc, Request r) {
        if (name.equals("users")) return publicUser(doc);
        if (name.equals("votes")) return voteView(doc, r);
        if (name.equals("events")) {
            JsonObject out = doc.deepCopy();
            out.addProperty("signUpStatus", r.user != null && registration(doc, r.user) != null);
            return out;
        }
        if (!name.equals("paymentRewardBrands")) return doc;
        JsonObject out = doc.deepCopy();
        out.addProperty("isBound", false);
        for (JsonObject m : coll("paymentRewardMembers"))
            if (str(m, "familyId").equals(first(r.params, "familyId")) && str(m, "paymentRewardBrandId").equals(str(doc, "_id"))) {
                out.addProperty("isBound", true);
                out.addProperty("phone", str(m, "phone"));
                out.addProperty("paymentRewardMemberId", str(m, "_id"));
            }
        return out;
    }

    // ---- votes, events, mails ----

    /** "inProgress" between startTime and endTime, "finished" after: the values the app's vote tabs ask for. */
    private static String voteStatus(JsonObject vote) {
        Instant now = Instant.now();
        if (vote.has("endTime") && !Instant.parse(str(vote, "endTime")).isAfter(now)) return "finished";
        return vote.has("startTime") && Instant.parse(str(vote, "startTime")).isAfter(now) ? "notStarted" : "inProgress";
    }

    private static JsonObject ballot(JsonObject vote, String uid) {
        for (JsonElement b : arr(vote, "ballots"))
            if (uid.equals(str(b.getAsJsonObject(), "user"))) return b.getAsJsonObject();
        return null;
    }

    /** Options picked for a question in a ballot (VoteAnswers: voteAnswers[{questionId, optionsVoted}]). */
    private static Set<String> picked(JsonObject ballot, String questionId) {
        Set<String> out = new HashSet<>();
        if (ballot != null)
            for (JsonElement a : arr(ballot, "voteAnswers"))
                if (questionId.equals(str(a.getAsJsonObject(), "questionId")))
                    arr(a.getAsJsonObject(), "optionsVoted").forEach(o -> out.add(o.getAsString()));
        return out;
    }

    private JsonObject voteView(JsonObject doc, Request r) {
        JsonObject out = doc.deepCopy();
        JsonArray ballots = arr(out, "ballots");
        out.remove("ballots");
        out.addProperty("status", voteStatus(doc));
        JsonObject mine = r.user == null ? null : ballot(doc, str(r.user, "_id"));
        out.addProperty("hasVoted", mine != null);
        for (JsonElement q : arr(out, "voteQuestionAndRecords")) {
            JsonObject question = q.getAsJsonObject();
            String qid = str(question, "_id");
            int total = 0;
            for (JsonElement b : ballots) total += picked(b.getAsJsonObject(), qid).isEmpty() ? 0 : 1;
            question.addProperty("totalVotedCount", total);
            question.addProperty("hasVoted", !picked(mine, qid).isEmpty());
            for (JsonElement o : arr(question, "options")) {
                String oid = str(o.getAsJsonObject(), "_id");
                int count = 0;
                for (JsonElement b : ballots) count += picked(b.getAsJsonObject(), qid).contains(oid) ? 1 : 0;
                o.getAsJsonObject().addProperty("votedCount", count);
                o.getAsJsonObject().addProperty("isVoted", picked(mine, qid).contains(oid));
            }
        }
        return out;
    }

    private JsonObject registration(JsonObject event, JsonObject user) {
        for (JsonObject reg : coll("eventRegistrations"))
            if (str(reg, "eventCode").equals(str(event, "eventCode")) && str(reg, "user").equals(str(user, "_id"))) return reg;
        return null;
    }

    /** The caller's mails: those it sent (asSender=true, senderInfo.user) or else those it receives (receiver). */
    private List<JsonObject> mails(Request r) {
        String uid = str(me(r), "_id");
        boolean asSender = "true".equals(first(r.params, "asSender"));
        List<JsonObject> own = coll("mails").stream()
                .filter(m -> uid.equals(asSender ? str(m.getAsJsonObject("senderInfo"), "user") : str(m, "receiver")))
                .collect(Collectors.toList());
        return list(own, r.params);
    }

    // ---- stores ----

    /**
     * A store is served under both coopStores/ and cooperativeStores/. The caller's own stores (owner or assistant),
     * and its assistants added by phone (a user who has one) or removed by user id; its service info (serviceTitle,
     * serviceContent, serviceContentInfo) and its offers, one a category. A store's time-limited post, once edited, is
     * seen for 24 hours, or until it is ended (terminate). Stores and their posts near a point (readListByGps), nearest
     * first. Null: not one of these paths.
     */
    private Object storeArea(Request r) {
        if (r.method.equals("GET") && r.seg.size() == 2 && r.seg.get(1).equals("readListByGps")) return nearby(r);
        if (r.seg.get(0).equals("coopStorePosts") && r.method.equals("PUT") && r.seg.size() == 2) return editPost(r);
        if (r.seg.get(0).equals("cooperativeStores")) r.seg.set(0, "coopStores");
        if (r.seg.get(0).equals("coopStores") && r.seg.size() == 2 && r.method.equals("PUT") && r.body.has("serviceTitle")) {
            JsonObject store = lookup("coopStores", r.seg.get(1));
            if (store == null) throw new ApiError(404, "NotFound", "No such store");
            JsonObject info = new JsonObject();
            info.addProperty("title", r.str("serviceTitle"));
            info.addProperty("content", r.str("serviceContent"));
            info.addProperty("contentInfo", r.str("serviceContentInfo"));
            store.add("serviceInfo", info);
            return touch(store);
        }
        if (r.seg.get(0).equals("coopStores") && r.seg.size() == 3 && r.seg.get(2).equals("upsertOffersByManager")) {
            JsonObject store = lookup("coopStores", r.seg.get(1));
            if (store == null) throw new ApiError(404, "NotFound", "No such store");
            JsonArray offers = arr(store, "storeOffers");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.body, "coopStoreOffers")) {
                JsonObject offer = e.getAsJsonObject();
                for (int i = offers.size() - 1; i >= 0; i--)
                    if (str(offers.get(i).getAsJsonObject(), "category").equals(str(offer, "category"))) offers.remove(i);
                offers.add(offer);
                JsonObject saved = new JsonObject();
                saved.add("coopStoreOffer", offer);
                out.add(saved);
            }
            touch(store);
            return out;
        }
        if (!r.seg.get(0).equals("coopStores") || r.seg.size() < 2) return null;
        if (r.method.equals("GET") && r.seg.get(1).equals("readListOfMine")) {
            String uid = str(me(r), "_id");
            return list(coll("coopStores").stream().filter(s -> uid.equals(str(s, "owner")) || assists(s, uid)).collect(Collectors.toList()), r.params);
        }
        if (!r.method.equals("PUT") || r.seg.size() != 3 || !r.seg.get(2).equals("assistants")) return null;
        JsonObject store = lookup("coopStores", r.seg.get(1));
        if (store == null) throw new ApiError(404, "NotFound", "No such store");
        JsonArray assistants = arr(store, "storeAssistants");
        for (JsonElement phone : arr(r.body, "addPhones")) {
            JsonObject u = find("users", "phone", phone.getAsString());
            if (u == null) throw new ApiError(404, "UserNotFound", "No member has the phone " + phone.getAsString());
            JsonObject a = new JsonObject();
            JsonObject target = new JsonObject();
            target.addProperty("objectId", str(u, "_id"));
            target.addProperty("fullname", str(u, "fullname"));
            target.addProperty("phone", str(u, "phone"));
            a.add("target", target);
            a.addProperty("joinTime", now());
            assistants.add(a);
        }
        Set<String> gone = new HashSet<>();
        arr(r.body, "removeUserIds").forEach(id -> gone.add(id.getAsString()));
        for (int i = assistants.size() - 1; i >= 0; i--)
            if (gone.contains(str(assistants.get(i).getAsJsonObject().getAsJsonObject("target"), "objectId"))) assistants.remove(i);
        return touch(store);
    }

    /** Stores, or store posts, each with its distance in metres (distanceM) from the point asked (lat, lng) to its store's loc [lng, lat]. */
    private List<JsonObject> nearby(Request r) {
        double lat = Double.parseDouble(first(r.params, "lat")), lng = Double.parseDouble(first(r.params, "lng"));
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject d : coll(r.seg.get(0))) {
            JsonObject store = r.seg.get(0).equals("coopStores") ? d : lookup("coopStores", str(d, "coopStoreId"));
            if (store == null || !store.has("loc")) continue;
            JsonArray loc = store.getAsJsonArray("loc");
            double dLat = Math.toRadians(loc.get(1).getAsDouble() - lat), dLng = Math.toRadians(loc.get(0).getAsDouble() - lng);
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(loc.get(1).getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            JsonObject copy = d.deepCopy();
            copy.addProperty("distanceM", Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(h))));
            near.add(copy);
        }
        near.sort(Comparator.comparingLong(d -> d.get("distanceM").getAsLong()));
        return list(near, r.params);
    }

    private Object editPost(Request r) {
        JsonObject post = lookup("coopStorePosts", r.seg.get(1));
        if (post == null) throw new ApiError(404, "NotFound", "No such post");
        JsonObject changes = r.body.deepCopy();
        boolean end = changes.has("terminate") && changes.remove("terminate").getAsBoolean();
        if (changes.has("images")) {
            JsonArray images = new JsonArray();
            for (JsonElement id : changes.getAsJsonArray("images")) {
                JsonObject file = id.isJsonPrimitive() ? lookup("files", id.getAsString()) : id.getAsJsonObject();
                if (file != null) images.add(file);
            }
            changes.add("images", images);
        }
        merge(post, changes);
        if (str(post, "type").equals("timeLimited") && (end || changes.has("content"))) {
            JsonObject seen = new JsonObject();
            Instant now = Instant.now();
            seen.addProperty("start", end && post.has("visibleTime") ? str(post.getAsJsonObject("visibleTime"), "start") : TIME.format(now));
            seen.addProperty("end", TIME.format(end ? now : now.plusMillis(DAY_MS)));
            post.add("visibleTime", seen);
        }
        if (!end) post.addProperty("lastEditedAt", now());
        return touch(post);
    }

    // ---- village notices ----

    /**
     * Village notices: a village's list (keyword, the place asked for), one notice, and writing, editing and
     * deleting one, which only an officer of its village may do (villageAuthorities: phone, county, district,
     * village); officerStatus lists the villages a phone is officer of. Null: not one of these paths.
     */
    private Object villageArea(Request r, String p) {
        if (!r.seg.get(0).equals("villagePosts") && !p.equals("villageAuthorities/officerStatus")) return null;
        if (p.equals("villageAuthorities/officerStatus") || p.equals("villagePosts/app")) {
            List<String> place = List.of("county", "district", "village");
            List<JsonObject> docs = p.equals("villagePosts/app") ? coll("villagePosts") : coll("villageAuthorities").stream()
                    .filter(a -> str(a, "phone").equals(first(r.params, "phone"))).collect(Collectors.toList());
            JsonArray found = new JsonArray();
            for (JsonObject d : list(docs, Map.of("keyword", r.params.getOrDefault("keyword", List.of(""))))) {
                JsonObject region = d.has("displayRegion") ? d.getAsJsonObject("displayRegion") : d;
                if (place.stream().allMatch(k -> first(r.params, k).isEmpty() || first(r.params, k).equals(str(region, k))))
                    found.add(p.equals("villagePosts/app") ? d : region(d));
            }
            JsonObject out = new JsonObject();
            out.add("list", found);
            JsonObject query = new JsonObject();
            place.forEach(k -> query.addProperty(k, first(r.params, k)));
            out.add("query", query);
            return out;
        }
        JsonObject post = r.seg.size() > 1 ? lookup("villagePosts", r.seg.get(1)) : null;
        if (r.seg.size() > 1 && post == null) throw new ApiError(404, "NotFound", "No such notice");
        JsonObject out = new JsonObject();
        if (r.method.equals("GET")) {
            out.add("post", post);
            return out;
        }
        JsonObject u = me(r);
        JsonObject place = post == null ? region(r.body) : post.getAsJsonObject("displayRegion");
        if (coll("villageAuthorities").stream().noneMatch(a -> str(a, "phone").equals(str(u, "phone")) && region(a).equals(place)))
            throw new ApiError(403, "NotVillageOfficer", "Only the village's officers may do this");
        if (r.method.equals("DELETE")) {
            coll("villagePosts").remove(post);
            return post;
        }
        if (post == null) {
            post = new JsonObject();
            post.add("author", author(u));
            post.add("displayRegion", place);
            coll("villagePosts").add(0, stamp(post));
        }
        post.addProperty("content", r.str("content"));
        JsonArray images = new JsonArray();
        arr(r.body, "images").forEach(id -> images.add(lookup("files", id.getAsString())));
        post.add("images", images);
        post.add("lastEditor", author(u));
        out.add(r.method.equals("POST") ? "post" : "villagePost", touch(post));
        return out;
    }

    private static JsonObject region(JsonObject o) {
        JsonObject out = new JsonObject();
        for (String k : List.of("county", "district", "village")) out.addProperty(k, str(o, k));
        return out;
    }

    private static JsonObject author(JsonObject user) {
        JsonObject a = ref(user);
        a.remove("_id");
        a.addProperty("fullname", str(user, "fullname"));
        a.addProperty("fullContactAddress", str(user, "fullContactAddress"));
        a.add("portraitImage", user.has("portraitImage") ? user.get("portraitImage") : new JsonObject());
        return a;
    }

    // ---- facility booking, points, gas meter, repair reports ----

    /**
     * Facility booking with its rules (a half-hour slot holds the facility's userCapacity people, and
     * a booking costs creditCost points a session, a person when chargeRate is perUser, taken from the
     * user's "credit"), cancelling (points returned when the facility returns them), the points record,
     * the user's latest gas reading and the user's own repair reports. Null: not one of these paths.
     */
    // ---- timeline area: posts' categories, the official posts, points logs, post and comment reports and take-downs ----

    private Object postArea(Request r) {
        String p = String.join("/", r.seg);
        if (r.seg.get(0).equals("posts") && r.seg.size() <= 2 && r.body.get("category") instanceof JsonPrimitive) {
            // a post the app writes names its category by id: it is kept as the category lists find it (categoryIds)
            // and as the app reads it (category)
            JsonObject category = r.str("category").isEmpty() ? null : lookup("postCategories", r.str("category"));
            r.body.remove("category");
            if (category != null) {
                r.body.add("category", category.deepCopy());
                r.body.add("categoryIds", new Gson().toJsonTree(List.of(str(category, "_id"))));
            }
        }
        if (r.method.equals("GET") && p.equals("posts/authority")) {
            // the official posts: those of the estate's announcement categories, or of the one categoryId names
            List<String> official = coll("postCategories").stream().filter(c -> str(c, "listType").equals("estateAnnouncement"))
                    .map(c -> str(c, "_id")).collect(Collectors.toList());
            Map<String, List<String>> query = new HashMap<>(r.params);
            if (query.containsKey("categoryId")) query.put("categoryIds", query.remove("categoryId"));
            return list(coll("posts").stream().filter(d -> matches(d.get("categoryIds"), official)).collect(Collectors.toList()), query);
        }
        if (r.method.equals("GET") && (p.equals("pointsLogs") || p.equals("pointsLogs/getCount"))) {
            // the caller's log of one kind (type: coins or contributions), newest first
            String kind = first(r.params, "type"), uid = str(me(r), "_id");
            List<JsonObject> mine = coll("pointsLogs").stream()
                    .filter(l -> l.has(kind) && uid.equals(str(l.getAsJsonObject("user"), "_id"))).collect(Collectors.toList());
            Map<String, List<String>> paging = new HashMap<>(r.params);
            paging.remove("type");
            paging.putIfAbsent("sort", List.of("-createdAt"));
            return p.endsWith("getCount") ? (Object) mine.size() : list(mine, paging);
        }
        if (r.method.equals("GET") && p.equals("posts") && !first(r.params, "creatorIds").isEmpty()) {
            // one author's posts (a user's timeline): creatorIds names the authors, comma-separated
            List<String> ids = Arrays.asList(first(r.params, "creatorIds").split(","));
            Map<String, List<String>> rest = new HashMap<>(r.params);
            rest.remove("creatorIds");
            return list(coll("posts").stream().filter(d -> ids.contains(str(d.getAsJsonObject("creator"), "_id"))).collect(Collectors.toList()), rest);
        }
        List<String> seg = r.seg;
        if (seg.size() < 2 || !(seg.get(0).equals("posts") || seg.get(0).equals("postComments"))) return null;
        JsonObject out = new JsonObject();
        if (r.method.equals("POST") && seg.size() == 3 && seg.get(2).equals("report")) {
            // a report on a post or a comment, kept for the administrators; the reply tells the reporter
            JsonObject report = stamp(new JsonObject());
            report.addProperty("target", seg.get(0));
            report.addProperty("targetId", seg.get(1));
            report.addProperty("reason", r.str("reason"));
            report.add("user", ref(me(r)));
            coll("reports").add(report);
            out.addProperty("message", "Thank you, the report was sent");
            return out;
        }
        if (r.method.equals("DELETE") && seg.size() == 2) {
            // a post or a comment taken down: gone from its list, from its post's comments too
            JsonObject doc = lookup(seg.get(0), seg.get(1));
            if (doc == null) throw new ApiError(404, "NotFound", "No " + p);
            coll(seg.get(0)).remove(doc);
            coll("posts").forEach(post -> arr(post, "comments").remove(doc));
            out.addProperty("message", "Deleted");
            return out;
        }
        return null;
    }

    private Object facilityArea(Request r, String p) {
        List<String> seg = r.seg;
        if (r.method.equals("GET") && seg.size() == 3 && seg.get(0).equals("facilityReservations") && seg.get(2).equals("status")) {
            JsonObject facility = lookup("facilities", seg.get(1));
            if (facility == null) throw new ApiError(404, "NotFound", "No such facility");
            Instant start = Instant.parse(first(r.params, "start"));
            long days = Math.max(1, (Instant.parse(first(r.params, "end")).toEpochMilli() - start.toEpochMilli()) / DAY_MS);
            JsonArray status = new JsonArray();
            for (int d = 0; d < days; d++) {
                JsonArray day = new JsonArray();
                for (int t = 0; t < 48; t++) day.add(slotsLeft(facility, start.toEpochMilli() + d * DAY_MS + t * SLOT_MS));
                status.add(day);
            }
            JsonObject out = new JsonObject();
            out.add("status", status);
            return out;
        }
        switch (r.method + " " + p) {
            case "POST facilityReservations":
                return book(r);
            case "GET facilityReservations": {
                String me = str(me(r), "_id");
                return list(coll("facilityReservations").stream().filter(b -> me.equals(str(b.getAsJsonObject("creator"), "_id")))
                        .collect(Collectors.toList()), r.params);
            }
            case "GET users/credit": {
                JsonObject u = me(r);
                JsonObject out = new JsonObject();
                int balance = u.has("credit") ? u.get("credit").getAsInt() : 0;
                out.addProperty("balance", String.valueOf(balance));
                out.addProperty("remainingBalance", String.valueOf(balance));
                out.add("txLogs", arr(u, "creditLogs"));
                JsonArray available = new JsonArray();
                if (balance > 0) {
                    JsonObject credit = new JsonObject();
                    credit.addProperty("amount", String.valueOf(balance));
                    credit.addProperty("expiredAt", u.has("creditExpiredAt") ? str(u, "creditExpiredAt") : "");
                    available.add(credit);
                }
                out.add("availableCredits", available);
                return out;
            }
            case "GET gasMeters/getMine": {
                String me = str(me(r), "_id");
                return coll("gasMeters").stream().filter(g -> g.has("creator") && me.equals(str(g.getAsJsonObject("creator"), "_id")))
                        .findFirst().orElse(new JsonObject());
            }
            case "GET communityRepairs/app": {
                String me = str(me(r), "_id");
                return coll("communityRepairs").stream().filter(c -> c.has("creator") && me.equals(str(c.getAsJsonObject("creator"), "_id")))
                        .collect(Collectors.toList());
            }
            case "POST communityRepairs": {
                JsonObject report = new JsonObject();
                report.addProperty("content", r.str("content"));
                JsonArray images = new JsonArray();
                JsonElement ids = r.body.get("images");
                if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) images.add(lookup("files", id.getAsString()));
                else if (ids != null) images.add(lookup("files", ids.getAsString()));
                report.add("images", images);
                report.addProperty("state", "notifying");
                report.add("logs", new JsonArray());
                report.add("creator", ref(me(r)));
                coll("communityRepairs").add(0, stamp(report));
                return report;
            }
        }
        if (r.method.equals("PUT") && seg.size() == 2 && seg.get(0).equals("facilityReservations") && r.str("status").equals("cancelled")) {
            JsonObject reservation = lookup("facilityReservations", seg.get(1));
            if (reservation == null) throw new ApiError(404, "NotFound", "No such reservation");
            if (!str(reservation, "status").equals("booked")) throw new ApiError(400, "NotCancellable", "This reservation can no longer be cancelled");
            reservation.addProperty("status", "cancelled");
            JsonObject logs = reservation.has("statusLogs") ? reservation.getAsJsonObject("statusLogs") : new JsonObject();
            JsonObject at = new JsonObject();
            at.addProperty("at", now());
            logs.add("cancelled", at);
            reservation.add("statusLogs", logs);
            int cost = reservation.has("creditCost") ? reservation.get("creditCost").getAsInt() : 0;
            JsonObject facility = reservation.getAsJsonObject("facility");
            if (cost > 0 && facility != null && facility.has("canReturnCredit") && facility.get("canReturnCredit").getAsBoolean())
                addCredit(find("users", "_id", str(reservation.getAsJsonObject("creator"), "_id")), cost, "return", str(facility, "name"));
            return touch(reservation);
        }
        return null;
    }

    private static final long SLOT_MS = 30 * 60 * 1000L;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** People who may still book the half hour starting at slot; -1 when the facility has no capacity limit. */
    private int slotsLeft(JsonObject facility, long slot) {
        int capacity = facility.has("userCapacity") ? facility.get("userCapacity").getAsInt() : 0;
        if (capacity <= 0) return -1;
        int taken = 0;
        for (JsonObject b : coll("facilityReservations")) {
            if (!str(b, "status").equals("booked") || !str(b.getAsJsonObject("facility"), "_id").equals(str(facility, "_id"))) continue;
            for (JsonElement t : arr(b, "bookingSessions"))
                if (Instant.parse(t.getAsString()).toEpochMilli() == slot) taken += b.get("userCount").getAsInt();
        }
        return Math.max(0, capacity - taken);
    }

    private Object book(Request r) {
        JsonObject u = me(r);
        JsonObject facility = lookup("facilities", r.str("facilityId"));
        if (facility == null) throw new ApiError(404, "NotFound", "No such facility");
        int people = r.body.has("userCount") ? r.body.get("userCount").getAsInt() : 1;
        JsonArray sessions = arr(r.body, "bookingSessionsList");
        if (sessions.isEmpty()) throw new ApiError(400, "BadRequest", "No session picked");
        for (JsonElement session : sessions)
            for (JsonElement t : session.getAsJsonArray()) {
                int left = slotsLeft(facility, Instant.parse(t.getAsString()).toEpochMilli());
                if (left >= 0 && people > left) throw new ApiError(400, "SlotTaken", "This time is already booked");
            }
        int perSession = facility.has("creditCost") ? facility.get("creditCost").getAsInt() : 0;
        if ("perUser".equals(str(facility, "chargeRate"))) perSession *= people;
        int balance = u.has("credit") ? u.get("credit").getAsInt() : 0;
        if (perSession * sessions.size() > balance) throw new ApiError(400, "CreditNotEnough", "Not enough points");
        JsonArray created = new JsonArray();
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm").withZone(java.time.ZoneId.systemDefault());
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("HH:mm").withZone(java.time.ZoneId.systemDefault());
        for (JsonElement session : sessions) {
            JsonArray times = session.getAsJsonArray();
            JsonObject b = new JsonObject();
            b.add("facility", facility.deepCopy());
            b.addProperty("bookingDate", r.str("bookingDate"));
            b.add("bookingSessions", times);
            Instant from = Instant.parse(times.get(0).getAsString());
            Instant to = Instant.parse(times.get(times.size() - 1).getAsString()).plusMillis(SLOT_MS);
            b.addProperty("bookingPeriod", day.format(from) + "-" + clock.format(to));
            b.addProperty("userCount", people);
            b.addProperty("status", "booked");
            JsonObject logs = new JsonObject();
            JsonObject at = new JsonObject();
            at.addProperty("at", now());
            logs.add("booked", at);
            b.add("statusLogs", logs);
            b.addProperty("creditCost", perSession);
            b.add("bookingRegister", r.body.get("bookingRegister"));
            b.add("creator", ref(u));
            coll("facilityReservations").add(0, stamp(b));
            created.add(b);
        }
        if (perSession > 0) addCredit(u, -perSession * sessions.size(), "use", str(facility, "name"));
        return created;
    }

    private void addCredit(JsonObject user, int amount, String action, String note) {
        if (user == null) return;
        int balance = (user.has("credit") ? user.get("credit").getAsInt() : 0) + amount;
        user.addProperty("credit", balance);
        JsonObject log = new JsonObject();
        log.addProperty("action", action);
        log.addProperty("amount", String.valueOf(Math.abs(amount)));
        log.addProperty("note", note);
        log.addProperty("refType", "facilityReservation");
        log.addProperty("remainingBalance", String.valueOf(balance));
        log.addProperty("createdAt", now());
        JsonArray logs = new JsonArray();
        logs.add(log);
        logs.addAll(arr(user, "creditLogs"));
        user.add("creditLogs", logs);
    }

    // ---- sign-in ----

    private JsonObject me(Request r) {
        if (r.user == null) throw new ApiError(401, "InvalidToken", "Please log in");
        return r.user;
    }

    private JsonObject login(JsonObject user) {
        user.addProperty("token", newId());
        touch(user);
        JsonObject out = new JsonObject();
        out.addProperty("token", str(user, "token"));
        out.add("user", publicUser(user));
        return out;
    }

    /** A user without secrets, with the stores the user keeps or assists (coopStoreInfos: objectId, role). */
    private JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("token");
        JsonArray stores = new JsonArray();
        for (JsonObject s : coll("coopStores")) {
            String role = str(user, "_id").equals(str(s, "owner")) ? "storeKeeper" : assists(s, str(user, "_id")) ? "storeAssistant" : null;
            if (role == null) continue;
            JsonObject info = new JsonObject();
            info.addProperty("objectId", str(s, "_id"));
            info.addProperty("role", role);
            stores.add(info);
        }
        copy.add("coopStoreInfos", stores);
        return copy;
    }

    private static boolean assists(JsonObject store, String uid) {
        return arr(store, "storeAssistants").asList().stream().anyMatch(a -> uid.equals(str(a.getAsJsonObject().getAsJsonObject("target"), "objectId")));
    }

    private JsonObject sendCode(Request r, String action) {
        String phone = r.str("phone");
        if (phone.isEmpty()) throw new ApiError(400, "BadRequest", "phone is required");
        // an SMS log-in is for a registered phone; a new one signs up first (users/guest, then sendVerifiedCode)
        if (action.equals("login") && find("users", "phone", phone) == null)
            throw new ApiError(400, "PhoneNotRegister", "This phone has no account yet");
        String code = String.format("%04d", random.nextInt(10_000)); // the app takes four digits
        JsonObject rec = new JsonObject();
        rec.addProperty("userPhone", phone);
        rec.addProperty("action", action);
        rec.addProperty("code", code);
        if (r.user != null) rec.addProperty("user", str(r.user, "_id"));
        rec.addProperty("smsExpiredAt", TIME.format(Instant.now().plusSeconds(600)));
        coll("verifiedCodes").add(0, stamp(rec));
        note("SMS to " + phone + ": verification code " + code);
        JsonObject out = rec.deepCopy();
        out.remove("code");
        out.remove("user");
        JsonObject u = r.user != null ? r.user : find("users", "phone", phone);
        out.addProperty("username", u == null ? "" : str(u, "username"));
        return out;
    }

    /** The newest unused code sent for this phone (login) or this signed-in user (verify). */
    private JsonObject checkCode(String key, String value, String code, String action) {
        for (JsonObject rec : coll("verifiedCodes")) {
            if (value.equals(str(rec, key)) && action.equals(str(rec, "action")) && !rec.has("usedAt")) {
                if (!code.equals(str(rec, "code")) || Instant.parse(str(rec, "smsExpiredAt")).isBefore(Instant.now()))
                    break;
                rec.addProperty("usedAt", now());
                return rec;
            }
        }
        throw new ApiError(400, "InvalidVerifiedCode", "Wrong or expired verification code");
    }

    // ---- documents ----

    private List<JsonObject> coll(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** An update sets the fields it names; a nested object (a user's setting.push) updates only the keys it holds. */
    private static void merge(JsonObject doc, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (e.getValue().isJsonObject() && doc.get(e.getKey()) instanceof JsonObject) merge(doc.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            else doc.add(e.getKey(), e.getValue());
        }
    }

    private JsonObject stamp(JsonObject doc) {
        String now = now();
        if (!doc.has("_id")) doc.addProperty("_id", doc.has("objectId") ? str(doc, "objectId") : newId());
        if (!doc.has("objectId")) doc.addProperty("objectId", str(doc, "_id"));
        if (!doc.has("createdAt")) doc.addProperty("createdAt", now);
        if (!doc.has("updatedAt")) doc.addProperty("updatedAt", now);
        return doc;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC);

    /** Times as the app's models read them: ISO 8601, UTC, milliseconds. */
    private static String now() {
        return TIME.format(Instant.now());
    }

    private static JsonObject touch(JsonObject doc) {
        doc.addProperty("updatedAt", now());
        return doc;
    }

    private String newId() {
        StringBuilder sb = new StringBuilder(Long.toHexString(System.currentTimeMillis() / 1000));
        while (sb.length() < 24) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /** By _id, or by the natural key some paths use (systemSettings/{key}, events/{eventCode}, commonContents/{name}). */
    private JsonObject lookup(String name, String id) {
        for (String key : List.of("_id", "key", "eventCode", "name", "code"))
            for (JsonObject d : coll(name))
                if (id.equals(str(d, key))) return d;
        return null;
    }

    private JsonObject find(String name, String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject d : coll(name))
            if (value.equals(str(d, key))) return d;
        return null;
    }

    private static JsonObject byId(JsonArray list, String id) {
        if (list != null)
            for (JsonElement e : list)
                if (e.isJsonObject() && id.equals(str(e.getAsJsonObject(), "_id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject ref(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("objectId", str(user, "_id"));
        o.addProperty("_id", str(user, "_id"));
        o.addProperty("nickname", str(user, "nickname"));
        return o;
    }

    private static JsonArray single(JsonObject doc) {
        JsonArray a = new JsonArray();
        a.add(doc);
        return a;
    }

    private static JsonArray arr(JsonObject doc, String key) {
        if (!doc.has(key) || !doc.get(key).isJsonArray()) doc.add(key, new JsonArray());
        return doc.getAsJsonArray(key);
    }

    /** A contact address arrives as JSON text; the user keeps it as an object, and its one-line form. */
    private static void contactAddress(JsonObject body) {
        JsonElement a = body.get("contactAddress");
        JsonObject address = a.isJsonPrimitive() ? JsonParser.parseString(a.getAsString()).getAsJsonObject() : a.getAsJsonObject();
        body.add("contactAddress", address);
        StringBuilder line = new StringBuilder(str(address, "county") + str(address, "district") + str(address, "road"));
        for (String[] part : new String[][]{{"lane", "", "巷"}, {"alley", "", "弄"}, {"number", "", "號"}, {"suffixNumber", "之", ""}, {"floor", "", "樓"}, {"subNumber", "之", ""}})
            if (!str(address, part[0]).isEmpty()) line.append(part[1]).append(str(address, part[0])).append(part[2]);
        body.addProperty("fullContactAddress", line.toString());
    }

    /** A portrait is named by its image's id, an uploaded file or a default avatar's; the user keeps the image (url, thumbImage). */
    private void portrait(JsonObject body) {
        String id = str(body, "portraitImageId");
        JsonObject image = lookup("files", id);
        for (JsonObject avatar : coll("userAvatars"))
            if (image == null && id.equals(str(avatar.getAsJsonObject("image"), "_id"))) image = avatar.getAsJsonObject("image");
        if (image == null) throw new ApiError(404, "NotFound", "No such image");
        image = image.deepCopy();
        if (!image.has("thumbImage")) {
            JsonObject thumb = new JsonObject();
            thumb.addProperty("url", str(image, "url"));
            image.add("thumbImage", thumb);
        }
        body.add("portraitImage", image);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    // ---- lists ----

    private List<JsonObject> list(List<JsonObject> docs, Map<String, List<String>> params) {
        List<JsonObject> out = filter(docs, params);
        String sort = first(params, "sort");
        if (!sort.isEmpty()) {
            boolean desc = sort.startsWith("-");
            String key = desc ? sort.substring(1) : sort;
            Comparator<JsonObject> c = Comparator.comparing(d -> str(d, key));
            out.sort(desc ? c.reversed() : c);
        }
        int skip = Math.min(out.size(), intParam(params, "skip", 0));
        int limit = intParam(params, "limit", out.size());
        return new ArrayList<>(out.subList(skip, Math.min(out.size(), skip + limit)));
    }

    /** A query parameter filters only on a field some document of the collection holds. */
    private static List<JsonObject> filter(List<JsonObject> docs, Map<String, List<String>> params) {
        List<JsonObject> out = new ArrayList<>();
        String keyword = first(params, "keyword");
        for (JsonObject d : docs) {
            boolean keep = keyword.isEmpty() || mentions(d, keyword);
            for (Map.Entry<String, List<String>> p : params.entrySet()) {
                String k = p.getKey();
                String v = p.getValue().get(0);
                if (!keep || NOT_FILTERS.contains(k) || v.isEmpty()) continue;
                if (k.startsWith("created") && (k.contains("After") || k.contains("Before"))) {
                    int cmp = str(d, "createdAt").compareTo(v);
                    keep = k.contains("After") ? (k.endsWith("OrEqualTo") ? cmp >= 0 : cmp > 0) : (k.endsWith("OrEqualTo") ? cmp <= 0 : cmp < 0);
                } else if (docs.stream().anyMatch(x -> x.has(k))) {
                    keep = matches(d.get(k), p.getValue());
                }
            }
            if (keep) out.add(d);
        }
        return out;
    }

    /** A keyword is found in a document's text values, not in its field names. */
    private static boolean mentions(JsonElement e, String keyword) {
        if (e.isJsonPrimitive()) return e.getAsString().contains(keyword);
        if (e.isJsonArray()) return e.getAsJsonArray().asList().stream().anyMatch(x -> mentions(x, keyword));
        return e.isJsonObject() && e.getAsJsonObject().entrySet().stream().anyMatch(x -> mentions(x.getValue(), keyword));
    }

    private static boolean matches(JsonElement field, List<String> wanted) {
        if (field == null || field.isJsonNull()) return false;
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) if (matches(e, wanted)) return true;
            return false;
        }
        if (field.isJsonObject()) return wanted.contains(str(field.getAsJsonObject(), "_id"));
        return wanted.contains(field.getAsString());
    }

    private static String first(Map<String, List<String>> params, String key) {
        List<String> v = params.get(key);
        return v == null ? "" : v.get(0);
    }

    private static int intParam(Map<String, List<String>> params, String key, int dflt) {
        String v = first(params, key);
        return v.matches("\\d+") ? Integer.parseInt(v) : dflt;
    }

    // ---- request parsing ----

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> params(String query) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (query != null)
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq)).replace("[]", "");
                out.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        return out;
    }

    private static JsonObject parseBody(String type, byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, List<String>> e : params(text).entrySet()) {
                if (e.getValue().size() == 1 && !text.contains(e.getKey() + "%5B%5D") && !text.contains(e.getKey() + "[]")) {
                    o.addProperty(e.getKey(), e.getValue().get(0));
                } else {
                    JsonArray a = new JsonArray();
                    e.getValue().forEach(a::add);
                    o.add(e.getKey(), a);
                }
            }
            return o;
        }
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Keeps the first file part's bytes; the document that describes it goes into "files" when routed. */
    private JsonObject upload(String type, byte[] raw) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject doc = new JsonObject();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String field = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"") && !doc.has("_id")) {
                stamp(doc);
                doc.addProperty("originalFilename", head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                doc.addProperty("url", baseUrl() + "files/" + str(doc, "_id"));
                JsonObject thumb = new JsonObject();
                thumb.addProperty("url", str(doc, "url"));
                doc.add("thumbImage", thumb);
                uploads.put(str(doc, "_id"), content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (!head.contains("filename=\"")) {
                doc.addProperty(field, content);
            }
        }
        return doc;
    }
}
