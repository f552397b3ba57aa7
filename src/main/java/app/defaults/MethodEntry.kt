package app.defaults

import app.support.AppHelpers

/** A method's member signature: its name and its JVM method descriptor, printed as "name(desc)ret". */
class MethodEntry(
    @JvmField val name: String,
    @JvmField val desc: String,
) : AppHelpers() {
    override fun describe(): String = name + desc
}
