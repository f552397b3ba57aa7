package app.session2

/** Gives the candidate origins for one refresh round (a List<String>), or null when there are none. */
typealias RefreshParams = () -> Any?

/** Receives the text of a domain file fetched by a probe. */
typealias ProbeSink = suspend (String) -> Unit
