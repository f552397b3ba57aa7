/*
 * Carries a raw search keyword as a SearchKey with value-based equality.
 */
package app.search2

data class Search(val keyword: String) : SearchKey
