package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Callback for requests from requestFile. Both manager arguments are the same manager, and
 * resource2 is the requested resource.
 */
class ResourceFileRequest extends AbstractFileRequest {
    final FileRequestCallback listener;
    final ResourceManager manager2;
    final Resource resource2;

    ResourceFileRequest(ResourceManager manager, ResourceManager rm, Resource resource, FileRequestCallback listener, Resource resource2) throws URISyntaxException {
        super(rm, resource);
        this.manager2 = manager;
        this.listener = listener;
        this.resource2 = resource2;
    }

    @Override // com.renrelor.network.RequestCallback
    public void onComplete(AbstractHttpRequest<File> request, File data) {
        deliverFile(request, data);
    }

    /**
     * The listener runs first. setChanged must precede notifyObservers or Observable notifies no
     * one. The pending entry is cleared before observers run, so an observer may request the
     * resource again.
     */
    public void deliverFile(AbstractHttpRequest<File> request, File file) {
        if (this.listener != null) {
            this.listener.onComplete(request, file);
        }
        this.manager2.setChanged();
        this.manager2.pendingRequests.remove(this.resource2);
        this.manager2.notifyObservers(this.manager2.new ResourceEvent(this.resource2, true));
        Log.d("requestResource", file.getPath());
    }

    @Override // com.renrelor.network.RequestCallback
    public void onFailure(AbstractHttpRequest<File> request, BaseException exception) {
        if (this.listener != null) {
            this.listener.onFailure(request, exception);
        }
        this.manager2.setChanged();
        this.manager2.pendingRequests.remove(this.resource2);
        this.manager2.notifyObservers(this.manager2.new ResourceEvent(this.resource2, false));
        Log.d("requestResource", exception.getMessage());
    }
}
