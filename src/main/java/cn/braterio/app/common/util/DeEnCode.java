/*
 * Makes short random passwords and Base64-encodes text; the two methods share nothing but the
 * imports.
 */
package cn.braterio.app.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public class DeEnCode {

    /**
     * 56 symbols, the letters and digits without I, O, l, o, 0 and 1, so 8 draws give 56^8
     * possible passwords.
     */
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random 8-character password. */
    public static String buildPassword() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Base64 of the text's UTF-8 bytes. */
    public static String encode(String text) {
        // NO_WRAP keeps the result on one line; a null text throws NullPointerException.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
