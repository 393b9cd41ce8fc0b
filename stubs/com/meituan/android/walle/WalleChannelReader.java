/*
 * Stand-in for Walle (com.meituan.android.walle:library, not served): reads the distribution channel
 * that the packaging step writes into the APK Signing Block (id 0x71777777, JSON {"channel": ...}).
 */
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    /** The channel of the installed APK, or null when the APK carries none. */
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readChannelBlock(file);
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(RandomAccessFile file) throws Exception {
        // End of central directory: its offset field points at the central directory.
        long length = file.length();
        long eocd = -1;
        for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xFFFF); pos--) {
            file.seek(pos);
            if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                eocd = pos;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        file.seek(eocd + 16);
        long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
        // The signing block ends right before the central directory with its size and magic.
        ByteBuffer footer = read(file, centralDir - 24, 24);
        long blockSize = footer.getLong();
        if (footer.getLong() != SIG_BLOCK_MAGIC_LO || footer.getLong() != SIG_BLOCK_MAGIC_HI) {
            return null;
        }
        ByteBuffer pairs = read(file, centralDir - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long pairLength = pairs.getLong();
            int id = pairs.getInt();
            byte[] value = new byte[(int) pairLength - 4];
            pairs.get(value);
            if (id == CHANNEL_BLOCK_ID) {
                return new String(value, StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
