package com.pelnevel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stub school server's data, in memory, seeded from seed.json: accounts, named collections (lists),
 * named objects, and the state that requests change (sessions, AES keys, SMS codes, bound devices).
 * All methods are synchronized: the HTTP server runs handlers on several threads.
 */
final class StubData {

    final JsonObject seed;
    final JsonArray accounts;
    final JsonObject collections;
    final JsonObject objects;
    final JsonObject routes;

    /** Unique-Code -> AES key (Base64) handed out by the key exchange. */
    private final Map<String, String> aesKeys = new HashMap<>();
    /** userId -> [sessionKey, login time millis]. One live session per user: a new login replaces the old. */
    private final Map<String, String[]> sessions = new HashMap<>();
    /** phone -> [code, expiry millis]. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** userId -> bound device ids. */
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    StubData(JsonObject seed) {
        this.seed = seed;
        this.accounts = arr(seed, "accounts");
        this.collections = obj(seed, "collections");
        this.objects = obj(seed, "objects");
        this.routes = obj(seed, "routes");
        JsonObject bound = obj(seed, "devices");
        for (Map.Entry<String, JsonElement> e : bound.entrySet()) {
            Set<String> ids = new HashSet<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            devices.put(e.getKey(), ids);
        }
    }

    static StubData load(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        return new StubData(new JsonParser().parse(text).getAsJsonObject());
    }

    /** Whether the server holds this page or file: the seed's "files" list or any stored data links to it. */
    synchronized boolean holds(String path) {
        String all = seed.toString();
        return all.contains(path + "\"") || all.contains(path + "?") || all.contains(path + "#");
    }

    // ---------------------------------------------------------------- accounts and sessions

    /** The account whose userId, userName or mobileNo equals login, or null. */
    synchronized JsonObject findAccount(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (login.equals(str(a, "userId")) || login.equals(str(a, "userName")) || login.equals(str(a, "mobileNo"))) {
                return a;
            }
        }
        return null;
    }

    synchronized JsonObject findAccountByPhone(String phone) {
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (phone != null && phone.equals(str(a, "mobileNo"))) {
                return a;
            }
        }
        return null;
    }

    /** Starts a new session for the account and returns the user as the app sees it (no password). */
    synchronized JsonObject login(JsonObject account) {
        String sessionKey = UUID.randomUUID().toString().replace("-", "");
        sessions.put(str(account, "userId"), new String[]{sessionKey, String.valueOf(System.currentTimeMillis())});
        account.addProperty("lastLoginTime", String.valueOf(System.currentTimeMillis()));
        return publicUser(account, sessionKey);
    }

    synchronized void logout(String userId) {
        sessions.remove(userId);
    }

    /** "0" when the session is live, "1000" when it is unknown or replaced, "1001" when it is too old. */
    synchronized String checkSession(String userId, String sessionKey) {
        String[] s = sessions.get(userId);
        if (s == null || sessionKey == null || !sessionKey.equals(s[0])) {
            return "1000";
        }
        long hours = seed.has("sessionHours") ? seed.get("sessionHours").getAsLong() : 720;
        if (System.currentTimeMillis() - Long.parseLong(s[1]) > hours * 3600_000L) {
            sessions.remove(userId);
            return "1001";
        }
        return "0";
    }

    synchronized String sessionKey(String userId) {
        String[] s = sessions.get(userId);
        return s == null ? null : s[0];
    }

    synchronized JsonObject publicUser(JsonObject account, String sessionKey) {
        JsonObject u = account.deepCopy();
        u.remove("password");
        u.addProperty("session_key", sessionKey == null ? "" : sessionKey);
        return u;
    }

    synchronized void removeAccount(String userId) {
        for (int i = 0; i < accounts.size(); i++) {
            if (userId.equals(str(accounts.get(i).getAsJsonObject(), "userId"))) {
                accounts.remove(i);
                break;
            }
        }
        sessions.remove(userId);
        devices.remove(userId);
    }

    // ---------------------------------------------------------------- keys, codes, devices

    /** Hands out a new Unique-Code with its AES key: [onlyCode, base64Key]. */
    synchronized String[] newAesKey() {
        byte[] key = new byte[16];
        random.nextBytes(key);
        String onlyCode = UUID.randomUUID().toString();
        String k = Base64.getEncoder().encodeToString(key);
        aesKeys.put(onlyCode, k);
        return new String[]{onlyCode, k};
    }

    synchronized String aesKey(String onlyCode) {
        return onlyCode == null ? null : aesKeys.get(onlyCode);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10_000)); // the app types codes in four boxes (six only for GXMD)
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000L)});
        return code;
    }

    synchronized String lastSmsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** True when code is the live code sent to phone; a used code is spent. */
    synchronized boolean useSmsCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || code == null || !c[0].equals(code) || System.currentTimeMillis() > Long.parseLong(c[1])) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized boolean isDeviceBound(String userId, String deviceId) {
        Set<String> ids = devices.get(userId);
        // A user with no device on record has nothing to check against.
        return ids == null || ids.isEmpty() || ids.contains(deviceId);
    }

    /** Whether some user has bound deviceId. */
    synchronized boolean hasDevice(String deviceId) {
        for (Set<String> ids : devices.values()) {
            if (ids.contains(deviceId)) {
                return true;
            }
        }
        return false;
    }

    synchronized void bindDevice(String userId, String deviceId) {
        devices.computeIfAbsent(userId, k -> new HashSet<>()).add(deviceId);
    }

    // ---------------------------------------------------------------- collections

    synchronized JsonArray collection(String name) {
        if (!collections.has(name)) {
            collections.add(name, new JsonArray());
        }
        return collections.getAsJsonArray(name);
    }

    synchronized JsonElement object(String name) {
        return objects.get(name);
    }

    // ---------------------------------------------------------------- small JSON helpers

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }
}
