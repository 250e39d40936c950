/*
 * Decodes one fixed hex string into text: each hex pair becomes a byte, the first byte is XORed
 * with 0x35, and each later byte with 0x43 and the byte decoded before it. Failures are printed
 * and return an empty string.
 */
package app.net;

public final class StringDecoder {
    public static String decode() {
        try {
            char[] hex = "66435c".toCharArray();
            byte[] result = new byte[hex.length / 2];

            for (int i = 0; i < result.length; i++) {
                int v = ("0123456789abcdef").indexOf(hex[i * 2]) << 4 |
                        ("0123456789abcdef").indexOf(hex[i * 2 + 1]);
                result[i] = (byte) v;
            }

            byte key = 0x43;
            result[0] = (byte) (result[0] ^ 0x35);
            for (int i = 1; i < result.length; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
            }

            return new String(result, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
