/*
 * Stand-in for the security helper of an outside utility library that cannot be had: a reversible
 * AES encryption with URL-safe output. The key comes from the setting "security.key" (a system
 * property, else survey.properties on the class path).
 */
package campus.tool.util.security;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Util {

    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The inverse of encrypt; it throws for a value that encrypt did not make.
     */
    public static String decrypt(String text) throws Exception {
        byte[] in = Base64.getUrlDecoder().decode(text);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key;

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, key());
        return c;
    }

    /**
     * Made once from the setting.
     */
    private static synchronized SecretKeySpec key() throws Exception {
        if (key == null) {
            String text = System.getProperty("security.key");
            if (text == null) {
                Properties p = new Properties();
                InputStream in = Util.class.getResourceAsStream("/survey.properties");
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
                text = p.getProperty("security.key");
            }
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        }
        return key;
    }
}
