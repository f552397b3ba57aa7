package app.dispatch

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.collection.ArrayMap
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import compat.WebSettingsApi29
import downloads.Nobodys
import network.InvalidResponseException
import network.MoviesRequester
import queue.IdRegistry
import app.common.helpers.ToastHelper
import web.HandlerWebViewClient
import web.WebSettingsApi33
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import Ha.G_2
import Ha.L
import Ha.Q_2
import Ha.W_2
import Ha.Z_2
import Ha.y_2
import Na.O_2
import db.C_2
import db.M_2
import db.P_2
import db.a0_2
import tree.u_2
import oa.x_2

// kotlin-reflect and Play services internals that app.dispatch.DelegatingHandler merges (R8 horizontal
// class merging): the NameResolverImpl (kind 12), the OverridingUtil type-system context (kind 24:
// ClassicTypeSystemContext, whose members stand here under their minified names: A0 asCapturedType,
// C typeConstructor, C0 upperBound, D0 lowerBoundIfFlexible, E possibleIntegerTypes, E0 createFlexibleType,
// H isStubType, I upperBoundIfFlexible, J isStubTypeForBuilderInference, K isMarkedNullable, N captureStatus,
// O isIntegerLiteralTypeConstructor, P argumentsCount, R areEqualTypeConstructors, S isStarProjection,
// T withNullability, U getVariance, W get, X isOldCapturedType, Y isClassType, a fastCorrespondingSupertypes,
// a0 isIntegerLiteralType, b0 original, c identicalArguments, d isClassTypeConstructor, d0 isFlexible,
// e lowerType, f asArgumentList, f0 asCapturedTypeUnwrappingDnn, g asDefinitelyNotNullType, g0 parametersCount,
// h0 isCapturedType, i getType, i0 getParameter, j0 projection, k isDefinitelyNotNullType, l intersectTypes,
// l0 isNothing, m asFlexibleType, m0 typeConstructor(captured), n lowerBound, o asTypeArgument, o0 size,
// p0 typeConstructor(KotlinTypeMarker), t isNothingConstructor, t0 getVariance(parameter), u hasFlexibleNullability,
// u0 hasRecursiveBounds, v getArgument, v0 getArgumentOrNull, w0 asRigidType, x originalIfDefinitelyNotNullable,
// z isProjectionNotNull, z0 supertypes; A, G, n0, r0 are TypeConstructorMarker predicates not told apart),
// the annotation-and-constant loader (kind 29), the class data finder (kind 9), the signature builder
// (kind 8), the extension writer (kind 23), Glide's ResourceDecoderRegistry entries (kind 19, whose Entry
// is private to Glide) and the cast image loader's bitmap callback. They copy library internals and
// stay out of the build; the class itself keeps the app's kinds.

fun DelegatingHandler(source: M7.a_2?): DelegatingHandler = DelegatingHandler(source?.c, null, 7)

fun DelegatingHandler(strings: L, qualifiedNames: Ha.K_2): DelegatingHandler = DelegatingHandler(strings, qualifiedNames, 12)

fun DelegatingHandler(typeConstructorMap: HashMap<*, *>?, equalityAxioms: eb.c): DelegatingHandler =
    DelegatingHandler(typeConstructorMap, equalityAxioms, 24)

fun DelegatingHandler(module: x_2, lookup: E8.p_2, protocol: ab.a_2): DelegatingHandler =
    DelegatingHandler(protocol, Za.c(module, lookup), 29)

fun DelegatingHandler(resolver: Fa.c, map: HashMap<*, *>, otherMap: HashMap<*, *>): DelegatingHandler =
    DelegatingHandler(resolver, map, 9)

fun DelegatingHandler(components: Ea.p_2, className: String): DelegatingHandler = DelegatingHandler(className, components, 8)

