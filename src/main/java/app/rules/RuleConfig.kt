package app.rules

import java.io.File

/**
 * The local store of rule scripts: one file "<id>@<version>.js" a script in [scriptDir].
 */
class RuleConfig(val scriptDir: File) {

    private fun scriptFile(id: String, version: String): File = File(scriptDir, "$id@$version.js")

    fun hasScript(id: String, version: String): Boolean = scriptFile(id, version).isFile

    /** The stored script of [id] at [version], or null when none is stored. */
    fun resolve(id: String, version: String): String? =
        scriptFile(id, version).takeIf { it.isFile }?.let { runCatching { it.readText(Charsets.UTF_8) }.getOrNull() }

    /** Deletes every stored version of the scripts of [rules]. */
    fun removeScripts(rules: List<RuleEntry>) {
        val ids = rules.map { it.id }.toSet()
        scriptDir.listFiles()?.forEach { file ->
            if (file.name.endsWith(".js") && file.name.substringBefore('@') in ids) file.delete()
        }
    }

    companion object {
        /** Ids and versions become file names, so only these characters pass. */
        val ID_PATTERN = Regex("[A-Za-z0-9_-]+")
        val VERSION_PATTERN = Regex("[A-Za-z0-9._-]+")
    }
}
