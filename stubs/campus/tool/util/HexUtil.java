/*
 * Stand-in for the hex helper of an outside utility library that cannot be had: only the member
 * this project calls, written from its callers.
 */
package campus.tool.util;

public class HexUtil {

    /**
     * Turns each pair of hex digits into one byte, so "ccff" gives {0xCC, 0xFF}.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
