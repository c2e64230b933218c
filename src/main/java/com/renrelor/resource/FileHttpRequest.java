/*
 * Carries a file download through the network layer and hands its outcome back to the
 * AbstractFileRequest that created it, passing itself as the request.
 */
package com.renrelor.resource;

import com.renrelor.exception.BaseException;
import com.renrelor.network.AbstractHttpRequest;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.apache.http.HttpRequest;

class FileHttpRequest extends AbstractHttpRequest<File> {
    final AbstractFileRequest owner;

    FileHttpRequest(AbstractFileRequest owner, int method, URI uri, List list) {
        super(method, uri, list);
        this.owner = owner;
    }

    @Override // com.renrelor.network.AbstractHttpRequest
    public void processReadyRequest(HttpRequest request) {
    }

    @Override // com.renrelor.network.AbstractHttpRequest
    public void onComplete(File data) {
        // Success goes through deliverFile, which forwards the stored File, possibly null, to the
        // owner.
        deliverFile(data);
    }

    @Override // com.renrelor.network.AbstractHttpRequest
    public void onFailure(BaseException exception) {
        this.owner.onFailure(this, exception);
    }

    public void deliverFile(File file) {
        this.owner.onComplete(this, file);
    }
}
