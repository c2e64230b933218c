package com.renrelor.network;

/**
 * Told how far a response body has been written to its store.
 */
public interface StoreStatusCallback extends StatusCallback<StoreStatusCallback.StoreStatus> {

    /**
     * Bytes received so far out of the body's total size, which is negative when the server did not
     * give it.
     */
    class StoreStatus {
        private final long totalSize;
        private long receivedSize;

        public StoreStatus(long totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * A negative size (a read at the end of the stream) adds nothing.
         */
        public void addReceivedSize(long size) {
            if (size > 0) {
                this.receivedSize += size;
            }
        }

        public long getTotalSize() {
            return this.totalSize;
        }

        public long getReceivedSize() {
            return this.receivedSize;
        }
    }
}
