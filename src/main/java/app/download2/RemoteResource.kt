/*
 * Value type pairing a URL with a local name; equality and hashCode both cover the two fields, so
 * equal instances hash alike and work as map or set keys.
 */
package app.download2

class RemoteResource(val url: String, val localName: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteResource) return false
        val resource = other
        if ((this.url != resource.url)) return false
        if ((this.localName != resource.localName)) return false
        return true
    }

    override fun hashCode(): Int { return this.url.hashCode() * 31 + this.localName.hashCode() }

    override fun toString(): String { return "RemoteResource(url=" + this.url + ", localName=" + this.localName + ")" }
}
