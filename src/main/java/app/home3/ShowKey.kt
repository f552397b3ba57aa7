/*
 * Holds a URL and tintable flag; data-class equality compares both fields.
 */
package app.home3

import com.bumptech.glide.e_2

data class ShowKey(
    val url: String,
    val tintable: Boolean,
) : e_2() {
    override fun toString(): String = "Show(url=$url, tintable=$tintable)"
}
