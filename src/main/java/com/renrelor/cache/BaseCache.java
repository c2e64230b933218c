package com.renrelor.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the caches of one ResourceManager share: a directory under the app's cache directory, and
 * the RecyclePolicy for bitmaps that leave memory. Each cached URI is one file, named by the MD5 of
 * the URI.
 */
public class BaseCache {
    final File directory;
    final RecyclePolicy recyclePolicy;

    BaseCache(File directory, RecyclePolicy recyclePolicy) {
        this.directory = directory;
        this.recyclePolicy = recyclePolicy;
    }

    File fileFor(String area, Uri uri) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(uri.toString().getBytes(StandardCharsets.UTF_8));
            return new File(new File(this.directory, area), String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the stream to a temporary file first, so a broken download never shows as cached.
     */
    static void write(File file, InputStream in) throws IOException {
        file.getParentFile().mkdirs();
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot store " + file);
        }
    }

    /**
     * Whether a bitmap that leaves the memory cache, shown by no view, is recycled at once (ALWAYS)
     * or left to the garbage collector (NEVER).
     */
    public enum RecyclePolicy {
        NEVER, ALWAYS
    }

    public static class Builder {
        private String directoryName = "resources";
        private RecyclePolicy recyclePolicy = RecyclePolicy.NEVER;

        public Builder setDirectoryName(String directoryName) {
            this.directoryName = directoryName;
            return this;
        }

        public Builder setRecyclePolicy(RecyclePolicy recyclePolicy) {
            this.recyclePolicy = recyclePolicy;
            return this;
        }

        public BaseCache build(Context context) {
            return new BaseCache(new File(context.getCacheDir(), this.directoryName), this.recyclePolicy);
        }
    }
}
