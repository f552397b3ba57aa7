package app.session2

/** A successfully opened domain file with its sequence number, validity and origins. */
public data class Opened(
  val seq: Long,
  val issuedAt: Long,
  val notAfter: Long,
  val origins: List<String>,
) : DomainFileResult
