/*
 * Completes a file request that also reports storage progress. The StoreStatusCallback goes to the
 * base class, which attaches it to the HTTP request. The outcome reaches the listener, the
 * manager's pending map and its observers the same way as for a plain file request.
 */
package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.net.URISyntaxException;

class StatusFileRequest extends AbstractFileRequest {
    final FileRequestCallback listener;
    final ResourceManager manager;
    final Resource resource;

    StatusFileRequest(ResourceManager manager, Resource resource, StoreStatusCallback statusCallback, FileRequestCallback listener) throws URISyntaxException {
        // Passing the status callback to super is what makes createRequest attach it, so the
        // parser wraps the body in a ProgressInputStream.
        super(manager, resource, statusCallback);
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
        this.manager.setChanged();
        // Removing the resource from pendingRequests before notifying lets observers request it
        // again as a new download.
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
