/*
 * Encrypts strings to AES bytes and back, and turns those bytes into Base64 text for storage. To
 * store a value, callers chain encrypt then encode; to read it, decode then decrypt. Each call
 * builds its own Cipher, so calls share no state.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Local encryption of stored secrets (AES/CBC/PKCS5Padding with a key derived from the app's
 * package name) plus Base64 to keep the bytes in preferences.
 */
public final class CryptoUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CryptoUtil() {
    }

    /**
     * The key is the first 16 bytes of a SHA-256 digest of a fixed seed, which gives AES-128;
     * changing the seed leaves everything stored earlier unreadable.
     */
    private static byte[] keyBytes() throws Exception {
        String seed = "com.pelnevel.android.lyyd.report.baselibrary";
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF8));
        return Arrays.copyOf(digest, 16);
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = keyBytes();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    public static byte[] encrypt(String plain) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8));
    }

    public static String decrypt(byte[] data) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), UTF8);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * NO_WRAP on both sides keeps the text on one line; text that is not Base64 makes decode throw
     * IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
