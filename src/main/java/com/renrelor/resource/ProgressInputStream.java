/*
 * Wraps an input stream so that each read adds to a StoreStatus sized with the expected total,
 * then passes that status to the callback. Stores use it to report progress while they consume a
 * body. reset starts the count again, while skip, available and mark pass straight through without
 * being counted.
 */
package com.renrelor.resource;

import com.renrelor.network.StoreStatusCallback;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
    StoreStatusCallback callback;
    StoreStatusCallback.StoreStatus status;
    InputStream stream;
    long totalSize;

    public ProgressInputStream(InputStream stream, long totalSize, StoreStatusCallback callback) throws IOException {
        // A null stream is refused with an IOException so later calls can use it without checks; a
        // null callback is allowed and simply means no reports.
        if (stream == null) {
            throw new IOException();
        }
        this.totalSize = totalSize;
        this.callback = callback;
        this.status = new StoreStatusCallback.StoreStatus(totalSize);
        this.stream = stream;
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return this.stream.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.stream.close();
    }

    @Override // java.io.InputStream
    public void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        int read = this.stream.read(buffer);
        // The count returned by the underlying read is added as is, and the callback fires after
        // every call.
        this.status.addReceivedSize(read);
        if (this.callback != null) {
            this.callback.statusCallback(this.status);
        }
        return read;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int byteCount) throws IOException {
        int read = this.stream.read(buffer, offset, byteCount);
        this.status.addReceivedSize(read);
        if (this.callback != null) {
            this.callback.statusCallback(this.status);
        }
        return read;
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        this.stream.reset();
        // A fresh status replaces the old one, so the received count restarts at zero and the
        // callback is told at once.
        this.status = new StoreStatusCallback.StoreStatus(this.totalSize);
        if (this.callback != null) {
            this.callback.statusCallback(this.status);
        }
    }

    @Override // java.io.InputStream
    public long skip(long byteCount) throws IOException {
        return this.stream.skip(byteCount);
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        int read = this.stream.read();
        // A single-byte read counts one byte, so reading byte by byte still reports after each
        // byte.
        this.status.addReceivedSize(1L);
        if (this.callback != null) {
            this.callback.statusCallback(this.status);
        }
        return read;
    }
}
