/*
 * Encrypts text with AES using a session key given as a string and returns the result as one-line
 * Base64. With no key, it only Base64-encodes the text. keyBytes turns the key string into AES key
 * bytes, and any encryption error yields an empty string instead of an exception.
 */
package com.pelnevel.android.lyyd.report.baseapp.core.util.token;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求头 Access-Token：用会话的 AES 共享密钥（Base64）把头部参数 JSON 加密后做 Base64。
 * 密钥为空时只做 Base64。
 */
public final class TokenUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private TokenUtil() {
    }

    public static String generateToken(String content, String base64Key) {
        if (content == null) {
            // Null content is treated as empty text.
            content = "";
        }
        byte[] plain = content.getBytes(StandardCharsets.UTF_8);
        if (base64Key == null || base64Key.isEmpty()) {
            return Base64.encodeToString(plain, Base64.NO_WRAP);
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(base64Key), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure, such as an unsupported transformation or a bad key, returns an
            // empty string to the caller.
            return "";
        }
    }

    /**
     * Base64 解出 16/24/32 字节就用它；否则把字符串的 UTF-8 字节补零/截断到 16 字节
     */
    static byte[] keyBytes(String base64Key) {
        try {
            byte[] k = Base64.decode(base64Key, Base64.NO_WRAP);
            // Only the three AES key sizes are accepted as decoded bytes. A Base64 string that
            // decodes to 20 bytes, for example, is rejected, and the raw string is used instead.
            if (k.length == 16 || k.length == 24 || k.length == 32) {
                return k;
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64: fall through
        }
        // Example: a 5-character ASCII key gives its 5 bytes followed by 11 zero bytes, while a
        // longer string keeps only its first 16 bytes.
        return Arrays.copyOf(base64Key.getBytes(StandardCharsets.UTF_8), 16);
    }
}
