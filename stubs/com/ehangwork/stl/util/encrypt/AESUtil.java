/* Stand-in for the maker's AES helper (com.ehangwork.stl.util.encrypt): AES/CBC/PKCS5Padding with javax.crypto, Base64 text. */
package com.ehangwork.stl.util.encrypt;

import android.util.Base64;

import com.ehangwork.stl.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * key: 16, 24 or 32 characters (UTF-8 bytes), iv: 16. Returns Base64 of the cipher text, or
     * null when the key or iv cannot be used.
     */
    public static String encrypt(String key, String iv, String value) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("AES encrypt failed", e);
            return null;
        }
    }

    /** Undoes encrypt with the same key and iv; null when the text does not decrypt. */
    public static String decrypt(String key, String iv, String value) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(value, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("AES decrypt failed", e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
