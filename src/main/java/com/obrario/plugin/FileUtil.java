/*
 * Static MD5 and copy helpers used when comparing and installing plugin files. The two hex digest
 * methods turn any failure into an empty string and the byte digest falls back to an empty array,
 * so callers compare results instead of catching exceptions.
 */
package com.obrario.plugin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {
    public static String fileMd5(File file) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            final FileChannel ch = is.getChannel();
            // Maps the whole file read-only and hashes it in one update; any failure, such as a
            // missing file, is caught below and yields "".
            final MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // %032x keeps leading zeros: a digest whose first byte is 0x0a prints as "0a...",
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it afterwards, so callers must
     * not reuse the stream.
     */
    public static String streamMd5(InputStream is) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[1024];
            while (true) {
                int nLen = is.read(buf, 0, buf.length);
                if (nLen == -1) {
                    break;
                }
                messagedigest.update(buf, 0, nLen);
            }
            return String.format("%032x", new BigInteger(1, messagedigest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        return "";
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces file with the stream's contents; a null argument makes it a no-op, and errors are
     * printed and swallowed, so callers cannot tell whether the copy completed.
     */
    public static void copyToFile(InputStream is, File file) {
        if (is == null || file == null) {
            return;
        }
        InputStream input = is;
        OutputStream output = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            input = new BufferedInputStream(is);
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4096];
            while (true) {
                int n = input.read(buffer);
                if (n != -1) {
                    output.write(buffer, 0, n);
                } else {
                    // End of stream: returning here still runs the finally block that closes both
                    // streams, which flushes the buffered output.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    public static final byte[] md5(byte[] data) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(data, 0, data.length);
        return digest.digest();
    }

    public static final byte[] md5Quietly(byte[] data) {
        try {
            return md5(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // A platform without MD5 yields an empty array rather than an exception.
            return new byte[0];
        }
    }
}
