/*
 * Encrypts text and returns Base64 with no line breaks. Each encrypt call reads the key again from
 * the app's manifest meta-data and checks its length. A missing or wrong-length key therefore
 * comes out of encrypt as an IllegalStateException. The one shared instance has no fields.
 */
package com.pelnevel.android.report.mobile_campus.module.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 给外部系统（缴费页面）传用户标识时的加密：AES/ECB/PKCS5Padding，结果为 Base64。
 * 密钥是与对方约定的 16/24/32 字节串，写在清单的 meta-data "PAY_CRYPTO_KEY" 里；
 * 没有配置时 encrypt 抛出异常，由调用方决定如何处理。
 */
public final class CryptoHelper {
    public static final String META_KEY = "PAY_CRYPTO_KEY";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static volatile CryptoHelper instance;

    private CryptoHelper() {
    }

    /**
     * Double-checked locking; volatile on instance makes the built object visible to threads that
     * skip the lock.
     */
    public static CryptoHelper getInstance() {
        if (instance == null) {
            synchronized (CryptoHelper.class) {
                if (instance == null) {
                    instance = new CryptoHelper();
                }
            }
        }
        return instance;
    }

    public String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(requireKey(), "AES"));
        // Null content is encrypted as empty text. Padding fills whole 16-byte blocks, so a 5-byte
        // UTF-8 input gives 16 bytes, which is 24 Base64 characters.
        byte[] out = cipher.doFinal((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        return android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP);
    }

    private byte[] requireKey() {
        String k = readManifestKey();
        if (TextUtils.isEmpty(k)) {
            throw new IllegalStateException("no " + META_KEY + " configured");
        }
        byte[] bytes = k.getBytes(StandardCharsets.UTF_8);
        // Length is counted in UTF-8 bytes, not characters, so a 16-character key with non-ASCII
        // characters fails. 16, 24 and 32 bytes select AES-128, AES-192 and AES-256.
        if (bytes.length != 16 && bytes.length != 24 && bytes.length != 32) {
            throw new IllegalStateException(META_KEY + " must be 16, 24 or 32 bytes");
        }
        return bytes;
    }

    private static String readManifestKey() {
        Context context = BaselibarayApplication.getApplication();
        // With no application context, the key counts as not configured and encrypt throws.
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta == null ? null : meta.getString(META_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
