/*
 * Static helpers that measure and format the app's cache size by summing file lengths recursively,
 * encode and decode Base64 with a 64-entry alphabet, delete directory trees depth-first, and turn
 * hex strings into text through a chained XOR. getCacheSize relies on getFolderSize for the byte
 * totals and on decodeHex for the storage-state check and the unit suffixes. The class also serves
 * as a Transformation, and its transform call is passed straight to Transformer.
 */
package app.net;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import android.graphics.Bitmap;
import app.image.TransformException;
import app.transform.Transformation;
import app.transform.Transformer;

public class AppUtils implements Transformation {
    /**
     * Shared instance, for use where a Transformation object is needed.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    /**
     * Index-to-character table read only by base64Encode; base64Decode maps characters back with
     * its own value ranges instead.
     */
    public static final byte[] BASE64_ALPHABET = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    public static String getCacheSize(FragmentActivity activity) {
        long size = getFolderSize(activity.getCacheDir());
        // The external cache is added only when the storage state equals the decoded string;
        // otherwise only the internal cache counts.
        if (Environment.getExternalStorageState().equals(decodeHex("7d657d7c7d7666"))) {
            size += getFolderSize(activity.getExternalCacheDir());
        }
        // Each step divides by 1024 and returns at the first unit below 1, rounded to two places
        // with BigDecimal mode 4 (half-up). Example: 1,572,864 bytes gives 1536 KB, then 1.5 MB,
        // so the result is "1.50" plus the suffix chosen at that step.
        double kbSize = ((double) size) / 1024.0d;
        if (kbSize < 1.0d) {
            return decodeHex("201c");
        }
        double mbSize = kbSize / 1024.0d;
        if (mbSize < 1.0d) {
            return new BigDecimal(Double.toString(kbSize)).setScale(2, 4).toPlainString() + decodeHex("5b");
        }
        double gbSize = mbSize / 1024.0d;
        if (gbSize < 1.0d) {
            return new BigDecimal(Double.toString(mbSize)).setScale(2, 4).toPlainString() + decodeHex("5d");
        }
        double tbSize = gbSize / 1024.0d;
        if (tbSize < 1.0d) {
            return new BigDecimal(Double.toString(gbSize)).setScale(2, 4).toPlainString() + decodeHex("5762");
        }
        return new BigDecimal(tbSize).setScale(2, 4).toPlainString() + decodeHex("4471");
    }

