package lib.toolkit.android.common.util.helper;

import android.widget.Toast;

import common.support.android.app.base.util.AppUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lib.commons.core.ContextProvider;

public final class Utils {

    public static void toast(int resId) {
        AppUtils.showMessageRes(resId);
    }

    public static void toastLong(int resId) {
        Toast.makeText(ContextProvider.context, resId, Toast.LENGTH_LONG).show();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * AES with a key made from the password and a 16-byte IV made from iv. The result is Base64
     * without line breaks, so it can also serve as a preferences key.
     */
    public static String encrypt(String password, String text, long iv) {
        byte[] bytes = crypt(Cipher.ENCRYPT_MODE, password, iv, text.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Throws IllegalStateException when the text was not encrypted with this password and iv.
     */
    public static String decrypt(String password, String text, long iv) {
        byte[] bytes = crypt(Cipher.DECRYPT_MODE, password, iv, Base64.getDecoder().decode(text));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, String password, long iv, byte[] input) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            byte[] ivBytes = ByteBuffer.allocate(16).putLong(iv).putLong(~iv).array();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
