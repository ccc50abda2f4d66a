// Stand-in for Couchbase Lite 2.x com.couchbase.lite.Blob: bytes with a content type, stored inside
// the document (base64, see Values). Own code, written from the app's callers.
package com.couchbase.lite;

public final class Blob {

    final String contentType;
    final byte[] content;

    public Blob(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }
}
