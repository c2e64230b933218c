package com.renrelor.resource;

import android.util.Log;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;
import com.renrelor.network.StoreStatusCallback;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Callback for requests from requestFileWithCallback. The status callback goes to the base class
 * so downloads report progress.
 */
class StatusFileRequest extends AbstractFileRequest {
    final FileRequestCallback listener;
    final ResourceManager manager3;
    final Resource resource3;

    StatusFileRequest(ResourceManager manager, ResourceManager rm, Resource resource, StoreStatusCallback statusCallback, FileRequestCallback listener, Resource resource3) throws URISyntaxException {
        super(rm, resource, statusCallback);
        this.manager3 = manager;
        this.listener = listener;
        this.resource3 = resource3;
    }

    @Override // com.renrelor.network.RequestCallback
    public void onComplete(AbstractHttpRequest<File> request, File data) {
        deliverFile(request, data);
    }

    /**
     * Same order as ResourceFileRequest: listener, setChanged, pending entry removed, then
     * observers notified with success true.
     */
    public void deliverFile(AbstractHttpRequest<File> request, File file) {
        if (this.listener != null) {
            this.listener.onComplete(request, file);
        }
        this.manager3.setChanged();
        this.manager3.pendingRequests.remove(this.resource3);
        this.manager3.notifyObservers(this.manager3.new ResourceEvent(this.resource3, true));
        Log.d("requestResource", file.getPath());
    }

    @Override // com.renrelor.network.RequestCallback
    public void onFailure(AbstractHttpRequest<File> request, BaseException exception) {
        if (this.listener != null) {
            this.listener.onFailure(request, exception);
        }
        this.manager3.setChanged();
        this.manager3.pendingRequests.remove(this.resource3);
        this.manager3.notifyObservers(this.manager3.new ResourceEvent(this.resource3, false));
        Log.d("requestResource", exception.getMessage());
    }
}
