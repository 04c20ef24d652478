package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Umeng push's PushAgent: a plain push service in the app. register gives this
 * install a device token (kept in SharedPreferences); aliases are bound and removed per alias
 * type; deliver hands an arriving message to the message handler (which posts the notification)
 * and openNotification hands a tapped one to the click handler. Callbacks come later on the main
 * thread, as the SDK's do.
 */
public class PushAgent {

    private static final String PREFS = "umeng_push_agent";
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ALIASES = "aliases";
    private static final int MAX_DELIVERED = 50;

    private static PushAgent sInstance;
    private static final Map<String, UMessage> sDelivered = new LinkedHashMap<String, UMessage>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, UMessage> eldest) {
            return size() > MAX_DELIVERED;
        }
    };

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mNotificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        // A new application (a new process) gets its own agent rather than the old one's context.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setResourcePackageName(String packageName) {
    }

    /** Registers this install; the callback gets its device token (the same on every call). */
    public void register(final IUmengRegisterCallback callback) {
        final String token;
        synchronized (this) {
            String stored = prefs().getString(KEY_DEVICE_TOKEN, null);
            if (TextUtils.isEmpty(stored)) {
                stored = newToken();
                prefs().edit().putString(KEY_DEVICE_TOKEN, stored).apply();
            }
            token = stored;
        }
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    /** The device token, "" before register. */
    public String getRegistrationId() {
        return prefs().getString(KEY_DEVICE_TOKEN, "");
    }

    private static String newToken() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(44);
        for (int i = 0; i < 44; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** Binds alias (of the given alias type) to this device. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            post(callback, false, "alias or alias type is empty");
            return;
        }
        if (TextUtils.isEmpty(getRegistrationId())) {
            post(callback, false, "not registered");
            return;
        }
        synchronized (this) {
            Set<String> aliases = new HashSet<>(prefs().getStringSet(KEY_ALIASES, new HashSet<String>()));
            aliases.add(aliasType + ":" + alias);
            prefs().edit().putStringSet(KEY_ALIASES, aliases).apply();
        }
        post(callback, true, "alias " + alias + " added");
    }

    /** Removes the binding of alias (of the given alias type). */
    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            post(callback, false, "alias or alias type is empty");
            return;
        }
        boolean removed;
        synchronized (this) {
            Set<String> aliases = new HashSet<>(prefs().getStringSet(KEY_ALIASES, new HashSet<String>()));
            removed = aliases.remove(aliasType + ":" + alias);
            prefs().edit().putStringSet(KEY_ALIASES, aliases).apply();
        }
        post(callback, removed, removed ? "alias " + alias + " deleted" : "alias " + alias + " not bound");
    }

    /** The bound aliases of a type. */
    public synchronized Set<String> getAliases(String aliasType) {
        Set<String> result = new HashSet<>();
        for (String entry : prefs().getStringSet(KEY_ALIASES, new HashSet<String>())) {
            if (entry.startsWith(aliasType + ":")) {
                result.add(entry.substring(aliasType.length() + 1));
            }
        }
        return result;
    }

    private void post(final UTrack.ICallBack callback, final boolean success, final String message) {
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(success, message);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler == null ? new UmengMessageHandler() : handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler == null ? new UmengNotificationClickHandler() : handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    /** A message arrives from the push service: the message handler shows or handles it. */
    public static void deliver(Context context, UMessage msg) {
        if (msg == null) {
            return;
        }
        if (TextUtils.isEmpty(msg.msg_id)) {
            msg.msg_id = "uu" + System.nanoTime();
        }
        synchronized (sDelivered) {
            sDelivered.put(msg.msg_id, msg);
        }
        getInstance(context).getMessageHandler().handleMessage(context, msg);
    }

    /** The user taps the notification of msg: the click handler acts on it. */
    public static void openNotification(Context context, UMessage msg) {
        if (msg != null) {
            getInstance(context).getNotificationClickHandler().handleMessage(context, msg);
        }
    }

    static UMessage findDelivered(String msgId) {
        synchronized (sDelivered) {
            return msgId == null ? null : sDelivered.get(msgId);
        }
    }
}
