package app.session2

/** Opens a signed service domain file. */
interface DomainFileOpener {
    fun openDomainFile(nowSec: Long, text: String, requireBundled: Boolean): DomainFileResult
}
