/*
 * Stands in for the app's backend: the server behind api/ApiService.kt, and the Aliyun OSS host that the
 * image uploader puts pictures on. A plain JDK HTTP server bound to 127.0.0.1, all data in memory.
 * Answers are the IResponse wrapper {success, code, msg, data}; code "1100" means an unknown user or token
 * (the app then clears its session). Nothing is paid and no SMS is sent.
 *
 * Run: java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/server/XtmServer.java 8080
 *
 * OSS: the SDK (2.9.21) sends PutObject to an IP endpoint path style, PUT http://127.0.0.1:PORT/{bucket}/{key}
 * with the file's Content-Type and an "OSS ..." Authorization header; it reads the ETag header of a 2xx answer.
 * A stored object is served back on GET both under /{bucket}/{key} and under /{key}; queries such as
 * ?x-oss-process=... are ignored.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class XtmServer {

    private static final int PAGE_SIZE = 10;
    private static final String UNKNOWN_USER = "1100";

    private static final class User {
        String id, phone = "", openId = "", nick = "", sex = "3", location = "", locationType = "", pic = "", wxName = "";
        String deviceToken = "";
        long lastLogin, previousLogin;
        int editRight;
        boolean deleted;
        final Set<String> blocked = new HashSet<>(), blockedIn = new HashSet<>(), unfavored = new HashSet<>();
    }

    private static final class Forum {
        String id, userId, content, json, privacy;
        int pin = 2, posterAsks;
        long time;
        boolean deleted;
        final Set<String> agrees = new HashSet<>(), followers = new HashSet<>();
    }

    private static final class Comment {
        String id, forumId, userId, content, privacy, atId = "", rootId = "";
        long time;
        boolean deleted;
        final Set<String> agrees = new HashSet<>();
    }

    private static final class Message {
        String to, type, from, forumId, commentId = "", atCommentId = "";
        long time;
        boolean read;
    }

    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Forum> forums = new LinkedHashMap<>();
    private final Map<String, Comment> comments = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, String>> reports = new ArrayList<>(), feedback = new ArrayList<>(), orders = new ArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private int sequence;

    private XtmServer(HttpServer http) {
        this.http = http;
    }

    public static XtmServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        XtmServer server = new XtmServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        XtmServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: no SMS can be read here, so a test reads the code that was "sent" to a phone. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** For tests only: moments are stamped "now", so a test moves one back by whole days to spread them over dates. */
    public synchronized void backdate(String forumId, int days) {
        forum(forumId).time -= days * 86400L;
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
            synchronized (this) {
                // Any PUT that is not a form is stored as an object without looking at its OSS
                // Authorization header, whereas OSS rejects a request whose signature does not
                // match.
                if (method.equals("PUT") && !form) {
                    putObject(ex, path, body);
                    return;
                }
                if (method.equals("GET") && objects.containsKey(path)) {
                    byte[] bytes = objects.get(path);
                    // The type comes from the path's extension, whereas OSS serves back the
                    // Content-Type given with the PUT.
                    ex.getResponseHeaders().set("Content-Type", mimeOf(path));
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                    return;
                }
                Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
                if (form) params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
                Map<String, Object> answer = new LinkedHashMap<>();
                try {
                    Object data = route(method, path.substring(1).split("/"), params, ex.getRequestHeaders());
                    answer.put("success", true);
                    answer.put("code", "200");
                    answer.put("msg", "SUCCESS");
                    answer.put("data", data);
                } catch (RuntimeException e) {
                    Fail f = e instanceof Fail ? (Fail) e : new Fail("500", "服务器错误");
                    answer.put("success", false);
                    answer.put("code", f.code);
                    answer.put("msg", f.getMessage());
                    answer.put("data", null);
                }
                byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                ex.sendResponseHeaders(200, json.length);
                ex.getResponseBody().write(json);
            }
        } finally {
            ex.close();
        }
    }

    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        objects.put(path, body);
        int slash = path.indexOf('/', 1);
        if (slash > 0) objects.put(path.substring(slash), body);
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(200, -1);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private Object route(String method, String[] s, Map<String, String> p, Headers h) {
        String sub = s.length > 1 ? s[1] : "", last = s[s.length - 1];
        switch (method + " " + s[0]) {
            case "GET authentication":
                if (sub.equals("code")) return sendCode(p);
                break;
            case "POST authentication":
                if (sub.equals("openLogin")) return openLogin(p);
                break;
            case "GET serverData":
                return null;
            case "GET forum": {
                if (s.length == 1) return forumList(p, h);
                User me = caller(p.get("user_id"), h);
                return forumJson(visibleForum(sub, me), me);
            }
            case "POST forum":
                if (s.length == 1) return p.containsKey("forum_id") ? modifyForum(p, h) : publish(p, h);
                if (sub.equals("changeFeedType")) return changeVisibility(p, h);
                if (sub.equals("agree")) return agree(last, h, true);
                if (sub.equals("collection")) return follow(last, h, true);
                if (sub.equals("unfavor")) return notInterested(last, h);
                break;
            case "DELETE forum":
                if (sub.equals("agree")) return agree(last, h, false);
                if (sub.equals("collection")) return follow(last, h, false);
                return deleteForum(sub, h);
            case "POST pinForum":
                return pin(p, h);
            case "GET forumImg":
                return poster(sub);
            case "GET forumDate":
                return forumDates(sub, p, h);
            case "GET comment":
                return commentList(p, h);
            case "POST comment":
                return writeComment(p, h);
            case "DELETE comment":
                return deleteComment(sub, h);
            case "POST report":
                return report(sub, p, h);
            case "POST userAction":
                return userAction(sub, p, h);
            case "GET message":
                return messageList(p, h);
            case "GET service":
                return serviceInfo(sub, p, h);
            case "GET user":
                return userJson(caller(sub, h));
            case "PUT user":
                return updateUser(caller(sub, h), p);
            case "DELETE user":
                return deleteUser(caller(sub, h));
            case "POST feedback":
                return feedback(p, h);
            case "POST pay":
                return pay(sub, p, h);
            default:
        }
        throw new Fail("404", "接口不存在");
    }

    // ---------------------------------------------------------------- sessions and users

    private static String tokenOf(Headers h) {
        String token = h.getFirst("token");
        if (token == null || token.isEmpty()) token = h.getFirst("Authorization");
        if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
        return token == null || token.isEmpty() ? null : token;
    }

    /** The signed-in user: from the token when one is sent, else from the user id the request names. */
    private User caller(String userId, Headers h) {
        String token = tokenOf(h);
        if (token != null) {
            String owner = tokens.get(token);
            if (owner == null || (userId != null && !userId.equals(owner))) throw new Fail(UNKNOWN_USER, "登录已失效，请重新登录");
            userId = owner;
        }
        User user = userId == null ? null : users.get(userId);
        if (user == null || user.deleted) throw new Fail(UNKNOWN_USER, "登录已失效，请重新登录");
        return user;
    }

    /** For calls that name no user: the token's user, or null when no token is sent. */
    private User optionalCaller(Headers h) {
        return tokenOf(h) == null ? null : caller(null, h);
    }

    private Object sendCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
        if (p.getOrDefault("sign", "").isEmpty()) throw new Fail("400", "签名错误");
        smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    private void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail("400", "验证码错误");
        smsCodes.remove(phone);
    }

    private Object openLogin(Map<String, String> p) {
        String key = p.getOrDefault("other_unique_key", ""), phone = p.getOrDefault("phone", "");
        boolean wechat = "2".equals(p.get("type"));
        if (wechat && key.isEmpty()) throw new Fail("400", "微信授权失败");
        if (!wechat) checkCode(phone, p.getOrDefault("code", ""));
        User user = users.values().stream()
                .filter(u -> !u.deleted && (wechat ? key.equals(u.openId) : phone.equals(u.phone))).findFirst().orElse(null);
        boolean first = user == null;
        if (first) {
            user = new User();
            user.id = "u" + (++sequence);
            if (wechat) {
                user.openId = key;
                user.wxName = p.getOrDefault("wx_name", "");
            } else {
                user.phone = phone;
            }
            users.put(user.id, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        user.previousLogin = user.lastLogin == 0 ? now() : user.lastLogin;
        user.lastLogin = now();
        return map("token", token, "open_id", user.id, "first_type", first);
    }

    private Object userJson(User u) {
        return map("nike_name", u.nick, "sex", u.sex, "location", u.location, "location_type", u.locationType,
                "phone", u.phone, "wx_name", u.wxName, "user_pic", u.pic);
    }

    private Object updateUser(User me, Map<String, String> p) {
        switch (p.getOrDefault("edit_type", "")) {
            case "1": {
                String phone = p.getOrDefault("phone", "");
                checkCode(phone, p.getOrDefault("code", ""));
                if (users.values().stream().anyMatch(u -> u != me && !u.deleted && phone.equals(u.phone))) throw new Fail("409", "该手机号已被使用");
                me.phone = phone;
                return null;
            }
            case "2": {
                String key = p.getOrDefault("other_unique_key", "");
                if (key.isEmpty()) throw new Fail("400", "微信授权失败");
                if (users.values().stream().anyMatch(u -> u != me && !u.deleted && key.equals(u.openId))) throw new Fail("409", "该微信已绑定其他账号");
                me.openId = key;
                me.wxName = p.getOrDefault("wx_name", "");
                return null;
            }
            case "3": {
                String nick = p.getOrDefault("nike_name", "").trim(), sex = p.getOrDefault("sex", "3");
                if (nick.isEmpty()) throw new Fail("400", "请输入昵称");
                if (!sex.matches("[123]")) throw new Fail("400", "性别无效");
                me.nick = nick;
                me.sex = sex;
                me.location = p.getOrDefault("location", "");
                me.locationType = p.getOrDefault("location_type", "");
                me.pic = p.getOrDefault("user_pic", me.pic);
                if (!p.getOrDefault("wx_name", "").isEmpty()) me.wxName = p.get("wx_name");
                return null;
            }
            default:
                throw new Fail("400", "edit_type 无效");
        }
    }

    private Object deleteUser(User me) {
        me.deleted = true;
        tokens.values().removeIf(me.id::equals);
        forums.values().stream().filter(f -> f.userId.equals(me.id)).forEach(f -> f.deleted = true);
        return null;
    }

    private Object serviceInfo(String uid, Map<String, String> p, Headers h) {
        User me = caller(uid, h);
        me.deviceToken = p.getOrDefault("umeng_device_token", "");
        long unread = messages.stream().filter(m -> m.to.equals(me.id) && !m.read).count();
        long posts = forums.values().stream().filter(f -> !f.deleted && f.userId.equals(me.id)).count();
        return map("msg_count", unread, "last_login_time", me.previousLogin, "home_text", "已记录" + posts + "个瞬间",
                "edit_right_detail", map("edit_right_type", me.editRight, "edit_right_note", "观看一次广告或买断后可修改已发布的瞬间",
                        "edit_right_price", "6"),
                "ad_info", map("adCloseRight", false, "adTime", 0), "ad_content", "");
    }

    // ---------------------------------------------------------------- posts

    private Object publish(Map<String, String> p, Headers h) {
        User me = caller(p.get("user_id"), h);
        Forum f = new Forum();
        f.id = "f" + (++sequence);
        f.userId = me.id;
        f.json = p.getOrDefault("forum_content_json", "");
        f.content = textOf(f.json);
        f.privacy = p.getOrDefault("privacy_type", "1");
        if (!f.privacy.matches("[123]")) throw new Fail("400", "可见范围无效");
        f.time = now();
        forums.put(f.id, f);
        return null;
    }

    private Object modifyForum(Map<String, String> p, Headers h) {
        Forum f = ownForum(p.get("forum_id"), optionalCaller(h));
        String json = p.getOrDefault("forum_content_json", "");
        f.content = textOf(json);
        f.json = json;
        return null;
    }

    /** The text entry of forum_content_json; the app needs one in every post. */
    private static String textOf(String json) {
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                if ("text".equals(e.getAsJsonObject().get("content_type").getAsString())) {
                    String text = e.getAsJsonObject().get("content_detail").getAsString();
                    if (!text.trim().isEmpty()) return text;
                }
            }
        } catch (RuntimeException bad) {
            throw new Fail("400", "内容格式错误");
        }
        throw new Fail("400", "请输入内容");
    }

    private Forum forum(String id) {
        Forum f = forums.get(id);
        if (f == null || f.deleted) throw new Fail("404", "该瞬间已被删除");
        return f;
    }

    private Forum visibleForum(String id, User me) {
        Forum f = forum(id);
        if (f.privacy.equals("3") && (me == null || !me.id.equals(f.userId))) throw new Fail("403", "私密瞬间，仅作者可见");
        return f;
    }

    private Forum ownForum(String id, User me) {
        Forum f = forum(id);
        if (me != null && !me.id.equals(f.userId)) throw new Fail("403", "只能操作自己的瞬间");
        return f;
    }

    private Object forumList(Map<String, String> p, Headers h) {
        User me = caller(p.get("user_id"), h);
        Predicate<Forum> square = f -> !f.privacy.equals("3") && !me.blocked.contains(f.userId) && !me.unfavored.contains(f.id);
        Comparator<Forum> newest = Comparator.comparingLong((Forum f) -> f.time).reversed();
        Predicate<Forum> filter;
        Comparator<Forum> order = newest;
        switch (p.getOrDefault("list_type", "")) {
            case "1": {
                String day = p.getOrDefault("search_time", ""), key = p.getOrDefault("search_key", "");
                filter = f -> f.userId.equals(me.id) && (day.isEmpty() || format(f.time, "yyyyMMdd").equals(day)) && f.content.contains(key);
                order = Comparator.comparingInt((Forum f) -> f.pin).thenComparing(newest);
                break;
            }
            case "2":
                filter = f -> f.followers.contains(me.id) && (!f.privacy.equals("3") || f.userId.equals(me.id));
                break;
            case "3":
                filter = square;
                break;
            case "4":
                filter = square;
                order = Comparator.comparingLong(f -> f.time);
                break;
            default:
                throw new Fail("400", "list_type 无效");
        }
        List<Forum> all = forums.values().stream().filter(f -> !f.deleted).filter(filter).sorted(order).collect(Collectors.toList());
        List<Object> list = page(all, p.get("page")).stream().map(f -> forumJson(f, me)).collect(Collectors.toList());
        return map("list", list, "total", String.valueOf(all.size()));
    }

    private Map<String, Object> forumJson(Forum f, User me) {
        User author = users.get(f.userId);
        long ideas = comments.values().stream().filter(c -> !c.deleted && c.forumId.equals(f.id) && c.atId.isEmpty()).count();
        return map("id", f.id, "user_id", f.userId, "forum_nike_name", author.nick, "user_sex", author.sex,
                "block_type", me.blocked.contains(f.userId) ? 1 : 0, "forum_content", f.content, "forum_content_json", f.json,
                "privacy_type", f.privacy, "pin_type", f.pin, "create_time", String.valueOf(f.time),
                "date_time", format(f.time, "yyyy-MM-dd"), "year", Integer.parseInt(format(f.time, "yyyy")),
                "last_login_time", ago(author.lastLogin), "zone", zone(author),
                "agree_flag", f.agrees.contains(me.id) ? 1 : 0, "agree_count", String.valueOf(f.agrees.size()),
                "comment_count", String.valueOf(ideas), "collection_flag", f.followers.contains(me.id) ? 1 : 2,
                "collection_count", String.valueOf(f.followers.size()));
    }

    private Object deleteForum(String id, Headers h) {
        ownForum(id, optionalCaller(h)).deleted = true;
        return null;
    }

    private Object changeVisibility(Map<String, String> p, Headers h) {
        Forum f = ownForum(p.get("forum_id"), optionalCaller(h));
        String privacy = p.getOrDefault("privacy_type", "");
        if (!privacy.matches("[123]")) throw new Fail("400", "可见范围无效");
        f.privacy = privacy;
        return null;
    }

    private Object pin(Map<String, String> p, Headers h) {
        Forum f = ownForum(p.get("forum_id"), optionalCaller(h));
        String type = p.getOrDefault("type", "");
        if (!type.matches("[12]")) throw new Fail("400", "type 无效");
        f.pin = Integer.parseInt(type);
        return null;
    }

    /** The poster is drawn on the second request: the first one only starts it, as the app polls. */
    private Object poster(String id) {
        Forum f = forum(id);
        if (++f.posterAsks < 2) return map("share_img", "");
        String path = "/poster/" + f.id + ".png";
        if (!objects.containsKey(path)) {
            BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 360, 640);
            g.setColor(new Color(0x33, 0x33, 0x33));
            for (int line = 0; line * 24 < f.content.length() && line < 20; line++) {
                g.fillRect(32, 80 + line * 24, Math.min(296, (f.content.length() - line * 24) * 12), 12);
            }
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new Fail("500", "瞬间生成失败，请重试");
            }
            objects.put(path, png.toByteArray());
        }
        return map("share_img", baseUrl() + path.substring(1));
    }

    private Object forumDates(String uid, Map<String, String> p, Headers h) {
        User me = caller(uid, h);
        String month = p.getOrDefault("detail_month", "");
        if (!month.matches("\\d{4}|\\d{6}")) throw new Fail("400", "detail_month 无效");
        String pattern = month.length() == 4 ? "yyyyMM" : "yyyyMMdd";
        Map<String, Integer> counts = new TreeMap<>();
        forums.values().stream().filter(f -> !f.deleted && f.userId.equals(me.id) && format(f.time, pattern).startsWith(month))
                .forEach(f -> counts.merge(format(f.time, pattern), 1, Integer::sum));
        List<Object> dates = new ArrayList<>();
        counts.forEach((ct, count) -> dates.add(map("ct", ct, "count", String.valueOf(count))));
        return map("dateList", dates);
    }

    // ---------------------------------------------------------------- reactions

    /** Splits "{uid}_{forum_id}[_{comment_id}]" and checks the user. */
    private String[] target(String ids, Headers h) {
        String[] parts = ids.split("_");
        if (parts.length < 2) throw new Fail("400", "参数错误");
        caller(parts[0], h);
        return parts;
    }

    private Object agree(String ids, Headers h, boolean on) {
        String[] t = target(ids, h);
        User me = users.get(t[0]);
        Forum f = visibleForum(t[1], me);
        if (t.length > 2) {
            Comment c = comment(t[2]);
            if (!c.forumId.equals(f.id)) throw new Fail("400", "参数错误");
            if (on ? !c.agrees.add(me.id) : !c.agrees.remove(me.id)) throw new Fail("409", on ? "已经认同过了" : "还没有认同");
            if (on) notify(c.userId, "5", me, f.id, c.id, "");
            return null;
        }
        if (on && f.userId.equals(me.id)) throw new Fail("403", "不能认同自己的瞬间");
        if (on ? !f.agrees.add(me.id) : !f.agrees.remove(me.id)) throw new Fail("409", on ? "已经认同过了" : "还没有认同");
        if (on) notify(f.userId, "3", me, f.id, "", "");
        return null;
    }

    private Object follow(String ids, Headers h, boolean on) {
        String[] t = target(ids, h);
        User me = users.get(t[0]);
        Forum f = visibleForum(t[1], me);
        if (on && f.userId.equals(me.id)) throw new Fail("403", "不能关注自己的瞬间");
        if (on ? !f.followers.add(me.id) : !f.followers.remove(me.id)) throw new Fail("409", on ? "已经关注过了" : "还没有关注");
        if (on) notify(f.userId, "1", me, f.id, "", "");
        return null;
    }

    private Object notInterested(String ids, Headers h) {
        String[] t = target(ids, h);
        users.get(t[0]).unfavored.add(forum(t[1]).id);
        return null;
    }

    private Object report(String ids, Map<String, String> p, Headers h) {
        String[] t = target(ids, h);
        forum(t[1]);
        if (t.length > 2) comment(t[2]);
        reports.add(map("user_id", t[0], "forum_id", t[1], "comment_id", t.length > 2 ? t[2] : "",
                "report_type", p.getOrDefault("report_type", "")));
        return null;
    }

    private Object userAction(String ids, Map<String, String> p, Headers h) {
        String[] t = target(ids, h);
        User me = users.get(t[0]), other = users.get(t[1]);
        if (other == null || other.deleted) throw new Fail("404", "用户不存在");
        if (other == me) throw new Fail("403", "不能拉黑自己");
        switch (p.getOrDefault("action_type", "")) {
            case "10":
                me.blocked.add(other.id);
                return null;
            case "11":
                me.blockedIn.add(forum(p.get("block_key")).id + "/" + other.id);
                return null;
            default:
                throw new Fail("400", "action_type 无效");
        }
    }

    // ---------------------------------------------------------------- ideas

    private Comment comment(String id) {
        Comment c = comments.get(id);
        if (c == null || c.deleted) throw new Fail("404", "该想法已被删除");
        return c;
    }

    private Object writeComment(Map<String, String> p, Headers h) {
        User me = caller(p.get("user_id"), h);
        Forum f = visibleForum(p.get("forum_id"), me);
        User author = users.get(f.userId);
        String text = p.getOrDefault("comment_content", "").trim(), at = p.getOrDefault("at_comment_id", "");
        if (text.isEmpty()) throw new Fail("400", "请输入想法");
        if (f.privacy.equals("2")) throw new Fail("403", "作者想静静，想法已关闭");
        if (author.blocked.contains(me.id) || author.blockedIn.contains(f.id + "/" + me.id)) throw new Fail("403", "你已被作者拉黑");
        Comment c = new Comment();
        c.id = "c" + (++sequence);
        c.forumId = f.id;
        c.userId = me.id;
        c.content = text;
        c.privacy = p.getOrDefault("privacy_type", "1").equals("2") ? "2" : "1";
        c.time = now();
        if (!at.isEmpty()) {
            Comment parent = comment(at);
            if (!parent.forumId.equals(f.id)) throw new Fail("400", "参数错误");
            c.atId = parent.id;
            c.rootId = parent.rootId.isEmpty() ? parent.id : parent.rootId;
            notify(parent.userId, "9", me, f.id, c.id, parent.id);
        } else {
            notify(f.userId, "8", me, f.id, c.id, "");
        }
        comments.put(c.id, c);
        return null;
    }

    private Object commentList(Map<String, String> p, Headers h) {
        User me = caller(p.get("user_id"), h);
        Forum f = visibleForum(p.get("forum_id"), me);
        String root = p.getOrDefault("comment_id", "");
        Predicate<Comment> seen = c -> !c.deleted && c.forumId.equals(f.id)
                && (c.privacy.equals("1") || c.userId.equals(me.id) || f.userId.equals(me.id));
        Comparator<Comment> order;
        Predicate<Comment> filter;
        switch (p.getOrDefault("list_type", "")) {
            case "1":
                filter = c -> c.atId.isEmpty();
                order = Comparator.comparingLong((Comment c) -> c.time).reversed();
                break;
            case "2": {
                String rootId = comment(root).id;
                filter = c -> c.rootId.equals(rootId);
                order = Comparator.comparingLong(c -> c.time);
                break;
            }
            default:
                throw new Fail("400", "list_type 无效");
        }
        List<Comment> all = comments.values().stream().filter(seen.and(filter)).sorted(order).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Comment c : page(all, p.get("page"))) {
            long replies = comments.values().stream().filter(seen).filter(r -> r.rootId.equals(c.id)).count();
            User u = users.get(c.userId);
            Map<String, Object> json = map("id", c.id, "user_id", c.userId, "forum_id", f.id, "forum_user_id", f.userId,
                    "forum_nike_name", u.nick, "user_sex", u.sex,
                    "block_type", me.blocked.contains(c.userId) || me.blockedIn.contains(f.id + "/" + c.userId) ? 1 : 0,
                    "comment_content", c.content, "date_time", format(c.time, "yyyy-MM-dd HH:mm"), "zone", zone(u),
                    "agree_flag", c.agrees.contains(me.id) ? 1 : 0, "agree_count", String.valueOf(c.agrees.size()),
                    "reply_count", String.valueOf(replies), "total", String.valueOf(replies), "reply_list_id", "0");
            Comment at = c.atId.isEmpty() || c.atId.equals(c.rootId) ? null : comments.get(c.atId);
            list.add(map("comment", json, "at_comment", at == null ? map("reply_list_id", "0")
                    : map("reply_list_id", at.id, "forum_nike_name", users.get(at.userId).nick, "comment_content", at.content)));
        }
        return map("total", String.valueOf(all.size()), "list", list);
    }

    private Object deleteComment(String id, Headers h) {
        Comment c = comment(id);
        User me = optionalCaller(h);
        if (me != null && !me.id.equals(c.userId) && !me.id.equals(forum(c.forumId).userId)) throw new Fail("403", "只能删除自己的想法");
        c.deleted = true;
        comments.values().stream().filter(r -> r.rootId.equals(c.id)).forEach(r -> r.deleted = true);
        return null;
    }

    // ---------------------------------------------------------------- messages

    private void notify(String to, String type, User from, String forumId, String commentId, String atCommentId) {
        if (to.equals(from.id)) return;
        Message m = new Message();
        m.to = to;
        m.type = type;
        m.from = from.id;
        m.forumId = forumId;
        m.commentId = commentId;
        m.atCommentId = atCommentId;
        m.time = now();
        messages.add(0, m);
    }

    private Object messageList(Map<String, String> p, Headers h) {
        User me = caller(p.get("user_id"), h);
        List<Message> mine = messages.stream().filter(m -> m.to.equals(me.id)).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Message m : page(mine, p.get("page"))) {
            m.read = true;
            User from = users.get(m.from);
            Forum f = forums.get(m.forumId);
            Comment c = comments.get(m.commentId), at = comments.get(m.atCommentId);
            list.add(map("msg_type", m.type, "msg_date", format(m.time, "MM-dd"),
                    "action_user", map("sex", from.sex, "forum_nike_name", from.nick),
                    "forum", map("id", f.id, "forum_content", f.content, "forum_content_json", f.json),
                    "comment", map("comment_content", c == null ? "" : c.content),
                    "at_comment", map("comment_content", at == null ? "" : at.content)));
        }
        return map("list", list);
    }

    // ---------------------------------------------------------------- feedback and pay

    private Object feedback(Map<String, String> p, Headers h) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new Fail("400", "请输入反馈内容");
        User me = p.containsKey("user_id") ? caller(p.get("user_id"), h) : optionalCaller(h);
        feedback.add(map("user_id", me == null ? "" : me.id, "content", content, "contact", p.getOrDefault("contact", "")));
        return null;
    }

    /** Makes an unpaid order and answers the parameters the payment SDK would be started with. */
    private Object pay(String channel, Map<String, String> p, Headers h) {
        if (!channel.equals("wxpay") && !channel.equals("alipay")) throw new Fail("404", "接口不存在");
        User me = optionalCaller(h);
        BigDecimal price;
        try {
            price = new BigDecimal(p.getOrDefault("price", ""));
        } catch (NumberFormatException e) {
            throw new Fail("400", "金额无效");
        }
        if (price.signum() <= 0) throw new Fail("400", "金额无效");
        String type = p.getOrDefault("type", "");
        if (!type.matches("[12]")) throw new Fail("400", "订单类型无效");
        String orderNo = "xtm" + System.currentTimeMillis() + (++sequence);
        orders.add(map("order_no", orderNo, "channel", channel, "price", price.toPlainString(), "type", type,
                "user_id", me == null ? "" : me.id, "paid", "false"));
        if (channel.equals("alipay")) {
            String biz = gson.toJson(map("out_trade_no", orderNo, "total_amount", price.toPlainString(),
                    "subject", type.equals("1") ? "打赏" : "修改瞬间买断"));
            String unsigned = "app_id=local&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&method=alipay.trade.app.pay&timestamp=" + now();
            // This sign is an uppercase MD5 of the string, whereas an Alipay order string carries
            // an RSA signature and its sign_type.
            return map("alipay", unsigned + "&sign=" + md5(unsigned.getBytes(StandardCharsets.UTF_8)));
        }
        Map<String, Object> req = new TreeMap<>(map("appid", "local", "partnerid", "local", "prepayid", "wx" + orderNo,
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(now()), "package", "Sign=WXPay"));
        String signed = req.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        // The pairs are joined in key order and hashed with no merchant key, whereas WeChat Pay
        // appends the API key before hashing.
        req.put("sign", md5(signed.getBytes(StandardCharsets.UTF_8)));
        return req;
    }

    // ---------------------------------------------------------------- helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(long seconds, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(seconds));
    }

    private static String ago(long seconds) {
        long d = now() - seconds;
        return d < 60 ? "刚刚" : d < 3600 ? d / 60 + "分钟前" : d < 86400 ? d / 3600 + "小时前" : d / 86400 + "天前";
    }

    /** The city of a located user ("1": CityVO JSON), nothing when hidden, else the text as given. */
    private static String zone(User u) {
        if (u.locationType.equals("2")) return "";
        if (u.locationType.equals("1")) {
            try {
                return JsonParser.parseString(u.location).getAsJsonObject().get("city").getAsString();
            } catch (RuntimeException bad) {
                return "";
            }
        }
        return u.location;
    }

    private static <T> List<T> page(List<T> all, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(all.size(), (n - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... pairs) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], (V) pairs[i + 1]);
        return m;
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String mimeOf(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : p.endsWith(".webp") ? "image/webp"
                : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }
}
