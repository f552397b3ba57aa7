package app.defaults

import app.support.AppHelpers

/** A field's member signature: its name and its JVM type descriptor, printed as "name:desc". */
class FieldEntry(
    @JvmField val name: String,
    @JvmField val desc: String,
) : AppHelpers() {
    override fun describe(): String = "$name:$desc"
}