    public static long getFolderSize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a plain file or an unreadable path; the exception that
            // follows is caught, so such a path adds 0.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Subdirectories recurse, so the total covers every file length in the tree.
                size += fileList[i].isDirectory() ? getFolderSize(fileList[i]) : fileList[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String base64Encode(byte[] input) throws UnsupportedEncodingException {
        // Sized for 4 output bytes per 3 input bytes, one newline per 76 output characters and 3
        // spare bytes for the padded tail; for example, 3 input bytes give 0 + 3 + 4 = 7.
        byte[] out = new byte[((((input.length * 4) / 3) / 76) + 3 + ((input.length * 4) / 3))];
        int i = 0;
        int index = 0;
        int line = 0;
        // Only whole 3-byte groups go through this loop, and each group's 24 bits are split into
        // four 6-bit alphabet indices. With 5 input bytes the loop stops at i = 3 after one group.
        while (i < input.length - (input.length % 3)) {
            out[index++] = BASE64_ALPHABET[(input[i] & 255) >> 2];
            out[index++] = BASE64_ALPHABET[((input[i] & 3) << 4) | ((input[i + 1] & 255) >> 4)];
            out[index++] = BASE64_ALPHABET[((input[i + 1] & 15) << 2) | ((input[i + 2] & 255) >> 6)];
            out[index++] = BASE64_ALPHABET[input[i + 2] & 63];
            // index - line counts the encoded characters without the newlines already written, so
            // a newline follows every 76 of them.
            if (((index - line) % 76 != 0 || index == 0) ? false : true) {
                line++;
                out[index] = 10;
                index++;
            }
            i += 3;
        }
        // One leftover byte becomes two characters and two '=' pads, and two leftover bytes become
        // three characters and one pad, so 5 input bytes yield 8 characters.
        if (input.length % 3 == 1) {
            out[index++] = BASE64_ALPHABET[(input[i] & 255) >> 2];
            out[index++] = BASE64_ALPHABET[(input[i] & 3) << 4];
            out[index++] = 61;
            out[index++] = 61;
        } else if (input.length % 3 == 2) {
            out[index++] = BASE64_ALPHABET[(input[i] & 255) >> 2];
            out[index++] = BASE64_ALPHABET[((input[i] & 3) << 4) | ((input[i + 1] & 255) >> 4)];
            out[index++] = BASE64_ALPHABET[(input[i + 1] & 15) << 2];
            out[index++] = 61;
        }
        // Only the filled part of the buffer becomes the string.
        return new String(out, 0, index, "utf-8");
    }

    /**
     * Children are deleted depth-first, and the first failure returns false with the rest left in
     * place; the directory itself goes last because a non-empty directory cannot be deleted.
     */
    public static boolean deleteDir(File file) {
        if (file != null && file.isDirectory()) {
            String[] list = file.list();
            for (int i = 0; i < list.length; i++) {
                if (!deleteDir(new File(file, list[i]))) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    public static byte[] base64Decode(byte[] input) {
        int length = input.length;
        // Inputs shorter than 4 bytes give an empty array; otherwise the buffer holds 3 bytes per
        // 4 input characters and is trimmed at the end.
        if ((length / 4) * 3 == 0) {
            return new byte[0];
        }
        byte[] buf = new byte[((length / 4) * 3)];
        int padding = 0;
        // Skip trailing whitespace and count the '=' padding
        while (true) {
            int last = length - 1;
            byte b = input[last];
            if (b != 10 && b != 13 && b != 32 && b != 9) {
                if (b != 61) {
                    break;
                }
                padding++;
            }
            length = last;
        }
        int accum = 0;
        int index = 0;
        int x = 0;
        for (int ix = 0; ix < length; ix++) {
            int value = input[ix];
            if (value == 10 || value == 13 || value == 32 || value == 9) {
                continue;
            }
            // Maps A-Z to 0-25, a-z to 26-51 (for example 'a', 97 - 71 = 26), digits to 52-61, and
            // '+' and '/' to 62 and 63; any other character makes the whole result null.
            if (value >= 65 && value <= 90) {
                value -= 65;
            } else if (value >= 97 && value <= 122) {
                value -= 71;
            } else if (value >= 48 && value <= 57) {
                value += 4;
            } else if (value == 43) {
                value = 62;
            } else if (value == 47) {
                value = 63;
            } else {
                return null;
            }
            // Every fourth character completes 24 bits, which are written out as three bytes; only
            // the low 24 bits of accum are read, so older bits shifted above them are never used.
            accum = (accum << 6) | (byte) value;
            if (x % 4 == 3) {
                buf[index++] = (byte) ((accum & 16711680) >> 16);
                buf[index++] = (byte) ((accum & 65280) >> 8);
                buf[index++] = (byte) (accum & 255);
            }
            x++;
        }
        // Pad characters are never fed in, so the partial group is shifted left 6 bits per pad, as
        // if the pads were zeros. Example: for "QQ==" the values 16 and 16 give accum 1040,
        // shifted by 12 to 0x410000, which yields the single byte 65.
        if (padding > 0) {
            int tri = accum << (6 * padding);
            buf[index++] = (byte) ((tri & 16711680) >> 16);
            if (padding == 1) {
                buf[index++] = (byte) ((tri & 65280) >> 8);
            }
        }
        byte[] tmp = new byte[index];
        System.arraycopy(buf, 0, tmp, 0, index);
        return tmp;
    }

    /**
     * Reads each pair of lowercase hex digits as one byte and ignores a trailing odd digit. It
     * then XORs the first byte with 16, and each later byte with 103 and the already-decoded byte
     * before it, so the bytes must be done in order. Any exception is printed and returns an empty
     * string.
     */
    public static String decodeHex(String str) {
        try {
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] tmp = new byte[length];
            for (int j = 0; j < tmp.length; j++) {
                tmp[j] = (byte) ("0123456789abcdef".indexOf(hexChars[j * 2]) << 4 | "0123456789abcdef".indexOf(hexChars[(j * 2) + 1]));
            }
            tmp[0] = (byte) (tmp[0] ^ 16);
            for (int j = 1; j < length; j++) {
                tmp[j] = (byte) ((103 ^ tmp[j]) ^ tmp[j - 1]);
            }
            return new String(tmp, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Object transform(Bitmap bitmap, float f) throws TransformException {
        return Transformer.transform(bitmap, f);
    }
}
