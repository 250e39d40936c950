/*
 * Holds a constant and, during class initialization, decodes two fixed hex strings with a key pair
 * of its own, dropping the results. ZERO is assigned in the static block rather than being a
 * compile-time constant, so reading it triggers that initialization.
 */
package app.net;

import java.nio.charset.StandardCharsets;

public final class StringWarmup {
    public static final int ZERO;

    static {
        ZERO = 0;
        // Runs once, on the first active use of the class.
        warmUp("67566742467a62");
        warmUp("67747c6f796b7c6e74707d6865707d73697b");
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key and discards the result.
    public static void warmUp(String hexData) {
        try {
            byte[] encrypted = new byte[hexData.length() / 2];
            char[] chars = hexData.toCharArray();
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = (byte) ((("0123456789abcdef").indexOf(chars[i * 2]) << 4) |
                        (("0123456789abcdef").indexOf(chars[i * 2 + 1])));
            }

            byte firstKey = (byte) 0x26;
            byte key = (byte) 103;
            encrypted[0] = (byte) (encrypted[0] ^ firstKey);
            for (int i = 1; i < encrypted.length; i++) {
                encrypted[i] =
                        (byte) (encrypted[i] ^ key ^ encrypted[i - 1]);
            }
            // The decoded String is built and discarded; the only visible effect is a printed
            // stack trace if decoding fails.
            new String(encrypted, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
