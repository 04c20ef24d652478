package com.pelnevel.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A small working stand-in for the school's server, on 127.0.0.1.
 * <p>
 * {@link #start()} binds port 18080 (any free port when that one is taken), loads
 * {@code stubs/com/pelnevel/stubserver/seed.json} (relative to the working directory, or the file named by the
 * system property {@code campus.seed}) and sets the system property {@code campus.server} to its base URL, which
 * is where the app's ServerConstant.getBaseUrl() reads the school server's address.
 * <p>
 * Every answer is the app's envelope {@code {"code":"0","msg":"ok","data":...}}. The paths and what each does
 * come from the "routes" table of seed.json: each route names a kind (login, list, page, markRead, ...) that
 * this class carries out on the stored data. Paths outside "/open/" and not marked public need the app's
 * headers: Unique-Code picks the AES key handed out by the key exchange, Access-Token is the encrypted
 * {userId,userType,sessionKey,xxdm}; an unknown or replaced session answers code 1000, an expired one 1001.
 * Unknown paths answer 404 with a JSON body.
 */
public final class StubServer {

    public static final String SERVER_PROPERTY = "campus.server";
    public static final String SEED_PROPERTY = "campus.seed";
    public static final String SEED_FILE = "stubs/com/pelnevel/stubserver/seed.json";
    public static final int DEFAULT_PORT = 18080;

    private static final Gson GSON = new Gson();
    /** A 1x1 grey PNG, served for images and avatars. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    private static HttpServer server;
    private static StubData data;
    private static String baseUrl;
    /** The port of the first start in this process: later starts reuse it, as the app keeps the URL it read. */
    private static int port = DEFAULT_PORT;
    private static StubSocket socket;

    private StubServer() {
    }

    /** Starts the server (once) and returns its base URL, e.g. http://127.0.0.1:18080. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            return start(port);
        } catch (IllegalStateException e) {
            if (e.getCause() instanceof BindException) {
                return start(0);
            }
            throw e;
        }
    }

    /** Starts on the given port (0 = any free port). */
    public static synchronized String start(int port) {
        if (server != null) {
            return baseUrl;
        }
        try {
            Path seed = Paths.get(System.getProperty(SEED_PROPERTY, SEED_FILE));
            data = StubData.load(seed);
            socket = new StubSocket(data.object("systemSwitch").getAsJsonObject());
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            StubServer.port = s.getAddress().getPort();
            baseUrl = "http://127.0.0.1:" + StubServer.port;
            System.setProperty(SERVER_PROPERTY, baseUrl);
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(SERVER_PROPERTY);
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code sent to phone (the stand-in for reading one's phone), or null. */
    public static String lastSmsCode(String phone) {
        return data == null ? null : data.lastSmsCode(phone);
    }

    /** The user ids that registered on the push socket, in order. */
    public static java.util.List<String> socketUsers() {
        return socket.registered();
    }

    /** The server pushes a message to the user's socket connections; returns how many got it. */
    public static int pushSocket(String userId, String message) {
        return socket.push(userId, message);
    }

    /** The stored items of a collection (live), e.g. for a test to look at what a request changed. */
    public static JsonArray collection(String name) {
        return data.collection(name);
    }

    /** The stored account with this userId (live), or null when there is none. */
    public static JsonObject account(String userId) {
        return data.findAccount(userId);
    }

    /** Whether the user has a live session (signed in and not signed out). */
    public static boolean hasSession(String userId) {
        return data.sessionKey(userId) != null;
    }

    /** Whether the device is bound to the user. */
    public static boolean isDeviceBound(String userId, String deviceId) {
        return data.isDeviceBound(userId, deviceId);
    }

    /** A stored object (live), e.g. for a test to change what the server answers. */
    public static JsonObject object(String name) {
        return data.object(name).getAsJsonObject();
    }

    // ==================================================================== HTTP plumbing

    /** One request as the handlers see it. */
    static final class Call {
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        /** The parameters that are file parts of a multipart body (their value is the file name). */
        final java.util.Set<String> files = new java.util.HashSet<>();
        JsonObject route;
        /** The signed-in account, when the headers carry a live session. */
        JsonObject user;
        String tokenCode = "1000";
    }

    /** A finished answer. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = parse(ex);
            reply = dispatch(call, ex);
        } catch (RuntimeException e) {
            reply = json(500, envelope("500", "server error: " + e, null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Call parse(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.path = ex.getRequestURI().getPath();
        readQuery(ex.getRequestURI().getRawQuery(), c.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(text, type, c);
        } else if (text.startsWith("{")) {
            readJson(text, c.params);
        } else {
            readQuery(text, c.params);
        }
        readSession(c, ex.getRequestHeaders().getFirst("Unique-Code"), ex.getRequestHeaders().getFirst("Access-Token"));
        return c;
    }

    /** Decrypts Access-Token with the key of Unique-Code; without a handed-out key there is no session. */
    private static void readSession(Call c, String uniqueCode, String token) {
        String key = data.aesKey(uniqueCode);
        if (token == null || token.isEmpty() || key == null) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(key), "AES"));
            byte[] raw = cipher.doFinal(Base64.getDecoder().decode(token));
            JsonObject head = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            String userId = StubData.str(head, "userId");
            JsonObject account = data.findAccount(userId);
            if (account == null) {
                return;
            }
            c.tokenCode = data.checkSession(userId, StubData.str(head, "sessionKey"));
            if ("0".equals(c.tokenCode)) {
                c.user = account;
            }
        } catch (Exception e) {
            c.tokenCode = "1000";
        }
    }

    private static Reply dispatch(Call c, HttpExchange ex) {
        c.route = findRoute(c.path);
        if (c.route == null) {
            return json(404, envelope("404", "no such path: " + c.path, null));
        }
        boolean isPublic = c.path.contains("/open/") || bool(c.route, "public");
        if (!isPublic && c.user == null) {
            return ok200(envelope(c.tokenCode, "1001".equals(c.tokenCode) ? "登录已过期" : "登录失效", null));
        }
        String kind = StubData.str(c.route, "kind");
        switch (kind == null ? "" : kind) {
            case "aesKey": return aesKey();
            case "login": return login(c);
            case "loginByCode": return loginByCode(c);
            case "logout": return logout(c);
            case "ssoLogin": return ssoLogin(c);
            case "sendCode": return sendCode(c);
            case "checkCode": return checkCode(c);
            case "updateUser": return updateUser(c);
            case "updateField": return updateField(c);
            case "verifyPassword": return verifyPassword(c);
            case "changeDeviceLogin": return changeDeviceLogin(c);
            case "checkPhone": return checkPhone(c);
            case "imUser": return imUser(c);
            case "cancelAccount": return cancelAccount(c);
            case "deviceCheck": return ok(data.isDeviceBound(userId(c), param(c, "deviceId", "imei", "uuid")));
            case "deviceBind": return deviceBind(c);
            case "deviceBound": return data.hasDevice(param(c, "deviceId")) ? ok(true) : ok200(envelope("2010", "设备未绑定", null));
            case "field": return field(c);
            case "object": return object(c);
            case "newestVersion": return newestVersion(c);
            case "list": return ok(filter(c));
            case "page": return page(c);
            case "markRead": return markRead(c);
            case "delete": return delete(c);
            case "add": return add(c);
            case "scanJump": return scanJump(c);
            case "item": return item(c);
            case "update": return update(c);
            case "departmentTree": return departmentTree(c);
            case "selectorLevel": return selectorLevel(c);
            case "userSearch": return userSearch(c);
            case "html": return html(c);
            case "file": return file(c, ex.getRequestHeaders().getFirst("Cookie"));
            default: return json(404, envelope("404", "route without a known kind: " + c.path, null));
        }
    }

    /** Exact path; else a "prefix/*" route. */
    private static JsonObject findRoute(String path) {
        JsonObject routes = data.routes;
        if (routes.has(path)) {
            return routes.getAsJsonObject(path);
        }
        for (Map.Entry<String, JsonElement> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    // ==================================================================== route kinds

    private static Reply aesKey() {
        String[] k = data.newAesKey();
        JsonObject o = new JsonObject();
        o.addProperty("onlyCode", k[0]);
        o.addProperty("randomBase64AESKey", k[1]);
        return ok(o);
    }

    private static Reply login(Call c) {
        String account = param(c, "account", "userName", "username", "loginName", "userId", "phone", "mobile");
        String password = param(c, "password", "pwd", "passWord");
        JsonObject a = data.findAccount(account);
        if (a == null || password == null || !password.equals(StubData.str(a, "password"))) {
            return ok200(envelope("2001", "账号或密码错误", null));
        }
        String school = param(c, "schoolId", "xxdm");
        if (school != null && !school.isEmpty() && !school.equals(StubData.str(a, "schoolId"))) {
            return ok200(envelope("2001", "账号或密码错误", null));
        }
        if (bool(a, "newDeviceVerify") && !data.isDeviceBound(StubData.str(a, "userId"), param(c, "deviceId", "imei", "uuid"))) {
            // A device not on record gets no session: the app verifies the account's phone first.
            JsonObject u = data.publicUser(a, null);
            u.addProperty("verifyPhone", StubData.str(a, "mobileNo"));
            return ok(u);
        }
        return ok(data.login(a));
    }

    /** Signing in with a ticket another app handed over: the ticket names the account and is spent. */
    private static Reply ssoLogin(Call c) {
        String token = c.params.get("token");
        JsonElement id;
        synchronized (data) {
            id = token == null ? null : StubData.obj(data.objects, "ssoTickets").remove(token);
        }
        JsonObject a = id == null ? null : data.findAccount(id.getAsString());
        if (a == null) {
            return ok200(envelope("2010", "登录票据无效或已使用", null));
        }
        return ok(data.login(a));
    }

    private static Reply loginByCode(Call c) {
        String phone = param(c, "phone", "mobile", "mobileNo", "account");
        JsonObject a = data.findAccountByPhone(phone);
        if (a == null) {
            return ok200(envelope("2002", "该手机号未绑定账号", null));
        }
        if (!data.useSmsCode(phone, param(c, "code", "identifyCode", "smsCode", "verifyCode"))) {
            return ok200(envelope("2003", "验证码错误或已过期", null));
        }
        String deviceId = param(c, "deviceId", "imei", "uuid");
        if (deviceId != null && !deviceId.isEmpty()) {
            // Signing in with a code sent to the account's phone verifies this device.
            data.bindDevice(StubData.str(a, "userId"), deviceId);
        }
        return ok(data.login(a));
    }

    private static Reply logout(Call c) {
        if (c.user != null) {
            data.logout(StubData.str(c.user, "userId"));
        }
        return ok(true);
    }

    private static Reply sendCode(Call c) {
        String phone = param(c, "phone", "mobile", "mobileNo");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return ok200(envelope("2004", "手机号格式不正确", null));
        }
        if (bool(c.route, "mustExist") && data.findAccountByPhone(phone) == null) {
            return ok200(envelope("2002", "该手机号未绑定账号", null));
        }
        data.newSmsCode(phone);
        return ok("");
    }

    private static Reply checkCode(Call c) {
        String phone = param(c, "phone", "mobile", "mobileNo");
        if (!data.useSmsCode(phone, param(c, "code", "identifyCode", "smsCode", "verifyCode"))) {
            return ok200(envelope("2003", "验证码错误或已过期", null));
        }
        return ok(true);
    }

    /** Copies parameters into the user's record by the route's "fields" map (param -> user field). */
    private static Reply updateUser(Call c) {
        JsonObject user = currentUser(c);
        JsonObject fields = StubData.obj(c.route, "fields");
        int changed = 0;
        synchronized (data) {
            for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                String v = c.params.get(f.getKey());
                if (v != null) {
                    // one parameter may fill several user fields (e.g. the phone and the bound phone)
                    for (JsonElement name : f.getValue().isJsonArray() ? f.getValue().getAsJsonArray() : single(f.getValue())) {
                        user.addProperty(name.getAsString(), v);
                    }
                    changed++;
                }
            }
        }
        if (changed == 0) {
            return ok200(envelope("2005", "没有要修改的内容", null));
        }
        synchronized (data) {
            for (Map.Entry<String, JsonElement> f : StubData.obj(c.route, "set").entrySet()) {
                user.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        if (bool(c.route, "im")) {
            imProfile(user);
        }
        if ("true".equals(StubData.str(c.route, "returns"))) {
            return ok(true);
        }
        return ok(data.publicUser(user, data.sessionKey(StubData.str(user, "userId"))));
    }

    /** Hands the IM service (the in-process IM) the account's IM user with its nickname, as the server's IM import does. */
    private static void imProfile(JsonObject account) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put(com.tencent.imsdk.TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, StubData.str(account, "nickname"));
        com.tencent.imsdk.TIMFriendshipManager.getInstance().setUserProfile("im_" + StubData.str(account, "userId"), profile);
    }

    /** Sets one user field named by the "field" parameter (only those in the route's "fields" map) to "value". */
    private static Reply updateField(Call c) {
        JsonObject user = currentUser(c);
        String field = c.params.get("field");
        JsonObject fields = StubData.obj(c.route, "fields");
        if (field == null || !fields.has(field)) {
            return ok200(envelope("2005", "不能修改该项", null));
        }
        String value = c.params.get("value");
        synchronized (data) {
            user.addProperty(fields.get(field).getAsString(), value == null ? "" : value);
        }
        return ok(true);
    }

    private static Reply verifyPassword(Call c) {
        String password = c.params.get("password");
        if (password == null || !password.equals(StubData.str(currentUser(c), "password"))) {
            return ok200(envelope("2001", "密码错误", null));
        }
        return ok(true);
    }

    /** Signing in on a new device: the code sent to the account's phone makes this device the user's. */
    private static Reply changeDeviceLogin(Call c) {
        String phone = param(c, "phone", "mobile", "mobileNo");
        JsonObject a = data.findAccount(c.params.get("userId"));
        if (a == null) {
            a = data.findAccountByPhone(phone);
        }
        if (a == null || phone == null || !phone.equals(StubData.str(a, "mobileNo"))) {
            return ok200(envelope("2002", "该手机号未绑定账号", null));
        }
        if (!data.useSmsCode(phone, param(c, "code", "identifyCode", "smsCode", "verifyCode"))) {
            return ok200(envelope("2003", "验证码错误或已过期", null));
        }
        String deviceId = param(c, "deviceId", "imei", "uuid");
        if (deviceId != null) {
            data.bindDevice(StubData.str(a, "userId"), deviceId);
        }
        return ok(data.login(a));
    }

    /** Whether a code may be sent to phone for signing in (an account has that phone), and the resend gap. */
    private static Reply checkPhone(Call c) {
        if (data.findAccountByPhone(param(c, "phone", "mobile", "mobileNo")) == null) {
            return ok200(envelope("2002", "该手机号未绑定账号", null));
        }
        JsonObject o = new JsonObject();
        o.addProperty("canSendSms", true);
        o.addProperty("timeFrequency", c.route.has("timeFrequency") ? c.route.get("timeFrequency").getAsInt() : 60);
        return ok(o);
    }

    /** The user's IM identity; with otherUserId, also the other side's (for opening a chat). */
    private static Reply imUser(Call c) {
        JsonObject user = currentUser(c);
        imProfile(user);
        JsonObject o = new JsonObject();
        o.addProperty("imUserId", "im_" + StubData.str(user, "userId"));
        o.addProperty("userSig", com.tencent.imsdk.TIMManager.genUserSig("im_" + StubData.str(user, "userId")));
        String other = c.params.get("otherUserId");
        if (other != null && !other.isEmpty()) {
            JsonObject a = data.findAccount(other);
            if (a == null) {
                return ok200(envelope("2009", "没有该用户", null));
            }
            imProfile(a);
            o.addProperty("otherImUserId", "im_" + other);
            o.addProperty("otherNickName", StubData.str(a, "nickname"));
        }
        return ok(o);
    }

    private static Reply cancelAccount(Call c) {
        data.removeAccount(StubData.str(currentUser(c), "userId"));
        return ok(true);
    }

    private static Reply deviceBind(Call c) {
        String deviceId = param(c, "deviceId", "imei", "uuid");
        if (deviceId == null || deviceId.isEmpty()) {
            return ok200(envelope("2006", "缺少设备标识", null));
        }
        data.bindDevice(userId(c), deviceId);
        return ok(true);
    }

    /** A named object; with "keyParam", the member of that object named by the parameter. */
    private static Reply object(Call c) {
        JsonElement o = data.object(StubData.str(c.route, "object"));
        String keyParam = StubData.str(c.route, "keyParam");
        if (keyParam != null && o != null && o.isJsonObject()) {
            String key = c.params.get(keyParam);
            JsonElement v = key == null ? null : o.getAsJsonObject().get(key);
            if (v == null) {
                return bool(c.route, "missingOk") ? ok("") : ok200(envelope("2007", "没有该配置: " + key, null));
            }
            return ok(v);
        }
        return ok(o == null ? new JsonObject() : o);
    }

    /**
     * The route's object (the newest version); its download url only when that version is newer than the
     * app's "versionName" parameter (dotted numbers compared in order).
     */
    private static Reply newestVersion(Call c) {
        JsonObject o = data.object(StubData.str(c.route, "object")).getAsJsonObject().deepCopy();
        String[] have = String.valueOf(c.params.get("versionName")).split("\\.");
        String[] newest = String.valueOf(StubData.str(o, "version")).split("\\.");
        int cmp = 0;
        for (int i = 0; cmp == 0 && i < Math.max(have.length, newest.length); i++) {
            cmp = Integer.compare(i < newest.length ? intOf(newest[i]) : 0, i < have.length ? intOf(have[i]) : 0);
        }
        if (cmp <= 0) {
            o.addProperty("url", "");
        }
        return ok(o);
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The route's collection, narrowed by parameters that name item fields and by "keyword". */
    private static JsonArray filter(Call c) {
        JsonArray all = data.collection(StubData.str(c.route, "collection"));
        JsonObject where = StubData.obj(c.route, "where");
        JsonArray out = new JsonArray();
        synchronized (data) {
            for (JsonElement e : all) {
                if (matches(e.getAsJsonObject(), c.params, where)) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    private static boolean matches(JsonObject item, Map<String, String> params, JsonObject where) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            if (!w.getValue().getAsString().equals(StubData.str(item, w.getKey()))) {
                return false;
            }
        }
        for (Map.Entry<String, String> p : params.entrySet()) {
            String k = p.getKey();
            String v = p.getValue();
            if (v == null || v.isEmpty()) {
                continue;
            }
            if (k.equals("keyword")) {
                if (!item.toString().contains(v)) {
                    return false;
                }
            } else if (item.has(k) && item.get(k).isJsonPrimitive() && !v.equals(item.get(k).getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static Reply page(Call c) {
        JsonArray all = filter(c);
        int pageNum = Math.max(1, intParam(c, 1, "pageNum", "page", "pageNo"));
        int pageSize = Math.max(1, intParam(c, 20, "pageSize", "rows", "size"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < all.size() && i < (long) pageNum * pageSize; i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pageNum", pageNum);
        o.addProperty("pageSize", pageSize);
        o.add("list", list);
        return ok(o);
    }

    /** Sets the route's "set" fields (default isRead=1) on the items named by the id parameter ("all" = every one). */
    private static Reply markRead(Call c) {
        JsonObject set = c.route.has("set") ? c.route.getAsJsonObject("set") : defaultRead();
        int n = 0;
        synchronized (data) {
            for (JsonElement e : data.collection(StubData.str(c.route, "collection"))) {
                JsonObject item = e.getAsJsonObject();
                if (selected(c, item)) {
                    for (Map.Entry<String, JsonElement> s : set.entrySet()) {
                        item.add(s.getKey(), s.getValue().deepCopy());
                    }
                    n++;
                }
            }
        }
        return n == 0 ? ok200(envelope("2008", "没有找到该条目", null)) : ok(true);
    }

    private static Reply delete(Call c) {
        int n = 0;
        synchronized (data) {
            Iterator<JsonElement> it = data.collection(StubData.str(c.route, "collection")).iterator();
            while (it.hasNext()) {
                if (selected(c, it.next().getAsJsonObject())) {
                    it.remove();
                    n++;
                }
            }
        }
        return n == 0 ? ok200(envelope("2008", "没有找到该条目", null)) : ok(true);
    }

    /** The route's "field" of the item named by the id parameter. */
    private static Reply field(Call c) {
        synchronized (data) {
            for (JsonElement e : data.collection(StubData.str(c.route, "collection"))) {
                if (selected(c, e.getAsJsonObject())) {
                    return ok(e.getAsJsonObject().get(StubData.str(c.route, "field")));
                }
            }
        }
        return ok200(envelope("2008", "没有找到该条目", null));
    }

    /**
     * Stores the parameters as a new item (with an id, the user and a time) and returns it. The route's "fields" renames
     * parameters, "userFields" copies fields of the caller's account, "timeField" also keeps the time as yyyy-MM-dd HH:mm,
     * and "files" gathers the uploaded files into one list field, as paths under "fileDir".
     */
    private static Reply add(Call c) {
        JsonObject item = new JsonObject();
        JsonObject names = StubData.obj(c.route, "fields");
        String fileList = StubData.str(c.route, "files");
        JsonArray files = new JsonArray();
        for (Map.Entry<String, String> p : c.params.entrySet()) {
            if (fileList != null && c.files.contains(p.getKey())) {
                files.add(StubData.str(c.route, "fileDir") + p.getValue());
            } else {
                item.addProperty(names.has(p.getKey()) ? names.get(p.getKey()).getAsString() : p.getKey(), p.getValue());
            }
        }
        if (fileList != null) {
            item.add(fileList, files);
        }
        String idField = StubData.str(c.route, "idField");
        item.addProperty(idField == null ? "id" : idField, UUID.randomUUID().toString());
        if (c.user != null) {
            item.addProperty("userId", StubData.str(c.user, "userId"));
            for (Map.Entry<String, JsonElement> f : StubData.obj(c.route, "userFields").entrySet()) {
                item.addProperty(f.getKey(), StubData.str(c.user, f.getValue().getAsString()));
            }
        }
        item.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        if (c.route.has("timeField")) {
            item.addProperty(StubData.str(c.route, "timeField"),
                    java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        }
        synchronized (data) {
            data.collection(StubData.str(c.route, "collection")).add(item);
        }
        String returns = StubData.str(c.route, "returns");
        if (returns != null) {
            return "true".equals(returns) ? ok(true) : ok(item.get(returns));
        }
        return ok(item);
    }

    /**
     * Stores the scanned "content" like add, and answers {jumpUrl}: a "jump" with each {name} (not ${server}) filled from
     * the content's JSON fields or query parameters, the request's parameters or the caller's userId; a code lacking one is
     * not one this server knows. The jump is the route's; a route naming "codes" knows only the codes seeded there: the
     * scan takes the jump of the one whose every other field it matches, is refused when none does, and answers the stored
     * item when that code has no jump. "returns" answers the jumpUrl alone.
     */
    private static Reply scanJump(Call c) {
        String content = String.valueOf(c.params.get("content"));
        Map<String, String> values = new LinkedHashMap<>();
        if (content.startsWith("{")) {
            readJson(content, values);
        } else {
            readQuery(content.contains("?") ? content.substring(content.indexOf('?') + 1).split("#")[0] : "", values);
        }
        values.putAll(c.params);
        values.put("userId", userId(c));
        String template = StubData.str(c.route, "jump");
        if (c.route.has("codes")) {
            JsonObject code = knownCode(StubData.str(c.route, "codes"), values);
            if (code == null) {
                return ok200(envelope("2011", "无法识别的二维码", null));
            }
            template = StubData.str(code, "jump");
            if (template == null) {
                return add(c);
            }
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<!\\$)\\{(\\w+)\\}").matcher(template);
        StringBuffer jump = new StringBuffer();
        while (m.find()) {
            String v = values.get(m.group(1));
            if (v == null || v.isEmpty()) {
                return ok200(envelope("2011", "无法识别的二维码", null));
            }
            m.appendReplacement(jump, java.util.regex.Matcher.quoteReplacement(v));
        }
        m.appendTail(jump);
        add(c);
        JsonObject o = new JsonObject();
        o.addProperty("jumpUrl", jump.toString());
        return ok(c.route.has("returns") ? o.get(StubData.str(c.route, "returns")) : o);
    }

    /** The seeded code of the collection whose every field but its "jump" has the scan's value, or null. */
    private static JsonObject knownCode(String collection, Map<String, String> values) {
        synchronized (data) {
            for (JsonElement e : data.collection(collection)) {
                boolean known = true;
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    known &= f.getKey().equals("jump") || f.getValue().getAsString().equals(values.get(f.getKey()));
                }
                if (known) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The item of the route's collection named by the id parameter; missing answers the route's "missingCode". */
    private static Reply item(Call c) {
        synchronized (data) {
            for (JsonElement e : data.collection(StubData.str(c.route, "collection"))) {
                if (selected(c, e.getAsJsonObject())) {
                    return ok(e.deepCopy());
                }
            }
        }
        String code = StubData.str(c.route, "missingCode");
        return ok200(envelope(code == null ? "2008" : code, "没有找到该条目", null));
    }

    /** Copies the parameters into the item named by the id parameter; fields named in "lists" are split on commas. */
    private static Reply update(Call c) {
        JsonArray lists = StubData.arr(c.route, "lists");
        synchronized (data) {
            for (JsonElement e : data.collection(StubData.str(c.route, "collection"))) {
                JsonObject item = e.getAsJsonObject();
                if (!selected(c, item)) {
                    continue;
                }
                for (Map.Entry<String, String> p : c.params.entrySet()) {
                    if (lists.contains(new com.google.gson.JsonPrimitive(p.getKey()))) {
                        JsonArray values = new JsonArray();
                        for (String v : p.getValue().split(",")) {
                            if (!v.isEmpty()) {
                                values.add(v);
                            }
                        }
                        item.add(p.getKey(), values);
                    } else {
                        item.addProperty(p.getKey(), p.getValue());
                    }
                }
                return ok(true);
            }
        }
        return ok200(envelope("2008", "没有找到该条目", null));
    }

    /** The person selector's tree: the school, its "departments" below it, each with its "staff" (by CODE). */
    private static Reply departmentTree(Call c) {
        JsonObject root = node("BMDM", "BMMC", "", schoolName(c));
        JsonArray children = new JsonArray();
        for (JsonElement d : data.collection("departments")) {
            JsonObject dept = node("BMDM", "BMMC", StubData.str(d.getAsJsonObject(), "CODE"), StubData.str(d.getAsJsonObject(), "NAME"));
            dept.add("STAFF", staffOf(StubData.str(dept, "BMDM")));
            children.add(dept);
        }
        root.add("CHILD", children);
        return ok(root);
    }

    /** One level of the older selector, from the same data: the school's departments, or a department's staff. */
    private static Reply selectorLevel(Call c) {
        String code = c.params.get("code");
        JsonArray departments = new JsonArray();
        JsonObject level = node("CODE", "NAME", "", schoolName(c));
        for (JsonElement d : data.collection("departments")) {
            String dc = StubData.str(d.getAsJsonObject(), "CODE");
            JsonObject dept = node("CODE", "NAME", dc, StubData.str(d.getAsJsonObject(), "NAME"));
            dept.addProperty("COUNT", String.valueOf(staffOf(dc).size()));
            if (dc.equals(code)) {
                level = dept;
            }
            departments.add(dept);
        }
        boolean top = code == null || code.isEmpty();
        level.add("DEPARTMENTS", top ? departments : new JsonArray());
        level.add("USERS", top ? new JsonArray() : staffOf(code));
        return ok(level);
    }

    /** Staff whose record contains the keyword, with their count. */
    private static Reply userSearch(Call c) {
        JsonArray users = filter(c);
        JsonObject o = new JsonObject();
        o.addProperty("TOTAL", String.valueOf(users.size()));
        o.add("USERS", users);
        return ok(o);
    }

    private static JsonArray staffOf(String code) {
        JsonArray out = new JsonArray();
        synchronized (data) {
            for (JsonElement e : data.collection("staff")) {
                if (code != null && code.equals(StubData.str(e.getAsJsonObject(), "CODE"))) {
                    out.add(e.deepCopy());
                }
            }
        }
        return out;
    }

    private static JsonObject node(String codeField, String nameField, String code, String name) {
        JsonObject o = new JsonObject();
        o.addProperty(codeField, code);
        o.addProperty(nameField, name);
        return o;
    }

    private static String schoolName(Call c) {
        JsonElement school = data.object("schools").getAsJsonObject().get(StubData.str(currentUser(c), "schoolId"));
        return school == null ? "" : StubData.str(school.getAsJsonObject(), "schoolName");
    }

    private static Reply html(Call c) {
        if (!data.holds(c.path)) {
            return json(404, envelope("404", "no such page: " + c.path, null));
        }
        String name = c.path.substring(c.path.lastIndexOf('/') + 1);
        String user = c.user == null ? "" : StubData.str(c.user, "nickname");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(name) + "</title></head>"
                + "<body><h3>" + escape(name) + "</h3><p>" + escape(user == null ? "" : user) + "</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A stored file; a route naming a "cookie" serves it only to a request carrying that cookie (the page's session). */
    private static Reply file(Call c, String cookie) {
        String need = StubData.str(c.route, "cookie");
        if (need != null && (cookie == null || !cookie.contains(need + "="))) {
            return json(403, envelope("403", "未登录", null));
        }
        if (!data.holds(c.path)) {
            return json(404, envelope("404", "no such file: " + c.path, null));
        }
        return new Reply(200, "image/png", PNG);
    }

    // ==================================================================== helpers

    private static boolean selected(Call c, JsonObject item) {
        String idParam = StubData.str(c.route, "idParam");
        String idField = StubData.str(c.route, "idField");
        String ids = c.params.get(idParam == null ? "id" : idParam);
        if ("all".equals(ids) || "true".equals(c.params.get("all")) || bool(c.route, "all")) {
            return true;
        }
        if (ids == null) {
            return false;
        }
        String id = StubData.str(item, idField == null ? "id" : idField);
        for (String one : ids.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (one.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject defaultRead() {
        JsonObject o = new JsonObject();
        o.addProperty("isRead", "1");
        return o;
    }

    private static JsonObject currentUser(Call c) {
        if (c.user != null) {
            return c.user;
        }
        JsonObject a = data.findAccount(c.params.get("userId"));
        if (a == null) {
            throw new IllegalArgumentException("no user");
        }
        return a;
    }

    private static String userId(Call c) {
        return StubData.str(currentUser(c), "userId");
    }

    private static String param(Call c, String... names) {
        for (String n : names) {
            String v = c.params.get(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static int intParam(Call c, int def, String... names) {
        String v = param(c, names);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean bool(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static JsonObject envelope(String code, String msg, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
        return o;
    }

    private static Reply ok(Object payload) {
        return ok200(envelope("0", "ok", payload));
    }

    private static Reply ok200(JsonObject envelope) {
        return json(200, envelope);
    }

    private static Reply json(int status, JsonObject body) {
        // Stored data names this server as ${server} (e.g. a school's address or an icon URL), the day as ${today}.
        String text = body.toString().replace("${server}", baseUrl == null ? "" : baseUrl)
                .replace("${today}", java.time.LocalDate.now().toString());
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void readQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            into.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    /** Fields of a multipart body; a file part gives its file name (and is noted in the call's files). */
    private static void readMultipart(String body, String type, Call c) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher f = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (f.find()) {
                c.files.add(m.group(1));
                value = f.group(1);
            }
            c.params.put(m.group(1), value);
        }
    }

    /** The fields of a JSON object text (an object or array field as its JSON text); none when it is not one. */
    private static void readJson(String text, Map<String, String> into) {
        try {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: no fields
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
