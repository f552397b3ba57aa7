/*
 * Invokes a reflected constructor with a fixed first argument placed before the caller's
 * arguments. The kind value decides whether one extra trailing null is appended. The generic
 * parameter types reported to callers leave out those added arguments.
 */
package app.reflect4

import java.lang.reflect.Constructor

/**
 * genericParameterTypes drops the bound first parameter and, unless kind is 1, the last one too.
 * With four constructor parameters and kind 0, the two middle types remain. Any other kind with
 * two or fewer parameters yields an empty array.
 */
internal class ConstructorCaller(
    constructor: Constructor<*>,
    private val boundArg: Any?,
    kind: Int,
) : CallerBase<Constructor<*>>(
    member = constructor,
    returnType = constructor.declaringClass,
    parameterTypes = null,
    genericParameterTypes =
        constructor.genericParameterTypes.let {
            when (kind) {
                1 -> it.drop(1).toTypedArray()
                else -> if (it.size <= 2) emptyArray() else it.copyOfRange(1, it.size - 1)
            }
        },
), Caller<Constructor<*>> {
    // Read at every call to choose between the two argument layouts.
    private val kind: Int = kind

    // With kind 0 and args (a, b), newInstance receives (boundArg, a, b, null). With kind 1, it
    // receives (boundArg, a, b).
    override fun call(args: Array<out Any?>): Any? =
        when {
            kind != 1 -> {
                com.bumptech.glide.d.e(this, args)
                // bound argument first, then the call arguments and a trailing null
                member.newInstance(
                    *buildList(3 + args.size) {
                        add(boundArg)
                        addAll(args)
                        add(null)
                    }.toTypedArray(),
                )
            }
            else -> {
                com.bumptech.glide.d.e(this, args)
                // Kind 1 passes the bound argument and the call arguments, with no
                // trailing null.
                member.newInstance(
                    *buildList(2 + args.size) {
                        add(boundArg)
                        addAll(args)
                    }.toTypedArray(),
                )
            }
        }
}
