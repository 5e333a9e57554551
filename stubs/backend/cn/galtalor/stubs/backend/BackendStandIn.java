// Stands in for the app's backend, which can't be had: the API under /api/v2 (api/GetDataApi.java),
// the file-upload service the Qiniu SDK posts to (POST /), the external pay page, and the Google
// purchase check. State lives in memory; the starting data is seed.json beside this file.
package cn.galtalor.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)} (0 = a free port), point the app at {@link #url()}, {@link #stop()}
 * when done. Tests only: {@link #googlePurchasesPaid} and {@link #markPaid(String)}.
 */
public class BackendStandIn {

    /**
     * What the Google purchase check answers. False (the default): every purchase is unpaid.
     * Only tests set it.
     */
    public static volatile boolean googlePurchasesPaid = false;

    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS").withZone(ZoneOffset.UTC);
    private static final String UPLOAD_SCOPE = "uploads";
    private static final long UPLOAD_TOKEN_SECONDS = 3600;

    // ---- state ----

    static class Seed {
        int start_coins;
        int message_price;
        Map<String, Integer> photo_prices;
        List<Character> characters;
        List<Product> products;
        List<Channel> pay_channels;
    }

    static class Character {
        String id;
        String nickname;
        String title;
        String description;
        String avatar;
        String background_image;
        int coins;
        String lock_status;
        String vip_lock_status;
        String creator;
        String ownerId; // null for public characters
    }

    static class Product {
        String id;
        String description;
        String platform_product_ident;
        String price;
        int quantity;
        String product_type;
    }

    static class Channel {
        String name;
        String logo;
        String category;
        List<String> countries; // empty or missing: every country
    }

    static class User {
        String id;
        String uid;
        int current_coins;
        String vip_level;
        ZoneId zone = ZoneOffset.UTC; // the device's, from its last login; times are shown in it
    }

    static class Session {
        User user;
        Character character;
        Instant createdAt;
        List<Message> messages = new ArrayList<>();
    }

    static class Message {
        String id;
        Session session;
        String content;
        String role;
        String message_type;
        String mediaPath;
        Instant at;
        String replyId;
    }

    static class Order {
        String id;
        User user;
        Product product;
        String kind; // "google" or "payssion"
        Channel channel;
        String status = "pending";
        boolean providerPaid;
        boolean credited;
    }

    static class StoredFile {
        byte[] data;
        String contentType;
    }

    private final Seed seed;
    private final Map<String, Character> characters = new LinkedHashMap<>();
    private final Map<String, User> usersByUid = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Message> messages = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final byte[] uploadSecret = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    private HttpServer server;

    public BackendStandIn() {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Character c : seed.characters) {
            characters.put(c.id, c);
        }
        random.nextBytes(uploadSecret);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        InetSocketAddress address = server.getAddress();
        try {
            return new URI("http", null, address.getAddress().getHostAddress(), address.getPort(), null, null, null).toString();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Tests only: the external pay provider reports this order as paid.
     */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).providerPaid = true;
    }

    public static void main(String[] args) throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + backend.url());
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    static class Reply {
        int status;
        String contentType;
        byte[] body = new byte[0];
        Map<String, String> headers = new HashMap<>();

        Reply(int status) {
            this.status = status;
        }
    }

    static class Request {
        String method;
        List<String> path = new ArrayList<>();
        Map<String, String> query = new HashMap<>();
        Headers headers;
        byte[] body;

        String q(String name) {
            return query.get(name);
        }

        boolean is(String method, int segments) {
            return this.method.equals(method) && path.size() == segments;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = parse(exchange);
            synchronized (this) {
                reply = route(request);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "Internal error: " + e);
        }
        if (reply.contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.headers = exchange.getRequestHeaders();
        URI uri = exchange.getRequestURI();
        for (String segment : uri.getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                request.path.add(decode(segment.replace("+", "%2B")));
            }
        }
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) {
                    request.query.put(decode(pair), "");
                } else {
                    request.query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            request.body = in.readAllBytes();
        }
        return request;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Reply json(int status, Object body) {
        Reply reply = new Reply(status);
        reply.contentType = "application/json; charset=utf-8";
        reply.body = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    /**
     * An error with the {code, message} body the app reads.
     */
    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("message", message);
        return json(status, body);
    }

    /**
     * Unknown route or record: status only, no body.
     */
    private static Reply notFound() {
        return new Reply(404);
    }

    private Reply route(Request r) {
        List<String> p = r.path;
        if (p.size() >= 2 && p.get(0).equals("api") && p.get(1).equals("v2")) {
            return api(r, p.subList(2, p.size()));
        }
        if (r.method.equals("POST") && p.isEmpty()) {
            return upload(r);
        }
        if (r.method.equals("GET") && p.size() >= 2 && p.get(0).equals("media")) {
            return png(String.join("/", p));
        }
        if (r.method.equals("GET") && p.size() >= 2 && p.get(0).equals("files")) {
            return storedFile(String.join("/", p.subList(1, p.size())));
        }
        if (r.method.equals("GET") && p.size() == 2 && p.get(0).equals("pay")) {
            return payPage(p.get(1));
        }
        return notFound();
    }

    private Reply api(Request r, List<String> p) {
        String first = p.isEmpty() ? "" : p.get(0);
        int n = p.size();
        if (r.method.equals("POST") && n == 2 && first.equals("auths") && p.get(1).equals("devices")) {
            return login(r.q("uid"), r.q("time_zone"));
        }
        User user = usersByToken.get(r.headers.getFirst("Authorization"));
        if (user == null) {
            return error(401, "Please sign in again");
        }
        String method = r.method;
        switch (first) {
            case "users":
                if (method.equals("GET") && n == 1) {
                    return json(200, userJson(user));
                }
                break;
            case "characters":
                if (method.equals("GET") && n == 1) {
                    return characterList(user);
                }
                if (method.equals("POST") && n == 1) {
                    return createCharacter(user, r.q("nickname"), r.q("avatar"));
                }
                break;
            case "chat_sessions":
                if (method.equals("GET") && n == 1) {
                    return sessionList(user);
                }
                if (method.equals("GET") && n == 2) {
                    return startChat(user, p.get(1));
                }
                break;
            case "chat_messages":
                if (method.equals("POST") && n == 1) {
                    return sendMessage(user, r.q("character_id"), r.q("content"));
                }
                if (method.equals("GET") && n == 1) {
                    return records(user, r.q("character_id"), r.q("pre_page_last_id"), r.q("pre_page_first_id"));
                }
                if (method.equals("GET") && n == 2 && p.get(1).equals("replies")) {
                    return reply(user, r.q("chat_message_id"));
                }
                if (method.equals("GET") && n == 2 && p.get(1).equals("photos")) {
                    return photo(user, r.q("character_id"), r.q("photo_type"));
                }
                break;
            case "products":
                if (method.equals("GET") && n == 1) {
                    return products(r.q("product_type"));
                }
                break;
            case "upload_requests":
                if (method.equals("POST") && n == 1) {
                    JsonObject body = new JsonObject();
                    body.addProperty("token", uploadToken());
                    return json(200, body);
                }
                break;
            case "payment_channels":
                if (method.equals("GET") && n == 1) {
                    return channels(r.q("country_code"));
                }
                break;
            case "orders":
                if (n >= 2 && p.get(1).equals("google")) {
                    if (method.equals("POST") && n == 2) {
                        return createOrder(user, "google", r.q("product_id"), null);
                    }
                    if (method.equals("POST") && n == 3) {
                        JsonObject body = new Gson().fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
                        String purchaseToken = body != null && body.has("purchase_token") ? body.get("purchase_token").getAsString() : null;
                        return verifyGoogle(user, p.get(2), purchaseToken);
                    }
                }
                if (n >= 2 && p.get(1).equals("payssion")) {
                    if (method.equals("POST") && n == 2) {
                        return createOrder(user, "payssion", r.q("product_id"), r.q("payment_channel"));
                    }
                    if (method.equals("GET") && n == 3) {
                        return verifyPayssion(user, p.get(2));
                    }
                }
                break;
            default:
                break;
        }
        return notFound();
    }

    // ---- users ----

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    private Reply login(String uid, String timeZone) {
        String key = uid == null ? "" : uid;
        User user = usersByUid.get(key);
        if (user == null) {
            user = new User();
            user.id = newId("u");
            user.uid = key;
            user.current_coins = seed.start_coins;
            user.vip_level = "nonvip";
            usersByUid.put(key, user);
        }
        try {
            user.zone = ZoneId.of(timeZone);
        } catch (RuntimeException e) {
            user.zone = ZoneOffset.UTC;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.add("user", userJson(user));
        return json(200, body);
    }

    private static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("current_coins", user.current_coins);
        o.addProperty("vip_level", user.vip_level);
        return o;
    }

    private static boolean isVip(User user) {
        return !"nonvip".equals(user.vip_level);
    }

    // ---- characters and sessions ----

    /** A path from the seed is served by this stand-in; full URLs (uploads) stay as they are. */
    private String absolute(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return url() + "/" + path;
    }

    private Character visibleCharacter(User user, String id) {
        Character c = id == null ? null : characters.get(id);
        if (c == null || (c.ownerId != null && !c.ownerId.equals(user.id))) {
            return null;
        }
        return c;
    }

    private static String sessionKey(User user, Character c) {
        return user.id + "/" + c.id;
    }

    private Session session(User user, String characterId) {
        Character c = visibleCharacter(user, characterId);
        return c == null ? null : sessions.get(sessionKey(user, c));
    }

    private Reply characterList(User user) {
        JsonArray list = new JsonArray();
        for (Character c : characters.values()) {
            if (visibleCharacter(user, c.id) == null) {
                continue;
            }
            boolean opened = sessions.containsKey(sessionKey(user, c));
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("nickname", c.nickname);
            o.addProperty("title", c.title);
            o.addProperty("description", c.description);
            o.addProperty("avatar", absolute(c.avatar));
            o.addProperty("background_image", absolute(c.background_image));
            o.addProperty("coins", c.coins);
            o.addProperty("lock_status", opened ? "unlocked" : c.lock_status);
            o.addProperty("vip_lock_status", c.vip_lock_status);
            list.add(o);
        }
        return json(200, list);
    }

    private static Instant lastActivity(Session s) {
        return s.messages.isEmpty() ? s.createdAt : s.messages.get(s.messages.size() - 1).at;
    }

    private JsonObject chatJson(Session s) {
        Character c = s.character;
        JsonObject character = new JsonObject();
        character.addProperty("id", c.id);
        character.addProperty("nickname", c.nickname);
        character.addProperty("avatar", absolute(c.avatar));
        character.addProperty("background_image", absolute(c.background_image));
        character.addProperty("description", c.description);
        character.addProperty("creator", c.creator);
        JsonObject o = new JsonObject();
        o.add("character", character);
        if (!s.messages.isEmpty()) {
            Message last = s.messages.get(s.messages.size() - 1);
            JsonObject lastMessage = new JsonObject();
            lastMessage.addProperty("message_type", last.message_type);
            lastMessage.addProperty("content", last.content);
            o.add("last_chat_message", lastMessage);
        }
        o.addProperty("last_chat_message_at", TIME_FORMAT.withZone(s.user.zone).format(lastActivity(s)));
        return o;
    }

    private Reply sessionList(User user) {
        List<Session> own = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.user == user) {
                own.add(s);
            }
        }
        // Newest first; sessions were added in creation order, and the sort is stable.
        own.sort((a, b) -> lastActivity(b).compareTo(lastActivity(a)));
        JsonArray list = new JsonArray();
        for (Session s : own) {
            list.add(chatJson(s));
        }
        return json(200, list);
    }

    private Session openSession(User user, Character c) {
        Session s = new Session();
        s.user = user;
        s.character = c;
        s.createdAt = Instant.now();
        sessions.put(sessionKey(user, c), s);
        return s;
    }

    private Reply startChat(User user, String characterId) {
        Character c = visibleCharacter(user, characterId);
        if (c == null) {
            return notFound();
        }
        Session s = sessions.get(sessionKey(user, c));
        if (s == null) {
            if ("locked".equals(c.vip_lock_status) && !isVip(user)) {
                return error(403, c.nickname + " chats with VIP members only");
            }
            if ("locked".equals(c.lock_status)) {
                if (user.current_coins < c.coins) {
                    return error(402, "Unlocking " + c.nickname + " takes " + c.coins + " coins; you have " + user.current_coins);
                }
                user.current_coins -= c.coins;
            }
            s = openSession(user, c);
        }
        return json(200, chatJson(s));
    }

    private Reply createCharacter(User user, String nickname, String avatar) {
        if (nickname == null || nickname.trim().isEmpty()) {
            JsonObject body = new JsonObject();
            body.addProperty("errcode", 200502);
            body.addProperty("message", "Please give your character a name");
            return json(200, body);
        }
        Character c = new Character();
        do {
            c.id = newId("c");
        } while (characters.containsKey(c.id));
        c.nickname = nickname.trim();
        c.title = c.nickname;
        c.description = "Created by you";
        c.avatar = avatar;
        c.background_image = avatar;
        c.coins = 0;
        c.lock_status = "unlocked";
        c.vip_lock_status = "unlocked";
        c.creator = "v_user";
        c.ownerId = user.id;
        characters.put(c.id, c);
        return json(200, chatJson(openSession(user, c)));
    }

    // ---- messages ----

    private Message addMessage(Session s, String role, String type, String content) {
        Message m = new Message();
        m.id = newId("m");
        m.session = s;
        m.role = role;
        m.message_type = type;
        m.content = content;
        m.at = Instant.now();
        s.messages.add(m);
        messages.put(m.id, m);
        return m;
    }

    private JsonObject messageJson(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("content", m.content);
        o.addProperty("role", m.role);
        o.addProperty("message_type", m.message_type);
        if (m.mediaPath != null) {
            JsonObject media = new JsonObject();
            media.addProperty("url", absolute(m.mediaPath));
            o.add("media", media);
        }
        return o;
    }

    private Reply sendMessage(User user, String characterId, String content) {
        Session s = session(user, characterId);
        if (s == null) {
            return notFound();
        }
        if (content == null || content.trim().isEmpty()) {
            return error(422, "The message is empty");
        }
        if (user.current_coins < seed.message_price) {
            return error(402, "Not enough coins to send a message");
        }
        user.current_coins -= seed.message_price;
        return json(200, messageJson(addMessage(s, "user", "text", content)));
    }

    private Reply reply(User user, String messageId) {
        Message m = messageId == null ? null : messages.get(messageId);
        if (m == null || m.session.user != user || !"user".equals(m.role)) {
            return notFound();
        }
        if (m.replyId == null) {
            m.replyId = addMessage(m.session, "assistant", "text", replyText(m.session.character, m.content)).id;
        }
        return json(200, messageJson(messages.get(m.replyId)));
    }

    /**
     * The character answers by quoting the user's words back.
     */
    static String replyText(Character c, String text) {
        String said = text.trim();
        int words = said.split("\\s+").length;
        if (said.endsWith("?")) {
            return c.nickname + " thinks about \u201c" + said + "\u201d... What would you answer yourself?";
        }
        return c.nickname + ": \u201c" + said + "\u201d \u2014 " + words + (words == 1 ? " word" : " words")
                + ", and I want to hear more!";
    }

    private Reply photo(User user, String characterId, String photoType) {
        Session s = session(user, characterId);
        if (s == null) {
            return notFound();
        }
        Integer price = photoType == null ? null : seed.photo_prices.get(photoType);
        if (price == null) {
            return error(422, "Unknown photo type: " + photoType);
        }
        if (user.current_coins < price) {
            return error(402, "A " + photoType + " photo takes " + price + " coins; you have " + user.current_coins);
        }
        user.current_coins -= price;
        Message m = addMessage(s, "assistant", "image", s.character.nickname + " sent you a " + photoType + " photo");
        m.mediaPath = "media/photos/" + s.character.id + "-" + photoType + "-" + m.id + ".png";
        return json(200, messageJson(m));
    }

    /**
     * Pages of PAGE_SIZE, oldest first within a page. No cursor: the newest page. pre_page_first_id
     * (the oldest message the client has): the page before it. pre_page_last_id (the newest it has):
     * the page after it.
     */
    private Reply records(User user, String characterId, String lastId, String firstId) {
        Session s = session(user, characterId);
        List<Message> all = s == null ? new ArrayList<>() : s.messages;
        List<Message> page;
        if (firstId != null && !firstId.isEmpty()) {
            int at = indexOf(all, firstId);
            page = at < 0 ? new ArrayList<>() : all.subList(Math.max(0, at - PAGE_SIZE), at);
        } else if (lastId != null && !lastId.isEmpty()) {
            int at = indexOf(all, lastId);
            page = at < 0 ? new ArrayList<>() : all.subList(at + 1, Math.min(all.size(), at + 1 + PAGE_SIZE));
        } else {
            page = all.subList(Math.max(0, all.size() - PAGE_SIZE), all.size());
        }
        JsonArray list = new JsonArray();
        for (Message m : page) {
            list.add(messageJson(m));
        }
        return json(200, list);
    }

    private static int indexOf(List<Message> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    // ---- products, channels, orders ----

    private Product product(String id) {
        for (Product p : seed.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Reply products(String type) {
        JsonArray list = new JsonArray();
        for (Product p : seed.products) {
            if (type != null && !type.equals(p.product_type)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("description", p.description);
            o.addProperty("platform_product_ident", p.platform_product_ident);
            o.addProperty("price", p.price);
            o.addProperty("quantity", p.quantity);
            o.addProperty("product_type", p.product_type);
            list.add(o);
        }
        return json(200, list);
    }

    private Reply channels(String country) {
        JsonArray list = new JsonArray();
        for (Channel c : seed.pay_channels) {
            if (c.countries != null && !c.countries.isEmpty() && (country == null || !c.countries.contains(country.toUpperCase()))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", c.name);
            o.addProperty("logo", absolute(c.logo));
            o.addProperty("category", c.category);
            list.add(o);
        }
        return json(200, list);
    }

    private Reply createOrder(User user, String kind, String productId, String channelCategory) {
        Product p = productId == null ? null : product(productId);
        if (p == null) {
            return notFound();
        }
        Channel channel = null;
        if (kind.equals("payssion")) {
            for (Channel c : seed.pay_channels) {
                if (c.category.equals(channelCategory)) {
                    channel = c;
                }
            }
            if (channel == null) {
                return error(422, "Unknown payment channel: " + channelCategory);
            }
        }
        Order o = new Order();
        o.id = newId("o");
        o.user = user;
        o.product = p;
        o.kind = kind;
        o.channel = channel;
        orders.put(o.id, o);
        JsonObject body = orderJson(o);
        if (channel != null) {
            body.addProperty("pay_url", url() + "/pay/" + o.id);
        }
        return json(200, body);
    }

    private static JsonObject orderJson(Order o) {
        JsonObject body = new JsonObject();
        body.addProperty("id", o.id);
        body.addProperty("code", 200);
        body.addProperty("status", o.status);
        return body;
    }

    private Order ownOrder(User user, String id, String kind) {
        Order o = orders.get(id);
        return o != null && o.user == user && o.kind.equals(kind) ? o : null;
    }

    /**
     * Stands in for asking Google whether the purchase went through.
     */
    static boolean googleSaysPaid(String productIdent, String purchaseToken) {
        // productIdent is ignored: the answer depends only on the static flag and a non-empty
        // token, so once the flag is set, any token passes for any product. A real Google Play
        // purchase lookup is made for a given product and token.
        return googlePurchasesPaid && purchaseToken != null && !purchaseToken.isEmpty();
    }

    private Reply verifyGoogle(User user, String id, String purchaseToken) {
        Order o = ownOrder(user, id, "google");
        if (o == null) {
            return notFound();
        }
        if (!o.status.equals("paid")) {
            o.status = googleSaysPaid(o.product.platform_product_ident, purchaseToken) ? "paid" : "unpaid";
        }
        credit(o);
        return json(200, orderJson(o));
    }

    private Reply verifyPayssion(User user, String id) {
        Order o = ownOrder(user, id, "payssion");
        if (o == null) {
            return notFound();
        }
        o.status = o.providerPaid ? "paid" : "unpaid";
        credit(o);
        return json(200, orderJson(o));
    }

    /**
     * A paid order credits its product once.
     */
    private static void credit(Order o) {
        if (!o.status.equals("paid") || o.credited) {
            return;
        }
        o.credited = true;
        if ("vip".equals(o.product.product_type)) {
            o.user.vip_level = "vip";
        } else {
            o.user.current_coins += o.product.quantity;
        }
    }

    private Reply payPage(String id) {
        Order o = orders.get(id);
        if (o == null || o.channel == null) {
            return notFound();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Pay order " + escape(o.id) + "</title></head>"
                + "<body><h1>Order " + escape(o.id) + "</h1>"
                + "<p>" + escape(o.product.description) + " &mdash; $ " + escape(o.product.price) + "</p>"
                + "<p>Channel: " + escape(o.channel.name) + "</p>"
                + "<p>Status: " + escape(o.providerPaid ? "paid" : o.status) + "</p>"
                + "<p>This test server takes no payment. Go back to the app to check the order.</p>"
                + "</body></html>";
        Reply reply = new Reply(200);
        reply.contentType = "text/html; charset=utf-8";
        reply.body = html.getBytes(StandardCharsets.UTF_8);
        return reply;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- uploads and media ----

    /**
     * Token in the storage service's form "accessKey:signature:policy", the policy being URL-safe
     * Base64 JSON with scope and deadline (the upload SDK reads both), signed with this instance's
     * secret.
     */
    private String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", UPLOAD_SCOPE);
        policy.addProperty("deadline", Instant.now().getEpochSecond() + UPLOAD_TOKEN_SECONDS);
        String encodedPolicy = base64(new Gson().toJson(policy).getBytes(StandardCharsets.UTF_8));
        return "standin:" + sign(encodedPolicy) + ":" + encodedPolicy;
    }

    private boolean validUploadToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        // Only the signature and the deadline are checked. The fixed "standin" access key and the
        // scope are never looked at, whereas the storage service finds the signing secret through
        // the access key and limits uploads to the scope's bucket.
        if (parts.length != 3 || !parts[1].equals(sign(parts[2]))) {
            return false;
        }
        JsonObject policy = new Gson().fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        return policy.get("deadline").getAsLong() > Instant.now().getEpochSecond();
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /**
     * Form upload: multipart fields token, key and file. Answers {"key","hash"} like the storage
     * service, with an X-Reqid header.
     */
    private Reply upload(Request r) {
        Map<String, Multipart.Part> form = Multipart.parse(r.headers.getFirst("Content-Type"), r.body);
        Reply reply;
        Multipart.Part token = form.get("token");
        Multipart.Part file = form.get("file");
        if (token == null || !validUploadToken(token.text())) {
            reply = uploadError(401, "bad token");
        } else if (file == null) {
            reply = uploadError(400, "file is missing");
        } else {
            // The hash is URL-safe Base64 of a plain SHA-1, while Qiniu's hash is its own etag,
            // which adds a prefix byte before encoding. The same file therefore gets a different
            // hash here than from the service.
            String hash = base64(sha1(file.data));
            String key = form.containsKey("key") ? form.get("key").text() : hash;
            StoredFile stored = new StoredFile();
            stored.data = file.data;
            stored.contentType = file.contentType != null ? file.contentType : "application/octet-stream";
            files.put(key, stored);
            JsonObject body = new JsonObject();
            body.addProperty("key", key);
            body.addProperty("hash", hash);
            reply = json(200, body);
        }
        reply.headers.put("X-Reqid", UUID.randomUUID().toString());
        return reply;
    }

    private static Reply uploadError(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(status, body);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply storedFile(String key) {
        StoredFile f = files.get(key);
        if (f == null) {
            return notFound();
        }
        Reply reply = new Reply(200);
        reply.contentType = f.contentType;
        reply.body = f.data;
        return reply;
    }

    /**
     * A small picture drawn from its path: colours from the path's hash, so every avatar,
     * background and photo looks different and the same path always looks the same.
     */
    private static Reply png(String path) {
        if (!path.endsWith(".png")) {
            return notFound();
        }
        int hash = path.hashCode();
        Color from = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.95f);
        Color to = Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.6f, 0.6f);
        int size = 96;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float t = (x + y) / (2f * (size - 1));
                int red = Math.round(from.getRed() + t * (to.getRed() - from.getRed()));
                int green = Math.round(from.getGreen() + t * (to.getGreen() - from.getGreen()));
                int blue = Math.round(from.getBlue() + t * (to.getBlue() - from.getBlue()));
                image.setRGB(x, y, (red << 16) | (green << 8) | blue);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Reply reply = new Reply(200);
        reply.contentType = "image/png";
        reply.body = out.toByteArray();
        return reply;
    }
}
