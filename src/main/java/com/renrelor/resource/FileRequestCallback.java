/*
 * Narrows RequestCallback to File results, the type file downloads deliver.
 */
package com.renrelor.resource;

import com.renrelor.network.RequestCallback;

import java.io.File;

public interface FileRequestCallback extends RequestCallback<File> {
}
