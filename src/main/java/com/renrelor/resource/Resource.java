package com.renrelor.resource;

import android.net.Uri;

/**
 * A resource to fetch, named by its http or https URI. Resources with the same URI are equal, so
 * ResourceManager keeps one request and one stored copy for them.
 */
public class Resource {
    private final Uri uri;

    public Resource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Resource && this.uri.equals(((Resource) o).uri);
    }

    @Override
    public int hashCode() {
        return this.uri.hashCode();
    }
}
