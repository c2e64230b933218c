/*
 * Completes a plain file request for ResourceManager. It forwards the outcome to the caller's
 * listener, if there is one, then drops the resource from the manager's pending map. Last, it
 * notifies the manager's observers with a ResourceEvent that records success or failure.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Callback for requests from requestFile.
 */
class ResourceFileRequest extends AbstractFileRequest {
    final FileRequestCallback listener;
    final ResourceManager manager;
    final Resource resource;

    ResourceFileRequest(ResourceManager manager, Resource resource, FileRequestCallback listener) throws URISyntaxException {
        // The two-argument super constructor rejects URIs that are not http or https and attaches
        // no status callback.
        super(manager, resource);
        this.manager = manager;
        this.listener = listener;
        this.resource = resource;
    }

    @Override // com.renrelor.network.RequestCallback
    public void onComplete(AbstractHttpRequest<File> request, File data) {
        deliverFile(request, data);
    }

    public void deliverFile(AbstractHttpRequest<File> request, File file) {
        if (this.listener != null) {
            this.listener.onComplete(request, file);
        }
        // setChanged must come before notifyObservers or Observable skips the notification.
        // Removing the pending entry first lets an observer that requests the same resource start
        // a fresh download.
        this.manager.setChanged();
        this.manager.pendingRequests.remove(this.resource);
        this.manager.notifyObservers(this.manager.new ResourceEvent(this.resource, true));
        Log.d("requestResource", file.getPath());
    }

    @Override // com.renrelor.network.RequestCallback
    public void onFailure(AbstractHttpRequest<File> request, BaseException exception) {
        if (this.listener != null) {
            this.listener.onFailure(request, exception);
        }
        this.manager.setChanged();
        this.manager.pendingRequests.remove(this.resource);
        this.manager.notifyObservers(this.manager.new ResourceEvent(this.resource, false));
        Log.d("requestResource", exception.getMessage());
    }
}
