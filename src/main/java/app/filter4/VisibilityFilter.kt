/*
 * Three behaviours share one class, chosen by handle through the constructor overloads; c reports
 * with a Boolean whether an outcome is still open, b acts on a candidate only in mode 0, and i
 * returns the outcome, kept in a caller-supplied Ref or BooleanArray.
 */
package app.filter4

import kotlin.jvm.internal.Ref

// handle selects the behaviour: 0 finds the first matching node, 1 tracks whether any node matched,
// 2 resolves the visibility of a signature.
internal class VisibilityFilter private constructor(
    val handle: Int,
    val result: Any?,
    val payload: Any?,
) : mb.l_2() {

    /**
     * Mode 0 stores the Ref in result and the predicate in payload; mode 1 swaps these roles.
     */
    constructor(semanticsAnchorApi: Function1<Any?, Any?>, route: Ref.ObjectRef<Any?>) : this(0, route, semanticsAnchorApi)

    constructor(semanticsAnchorApi: Function1<Any?, Any?>, builtinSources: BooleanArray) : this(1, semanticsAnchorApi, builtinSources)

    constructor(semanticsAnchorApi: String, builtinSources: Ref.ObjectRef<Any?>) : this(2, builtinSources, semanticsAnchorApi)

    override fun c(p1: Any?): Boolean {
        return when (this.handle) {
            0 -> (this.result as Ref.ObjectRef<Any?>).element == null
            1 -> {
                val rule = (this.payload as BooleanArray)
                val matched = (this.result as Function1<Any?, Any?>).invoke(p1) as Boolean
                // The flag latches: once any node matches, c returns false for every later node,
                // even non-matching ones.
                if (matched) rule[0] = true
                !rule[0]
            }
            else -> {
                val symName = p1 as oa.e_2
                val internalName = aa.a_2.M(symName, this.payload as String)
                // Lists are checked in order b, c_3, a, so a name in b always ends as HIDDEN; a
                // name in none leaves the Ref as it was, and c returns true while it stays null.
                if (na.o_2.b.contains(internalName)) {
                    (this.result as Ref.ObjectRef<Any?>).element = na.j.HIDDEN
                } else {
                    if (na.o_2.c_3.contains(internalName)) {
                        (this.result as Ref.ObjectRef<Any?>).element = na.j.VISIBLE
                    } else if (na.o_2.a.contains(internalName)) {
                        (this.result as Ref.ObjectRef<Any?>).element = na.j.DROP
                    }
                }
                (this.result as Ref.ObjectRef<Any?>).element == null
            }
        }
    }

    override fun b(p1: Any?) {
        when (this.handle) {
            0 -> {
                val candidate = p1 as oa.c
                // Only the first candidate accepted by the predicate is kept; once the Ref is set,
                // later candidates are not tested.
                if ((this.result as Ref.ObjectRef<Any?>).element == null) {
                    val predicateApi = payload as Function1<Any?, Any?>
                    val matched = predicateApi.invoke(candidate)
                    if (matched as Boolean) {
                        (this.result as Ref.ObjectRef<Any?>).element = candidate
                    }
                }
            }
        }
    }

    /**
     * In mode 2, an unset Ref yields NOT_CONSIDERED instead of null.
     */
    override fun i(): Any? {
        return when (this.handle) {
            0 -> (this.result as Ref.ObjectRef<Any?>).element
            1 -> (payload as BooleanArray)[0]
            else -> {
                (this.result as Ref.ObjectRef<Any?>).element as na.j? ?: na.j.NOT_CONSIDERED
            }
        }
    }

}
