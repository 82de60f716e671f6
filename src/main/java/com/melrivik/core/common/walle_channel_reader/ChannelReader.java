/*
 * Reads a channel name from the installed APK file without verifying signatures.
 * findCentralDirectoryOffset locates the central directory from the End of Central Directory
 * record. readBlock then checks the signing block footer just before it and walks the id-value
 * pairs, and read parses the matching value as JSON; any failure along the way yields null.
 */
package com.melrivik.core.common.walle_channel_reader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.melrivik.core.common.walle_channel_reader.reader.ChannelInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 读取打包时写入 APK 签名块（APK Signing Block）的渠道信息：ID 为 0x71777777 的条目，内容是
 * {"channel": "..."} 形式的 JSON。
 */
public final class ChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIGNING_BLOCK_MAGIC = "APK Sig Block 42";

    private ChannelReader() {
    }

    /**
     * @return 渠道信息；没有渠道信息或读取失败时为 null
     */
    public static ChannelInfo read(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            String json = readBlock(file, CHANNEL_BLOCK_ID);
            if (json == null) {
                return null;
            }
            return new ChannelInfo(new JSONObject(json).optString("channel", null));
        } catch (Exception e) {
            // I/O errors, malformed sizes and invalid JSON all end here as null, so callers see
            // only "no channel".
            return null;
        }
    }

    /**
     * The value of the entry with the given id in the APK Signing Block, or null.
     */
    private static String readBlock(RandomAccessFile file, int id) throws Exception {
        long centralDirOffset = findCentralDirectoryOffset(file);
        // A signing block needs at least 32 bytes before the central directory: 24 for the footer
        // and 8 for its leading size field. The -1 from a failed EOCD search also stops here.
        if (centralDirOffset < 32) {
            return null;
        }
        // The block ends with its size (uint64) and the 16-byte magic, right before the central directory.
        ByteBuffer footer = read(file, centralDirOffset - 24, 24);
        long blockSize = footer.getLong(0);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!SIGNING_BLOCK_MAGIC.equals(new String(magic, Charset.forName("US-ASCII")))) {
            return null;
        }
        // blockSize counts every byte after the leading size field, so with blockSize 4096 and the
        // central directory at 100000, the block starts at 95896 and its pairs run from 95904 to
        // 99976.
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0) {
            return null;
        }
        // Entries: uint64 length, then uint32 id and length - 4 bytes of value.
        ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
        // 12 bytes is the smallest pair header: an 8-byte length and a 4-byte id.
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            // A length under 4 or past the remaining bytes marks a corrupt block, and the search
            // gives up with null.
            if (length < 4 || length > pairs.remaining()) {
                return null;
            }
            int entryId = pairs.getInt();
            byte[] value = new byte[(int) length - 4];
            pairs.get(value);
            if (entryId == id) {
                return new String(value, Charset.forName("UTF-8"));
            }
        }
        return null;
    }

    /**
     * Reads the central directory offset from the End of Central Directory record.
     */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws Exception {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxCommentLength = (int) Math.min(0xffff, length - EOCD_MIN_SIZE);
        ByteBuffer tail = read(file, length - EOCD_MIN_SIZE - maxCommentLength, EOCD_MIN_SIZE + maxCommentLength);
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            // Comment lengths are tried from 0 upward. Requiring the stored comment length to
            // equal the distance to the file end rejects signature bytes that occur inside a
            // comment.
            int position = tail.capacity() - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(position) == EOCD_SIGNATURE
                    && (tail.getShort(position + 20) & 0xffff) == commentLength) {
                // The offset is an unsigned 32-bit field, masked so values above 2 GB stay
                // positive.
                return tail.getInt(position + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP and signing block fields are little-endian; readFully throws if the file ends early,
        // and read() turns that into null.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
