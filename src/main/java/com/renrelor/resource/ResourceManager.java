/*
 * Acts as a process-wide entry point for downloading and caching resources. Builder.build creates
 * the instance: the base cache, optionally a disk cache, then a file cache and a map from
 * content-type prefix to ResourceStore. requestFile and requestFileWithCallback start at most one
 * network request per resource, tracked in pendingRequests until the request callbacks remove it
 * and notify observers. The query and store methods read or write the caches directly, preferring
 * the disk cache where it exists.
 */
package com.renrelor.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renrelor.cache.BaseCache;
import com.renrelor.cache.CacheEntry;
import com.renrelor.cache.DiskCache;
import com.renrelor.cache.FileCache;
import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.NetworkManager;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.apache.http.HttpEntity;

public class ResourceManager extends Observable {
    BaseCache cache;
    Context context;
    DiskCache diskCache;
    FileCache fileCache;
    /**
     * Set only by Builder.build; getInstance returns null until build has run once.
     */
    static ResourceManager instance = null;
    /**
     * Keys are content-type prefixes: "*" for the fallback file store and "image" for the disk
     * store when a disk cache exists.
     */
    Map<String, ResourceStore> storesByType;
    NetworkManager networkManager;
    /**
     * Holds the in-flight request for each resource, so lookups depend on Resource's equals and
     * hashCode. An entry stays until ResourceFileRequest or StatusFileRequest removes it on
     * completion or failure.
     */
    Map<Resource, AbstractHttpRequest<File>> pendingRequests;

    public static ResourceManager getInstance() {
        return instance;
    }

    // Re-declared so the request callbacks of this package can mark the manager as changed.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }

    private ResourceManager(Context context, String directoryName) {
        NetworkManager.init(context);
        this.context = context;
        if (directoryName == null) {
            BaseCache.Builder builder = new BaseCache.Builder();
            this.cache = builder.build(context);
        } else {
            BaseCache.Builder builder = new BaseCache.Builder();
            this.cache = builder.setDirectoryName(directoryName).build(context);
        }
        this.pendingRequests = new HashMap();
    }

    private ResourceManager(Context context, NetworkManager manager) {
        initialize(context);
        this.networkManager = manager;
        if (manager == null) {
            NetworkManager.init(context);
        }
    }

    private void initialize(Context context) {
        // Each part is created only when still missing, so calling initialize again keeps the
        // existing caches and stores.
        if (this.fileCache == null) {
            FileCache.FileCacheBuilder builder = new FileCache.FileCacheBuilder();
            this.fileCache = builder.setBaseCache(this.cache).build();
        }
        if (this.storesByType == null) {
            this.storesByType = new HashMap();
            this.storesByType.put("*", new FileResourceStore(context, this.fileCache));
            // The image store is registered only if the disk cache already exists, so
            // initDiskCache has to run before this, as Builder.build does.
            if (this.diskCache != null) {
                this.storesByType.put("image", new DiskResourceStore(context, this.diskCache));
            }
        }
        this.networkManager = NetworkManager.getInstance();
    }

    private void initDiskCache() {
        if (this.diskCache == null) {
            DiskCache.DiskCacheBuilder builder = new DiskCache.DiskCacheBuilder(this.context);
            this.diskCache = builder.setBaseCache(this.cache).build();
        }
    }

    public AbstractHttpRequest<File> requestFile(Resource resource, FileRequestCallback listener) throws URISyntaxException {
        AbstractHttpRequest<File> request;
        // A second call for a pending resource returns the first request and ignores the new
        // listener, so only the first caller's listener hears the result; other callers can watch
        // through observers.
        if (this.pendingRequests.containsKey(resource)) {
            request = this.pendingRequests.get(resource);
        } else {
            request = new ResourceFileRequest(this, resource, listener).createRequest();
            this.pendingRequests.put(resource, request);
            this.networkManager.requestAsync(request);
        }
        return request;
    }

