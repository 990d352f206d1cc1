/*
 * Stand-in for the app's Sync API backend (syncapi/SyncApi.kt, under the base URL that app/PassportApp.kt names),
 * written from the app's calls: a small in-memory server on 127.0.0.1 that serves the 41 endpoints the app calls
 * (dashboard/home, myScores/myLastMatch and waitLists/guestUpdate, which nothing calls, stay out), with the paths,
 * query parameters, X-USER-TOKEN header, status codes and JSON names the app's Retrofit interface and Moshi models
 * use. Its starting data is sync-api-data.json on the class path; the e-mails it would send (sign-up and password
 * reset codes) go to an outbox that tests can read.
 */
package com.zenletor.sync.passport.stubserver;

import com.squareup.moshi.JsonDataException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.zenletor.sync.passport.stubserver.Json.obj;
import static com.zenletor.sync.passport.stubserver.Json.str;

public final class SyncApiServer {

    /** One e-mail the backend sends: kind "signup" (confirmation code) or "reset" (password reset code). */
    public static final class Message {
        public final String to;
        public final String kind;
        public final String subject;
        public final String code;

        Message(String to, String kind, String subject, String code) {
            this.to = to;
            this.kind = kind;
            this.subject = subject;
            this.code = code;
        }

        @Override
        public String toString() {
            return kind + " to " + to + ": " + subject + " (" + code + ")";
        }
    }

    private static final String DATA = "/sync-api-data.json";
    private static final String API = "/APIv1/";
    private static final String IMAGES = "/images/";
    private static final String TOKEN_HEADER = "X-USER-TOKEN";
    private static final String INVALID_TOKEN = "Invalid User Token"; // the app's SYNC_ERROR_INVALID_USER_TOKEN
    private static final String PLAYER_ID = "playerIdentifierBrunswick"; // the JSON name in the app's Player and Game
    private static final double SEARCH_RADIUS_METERS = 80_000;
    private static final int LEADERBOARD_SIZE = 10;
    private static final long MINUTES_PER_GAME = 12;
    private static final String[] CENTER_FIELDS = {"siteIdentifier", "name", "urlLogo", "accountIdentifier", "addrCity",
            "addrCountry", "addrPostal", "addrStateProv", "addrStreet", "addrFormatted", "description", "email",
            "latitude", "longitude", "websiteReservations", "hoursOperation", "minutesOffUTC", "phone", "website",
            "usesWaitlists"};
    private static final String[] WAITLIST_FIELDS = {"waitListIdentifier", "name", "resourceType", "guestAccessType",
            "waitStatusType", "waitingMinutesPerEntry", "distanceRestrictionMeters", "usesCheckIn",
            "usesTextingNotifications", "usesAppNotifications", "sortOrder"};