fun DelegatingHandler(message: Na.l_2): DelegatingHandler {
    val fields = message.b
    val iterator = fields.a.entries.iterator()
    // Loads the first entry up front; secondary stays null for a message with no extension
    // fields.
    return DelegatingHandler(iterator, if (iterator.hasNext()) iterator.next() else null, 23)
}

fun DelegatingHandler.getString(i: Int): String {
    return (primary as L).c[i]
}

fun DelegatingHandler.q0(bitmap: Bitmap?) {
    val target = primary as DelegatingHandler
    // The bitmap is stored on the target before loader.b() runs, which is the order the loader
    // needs to see it.
    target.secondary = bitmap
    val loader = secondary as E7.g
    loader.l = target
    loader.b()
}

@Synchronized
fun DelegatingHandler.getOrCreateListeners(eventName: String): MutableList<M.c> {
    // Event names are kept in first-registration order; findSubscribers walks them in that
    // order.
    val hasRoomFor = (primary as ArrayList<String>).contains(eventName)
    if (!hasRoomFor) {
        (primary as ArrayList<String>).add(eventName)
    }

    val map1 = secondary as HashMap<String, MutableList<M.c>>
    val existing = map1[eventName]
    val result = existing ?: run {
        val init = ArrayList<M.c>()
        map1[eventName] = init
        init
    }
    return result
}

@Synchronized
fun DelegatingHandler.findSubscribers(visited: Class<*>, superType: Class<*>): ArrayList<Class<*>> {
    val out = ArrayList<Class<*>>()
    val entries = secondary as HashMap<String, List<M.c>>
    for (type in (primary as ArrayList<String>)) {
        for (sub in (entries[type] ?: continue)) {
            if (sub.a.isAssignableFrom(visited)) {
                if (superType.isAssignableFrom(sub.b) && !out.contains(sub.b)) {
                    out.add(sub.b)
                }
            }
        }
    }
    return out
}

fun DelegatingHandler.getClassNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
    val segments = LinkedList<String>()
    val classes = LinkedList<String>()
    var isLocalClassName = false
    var nameIndex = index
    // Walks the parent chain until index -1. addFirst puts the outermost name first. Ordinal 0
    // is a class, 1 a package segment, and 2 a local class, which also sets the flag.
    while (nameIndex != -1) {
        val record = (secondary as Ha.K_2).c[nameIndex]
        val name = (primary as L).c[record.e]
        when (record.f!!.ordinal) {
            0 -> classes.addFirst(name)
            1 -> segments.addFirst(name)
            2 -> { classes.addFirst(name); isLocalClassName = true }
            else -> {}
        }
        nameIndex = record.d
    }
    return Triple(segments, classes, isLocalClassName)
}

fun DelegatingHandler.w(index: Int): String {
    val (packageParts, classParts, _) = getClassNameParts(index)
    val className = classParts.joinToString(".")
    // Package segments are joined with '/' and class names with '.', for example
    // "kotlin/collections/Map.Entry"; with no package, only the class part is returned.
    return if (packageParts.isNotEmpty()) packageParts.joinToString("/") + "/" + className else className
}

fun DelegatingHandler.c0(index: Int): Boolean {
    return getClassNameParts(index).third
}

fun DelegatingHandler.addFunction(name: String, block: (Ea.o_2) -> Unit) {
    val signatures = (secondary as Ea.p_2).a
    val builder = Ea.o_2(this, name)
    block(builder)
    val parameters = builder.b
    val parameterTypes = parameters.map { it.first as String }
    val returnType = builder.c.first as String
    val functionName = builder.a
    // One-character type names stay as they are, and longer ones are wrapped as L...;. For
    // name "get", params ["I", "java/lang/String"] and return "V", the descriptor is
    // get(ILjava/lang/String;)V.
    val descriptor = functionName + "(" +
        parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it } + ")" +
        (if (returnType.length > 1) "L$returnType;" else returnType)
    val internalName = primary as String
    // Signatures are keyed by the internal class name from primary plus the descriptor, so a
    // later addFunction with the same key replaces the entry.
    val signature = "$internalName.$descriptor"
    val returnInfo = builder.c.second as Ea.r_2
    val parameterInfos = parameters.map { it.second as Ea.r_2 }
    signatures[signature] = Ea.m_2(returnInfo, parameterInfos)
}