    public AbstractHttpRequest<File> requestFileWithCallback(Resource resource, FileRequestCallback listener, StoreStatusCallback callback) throws URISyntaxException {
        AbstractHttpRequest<File> request;
        if (this.pendingRequests.containsKey(resource)) {
            request = this.pendingRequests.get(resource);
        } else {
            // Likewise, a pending resource keeps its original status callback and listener, and a
            // pending plain request is returned as it is.
            request = new StatusFileRequest(this, resource, callback, listener).createRequest();
            this.pendingRequests.put(resource, request);
            this.networkManager.requestAsync(request);
        }
        return request;
    }

    public void cancel(Resource resource) {
        // The pending entry is not removed here; only the request callbacks remove it.
        if (this.pendingRequests.containsKey(resource)) {
            this.networkManager.cancelRequest(this.pendingRequests.get(resource));
        }
    }

    public AbstractHttpRequest<File> request(Resource resource) throws URISyntaxException {
        return requestFile(resource, null);
    }

    public boolean isCached(Resource resource) {
        if (resource == null || resource.getUri() == null) {
            return false;
        }
        // With a disk cache the answer comes from the disk cache alone, otherwise from the file
        // cache.
        return this.diskCache == null ? this.fileCache.contains(resource.getUri()) : this.diskCache.contains(resource.getUri());
    }

    public boolean isInFileCache(Resource resource) {
        if (resource == null || resource.getUri() == null) {
            return false;
        }
        return this.fileCache.contains(resource.getUri());
    }

    public boolean isOnDisk(Resource resource) {
        if (resource == null || resource.getUri() == null || this.diskCache == null) {
            return false;
        }
        return this.diskCache.containsOnDisk(resource.getUri());
    }

    public File getFile(Resource resource) {
        if (resource == null || resource.getUri() == null) {
            return null;
        }
        return this.fileCache.getFile(resource.getUri());
    }

    public CacheEntry getCacheEntry(Resource resource) {
        if (resource == null || resource.getUri() == null || this.diskCache == null) {
            return null;
        }
        return this.diskCache.get(resource.getUri());
    }

    ResourceStore selectStore(HttpEntity entity) {
        // A response without a Content-Type header, or with an empty one, goes to the fallback
        // store under "*".
        if (entity.getContentType() == null) {
            return this.storesByType.get("*");
        }
        String contentType = entity.getContentType().getValue();
        if (!TextUtils.isEmpty(contentType)) {
            for (Map.Entry<String, ResourceStore> entry : this.storesByType.entrySet()) {
                // Matching is by prefix. "image/png" starts with "image" and picks the disk store
                // when it is registered, while "text/html" matches no key and falls to "*".
                if (contentType.startsWith(entry.getKey())) {
                    return entry.getValue();
                }
            }
            return this.storesByType.get("*");
        }
        return this.storesByType.get("*");
    }

    public void store(Resource resource, InputStream in) {
        this.fileCache.put(resource.getUri(), in);
    }

    public void storeBitmap(Resource resource, Bitmap bitmap) {
        // Needs the disk cache, so it only works when the builder enabled it.
        this.diskCache.put(resource.getUri(), bitmap);
    }

    public class ResourceEvent {
        Resource resource;
        boolean success;

        public ResourceEvent(Resource resource, boolean success) {
            this.resource = resource;
            this.success = success;
        }

        public Resource getResource() {
            return this.resource;
        }

        public boolean isSuccess() {
            return this.success;
        }
    }

    public static final class Builder {
        private BaseCache cache;
        private boolean diskCacheEnabled;
        private int maxSize;
        private String directoryName = null;

        public Builder setDirectoryName(String directoryName) {
            this.directoryName = directoryName;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder enableDiskCache() {
            this.diskCacheEnabled = true;
            return this;
        }

        public ResourceManager build(Context context) {
            // Once an instance exists it is returned as is, and this builder's directory name,
            // disk cache and size settings are ignored.
            if (ResourceManager.instance != null) {
                return ResourceManager.instance;
            }
            ResourceManager manager = new ResourceManager(context, this.directoryName);
            if (this.diskCacheEnabled) {
                manager.initDiskCache();
                // A max size of zero, the default, or below leaves the disk cache's own limit; the
                // size is applied only when the disk cache is enabled.
                if (this.maxSize > 0) {
                    manager.diskCache.setMaxSize(this.maxSize);
                }
            }
            manager.initialize(context);
            ResourceManager.instance = manager;
            return manager;
        }
    }
}
