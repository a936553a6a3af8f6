// Stand-in for the membership API and news servers, used by tests and the start example.
// It keeps members, tokens and photos in memory and reads its fixed data (lookups, news posts and
// media, OAuth client) from the files beside this class.
package com.galrilin.giorgis.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GiorgisServer {

    private static final Logger LOG = Logger.getLogger(GiorgisServer.class.getName());
    private static final String API = "/membership/api";
    private static final String JSON = "application/json; charset=utf-8";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Properties client = new Properties();
    private final JsonArray membershipLevels;
    private final JsonArray organizationTypes;
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<Integer, String> mediaFiles = new HashMap<>();
    private final byte[] placeholder;

    private final Map<String, Member> members = new HashMap<>();      // publicId -> member
    private final Map<String, String> idsByUsername = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();    // publicId -> password
    private final Map<String, String> accessTokens = new HashMap<>(); // token -> publicId
    private final Map<String, String> refreshTokens = new HashMap<>(); // token -> publicId
    private final Map<String, String> resetTokens = new HashMap<>();  // username -> token
    private final Map<String, JsonObject> photos = new HashMap<>();   // publicId -> {fileName, image}

    private HttpServer server;
    private ExecutorService executor;

    /** A member as the app sends and reads it; the password is kept apart. */
    static class Member {
        String publicId;
        String name;
        String middleName;
        String lastName;
        Long dateOfBirth;
        String gender;
        String membershipLevel;
        String phoneNumber;
        String email;
        String oldMemberId;
        String username;
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Ends a request early with the reply it carries. */
    static class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    public GiorgisServer() {
        try (InputStream in = resource("clients.properties")) {
            client.load(in);
            membershipLevels = readJson("membership-levels.json").getAsJsonArray();
            organizationTypes = readJson("organization-types.json").getAsJsonArray();
            for (JsonElement post : readJson("posts.json").getAsJsonArray()) {
                posts.add(post.getAsJsonObject());
            }
            posts.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            for (JsonElement media : readJson("media.json").getAsJsonArray()) {
                JsonObject m = media.getAsJsonObject();
                mediaFiles.put(m.get("id").getAsInt(), m.get("file").getAsString());
            }
            placeholder = readAll(resource("placeholder.png"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the server's data files", e);
        }
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "giorgis-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String apiUrl() {
        return newsUrl() + API;
    }

    public String newsUrl() {
        return "http://127.0.0.1:" + port();
    }

    private int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), path, query, auth, body);
            }
        } catch (Failure f) {
            reply = f.reply;
        } catch (JsonParseException e) {
            reply = apiError(400, "Malformed JSON request.").reply;
        } catch (RuntimeException e) {
            LOG.log(Level.WARNING, "Request failed", e);
            reply = apiError(500, "Internal server error.").reply;
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.status == 401) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"membership\"");
            }
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } finally {
            exchange.close();
        }
    }

    private Reply route(String method, String path, Map<String, String> query, String auth, String body) {
        if (path.startsWith(API + "/")) {
            return api(method + " " + path.substring(API.length()), query, auth, body);
        }
        if (method.equals("GET") && path.equals("/wp-json/wp/v2/posts")) {
            return json(200, posts(query.get("per_page")));
        }
        if (method.equals("GET") && path.startsWith("/wp-json/wp/v2/media/")) {
            return json(200, media(path.substring("/wp-json/wp/v2/media/".length())));
        }
        if (method.equals("GET") && path.startsWith("/wp-content/uploads/")
                && mediaFiles.containsValue(path.substring("/wp-content/uploads/".length()))) {
            // Every file name listed in media.json gets the same placeholder PNG, whatever image
            // that name stands for.
            return new Reply(200, "image/png", placeholder);
        }
        throw wpError(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    private Reply api(String route, Map<String, String> query, String auth, String body) {
        switch (route) {
            case "POST /auth/signup":
                return json(200, signup(object(body)));
            case "POST /auth/signin":
                return json(200, signin(object(body)));
            case "POST /oauth/token":
                return token(query, auth);
            case "POST /auth/requestResetPassword":
                return json(200, requestReset(object(body)));
            case "POST /auth/resetPassword":
                return json(200, reset(object(body)));
            case "GET /lookup/memberShipLevel":
                return json(200, membershipLevels);
            case "GET /lookup/organizationType":
                return json(200, organizationTypes);
            case "GET /facebook/login":
                throw apiError(403, "Facebook sign-in is not available.");
            case "GET /profile/accountDetails":
                Member me = members.get(authorize(auth));
                JsonObject details = new JsonObject();
                details.addProperty("statusMessage", "OK");
                details.addProperty("username", me.username);
                details.addProperty("publicId", me.publicId);
                return json(200, details);
            case "POST /member/update":
                authorize(auth);
                return json(200, update(object(body)));
            case "POST /user/changePassword":
                return json(200, changePassword(authorize(auth), object(body)));
            default:
                break;
        }
        String[] parts = route.split(" ", 2);
        String[] segments = parts[1].split("/");
        if (segments.length == 4 && segments[1].equals("member")) {
            if (route.startsWith("POST /member/upload/")) {
                authorize(auth);
                upload(member(segments[3]), object(body));
                return json(202, new JsonObject());
            }
            if (route.startsWith("GET /member/download/")) {
                authorize(auth);
                JsonObject photo = photos.get(member(segments[3]).publicId);
                if (photo == null) {
                    throw apiError(404, "The member has no photo.");
                }
                return json(200, photo);
            }
        }
        if (segments.length == 3 && route.startsWith("GET /member/")) {
            authorize(auth);
            return json(200, gson.toJsonTree(member(segments[2])));
        }
        throw apiError(404, "No such resource: " + parts[1]);
    }

    private JsonObject signup(JsonObject in) {
        String username = string(in, "username");
        String password = string(in, "password");
        if (blank(username) || blank(password)) {
            throw apiError(400, "User name and password are required.");
        }
        if (idsByUsername.containsKey(username)) {
            throw apiError(400, "User name is already taken.");
        }
        Member member = gson.fromJson(in, Member.class);
        member.publicId = UUID.randomUUID().toString();
        member.username = username;
        members.put(member.publicId, member);
        idsByUsername.put(username, member.publicId);
        passwords.put(member.publicId, password);
        JsonObject out = new JsonObject();
        out.addProperty("status", 1);
        out.addProperty("publicId", member.publicId);
        out.addProperty("userName", username);
        out.addProperty("name", member.name);
        out.addProperty("memberStatus", "ACTIVE");
        return out;
    }

    private JsonObject signin(JsonObject in) {
        String id = idsByUsername.get(string(in, "username"));
        if (id == null || !passwords.get(id).equals(string(in, "password"))) {
            throw apiError(400, "Wrong user name or password.");
        }
        String refresh = newToken();
        refreshTokens.put(refresh, id);
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", newAccessToken(id));
        out.addProperty("tokenType", "Bearer");
        out.addProperty("refreshToken", refresh);
        out.addProperty("publicId", id);
        return out;
    }

    /** OAuth2 refresh grant; failures are 400 so the app's authenticator never loops on them. */
    private Reply token(Map<String, String> query, String auth) {
        String credentials = null;
        String[] basic = auth == null ? new String[0] : auth.trim().split("\\s+", 2);
        if (basic.length == 2 && basic[0].equalsIgnoreCase("Basic")) {
            try {
                String encoded = basic[1].replace('+', '-').replace('/', '_');
                credentials = new String(Base64.getUrlDecoder().decode(encoded), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                credentials = null;
            }
        }
        String expected = client.getProperty("ClientId") + ":" + client.getProperty("ClientSecret");
        if (!expected.equals(credentials)) {
            return json(400, oauthError("invalid_client", "Bad client credentials."));
        }
        String id = refreshTokens.get(query.get("refresh_token"));
        if (!"refresh_token".equals(query.get("grant_type")) || id == null || !members.containsKey(id)) {
            return json(400, oauthError("invalid_grant", "Invalid refresh token."));
        }
        JsonObject out = new JsonObject();
        out.addProperty("access_token", newAccessToken(id));
        out.addProperty("token_type", "bearer");
        out.addProperty("refresh_token", query.get("refresh_token"));
        out.addProperty("expires_in", 3600);
        return json(200, out);
    }

    private JsonObject update(JsonObject in) {
        Member changes = gson.fromJson(in, Member.class);
        if (blank(changes.publicId)) {
            throw apiError(400, "publicId is required.");
        }
        Member member = member(changes.publicId);
        member.name = changes.name;
        member.middleName = changes.middleName;
        member.lastName = changes.lastName;
        if (changes.dateOfBirth != null) {
            member.dateOfBirth = changes.dateOfBirth;
        }
        member.gender = changes.gender;
        member.membershipLevel = changes.membershipLevel;
        member.phoneNumber = changes.phoneNumber;
        member.email = changes.email;
        member.oldMemberId = changes.oldMemberId;
        return gson.toJsonTree(member).getAsJsonObject();
    }

    private void upload(Member member, JsonObject in) {
        byte[] image;
        try {
            String text = string(in, "image");
            image = text == null ? new byte[0] : Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw apiError(400, "The image is not valid Base64.");
        }
        if (image.length == 0) {
            throw apiError(400, "An image is required.");
        }
        String fileName = string(in, "fileName");
        JsonObject photo = new JsonObject();
        photo.addProperty("fileName", blank(fileName) ? member.publicId : fileName);
        photo.addProperty("image", Base64.getEncoder().encodeToString(image));
        photos.put(member.publicId, photo);
    }

    private JsonObject changePassword(String id, JsonObject in) {
        Member member = members.get(id);
        if (!member.username.equals(string(in, "username")) || !passwords.get(id).equals(string(in, "password"))) {
            throw apiError(400, "Wrong user name or current password.");
        }
        String newPassword = string(in, "newPassword");
        if (blank(newPassword)) {
            throw apiError(400, "A new password is required.");
        }
        passwords.put(id, newPassword);
        JsonObject out = new JsonObject();
        out.addProperty("message", "Password changed successfully.");
        return out;
    }

    private JsonObject requestReset(JsonObject in) {
        String username = string(in, "username");
        String phone = string(in, "phoneNumber");
        String id = idsByUsername.get(username);
        if (id == null || blank(phone) || !phone.trim().equals(trim(members.get(id).phoneNumber))) {
            throw apiError(400, "No member has that user name and phone number.");
        }
        String token = String.format("%06d", random.nextInt(1000000));
        resetTokens.put(username, token);
        LOG.info("SMS to " + phone.trim() + ": your password reset token is " + token);
        return status(0);
    }

    private JsonObject reset(JsonObject in) {
        String username = string(in, "username");
        String token = string(in, "token");
        String password = string(in, "password");
        if (token == null || !token.trim().equals(resetTokens.get(username))) {
            throw apiError(400, "The reset token is not valid for this user name.");
        }
        if (blank(password)) {
            throw apiError(400, "A new password is required.");
        }
        resetTokens.remove(username);
        passwords.put(idsByUsername.get(username), password);
        return status(0);
    }

    /**
     * Only per_page is read here, and it picks how many of the newest posts to return. The real
     * /wp/v2/posts route also honours page, search and other filters, and it sends X-WP-Total and
     * X-WP-TotalPages headers. This stub ignores those parameters and sends no such headers, so
     * every call starts from the newest post.
     */
    private JsonArray posts(String perPageText) {
        int perPage = 10;
        if (perPageText != null) {
            try {
                perPage = Integer.parseInt(perPageText.trim());
            } catch (NumberFormatException e) {
                perPage = 0;
            }
            if (perPage < 1 || perPage > 100) {
                throw wpError(400, "rest_invalid_param", "Invalid parameter(s): per_page");
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(perPage, posts.size()); i++) {
            out.add(posts.get(i).deepCopy());
        }
        return out;
    }

    /**
     * The reply carries only the id and one thumbnail size, whose source_url points back at this
     * server. The real /wp/v2/media route also gives the full-size source_url, the mime type, the
     * dimensions and the other sizes, all of which this stub leaves out.
     */
    private JsonObject media(String idText) {
        int id;
        try {
            id = Integer.parseInt(idText);
        } catch (NumberFormatException e) {
            id = -1;
        }
        String file = mediaFiles.get(id);
        if (file == null) {
            throw wpError(404, "rest_post_invalid_id", "Invalid post ID.");
        }
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("source_url", newsUrl() + "/wp-content/uploads/" + file);
        JsonObject sizes = new JsonObject();
        sizes.add("thumbnail", thumbnail);
        JsonObject details = new JsonObject();
        details.add("sizes", sizes);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.add("media_details", details);
        return out;
    }

    /** The member whose access token the Authorization header carries; 401 otherwise. */
    private String authorize(String auth) {
        String[] parts = auth == null ? new String[0] : auth.trim().split("\\s+", 2);
        String id = parts.length == 2 && parts[0].equalsIgnoreCase("Bearer") ? accessTokens.get(parts[1]) : null;
        if (id == null || !members.containsKey(id)) {
            throw new Failure(json(401, new JsonObject()));
        }
        return id;
    }

    private Member member(String publicId) {
        Member member = members.get(publicId);
        if (member == null) {
            throw apiError(404, "No member with publicId " + publicId + ".");
        }
        return member;
    }

    private String newAccessToken(String id) {
        String token = newToken();
        accessTokens.put(token, id);
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JsonObject object(String body) {
        JsonElement element = JsonParser.parseString(body);
        if (!element.isJsonObject()) {
            throw new JsonParseException("Expected a JSON object");
        }
        return element.getAsJsonObject();
    }

    private static String string(JsonObject in, String key) {
        JsonElement value = in.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonPrimitive()) {
            throw new JsonParseException(key + " must be a string");
        }
        return value.getAsString();
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String trim(String text) {
        return text == null ? null : text.trim();
    }

    private static JsonObject status(int status) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        return out;
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Failure apiError(int status, String message) {
        String name = status == 400 ? "BAD_REQUEST" : status == 403 ? "FORBIDDEN"
                : status == 404 ? "NOT_FOUND" : "INTERNAL_SERVER_ERROR";
        JsonObject error = new JsonObject();
        error.addProperty("status", name);
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("apierror", error);
        return new Failure(json(status, out));
    }

    private static Failure wpError(int status, String code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.add("data", data);
        return new Failure(json(status, out));
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject out = new JsonObject();
        out.addProperty("error", error);
        out.addProperty("error_description", description);
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    out.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    throw apiError(400, "Malformed query string.");
                }
            }
        }
        return out;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = GiorgisServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("Missing data file " + name);
        }
        return in;
    }

    private static JsonElement readJson(String name) throws IOException {
        try (Reader reader = new InputStreamReader(resource(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
