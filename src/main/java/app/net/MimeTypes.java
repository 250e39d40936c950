/*
 * Maps a file name's suffix to a type string through a lookup table whose entries are stored as
 * hex text and decoded once, when the class initializes. getMimeType cuts the name at its last
 * separator, lowercases that suffix and scans the table for an equal key. decode turns each stored
 * hex string back into text, and the same decoding supplies the fallback returned when nothing
 * matches.
 */
package app.net;

import java.nio.charset.StandardCharsets;

public final class MimeTypes {
    /**
     * Each row is {key, type}. Keys are compared against a suffix that starts with the separator
     * character, so they must include it. Every entry is decoded in the static initializer, and a
     * malformed entry becomes "" instead of failing class loading.
     */
    public static final String table[][] = new String[][]{new String[]{decode("3e440d4e"), decode("664654585319450d4e59")}, new String[]{decode("3e164842"), decode("714859455c535b4c445f5818004153131656534f445f541307485b51535f5b11154a485258464a")}, new String[]{decode("3e164b4c"), decode("6646545853190e0c194707154b4c")}, new String[]{decode("3e164e46"), decode("6646545853190e0c19475c46545853")}, new String[]{decode("3e15525e"), decode("714859455c535b4c445f581819554e484800075e5f4e5d55")}, new String[]{decode("3e155644"), decode("795d555f5b13145644")}, new String[]{decode("3e14"), decode("6448445502064554515e")}, new String[]{decode("3e1456544b59"), decode("714859455c535b4c445f581819554e484800075e5f4e5d55")}, new String[]{decode("3e14555851"), decode("6448445502064554515e")}, new String[]{decode("3e144a59"), decode("6448445502064554515e")}, new String[]{decode("3e135255"), decode("714859455c535b4c445f58181b475d41444f")}, new String[]{decode("3e13525542"), decode("714859455c535b4c445f58181b475d41444f")}, new String[]{decode("3e124444"), decode("714859455c535b4c445f581819554e484800075e5f4e5d55")}, new String[]{decode("3e105756"), decode("795d555f5b13115756")}, new String[]{decode("3e104a4c4a"), decode("714859455c535b4c445f58180e0c134a4c4a")}, new String[]{decode("3e1044"), decode("714859455c535b4c445f58180e0c13444a40")}, new String[]{decode("3e1f"), decode("6448445502064554515e")}, new String[]{decode("3e1f4540"), decode("64484455021e454058")}, new String[]{decode("3e1f454058"), decode("64484455021e454058")}, new String[]{decode("3e1d524a"), decode("714859455c535b4c445f58181c524e4e15154a485258464a")}, new String[]{decode("3e1d524e4e"), decode("6448445502064554515e")}, new String[]{decode("3e1d434c5b"), decode("795d555f5b131c434c5b")}, new String[]{decode("3e1d434e"), decode("795d555f5b131c434c5b")}, new String[]{decode("3e1d40"), decode("714859455c535b4c445f58180e0c1e524e4e4b494842405d")}, new String[]{decode("3e1b5a51"), decode("6448445502064554515e")}, new String[]{decode("3e1a071f"), decode("714d48545f190e0c19444c5b4b5e47")}, new String[]{decode("3e1a000c"), decode("714d48545f191b441d0c1518544c40")}, new String[]{decode("3e1a000f"), decode("714d48545f191b441d0c1518544c40")}, new String[]{decode("3e1a001d"), decode("714d48545f191b441d0c1518544c40")}, new String[]{decode("3e1a0018"), decode("664654585319004153131a444c5b4b5e47")}, new String[]{decode("3e1a001b"), decode("6646545853190e0c19001b")}, new String[]{decode("3e1a5b40"), decode("664654585319075d45535146445d51")}, new String[]{decode("3e1a441b"), decode("714d48545f190e0c19444c5b")}, new String[]{decode("3e1a441a"), decode("714d48545f190e0c19444c5b")}, new String[]{decode("3e1a441d"), decode("6646545853191b441d")}, new String[]{decode("3e1a444a"), decode("714859455c535b4c445f5818004153131a44465e444219145f4e5f445656535b4c48")}, new String[]{decode("3e1a444c"), decode("6646545853191b444c5b")}, new String[]{decode("3e1a444c5b"), decode("6646545853191b444c5b")}, new String[]{decode("3e1a444e"), decode("6646545853191b444c5b")}, new String[]{decode("3e1a444e0a"), decode("6646545853191b441d")}, new String[]{decode("3e1a444e5f"), decode("714d48545f191b444c5b")}, new String[]{decode("3e1a474d"), decode("714859455c535b4c445f5818004153131a47071b4358415a595d")}, new String[]{decode("3e185159"), decode("714d48545f19195159")}, new String[]{decode("3e074d5b"), decode("714859455c535b4c445f5818064d5b")}, new String[]{decode("3e074750"), decode("795d555f5b13064750")}, new String[]{decode("3e07595a"), decode("714859455c535b4c445f5818004153131a47070446414b4e5b465f5e43")}, new String[]{decode("3e07595d"), decode("714859455c535b4c445f5818004153131a47070446414b4e5b465f5e43")}, new String[]{decode("3e075b4446"), decode("6448445502064554515e")}, new String[]{decode("3e054a4a"), decode("714859455c535b4c445f58180e0c064a4a0617555b445b4e4f594f58")}, new String[]{decode("3e0548"), decode("6448445502064554515e")}, new String[]{decode("3e0546424d"), decode("714d48545f190e0c04471a064e5d54544d48545f")}, new String[]{decode("3e055f4b"), decode("714859455c535b4c445f5818045f4b")}, new String[]{decode("3e0442"), decode("6448445502064554515e")}, new String[]{decode("3e034c4a"), decode("714859455c535b4c445f58180e0c004c4a")}, new String[]{decode("3e034a44"), decode("714859455c535b4c445f58180e0c17555b445b4e4f594f58")}, new String[]{decode("3e035555"), decode("6448445502064554515e")}, new String[]{decode("3e004f4e"), decode("714d48545f190e0c034f4e")}, new String[]{decode("3e004355"), decode("714d48545f190e0c194707034355")}, new String[]{decode("3e004342"), decode("714d48545f190e0c194707034342")}, new String[]{decode("3e005e5a"), decode("714859455c535b4c445f5818004153131a47070341444041")}, new String[]{decode("3e0f4c58"), decode("6448445502064554515e")}, new String[]{decode("3e0f4d46"), decode("714859455c535b4c445f5818004153131a47071144425f50")}, new String[]{decode("3e0f4d4652"), decode("714859455c535b4c445f5818004153131a47071144425f50")}, new String[]{decode("3e0d"), decode("714859455c535b4c445f58180e0c17555b445b4e4f59")}, new String[]{decode("3e0d4a40"), decode("714859455c535b4c445f58180c4a40")}, new String[]{"", decode("3a5c5c")}};

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decode(String hexData) {
        try {
            // Two hex characters make one byte, so an odd trailing character is ignored. Null
            // input fails here and empty input fails at the first-byte step; both end in the
            // catch, which returns "".
            byte[] encrypted = new byte[hexData.length() / 2];
            char[] chars = hexData.toCharArray();
            for (int i = 0; i < encrypted.length; i++) {
                // Only lowercase digits appear in the lookup string. For example "a3" gives (10 <<
                // 4) | 3 = 163, stored as byte -93. Any other character yields -1 from indexOf.
                encrypted[i] = (byte) ((("0123456789abcdef").indexOf(chars[i * 2]) << 4) |
                        (("0123456789abcdef").indexOf(chars[i * 2 + 1])));
            }

            byte firstKey = (byte) 0x10;
            byte key = (byte) 89;
            // The first byte gets its own key because it has no predecessor to chain with.
            encrypted[0] = (byte) (encrypted[0] ^ firstKey);
            for (int i = 1; i < encrypted.length; i++) {
                // encrypted[i - 1] has already been decoded by the previous step, so each byte is
                // combined with the fixed key and the preceding plain byte; the loop must run left
                // to right.
                encrypted[i] =
                        (byte) (encrypted[i] ^ key ^ encrypted[i - 1]);
            }
            // The String constructor swaps invalid UTF-8 sequences for replacement characters
            // rather than throwing.
            return new String(encrypted, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    /**
     * fileName must be non-null. The fallback type is decoded again on every call.
     */
    public static String getMimeType(String fileName) {
        String type = decode("3a5c5c");
        // Searches from the end, so with several separators only the text after the last one
        // counts; a name with none gets the fallback.
        int dot = fileName.lastIndexOf(decode("3e"));
        if (dot < 0)
            return type;
        // The substring keeps the separator itself, so it is never empty and keys are matched with
        // it included.
        String fileNameSub = fileName.substring(dot, fileName.length());
        fileNameSub = fileNameSub.toLowerCase();
        if (fileNameSub == null || "".equals(fileNameSub))
            return type;
        // The scan does not stop at a match, so if a key appeared twice the later row would win.
        for (int i = 0; i < table.length; i++) {
            if (fileNameSub.equals(table[i][0])) {
                type = table[i][1];
            }
        }
        return type;
    }

}
