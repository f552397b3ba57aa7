/*
 * A mutable description of an HTTP request. The full constructor always sets the method to GET,
 * while the empty constructor leaves every field null and redirects off.
 */
package app.profile.ui

import okhttp3.HttpUrl

class RequestSpec {
    var method: String? = null
    var url: HttpUrl? = null
    var headers: Map<String, String>? = null
    var body: String? = null
    var followRedirects: Boolean = false

    constructor(url: HttpUrl, headers: Map<String, String>, body: String?, followRedirects: Boolean) {
        this.url = url
        this.headers = headers
        this.body = body
        this.followRedirects = followRedirects
        this.method = "GET"
    }

    constructor()
}
