package app.repository

/** The filter and ranking source as its callers name it: FilterRepository. */
typealias VideoRepository2 = FilterRepository
