package app.session2

/** The candidate for [files] that carries a newer sequence than [adoptedSeq], the highest one. */
internal fun pickLatestFile(files: List<Opened>, adoptedSeq: Long): Adopt? =
    files.filter { it.seq > adoptedSeq }.maxByOrNull { it.seq }?.let(::Adopt)