    private interface Route {
        Object handle(Request request) throws IOException;
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class User {
        final String id;
        boolean guest;
        boolean confirmed;
        String email = "";
        String name = "";
        String passwordHash = "";
        String memberId;
        String siteId;
        String cultureCode;
        String photoId;
        String signupCode;
        Instant dateBirth;
        boolean phoneNotifications;
        boolean optIn;
        Map<String, Object> address = new LinkedHashMap<>();
        final Set<Long> interests = new TreeSet<>();
        final List<String> deviceTokens = new ArrayList<>();
        final List<String> referrals = new ArrayList<>();
        final List<Map<String, Object>> activities = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    private static final class Reset {
        final String userId;
        final String code;

        Reset(String userId, String code) {
            this.userId = userId;
            this.code = code;
        }
    }

    private static final class Session {
        String id;
        String joinCode;
        String siteId;
        String status;
        String laneRange;
        String competition;
        String matchType;
        String gameStyle;
        Instant start;
        final List<Player> players = new ArrayList<>();
    }

    private static final class Player {
        String id;
        String name;
        String email = "";
        String personId = "";
        String type = "";
        String lane;
        String photoId;
        final List<Bowling> games = new ArrayList<>();
    }

    /** One game as played: its session, its player, its score and its number in the session. */
    private static final class Played {
        final Session session;
        final Player player;
        final Bowling score;
        final int number;

        Played(Session session, Player player, int number) {
            this.session = session;
            this.player = player;
            this.score = player.games.get(number - 1);
            this.number = number;
        }

        Instant date() {
            return session.start.plus(Duration.ofMinutes(MINUTES_PER_GAME * number));
        }
    }

    private static final class Waitlist {
        Map<String, Object> fields;
        String siteId;
    }

    private static final class Entry {
        String id;
        String waitlistId;
        String ownerId;
        String guestListId;
        String name;
        String email = "";
        String phone = "";
        boolean receiveOffers;
        int guestCount;
        int resourceCount;
        Instant created;
        Instant updated;
        final List<Map<String, Object>> guests = new ArrayList<>();
    }

    private final class Request {
        final String method;
        final Map<String, String> query = new HashMap<>();
        final String token;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            String header = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            token = header == null ? null : header.trim();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    query.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        }

        String param(String name) {
            String value = query.get(name);
            if (value == null || value.trim().isEmpty()) throw new ApiError(400, "Missing " + name + ".");
            return value.trim();
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> object() throws IOException {
            Object parsed = body.trim().isEmpty() ? null : Json.parse(body);
            if (!(parsed instanceof Map)) throw new ApiError(400, "A JSON object is expected.");
            return (Map<String, Object>) parsed;
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> objects() throws IOException {
            Object parsed = body.trim().isEmpty() ? null : Json.parse(body);
            if (!(parsed instanceof List)) throw new ApiError(400, "A JSON array is expected.");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object item : (List<Object>) parsed) {
                if (!(item instanceof Map)) throw new ApiError(400, "A JSON array of objects is expected.");
                items.add((Map<String, Object>) item);
            }
            return items;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> paths = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final Instant started = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    private long memberSequence = 4000000500L;

    private final List<Map<String, Object>> centers = new ArrayList<>();
    private final List<Map<String, Object>> specials = new ArrayList<>();
    private final List<Map<String, Object>> coupons = new ArrayList<>();
    private final List<Map<String, Object>> exploreGames = new ArrayList<>();
    private final List<Map<String, Object>> faq = new ArrayList<>();
    private final List<Map<String, Object>> interests = new ArrayList<>();
    private final Map<String, Object> about = new LinkedHashMap<>();
    private final Map<String, Object> catalogs = new LinkedHashMap<>();
    private final List<Waitlist> waitlists = new ArrayList<>();
    private final List<Entry> entries = new ArrayList<>();
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Reset> resets = new HashMap<>();
    private final Set<String> knownEmails = new HashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final List<Message> outbox = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    // ------------------------------------------------------------------------------------------------------------
    // Life cycle and what tests can read

    /** Loads the starting data and serves it on 127.0.0.1 at a free port. */
    public static SyncApiServer start() {
        try {
            return new SyncApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private SyncApiServer() throws IOException {
        load();
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "sync-api-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** The base URL to give the app, for example http://127.0.0.1:41234/APIv1/ */
    public String baseUrl() {
        return root() + API;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Every e-mail sent so far, oldest first. */
    public synchronized List<Message> outbox() {
        return new ArrayList<>(outbox);
    }

    /** Every request served so far, oldest first, as method and path, for example "POST users/cultureCodeSet". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The code of the latest e-mail to this address, or null. */
    public synchronized String lastCode(String email) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equalsIgnoreCase(email)) return outbox.get(i).code;
        }
        return null;
    }

    /** A new auth token for a member, as users/signin gives it, or null when the email or password is wrong. */
    public synchronized String signIn(String email, String password) {
        User user = member(email);
        return user == null || !user.passwordHash.equals(hash(user.id, password)) ? null : issueToken(user);
    }

    // The accessors below take a user as an e-mail address, an auth token or a person identifier.

    public synchronized boolean isGuest(String user) {
        return find(user).guest;
    }

    public synchronized boolean isConfirmed(String user) {
        return find(user).confirmed;
    }

    public synchronized String memberIdentifier(String user) {
        return find(user).memberId;
    }

    public synchronized String cultureCode(String user) {
        return find(user).cultureCode;
    }

    /** The site identifier of the user's default centre, or null. */
    public synchronized String defaultCenter(String user) {
        return find(user).siteId;
    }

    /** Makes a centre the user's default, as myAccount/setCenter does (from another device of the user, say). */
    public synchronized void setDefaultCenter(String user, String siteIdentifier) {
        find(user).siteId = str(center(siteIdentifier), "siteIdentifier");
    }

    public synchronized List<String> deviceTokens(String user) {
        return new ArrayList<>(find(user).deviceTokens);
    }

    public synchronized List<String> referrals(String user) {
        return new ArrayList<>(find(user).referrals);
    }

    /** The profile as myAccount/myProfileGet sends it. */
    public synchronized Map<String, Object> profile(String user) {
        return profileJson(find(user));
    }

    /** The user's waitlist entries as waitlists/waitlistMyEntriesGet sends them. */
    public synchronized List<Map<String, Object>> waitlistEntries(String user) {
        User owner = find(user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Entry entry : entries) {
            if (owner.id.equals(entry.ownerId)) out.add(entryJson(entry));
        }
        return out;
    }

    /** The guests of a waitlist entry, as waitLists/guestListGet sends them. */
    public synchronized List<Map<String, Object>> guestList(String waitListEntryIdentifier) {
        for (Entry entry : entries) {
            if (entry.id.equals(waitListEntryIdentifier)) return copies(entry.guests);
        }
        throw new IllegalArgumentException("No waitlist entry " + waitListEntryIdentifier);
    }

    /** Whether the party of a waitlist entry asked for the centre's offers when joining (waitListJoin's receiveOffers). */
    public synchronized boolean receivesOffers(String waitListEntryIdentifier) {
        for (Entry entry : entries) {
            if (entry.id.equals(waitListEntryIdentifier)) return entry.receiveOffers;
        }
        throw new IllegalArgumentException("No waitlist entry " + waitListEntryIdentifier);
    }

    /** The players of a scoring session, as myScores/sessionScoresGet sends them. */
    public synchronized List<Map<String, Object>> players(String sessionIdentifier) {
        Session session = session(sessionIdentifier);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Player player : session.players) out.add(playerJson(session, player, null));
        return out;
    }

    private User find(String user) {
        String id = tokens.get(user);
        if (id != null) return users.get(id);
        User byEmail = member(user);
        if (byEmail != null) return byEmail;
        if (users.containsKey(user)) return users.get(user);
        throw new IllegalArgumentException("No user " + user);
    }

    // ------------------------------------------------------------------------------------------------------------
    // HTTP

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(IMAGES) && "GET".equals(exchange.getRequestMethod())) {
                out = image(path.substring(IMAGES.length()));
                type = "image/jpeg";
            } else {
                Route route = null;
                if (path.startsWith(API)) {
                    String name = path.substring(API.length());
                    route = routes.get(exchange.getRequestMethod() + " " + name);
                    if (route == null && paths.contains(name)) throw new ApiError(405, "Method not allowed.");
                }
                if (route == null) throw new ApiError(404, "Not found: " + path);
                Request request = new Request(exchange);
                Object result;
                synchronized (this) {
                    requests.add(request.method + " " + path.substring(API.length()));
                    result = route.handle(request);
                }
                out = Json.write(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = Json.write(result(true, e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (IOException | JsonDataException | IllegalArgumentException e) {
            status = 400;
            out = Json.write(result(true, String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = Json.write(result(true, String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
        paths.add(path);
    }

    private void defineRoutes() {
        // Users
        route("POST", "users/startAnonymous", this::startAnonymous);
        route("POST", "users/signup", this::signUp);
        route("POST", "users/signupComplete", this::signUpComplete);
        route("POST", "users/signin", this::signIn);
        route("DELETE", "users/signOut", this::signOut);
        route("GET", "users/lookup", this::lookup);
        route("POST", "users/forgotPassword", this::forgotPassword);
        route("POST", "users/forgotPasswordComplete", this::forgotPasswordComplete);
        route("POST", "users/cultureCodeSet", this::cultureCodeSet);
        // My account
        route("GET", "myAccount/myInfo", r -> personInfo(user(r)));
        route("POST", "myAccount/setCenter", this::setCenter);
        route("GET", "myAccount/myProfileGet", r -> profileJson(user(r)));
        route("POST", "myAccount/myProfilePost", this::profilePost);
        route("POST", "myAccount/myImagePost", this::imagePost);
        route("DELETE", "myAccount/myImageRemove", this::imageRemove);
        route("POST", "myAccount/myDeviceRegister", this::deviceRegister);
        route("POST", "myAccount/myFriendsRefer", this::friendsRefer);
        route("GET", "myAccount/faqGet", r -> {
            user(r);
            return copies(faq);
        });
        route("GET", "system/applicationInformationGet", this::applicationInformation);
        // Centres, specials, offers, games to discover
        route("GET", "sites/sitesByGeocode", this::sitesByGeocode);
        route("GET", "sites/sitesByPostalCodeAndRegion", this::sitesByPostalCode);
        route("GET", "specials/centerSpecialsGet", this::specials);
        route("GET", "myOffers/myOffersGet", this::coupons);
        route("GET", "myScores/exploreGames", r -> {
            user(r);
            return copies(exploreGames);
        });
        // Scores
        route("POST", "myScores/scoringSessionJoin", this::join);
        route("GET", "myScores/sessionScoresGet", r -> matchJson(session(r.param("sessionIdentifier")), user(r)));
        route("GET", "myScores/scoresSummary", this::scoresSummary);
        route("GET", "myScores/scoresRecent", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Played game : gamesOf(user(r))) out.add(gameJson(game));
            return out;
        });
        route("GET", "leaderboards/leaderboardScoresActiveGet", this::leaderboard);
        route("POST", "myScores/ScoringSessionPlayerUpdateAll", this::playerUpdate);
        route("POST", "myScores/scoringSessionPlayerImagePost", this::playerImagePost);
        // Rewards
        route("GET", "myRewards/rewardsSummaryGet", this::rewardsSummary);
        route("GET", "myRewards/rewardsCenterGet", this::rewardsCatalog);
        // Waitlists (the app spells the segment both ways)
        route("GET", "waitlists/waitlistsGet", this::waitlists);
        route("GET", "waitlists/waitlistGet", r -> {
            user(r);
            return waitlistJson(waitlist(r.param("waitListIdentifier")));
        });
        route("POST", "waitlists/waitListJoin", this::waitlistJoin);
        route("GET", "waitlists/waitlistMyEntriesGet", r -> waitlistEntries(user(r).id));
        route("GET", "waitlists/waitlistEntryGet", r -> entryJson(entry(user(r), r.param("waitListEntryIdentifier"))));
        route("DELETE", "waitlists/waitlistEntryRemove", this::waitlistEntryRemove);
        route("GET", "waitLists/guestListGet", this::guestListGet);
        route("POST", "waitLists/guestsUpdate", this::guestsUpdate);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Users

    private Object startAnonymous(Request r) {
        User user = newUser();
        user.guest = true;
        return obj("authToken", issueToken(user), "isLoggedIn", false,
                "result", result(false, "Welcome."), "personInfo", personInfo(user));
    }

    private Object signUp(Request r) throws IOException {
        Map<String, Object> body = r.object();
        String email = str(body, "email").trim();
        String name = str(body, "name").trim();
        String password = str(body, "password");
        if (!isEmail(email)) throw new ApiError(400, "Enter a valid email address.");
        if (name.isEmpty()) throw new ApiError(400, "Enter your name.");
        if (password.isEmpty() || !password.equals(str(body, "passwordConfirmation"))) {
            throw new ApiError(400, "The passwords do not match.");
        }
        if (member(email) != null) throw new ApiError(409, "An account already exists for this email.");
        // A guest's token turns that guest into the member; the guest token ends.
        String guestId = r.token == null ? null : tokens.get(r.token);
        User user = guestId != null && users.get(guestId).guest ? users.get(guestId) : newUser();
        if (guestId != null && user.id.equals(guestId)) tokens.remove(r.token);
        user.guest = false;
        user.confirmed = false;
        user.email = email;
        user.name = name;
        user.passwordHash = hash(user.id, password);
        user.memberId = String.valueOf(++memberSequence);
        user.signupCode = code();
        knownEmails.add(email.toLowerCase(Locale.ROOT));
        outbox.add(new Message(email, "signup", "Confirm your email", user.signupCode));
        return obj("authToken", issueToken(user), "result", result(false, "We sent a confirmation code to " + email + "."),
                "personInfo", personInfo(user), "isLoggedIn", true);
    }

    private Object signUpComplete(Request r) throws IOException {
        User user = user(r);
        String code = str(r.object(), "tokenEmail").trim();
        if (user.signupCode == null || !user.signupCode.equalsIgnoreCase(code)) {
            throw new ApiError(401, "The confirmation code is not valid.");
        }
        user.confirmed = true;
        user.signupCode = null;
        return result(false, "Your email is confirmed.");
    }

    private Object signIn(Request r) throws IOException {
        Map<String, Object> body = r.object();
        User user = member(str(body, "email").trim());
        if (user == null || !user.passwordHash.equals(hash(user.id, str(body, "password")))) {
            throw new ApiError(401, "Incorrect email or password.");
        }
        return obj("authToken", issueToken(user), "isLoggedIn", true,
                "result", result(false, "Welcome back."), "personInfo", personInfo(user));
    }

    private Object signOut(Request r) {
        user(r);
        tokens.remove(r.token);
        return result(false, "Signed out.");
    }

    private Object lookup(Request r) {
        String email = r.param("email");
        boolean hasAccount = member(email) != null;
        return obj("hasAccount", hasAccount, "hasEmail", hasAccount || knownEmails.contains(email.toLowerCase(Locale.ROOT)));
    }

    private Object forgotPassword(Request r) throws IOException {
        User user = member(str(r.object(), "email").trim());
        if (user == null) throw new ApiError(404, "No account uses this email.");
        String resetToken = UUID.randomUUID().toString();
        Reset reset = new Reset(user.id, code());
        resets.put(resetToken, reset);
        outbox.add(new Message(user.email, "reset", "Reset your password", reset.code));
        return obj("authToken", resetToken);
    }

    private Object forgotPasswordComplete(Request r) throws IOException {
        Reset reset = r.token == null ? null : resets.get(r.token);
        if (reset == null) throw new ApiError(401, INVALID_TOKEN);
        Map<String, Object> body = r.object();
        if (!reset.code.equalsIgnoreCase(str(body, "tokenEmail").trim())) return result(true, "The code is not valid.");
        String password = str(body, "passwordNew");
        if (password.isEmpty()) return result(true, "Enter a new password.");
        User user = users.get(reset.userId);
        user.passwordHash = hash(user.id, password);
        resets.remove(r.token);
        return result(false, "Your password is changed.");
    }

    private Object cultureCodeSet(Request r) throws IOException {
        User user = user(r);
        String code = str(r.object(), "cultureCode").trim();
        if (code.isEmpty()) throw new ApiError(400, "Missing cultureCode.");
        user.cultureCode = code;
        return result(false, "Language saved.");
    }

    // ------------------------------------------------------------------------------------------------------------
    // My account

    private Object setCenter(Request r) throws IOException {
        User user = user(r);
        user.siteId = center(str(r.object(), "siteIdentifier")).get("siteIdentifier").toString();
        return personInfo(user);
    }

    private Object profilePost(Request r) throws IOException {
        User user = user(r);
        Map<String, Object> body = r.object();
        String name = str(body, "personName").trim();
        String email = str(body, "personEmail").trim();
        String birth = str(body, "dateBirth").trim();
        Instant dateBirth = birth.isEmpty() ? user.dateBirth : parseBirth(birth);
        if (!email.isEmpty() && !email.equalsIgnoreCase(user.email)) {
            if (user.guest || !isEmail(email)) throw new ApiError(400, "Enter a valid email address.");
            if (member(email) != null) throw new ApiError(409, "An account already exists for this email.");
            user.email = email;
        }
        if (!name.isEmpty()) user.name = name;
        user.dateBirth = dateBirth;
        user.phoneNotifications = Json.bool(body, "usePhoneNotifications");
        user.optIn = Json.bool(body, "isOptIn");
        for (Map<String, Object> interest : Json.objects(body, "interests")) {
            long id = Json.num(interest, "interestID", -1);
            if (Json.bool(interest, "isInterested")) user.interests.add(id);
            else user.interests.remove(id);
        }
        user.interests.retainAll(interestIds());
        return profileJson(user);
    }

    private Object imagePost(Request r) {
        User user = user(r);
        byte[] bytes = Base64.getMimeDecoder().decode(r.body.trim());
        if (bytes.length == 0) throw new ApiError(400, "No image.");
        if (user.photoId != null) images.remove(user.photoId);
        user.photoId = storeImage(bytes);
        return person(user);
    }

    private Object imageRemove(Request r) {
        User user = user(r);
        if (user.photoId != null) images.remove(user.photoId);
        user.photoId = null;
        return person(user);
    }

    private Object deviceRegister(Request r) throws IOException {
        User user = user(r);
        String token = str(r.object(), "deviceToken").trim();
        if (token.isEmpty()) throw new ApiError(400, "Missing deviceToken.");
        if (!user.deviceTokens.contains(token)) user.deviceTokens.add(token);
        return result(false, "Device registered.");
    }

    private Object friendsRefer(Request r) throws IOException {
        User user = user(r);
        List<String> emails = new ArrayList<>();
        for (Map<String, Object> entry : r.objects()) {
            String email = str(entry, "emailReferred").trim();
            if (email.isEmpty()) continue;
            if (!isEmail(email)) throw new ApiError(400, email + " is not a valid email address.");
            emails.add(email);
        }
        if (emails.isEmpty()) throw new ApiError(400, "Enter at least one email address.");
        user.referrals.addAll(emails);
        for (String email : emails) knownEmails.add(email.toLowerCase(Locale.ROOT));
        return result(false, "Thanks! Your friends are invited.");
    }

    private Object applicationInformation(Request r) {
        user(r);
        String type = r.query.containsKey("applicationType") ? r.query.get("applicationType") : "";
        Map<String, Object> info = Json.map(about, type);
        if (info.isEmpty()) throw new ApiError(404, "No application " + type + ".");
        return new LinkedHashMap<>(info);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Centres, specials, offers

    private Object sitesByGeocode(Request r) {
        double latitude = number(r.param("latitude"));
        double longitude = number(r.param("longitude"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> center : centers) {
            double distance = distance(latitude, longitude, center);
            if (distance > SEARCH_RADIUS_METERS) continue;
            Map<String, Object> out = centerJson(center);
            out.put("distanceMeters", Math.round(distance * 10) / 10.0);
            found.add(out);
        }
        found.sort(Comparator.comparingDouble(c -> (Double) c.get("distanceMeters")));
        return found;
    }

    private Object sitesByPostalCode(Request r) {
        String postal = r.param("postalCode").replace(" ", "").toUpperCase(Locale.ROOT);
        String region = r.query.containsKey("region") ? r.query.get("region").trim() : "";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> center : centers) {
            String code = str(center, "addrPostal").replace(" ", "").toUpperCase(Locale.ROOT);
            if (code.startsWith(postal) && (region.isEmpty() || region.equalsIgnoreCase(str(center, "addrCountry")))) {
                found.add(centerJson(center));
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> c) -> str(c, "addrPostal")).thenComparing(c -> str(c, "name")));
        return found;
    }

    private Object specials(Request r) {
        User user = user(r);
        String site = r.query.containsKey("siteIdentifier") ? r.query.get("siteIdentifier") : user.siteId;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> special : specials) {
            if (str(special, "siteIdentifier").equals(site) && current(special)) out.add(new LinkedHashMap<>(special));
        }
        return out;
    }

    private Object coupons(Request r) {
        user(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> coupon : coupons) {
            if (current(coupon)) out.add(new LinkedHashMap<>(coupon));
        }
        return out;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Scores

    private Object join(Request r) {
        User user = user(r);
        String code = r.param("scoringIdentifier");
        Session found = null;
        for (Session session : sessions) {
            if (code.equalsIgnoreCase(session.joinCode) || (session.joinCode != null && code.equals(session.id))) {
                found = session;
            }
        }
        if (found == null) throw new ApiError(404, "No game uses the code " + code + ".");
        return matchJson(found, user);
    }

    private Object scoresSummary(Request r) {
        User user = user(r);
        List<Played> games = gamesOf(user);
        Map<String, Object> out = obj("scratchTotalLast", 0, "summaryScoresCount", games.size());
        int pins = 0;
        int high = 0;
        int strikeChances = 0;
        int strikes = 0;
        int spareChances = 0;
        int spares = 0;
        List<Map<String, Object>> last = new ArrayList<>();
        for (Played game : games) {
            Bowling score = game.score;
            pins += score.total;
            high = Math.max(high, score.total);
            strikeChances += score.strikeChances;
            strikes += score.strikes;
            spareChances += score.spareChances;
            spares += score.spares;
            last.add(gameJson(game));
        }
        if (!games.isEmpty()) {
            Played latest = games.get(0);
            out.put("scratchTotalLast", latest.score.total);
            out.put("dateGameLast", iso(latest.date()));
            out.put("matchTypeLast", latest.session.matchType);
            out.put("myLastMatch", matchJson(latest.session, user));
        }
        out.put("summaryPinsTotal", pins);
        out.put("summaryAverageScore", games.isEmpty() ? 0 : pins / games.size());
        out.put("summaryHighScore", high);
        out.put("summaryStrikeChances", strikeChances);
        out.put("summaryStrikeCount", strikes);
        out.put("summarySpareChances", spareChances);
        out.put("summarySpareCount", spares);
        out.put("myLastGames", last);
        return out;
    }

    private Object leaderboard(Request r) {
        User user = user(r);
        String period = r.param("timePeriodType");
        String matchType = r.param("matchType");
        Duration window;
        if (period.equals("Weekly")) window = Duration.ofDays(7);
        else if (period.equals("Monthly")) window = Duration.ofDays(30);
        else throw new ApiError(400, "Unknown timePeriodType " + period + ".");
        Instant end = now();
        Instant start = end.minus(window);
        Map<String, Map<String, Object>> best = new LinkedHashMap<>();
        Map<String, Object> mine = null;
        for (Session session : sessions) {
            if (!session.matchType.equals(matchType) || (user.siteId != null && !session.siteId.equals(user.siteId))) {
                continue;
            }
            for (Player player : session.players) {
                for (int g = 1; g <= player.games.size(); g++) {
                    Played game = new Played(session, player, g);
                    if (!game.score.complete || game.date().isBefore(start) || game.date().isAfter(end)) continue;
                    // A player with no account counts as one bowler per name.
                    String who = !users.containsKey(player.personId) ? "name:" + player.name.toLowerCase(Locale.ROOT) : player.personId;
                    Map<String, Object> held = best.get(who);
                    if (held != null && ((Number) held.get("scoreValue")).intValue() >= game.score.total) continue;
                    Map<String, Object> entry = obj("personIdentifier", player.personId, "displayName", player.name,
                            "scoreValue", game.score.total, "dateGame", iso(game.date()), "urlPhoto", photoUrl(player));
                    best.put(who, entry);
                    if (user.id.equals(player.personId)) mine = entry;
                }
            }
        }
        List<Map<String, Object>> scores = new ArrayList<>(best.values());
        scores.sort(Comparator.comparing((Map<String, Object> e) -> -((Number) e.get("scoreValue")).intValue())
                .thenComparing(e -> str(e, "dateGame")));
        if (scores.size() > LEADERBOARD_SIZE) scores = new ArrayList<>(scores.subList(0, LEADERBOARD_SIZE));
        return obj("siteIdentifier", user.siteId == null ? "" : user.siteId, "leaderboardType", "All Scores",
                "matchType", matchType, "timePeriodType", period, "positionsMaxCount", LEADERBOARD_SIZE,
                "scoreMinimumValue", 0, "dateStart", iso(start), "dateEnd", iso(end), "scores", scores, "myScore", mine);
    }

    private Object playerUpdate(Request r) throws IOException {
        User user = user(r);
        Map<String, Object> body = r.object();
        Session session = session(str(body, "sessionIdentifier"));
        Player player = player(session, str(body, PLAYER_ID));
        String name = str(body, "playerNameDisplay").trim();
        String email = str(body, "playerEmail").trim();
        if (!email.isEmpty() && !isEmail(email)) throw new ApiError(400, "Enter a valid email address.");
        if (!name.isEmpty()) player.name = name;
        player.email = email;
        if (!email.isEmpty()) knownEmails.add(email.toLowerCase(Locale.ROOT));
        // "This is me": the member's own e-mail makes the player theirs.
        String personId = !user.guest && email.equalsIgnoreCase(user.email) ? user.id : str(body, "personIdentifier").trim();
        if (!personId.isEmpty() && !personId.equals(player.personId) && !users.containsKey(personId)) throw new ApiError(404, "No person " + personId + ".");
        player.personId = personId;
        String photo = str(body, "playerPhotoBase64").trim();
        if (!photo.isEmpty()) setPlayerPhoto(player, photo);
        return playerJson(session, player, user);
    }

    private Object playerImagePost(Request r) throws IOException {
        Map<String, Object> body = r.object();
        User user = user(r);
        Session session = session(str(body, "sessionIdentifier"));
        Player player = player(session, str(body, PLAYER_ID));
        String photo = str(body, "photoBase64").trim();
        if (photo.isEmpty()) throw new ApiError(400, "No image.");
        setPlayerPhoto(player, photo);
        return playerJson(session, player, user);
    }

    private void setPlayerPhoto(Player player, String base64) {
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        if (bytes.length == 0) throw new ApiError(400, "No image.");
        if (player.photoId != null) images.remove(player.photoId);
        player.photoId = storeImage(bytes);
    }

    /** The user's completed games, newest first. */
    private List<Played> gamesOf(User user) {
        List<Played> games = new ArrayList<>();
        for (Session session : sessions) {
            for (Player player : session.players) {
                if (!user.id.equals(player.personId)) continue;
                for (int g = 1; g <= player.games.size(); g++) {
                    if (player.games.get(g - 1).complete) games.add(new Played(session, player, g));
                }
            }
        }
        games.sort(Comparator.comparing(Played::date).reversed());
        return games;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Rewards

    private Object rewardsSummary(Request r) {
        User user = user(r);
        List<Map<String, Object>> activities = copies(user.activities);
        activities.sort(Comparator.comparing((Map<String, Object> a) -> str(a, "dateActivity")).reversed());
        return obj("personIdentifier", user.id, "memberIdentifier", nullToEmpty(user.memberId),
                "summaryPointsCurrent", points(user), "recentActivities", activities);
    }

    private Object rewardsCatalog(Request r) {
        User user = user(r);
        Map<String, Object> catalog = user.siteId == null ? Collections.<String, Object>emptyMap() : Json.map(catalogs, user.siteId);
        return obj("personIdentifier", user.id, "memberIdentifier", nullToEmpty(user.memberId),
                "summaryPointsCurrent", points(user),
                "centerCashBackPercentage", (float) (catalog.get("centerCashBackPercentage") == null ? 0.0
                        : ((Number) catalog.get("centerCashBackPercentage")).doubleValue()),
                "centerMinumumRedemption", Json.num(catalog, "centerMinumumRedemption", 0),
                "centerRewards", copies(Json.objects(catalog, "centerRewards")));
    }

    private static int points(User user) {
        int points = 0;
        for (Map<String, Object> activity : user.activities) points += (int) Json.num(activity, "pointsValue", 0);
        return points;
    }

    // ------------------------------------------------------------------------------------------------------------
    // Waitlists

    private Object waitlists(Request r) {
        user(r);
        String site = r.query.containsKey("siteIdentifier") ? r.query.get("siteIdentifier") : "";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Waitlist waitlist : waitlists) {
            if (waitlist.siteId.equals(site)) out.add(waitlistJson(waitlist));
        }
        return out;
    }

    private Object waitlistJoin(Request r) throws IOException {
        User user = user(r);
        Map<String, Object> body = r.object();
        Waitlist waitlist = waitlist(str(body, "waitListIdentifier"));
        String name = str(body, "guestName").trim();
        String email = str(body, "guestEmail").trim();
        int guestCount = (int) Json.num(body, "guestCount", 0);
        if (name.isEmpty()) throw new ApiError(400, "Enter a name.");
        if (!email.isEmpty() && !isEmail(email)) throw new ApiError(400, "Enter a valid email address.");
        if (guestCount < 1) throw new ApiError(400, "At least one guest is needed.");
        Entry entry = newEntry(waitlist, user.id, name, guestCount, (int) Json.num(body, "resourceCount", 0));
        entry.email = email;
        entry.phone = str(body, "guestPhone").trim();
        entry.receiveOffers = Json.bool(body, "receiveOffers");
        entry.guests.get(0).put("email", email);
        entry.guests.get(0).put("phone", entry.phone);
        if (!user.guest) {
            entry.guests.get(0).put("personIdentifier", user.id);
            entry.guests.get(0).put("memberIdentifier", nullToEmpty(user.memberId));
        }
        if (!email.isEmpty()) knownEmails.add(email.toLowerCase(Locale.ROOT));
        return entryJson(entry);
    }

    private Object waitlistEntryRemove(Request r) {
        Entry entry = entry(user(r), r.param("waitListEntryIdentifier"));
        entries.remove(entry);
        return result(false, "You left " + str(waitlist(entry.waitlistId).fields, "name") + ".");
    }

    private Object guestListGet(Request r) {
        User user = user(r);
        String id = r.param("guestListIdentifier");
        for (Entry entry : entries) {
            if (entry.guestListId.equals(id) && user.id.equals(entry.ownerId)) return guestListJson(entry);
        }
        throw new ApiError(404, "No guest list " + id + ".");
    }

    private Object guestsUpdate(Request r) throws IOException {
        User user = user(r);
        List<Map<String, Object>> updates = r.objects();
        Map<String, Map<String, Object>> guests = new HashMap<>();
        Map<String, Entry> owners = new HashMap<>();
        for (Entry entry : entries) {
            if (!user.id.equals(entry.ownerId)) continue;
            for (Map<String, Object> guest : entry.guests) {
                guests.put(str(guest, "guestIdentifier"), guest);
                owners.put(str(guest, "guestIdentifier"), entry);
            }
        }
        for (Map<String, Object> update : updates) {
            String id = str(update, "guestIdentifier");
            if (!guests.containsKey(id)) throw new ApiError(404, "No guest " + id + ".");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> update : updates) {
            String id = str(update, "guestIdentifier");
            Map<String, Object> guest = guests.get(id);
            for (String field : new String[]{"name", "email", "phone", "notes", "shoeSize", "ballWeight"}) {
                if (update.containsKey(field)) guest.put(field, str(update, field));
            }
            if (update.containsKey("hasBumpers")) guest.put("hasBumpers", Json.bool(update, "hasBumpers"));
            owners.get(id).updated = now();
            out.add(new LinkedHashMap<>(guest));
        }
        return out;
    }

    private Entry newEntry(Waitlist waitlist, String ownerId, String name, int guestCount, int resourceCount) {
        Entry entry = new Entry();
        entry.id = "wle-" + UUID.randomUUID();
        entry.guestListId = "gl-" + UUID.randomUUID();
        entry.waitlistId = str(waitlist.fields, "waitListIdentifier");
        entry.ownerId = ownerId;
        entry.name = name;
        entry.guestCount = guestCount;
        entry.resourceCount = resourceCount;
        entry.created = now();
        entry.updated = entry.created;
        for (int i = 0; i < guestCount; i++) {
            entry.guests.add(obj("guestIdentifier", "g-" + UUID.randomUUID(), "name", i == 0 ? name : "Guest",
                    "email", "", "phone", "", "personIdentifier", "", "memberIdentifier", "", "membershipType", "None",
                    "notes", "", "laneNumber", 0, "hasBumpers", false, "sortOrder", i + 1, "shoeSize", "", "ballWeight", ""));
        }
        entries.add(entry);
        return entry;
    }

    private Map<String, Object> waitlistJson(Waitlist waitlist) {
        Map<String, Object> out = new LinkedHashMap<>(waitlist.fields);
        int count = 0;
        for (Entry entry : entries) {
            if (entry.waitlistId.equals(str(waitlist.fields, "waitListIdentifier"))) count++;
        }
        out.put("countEntries", count);
        return out;
    }

    private Map<String, Object> entryJson(Entry entry) {
        Waitlist waitlist = waitlist(entry.waitlistId);
        int position = 1;
        for (Entry other : entries) {
            if (other == entry) break;
            if (other.waitlistId.equals(entry.waitlistId)) position++;
        }
        // The same estimate as the app's AvailableWaitlist.eta: minutes per entry for each party ahead.
        Instant predicted = now().plus(Duration.ofMinutes(Json.num(waitlist.fields, "waitingMinutesPerEntry", 0) * (position - 1)));
        return obj("waitListEntryIdentifier", entry.id, "waitListIdentifier", entry.waitlistId,
                "waitListName", str(waitlist.fields, "name"), "guestListIdentifier", entry.guestListId,
                "guestListName", entry.name, "dateCreated", iso(entry.created), "datePredicted", iso(predicted),
                "positionOnList", position, "guestCount", entry.guestCount, "resourceCount", entry.resourceCount,
                "guestList", guestListJson(entry));
    }

    private Map<String, Object> guestListJson(Entry entry) {
        List<Map<String, Object>> guests = copies(entry.guests);
        guests.sort(Comparator.comparingLong(g -> Json.num(g, "sortOrder", 0)));
        return obj("guestListIdentifier", entry.guestListId, "name", entry.name, "email", entry.email,
                "emailConfirmed", false, "phone", entry.phone, "phoneConfirmed", false, "dateUpdated", iso(entry.updated),
                "isWaitingBowling", "Bowling".equals(str(waitlist(entry.waitlistId).fields, "resourceType")),
                "guests", guests);
    }

    private Waitlist waitlist(String id) {
        for (Waitlist waitlist : waitlists) {
            if (str(waitlist.fields, "waitListIdentifier").equals(id)) return waitlist;
        }
        throw new ApiError(404, "No waitlist " + id + ".");
    }

    private Entry entry(User user, String id) {
        for (Entry entry : entries) {
            if (entry.id.equals(id) && user.id.equals(entry.ownerId)) return entry;
        }
        throw new ApiError(404, "No waitlist entry " + id + ".");
    }

    // ------------------------------------------------------------------------------------------------------------
    // JSON shapes of the app's models

    private static Map<String, Object> result(boolean isError, String message) {
        return obj("isError", isError, "message", message);
    }

    private Map<String, Object> personInfo(User user) {
        return obj("person", person(user), "memberIdentifierCurrent", user.memberId,
                "centerCurrent", user.siteId == null ? null : centerJson(center(user.siteId)));
    }

    private Map<String, Object> person(User user) {
        Map<String, Object> person = obj("personIdentifier", user.id, "email", user.email, "name", user.name,
                "urlPhoto", imageUrl(user.photoId));
        for (String field : new String[]{"addrStreet", "addrCity", "addrStateProv", "addrPostal", "addrCountry"}) {
            person.put(field, str(user.address, field));
        }
        person.put("hasDateBirth", user.dateBirth != null);
        if (user.dateBirth != null) person.put("dateBirth", iso(user.dateBirth));
        if (user.cultureCode != null) person.put("languageKey", user.cultureCode);
        return person;
    }

    private Map<String, Object> profileJson(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> interest : interests) {
            list.add(obj("interestName", str(interest, "interestName"), "interestID", Json.num(interest, "interestID", 0),
                    "isInterested", user.interests.contains(Json.num(interest, "interestID", 0))));
        }
        return obj("personIdentifier", user.id, "memberIdentifierCurrent", nullToEmpty(user.memberId),
                "personName", user.name, "email", user.email, "dateBirth", user.dateBirth == null ? null : iso(user.dateBirth),
                "urlPhoto", imageUrl(user.photoId), "usePhoneNotifications", user.phoneNotifications,
                "isOptIn", user.optIn, "interests", list);
    }

    private Map<String, Object> centerJson(Map<String, Object> center) {
        return Json.pick(center, CENTER_FIELDS);
    }

    private Map<String, Object> matchJson(Session session, User viewer) {
        List<Map<String, Object>> players = new ArrayList<>();
        List<Map<String, Object>> games = new ArrayList<>();
        Instant end = session.start;
        for (Player player : session.players) {
            players.add(playerJson(session, player, viewer));
            for (int g = 1; g <= player.games.size(); g++) {
                Played game = new Played(session, player, g);
                games.add(gameJson(game));
                if (game.date().isAfter(end)) end = game.date();
            }
        }
        return obj("sessionIdentifier", session.id, "siteIdentifier", session.siteId,
                "dateTimeLocalStart", iso(session.start), "sessionStatus", session.status, "laneRange", session.laneRange,
                "dateTimeLocalEnd", "Closed".equals(session.status) ? iso(end) : null,
                "competitionIdentifier", session.competition, "center", centerJson(center(session.siteId)),
                "teams", new ArrayList<>(), "players", players, "games", games);
    }

    private Map<String, Object> playerJson(Session session, Player player, User viewer) {
        return obj("sessionIdentifier", session.id, "playerNameDisplay", player.name, PLAYER_ID, player.id,
                "personIdentifier", player.personId, "playerIdentifierAlternate", "", "playerEmail", player.email,
                "playerType", player.type, "playerUrlPhoto", photoUrl(player),
                "isMe", viewer == null ? null : (Object) viewer.id.equals(player.personId));
    }

    private Map<String, Object> gameJson(Played game) {
        Session session = game.session;
        Player player = game.player;
        Bowling score = game.score;
        List<Integer> speeds = new ArrayList<>(Collections.nCopies(score.pins.size(), 0));
        return obj("sessionIdentifier", session.id, PLAYER_ID, player.id, "personIdentifier", player.personId,
                "siteIdentifier", session.siteId, "gameNumber", game.number, "laneHome", player.lane,
                "matchType", session.matchType, "gameStyleType", session.gameStyle,
                "dateGame", iso(game.date()), "scratchTotal", score.total,
                "framesCompleted", score.framesCompleted, "isCompleted", score.complete,
                "playerNameDisplay", player.name, "playerEmail", player.email,
                "centerName", str(center(session.siteId), "name"),
                "ballScoresDelimited", Bowling.delimited(score.pins), "ballSpeedsMMSDelimited", Bowling.delimited(speeds),
                "ballMasksDelimited", Bowling.delimited(score.masks),
                "ballsCompletedDelimited", Bowling.delimited(score.ballsPerFrame),
                "frameScoresDelimited", Bowling.delimited(score.frameScores),
                "frameFlagsDelimited", Bowling.delimited(score.frameFlags));
    }

    private String photoUrl(Player player) {
        if (player.photoId != null) return imageUrl(player.photoId);
        User person = player.personId.isEmpty() ? null : users.get(player.personId);
        return person == null ? "" : imageUrl(person.photoId);
    }

    // ------------------------------------------------------------------------------------------------------------
    // Lookups and helpers

    private User user(Request r) {
        String id = r.token == null ? null : tokens.get(r.token);
        if (id == null) throw new ApiError(401, INVALID_TOKEN);
        return users.get(id);
    }

    private User member(String email) {
        for (User user : users.values()) {
            if (!user.guest && user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    private User newUser() {
        User user = new User(UUID.randomUUID().toString());
        users.put(user.id, user);
        return user;
    }

    private String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    private Map<String, Object> center(String siteId) {
        for (Map<String, Object> center : centers) {
            if (str(center, "siteIdentifier").equals(siteId)) return center;
        }
        throw new ApiError(404, "No bowling center " + siteId + ".");
    }

    private Session session(String id) {
        for (Session session : sessions) {
            if (session.id.equals(id)) return session;
        }
        throw new ApiError(404, "No scoring session " + id + ".");
    }

    private static Player player(Session session, String id) {
        for (Player player : session.players) {
            if (player.id.equals(id)) return player;
        }
        throw new ApiError(404, "No player " + id + " in this game.");
    }

    private Set<Long> interestIds() {
        Set<Long> ids = new HashSet<>();
        for (Map<String, Object> interest : interests) ids.add(Json.num(interest, "interestID", 0));
        return ids;
    }

    private boolean current(Map<String, Object> item) {
        return !item.containsKey("dateExpires") || Instant.parse(str(item, "dateExpires")).isAfter(now());
    }

    private String storeImage(byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        images.put(id, bytes);
        return id;
    }

    private synchronized byte[] image(String name) {
        byte[] bytes = images.get(name.replace(".jpg", ""));
        if (bytes == null) throw new ApiError(404, "No image " + name + ".");
        return bytes;
    }

    private String imageUrl(String imageId) {
        return imageId == null ? "" : root() + IMAGES + imageId + ".jpg";
    }

    private String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private String code() {
        return String.format(Locale.ROOT, "%05d", random.nextInt(100000));
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Not a number: " + text);
        }
    }

    private static double distance(double latitude, double longitude, Map<String, Object> center) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(((Number) center.get("latitude")).doubleValue());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(((Number) center.get("longitude")).doubleValue() - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The app sends the birthday in its own resource-defined pattern; the usual ones are read. */
    private static Instant parseBirth(String text) {
        try {
            return Instant.parse(text);
        } catch (DateTimeParseException ignored) {
            // not an instant
        }
        try {
            return LocalDateTime.parse(text).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException ignored) {
            // not a local date-time
        }
        for (String pattern : new String[]{"yyyy-MM-dd", "MM/dd/yyyy", "M/d/yyyy", "dd.MM.yyyy", "yyyyMMdd",
                "MMM d, yyyy", "MMMM d, yyyy", "d MMM yyyy"}) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern, Locale.US)).atStartOfDay(ZoneOffset.UTC).toInstant();
            } catch (DateTimeParseException ignored) {
                // try the next pattern
            }
        }
        throw new ApiError(400, "Unreadable dateBirth " + text + ".");
    }

    private static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private static String iso(Instant instant) {
        return DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.SECONDS));
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) out.add(new LinkedHashMap<>(item));
        return out;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------------------------------------
    // Starting data

    @SuppressWarnings("unchecked")
    private void load() throws IOException {
        InputStream in = SyncApiServer.class.getResourceAsStream(DATA);
        if (in == null) throw new IOException(DATA + " is not on the class path");
        Map<String, Object> data;
        try {
            data = (Map<String, Object>) Json.parse(new String(readAll(in), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
        centers.addAll(Json.objects(data, "centers"));
        for (Map<String, Object> special : Json.objects(data, "specials")) {
            specials.add(expiring(Json.pick(special, "channelIdentifier", "siteIdentifier", "name", "title",
                    "description", "urlImage"), special));
        }
        for (Map<String, Object> coupon : Json.objects(data, "coupons")) {
            coupons.add(expiring(Json.pick(coupon, "couponIdentifier", "couponHeadline", "couponBody", "urlCouponImage",
                    "accountIdentifier", "accountName", "offerID"), coupon));
        }
        exploreGames.addAll(Json.objects(data, "exploreGames"));
        faq.addAll(Json.objects(data, "faq"));
        interests.addAll(Json.objects(data, "interests"));
        about.putAll(Json.map(data, "about"));
        catalogs.putAll(Json.map(data, "catalogs"));
        for (Object email : Json.list(data, "knownEmails")) knownEmails.add(email.toString().toLowerCase(Locale.ROOT));
        for (Map<String, Object> item : Json.objects(data, "waitlists")) {
            Waitlist waitlist = new Waitlist();
            waitlist.fields = Json.pick(item, WAITLIST_FIELDS);
            waitlist.siteId = str(item, "siteIdentifier");
            waitlists.add(waitlist);
            for (Map<String, Object> party : Json.objects(item, "waiting")) {
                newEntry(waitlist, null, str(party, "guestName"), (int) Json.num(party, "guestCount", 1),
                        (int) Json.num(party, "resourceCount", 0));
            }
        }
        for (Map<String, Object> item : Json.objects(data, "users")) {
            User user = new User(str(item, "personIdentifier"));
            users.put(user.id, user);
            user.email = str(item, "email");
            user.name = str(item, "name");
            user.passwordHash = hash(user.id, str(item, "password"));
            user.confirmed = Json.bool(item, "confirmed");
            user.memberId = Json.strOrNull(item, "memberIdentifier");
            user.siteId = Json.strOrNull(item, "siteIdentifier");
            user.cultureCode = Json.strOrNull(item, "cultureCode");
            user.dateBirth = item.containsKey("dateBirth") ? parseBirth(str(item, "dateBirth")) : null;
            user.phoneNotifications = Json.bool(item, "usePhoneNotifications");
            user.optIn = Json.bool(item, "isOptIn");
            user.address = Json.pick(item, "addrStreet", "addrCity", "addrStateProv", "addrPostal", "addrCountry");
            for (Object id : Json.list(item, "interests")) user.interests.add(((Number) id).longValue());
            for (Map<String, Object> activity : Json.objects(item, "activities")) {
                Map<String, Object> site = center(str(activity, "siteIdentifier"));
                user.activities.add(obj("siteIdentifier", str(site, "siteIdentifier"), "siteName", str(site, "name"),
                        "urlLogo", str(site, "urlLogo"), "activityType", str(activity, "activityType"),
                        "description", str(activity, "description"), "pointsValue", Json.num(activity, "pointsValue", 0),
                        "dateActivity", iso(started.minus(Duration.ofDays(Json.num(activity, "daysAgo", 0))))));
            }
        }
        for (Map<String, Object> item : Json.objects(data, "scoringSessions")) {
            Session session = new Session();
            session.id = str(item, "sessionIdentifier");
            session.joinCode = Json.strOrNull(item, "joinCode");
            session.siteId = str(center(str(item, "siteIdentifier")), "siteIdentifier");
            session.status = str(item, "sessionStatus");
            session.laneRange = str(item, "laneRange");
            session.competition = str(item, "competitionIdentifier");
            session.matchType = item.containsKey("matchType") ? str(item, "matchType") : "TenPin";
            session.gameStyle = item.containsKey("gameStyleType") ? str(item, "gameStyleType") : "TenPin";
            // Games end MINUTES_PER_GAME apart; the session starts early enough that its last game is over by now.
            long longest = 0;
            for (Map<String, Object> p : Json.objects(item, "players")) longest = Math.max(longest, Json.list(p, "games").size());
            session.start = started.truncatedTo(ChronoUnit.MINUTES).minus(Duration.ofDays(Json.num(item, "daysAgo", 0)))
                    .minus(Duration.ofMinutes(MINUTES_PER_GAME * longest + 1));
            for (Map<String, Object> p : Json.objects(item, "players")) {
                Player player = new Player();
                player.id = str(p, "id");
                player.name = str(p, "name");
                player.email = str(p, "email");
                player.personId = str(p, "personIdentifier");
                player.type = player.personId.isEmpty() ? "Guest" : "Member";
                // The app keeps games by session, person and game number, so a guest is a person of its own
                if (player.personId.isEmpty()) player.personId = "guest-" + player.id;
                player.lane = Json.strOrNull(p, "lane");
                for (Object frames : Json.list(p, "games")) player.games.add(new Bowling(frames.toString()));
                if (!player.email.isEmpty()) knownEmails.add(player.email.toLowerCase(Locale.ROOT));
                session.players.add(player);
            }
            sessions.add(session);
        }
    }

    private Map<String, Object> expiring(Map<String, Object> item, Map<String, Object> source) {
        if (source.containsKey("daysValid")) {
            item.put("dateExpires", iso(started.plus(Duration.ofDays(Json.num(source, "daysValid", 0)))));
        }
        return item;
    }
}
