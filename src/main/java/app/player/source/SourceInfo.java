/*
 * Holds a media source's url, length and mime type. kind records which constructor built the
 * object.
 */
package app.player.source;

import app.common.helpers.Helpers;

public final class SourceInfo {
    public final int kind;
    public long length;
    public Object mime;
    public Object url;

    public SourceInfo(String url, long length, String mime) {
        // Only kind 1 objects get the detailed toString.
        kind = 1;
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (kind) {
            // Objects from the no-argument constructor have kind 0 and use Object's default
            // toString.
            default:
                return super.toString();
            case 1:
                StringBuilder sb = new StringBuilder("SourceInfo{url='");
                // url and mime are typed Object, so they are cast to String here; other value
                // types would throw ClassCastException.
                sb.append((String) url);
                sb.append("', length=");
                sb.append(length);
                sb.append(", mime='");
                return Helpers.appendTwoStrings(sb, (String) mime, "'}");
        }
    }

    public SourceInfo() {
        kind = 0;
    }
}
