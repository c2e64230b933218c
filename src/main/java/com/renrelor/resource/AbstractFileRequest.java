/*
 * Checks that a resource has an http or https URI and turns it into a FileHttpRequest. That
 * request's parser stores the downloaded body through the manager and returns the stored file.
 * Subclasses supply the completion and failure callbacks, which FileHttpRequest calls with itself
 * as the request.
 */
package com.renrelor.resource;

import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class AbstractFileRequest implements FileRequestCallback {
    private ResourceManager manager;
    private Resource resource;
    private StoreStatusCallback statusCallback;

    public AbstractFileRequest(ResourceManager manager, Resource resource) throws URISyntaxException {
        this(manager, resource, null);
    }

    public AbstractFileRequest(ResourceManager manager, Resource resource, StoreStatusCallback statusCallback) throws URISyntaxException {
        // Only the http and https schemes are accepted; any other scheme throws URISyntaxException
        // before any field is set.
        String scheme = resource.getUri().getScheme();
        if (scheme.equals("http") || scheme.equals("https")) {
            this.manager = manager;
            this.statusCallback = statusCallback;
            this.resource = resource;
            return;
        }
        throw new URISyntaxException(resource.getUri().toString(), "scheme invilidate fail");
    }

    public StoreStatusCallback getStatusCallback() {
        return this.statusCallback;
    }

    public AbstractHttpRequest<File> createRequest() {
        // The URI is re-parsed from the string of the resource URI, and the status callback is
        // attached only when one was given.
        FileHttpRequest request = new FileHttpRequest(this, 1, URI.create(this.resource.getUri().toString()), null);
        if (this.statusCallback != null) {
            request.setStatusCallback(this.statusCallback);
        }
        request.setParser(new FileEntityParser(this.manager, this.resource));
        return request;
    }
}