fun DelegatingHandler.createFunctionName(name: Ma.f, desc: String): E8.p_2 {
    return E8.p_2(this, Fa.o_2(name.b() + desc))
}

// Writes the extension fields whose number is below untilNumber, advancing the entry iterator.
fun DelegatingHandler.writeFieldsUntil(untilNumber: Int, output: G8.n_2) {
    while (true) {
        // secondary holds the next unwritten entry and is null once the entries are used up.
        // The constructor loads the first entry, so this loop can look at it without
        // advancing.
        val key = secondary as Map.Entry<*, *>? ?: return
        val descriptor = key.key as Na.m_2
        // The loop stops at the first field numbered untilNumber or higher and leaves it
        // pending for a later call. This assumes the entries come in ascending field-number
        // order.
        if (descriptor.b >= untilNumber) return
        val value = key.value
        val num = descriptor.c
        val isRepeated = descriptor.d
        val type = descriptor.b
        if (isRepeated) {
            val list = value as List<Any?>
            for (item in list) {
                // Group fields are framed by start (3) and end (4) group tags around the
                // nested message, with no length prefix.
                if (num == O_2.GROUP) {
                    val p = item as Na.b
                    output.z(type, 3)
                    p.d(output)
                    output.z(type, 4)
                } else {
                    output.z(type, num.c)
                    Na.i.k(output, num, item)
                }
            }
        } else if (num == O_2.GROUP) {
            val p = value as Na.b
            output.z(type, 3)
            p.d(output)
            output.z(type, 4)
        } else {
            output.z(type, num.c)
            Na.i.k(output, num, value)
        }
        val iterator = primary as Iterator<*>
        // The iterator only advances after the current entry has been fully written.
        secondary = if (iterator.hasNext()) iterator.next() as Map.Entry<*, *> else null
    }
}

private fun DelegatingHandler.ignore(value: z5.d) {}

fun DelegatingHandler.B(container: J1.e_2, proto: Na.l_2, kind: Int): List<Any?> {
    if (proto !is y_2) {
        if (proto !is G_2) {
            throw IllegalStateException("Unknown message: $proto")
        }
        val ordinal = com.bumptech.glide.g.b(kind)
        // A property proto only gets past this check for callable kinds mapping to ordinals 1
        // to 3; either way the result is empty.
        if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
            val kindName = when (kind) {
                1 -> "FUNCTION"
                2 -> "PROPERTY"
                3 -> "PROPERTY_GETTER"
                4 -> "PROPERTY_SETTER"
                else -> "null"
            }
            throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: $kindName")
        }
    }
    return emptyList<Ha.g>().map { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.B0(container: J1.e_2, proto: G_2): List<Any?> {
    return emptyList<Ha.g>().map { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.D(container: J1.e_2, proto: G_2, expectedType: db.y_2): Any? {
    // Returns null when the proto carries no value for this extension.
    val value = z0.y0_2.x(proto, (primary as ab.a_2).i) as Ha.d? ?: return null
    return (secondary as Za.c).t(expectedType, value, container.b as Ja.f)
}

fun DelegatingHandler.F(container: Za.t_2): ArrayList<Any?> {
    val list = container.e.i((primary as ab.a_2).c) as List<Ha.g>?
    val annotations = list ?: emptyList()
    return annotations.mapTo(ArrayList()) { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.M(proto: Q_2, nameResolver: Ja.f): ArrayList<Any?> {
    val list = proto.i((primary as ab.a_2).k) as List<Ha.g>?
    val annotations = list ?: emptyList()
    return annotations.mapTo(ArrayList()) { (secondary as Za.c).g(it, nameResolver) }
}

fun DelegatingHandler.h(container: J1.e_2, proto: Ha.t_2): List<Any?> {
    val list = proto.i((primary as ab.a_2).h) as List<Ha.g>?
    val annotations = list ?: emptyList()
    return annotations.map { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.j(container: J1.e_2, callableProto: Na.l_2, kind: Int, parameterIndex: Int, proto: Z_2): List<Any?> {
    val list = proto.i((primary as ab.a_2).j) as List<Ha.g>?
    val annotations = list ?: emptyList()
    return annotations.map { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.r(container: J1.e_2, proto: Na.l_2, kind: Int): List<Any?> {
    val protocol = primary as ab.a_2
    val list = when (proto) {
        is Ha.l_2 -> proto.i(protocol.b)
        is y_2 -> proto.i(protocol.d)
        is G_2 -> when (com.bumptech.glide.g.b(kind)) {
            1 -> proto.i(protocol.e)
            2 -> proto.i(protocol.f)
            3 -> proto.i(protocol.g)
            else -> throw IllegalStateException("Unsupported callable kind with property proto")
        }
        else -> throw IllegalStateException("Unknown message: $proto")
    } as List<Ha.g>?
    val annotations = list ?: emptyList()
    return annotations.map { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.s(container: J1.e_2, proto: G_2): List<Any?> {
    return emptyList<Ha.g>().map { (secondary as Za.c).g(it, container.b as Ja.f) }
}

fun DelegatingHandler.s0(container: J1.e_2, proto: G_2, expectedType: db.y_2): Any? {
    return null
}

fun DelegatingHandler.x0(proto: W_2, nameResolver: Ja.f): ArrayList<Any?> {
    val list = proto.i((primary as ab.a_2).l) as List<Ha.g>?
    val annotations = list ?: emptyList()
    return annotations.mapTo(ArrayList()) { (secondary as Za.c).g(it, nameResolver) }
}

fun DelegatingHandler.q(classId: Ma.b): Za.e_2? {
    val resolver = secondary as Fa.e_2
    resolver.c().c
    val kotlinClass = U7.e_2.s(primary as ta.b, classId, La.f.g) ?: return null
    ua.d.a(kotlinClass.a) == classId
    return resolver.f(kotlinClass)
}

fun DelegatingHandler.A(typeConstructor: gb.f): Boolean = eb.g.E(typeConstructor)

fun DelegatingHandler.A0(type: gb.d): gb.b? = eb.g.e(this, type)

fun DelegatingHandler.C(type: gb.d): M_2 = eb.g.W(type)

fun DelegatingHandler.C0(marker: db.s): C_2 = eb.g.Y(marker)

fun DelegatingHandler.D0(type: gb.c): C_2 {
    val flexible = eb.g.g(type)
    if (flexible != null) {
        val bound = eb.g.N(flexible)
        if (bound != null) {
            return bound
        }
    }
    return eb.g.h(type)!!
}

fun DelegatingHandler.E(type: gb.d): Collection<*> = eb.g.S(this, type)

fun DelegatingHandler.E0(type: gb.d, other: gb.d): a0_2 = eb.g.m(this, type, other)

fun DelegatingHandler.G(typeConstructor: gb.f): Boolean = eb.g.A(typeConstructor)

fun DelegatingHandler.H(type: gb.d) {
    eb.g.L(type)
}

fun DelegatingHandler.I(type: gb.c): C_2 {
    val flexible = eb.g.g(type)
    if (flexible != null) {
        val bound = eb.g.Y(flexible)
        if (bound != null) {
            return bound
        }
    }
    return eb.g.h(type)!!
}

fun DelegatingHandler.J(type: gb.d) {
    eb.g.M(type)
}

fun DelegatingHandler.K(type: gb.d): Boolean = eb.g.F(type)

fun DelegatingHandler.L(type: gb.d): C_2? = eb.g.j(type)

fun DelegatingHandler.N(marker: gb.b): Int = eb.g.k(marker)

fun DelegatingHandler.O(typeConstructor: gb.f): Boolean = eb.g.D(typeConstructor)

fun DelegatingHandler.P(type: gb.c): Int = eb.g.c(type)

fun DelegatingHandler.Q(type: gb.c): a0_2 = eb.g.P(type)

fun DelegatingHandler.R(c1: gb.f, c2: gb.f): Boolean {
    require(c1 is M_2)
    require(c2 is M_2)
    // Constructors count as equal when eb.g.b matches them, the axioms in secondary accept
    // them, or the optional map in primary pairs them in either direction.
    if (eb.g.b(c1, c2)) return true
    if ((secondary as eb.c).a(c1, c2)) return true
    val matching = primary as HashMap<M_2, M_2>?
    if (matching != null) {
        val first = matching[c1]
        val second = matching[c2]
        if (first != null && first == c2 || second != null && second == c1) {
            return true
        }
    }
    return false
}

fun DelegatingHandler.S(argument: P_2): Boolean = eb.g.K(argument)

fun DelegatingHandler.T(type: gb.d, flag: Boolean): C_2 = eb.g.Z(type, flag)

fun DelegatingHandler.U(argument: P_2): Int = eb.g.t(argument)

fun DelegatingHandler.V(type: gb.d): Boolean = eb.g.B(type)

fun DelegatingHandler.W(arguments: gb.e_2, index: Int): P_2 {
    return when (arguments) {
        is gb.d -> eb.g.p(arguments as gb.c, index)
        is gb.a_2 -> arguments.get(index) as P_2
        else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
    }
}

fun DelegatingHandler.X(receiver: gb.b): Boolean = receiver is Qa.a_2

fun DelegatingHandler.Y(type: gb.d): Boolean = eb.g.y(eb.g.W(type))

fun DelegatingHandler.a(type: gb.d, typeConstructor: gb.f) {}

fun DelegatingHandler.a0(type: gb.d): Boolean = eb.g.D(eb.g.W(type))

fun DelegatingHandler.b(receiver: gb.c): Boolean = receiver is Ea.g

fun DelegatingHandler.b0(marker: db.o_2): C_2 = eb.g.Q(marker)

fun DelegatingHandler.c(type: gb.d, other: gb.d): Boolean = eb.g.w(type, other)

fun DelegatingHandler.d(typeConstructor: gb.f): Boolean = eb.g.y(typeConstructor)

fun DelegatingHandler.d0(type: gb.c) {
    eb.g.g(type)
}

fun DelegatingHandler.e(marker: gb.b): a0_2 = eb.g.O(marker)

fun DelegatingHandler.f(type: gb.d): gb.e_2 = eb.g.d(type)

fun DelegatingHandler.f0(type: gb.d): eb.a_2 = eb.g.U(this, type)

fun DelegatingHandler.g(type: gb.d): db.o_2? = eb.g.f(type)

fun DelegatingHandler.g0(typeConstructor: gb.f): Int = eb.g.R(typeConstructor)

fun DelegatingHandler.h0(type: gb.d): Boolean {
    val simple = eb.g.h(type)
    return (if (simple != null) eb.g.e(this, simple) else null) != null
}

fun DelegatingHandler.i(argument: P_2): a0_2 = eb.g.r(argument)

fun DelegatingHandler.i0(typeConstructor: gb.f, index: Int): oa.O_2 = eb.g.q(typeConstructor, index)

fun DelegatingHandler.j0(marker: Qa.b): P_2 = eb.g.T(marker)

fun DelegatingHandler.k(type: gb.c): Boolean {
    val simple = eb.g.h(type)
    return (if (simple != null) eb.g.f(simple) else null) != null
}

fun DelegatingHandler.k0(type: gb.c): gb.c = eb.g.a0(this, type)

fun DelegatingHandler.l(list: ArrayList<a0_2>): a0_2 {
    val size = list.size
    // No types throws, and a single type is returned unchanged. If any type is an error type,
    // the result is an error type. Otherwise the result is the intersection of the lower
    // parts, or a flexible type of the lower and upper intersections when any input was
    // flexible.
    if (size == 0) {
        throw IllegalStateException("Expected some types")
    }
    if (size == 1) {
        return list.single()
    }
    val lowerBounds = ArrayList<C_2>(list.size)
    var hasErrorType = false
    var hasFlexibleType = false
    for (type in list) {
        hasErrorType = hasErrorType || db.c.j(type)
        val lower = when (type) {
            is C_2 -> type
            is db.s -> {
                hasFlexibleType = true
                type.c
            }
            else -> throw E.D_2(0)
        }
        lowerBounds.add(lower)
    }
    if (hasErrorType) {
        return fb.i.c(fb.h.INTERSECTION_OF_ERROR_TYPES, list.toString())
    }
    val intersector = u_2.a
    if (!hasFlexibleType) {
        return intersector.b(lowerBounds)
    }
    val upperBounds = ArrayList<C_2>(list.size)
    for (type in list) {
        upperBounds.add(db.c.z(type))
    }
    return db.f.j(intersector.b(lowerBounds), intersector.b(upperBounds))
}

fun DelegatingHandler.l0(type: gb.d): Boolean = eb.g.G(p0(type)) && !eb.g.H(type)

fun DelegatingHandler.m(type: gb.c): db.s? = eb.g.g(type)

fun DelegatingHandler.m0(marker: gb.b): eb.i = eb.g.X(marker)

fun DelegatingHandler.n(marker: db.s): C_2 = eb.g.N(marker)

fun DelegatingHandler.n0(typeConstructor: gb.f): Boolean = eb.g.z(typeConstructor)

fun DelegatingHandler.o(type: gb.c): db.Q_2 = eb.g.i(type)

fun DelegatingHandler.o0(arguments: gb.e_2): Int {
    return when (arguments) {
        is gb.d -> eb.g.c(arguments as gb.c)
        is gb.a_2 -> arguments.size
        else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
    }
}

fun DelegatingHandler.p0(type: gb.c): M_2 {
    val simple = eb.g.h(type)
    return eb.g.W(simple ?: D0(type))
}

fun DelegatingHandler.r0(typeConstructor: gb.f): Boolean = eb.g.x(typeConstructor)

fun DelegatingHandler.t(typeConstructor: gb.f): Boolean = eb.g.G(typeConstructor)

fun DelegatingHandler.t0(receiver: oa.O_2): Int {
    return com.bumptech.glide.c.j(receiver.o())
}

fun DelegatingHandler.u(type: a0_2): Boolean = eb.g.F(D0(type)) != eb.g.F(I(type))

fun DelegatingHandler.u0(parameter: oa.O_2, typeConstructor: gb.f): Boolean = eb.g.v(parameter, typeConstructor)

fun DelegatingHandler.v(type: gb.c, index: Int): P_2 = eb.g.p(type, index)

fun DelegatingHandler.v0(type: gb.d, index: Int): P_2? {
    // An out-of-range index returns null instead of throwing, unlike v.
    if (index >= 0 && index < eb.g.c(type)) {
        return eb.g.p(type, index)
    }
    return null
}

fun DelegatingHandler.w0(type: gb.c): C_2? = eb.g.h(type)

fun DelegatingHandler.x(type: gb.d): gb.d {
    val marker = eb.g.f(type)
    if (marker != null) {
        val result = eb.g.Q(marker)
        if (result != null) {
            return result
        }
    }
    return type
}

fun DelegatingHandler.z(marker: gb.b): Boolean = eb.g.J(marker)

fun DelegatingHandler.z0(typeConstructor: gb.f): Collection<*> = eb.g.V(typeConstructor)
