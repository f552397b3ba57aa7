package com.bumptech.glide

import continuations.BaseContinuation
import coroutinescope.ScopedCoroutine
import container.ItemContainer
import descriptors.ClassSymbol
import enums.EnumEntriesList
import jobs.CompletedFailure
import jobs.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import reflecterrors.ReflectionInternalError
import reflection.TypeImpl
import scopes.DescriptorScope
import scopes.KindFilter
import scopes.NameFilters

// e_2's members that R8 merged in from kotlinx-coroutines, the stdlib and kotlin-reflect internals
// (undispatched start, enum entries, descriptor scopes, JVM erasure). Nothing in the app calls
// them, and the internals they copy are not reachable from outside those libraries, so they are
// kept apart from e_2 and it does not wait on them; callers would still write e_2.q(type).

fun <T, R> e_2.Companion.C(
    scope: ScopedCoroutine<T>,
    receiver: R,
    block: Function2<R, Continuation<T>, Any?>
): Any? {
    // A throw from the block is not propagated here. It is turned into CompletedFailure so
    // that it goes through the scope's completion like a normal result.
    val result = runCatching {
        if (block !is BaseContinuation) {
            com.bumptech.glide.c.h0(block, receiver, scope)
        } else {
            block.invoke(receiver, scope)
        }
    }.fold(
        onSuccess = { it },
        onFailure = { CompletedFailure(it, false) }
    )
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // A block that suspended is left to finish later. Otherwise its result, or its failure
    // wrapped as CompletedFailure, completes the scope once. The call still suspends while
    // children are running, and a failure is rethrown to the caller.
    val state = scope.makeCompletingOnce(result)
    return if (state === CoroutineLauncher.completingWaitingChildren) {
        COROUTINE_SUSPENDED
    } else if (state is CompletedFailure) {
        throw state.cause
    } else {
        CoroutineLauncher.unboxState(state)
    }
}

fun <T : Enum<T>> e_2.Companion.i(entries: Array<T>): EnumEntriesList<T> {
    return EnumEntriesList(entries)
}

fun e_2.Companion.m(container: ItemContainer): Int {
    return container.items().size
}

fun e_2.Companion.n(scope: DescriptorScope, filter: KindFilter?, defaultsMask: Int): Collection<*> {
    // Bit 1 of the mask selects the default kind filter.
    val kindFilter = if ((defaultsMask and 1) != 0) KindFilter.ALL else filter
    return scope.contributedDescriptors(kindFilter, NameFilters.ACCEPT_ALL)
}

fun e_2.Companion.p(type: KClassifier): KClass<*> {
    if (type is KClass<*>) return type
    if (type !is KTypeParameter) {
        throw ReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    }
    val bounds = type.upperBounds
    // Prefer a bound whose descriptor is a class of kind other than 2 or 5.
    val upper = bounds.firstOrNull {
        val descriptor = (it as TypeImpl).kotlinType.typeConstructor().declarationDescriptor() as? ClassSymbol
        descriptor != null && descriptor.kind() != 2 && descriptor.kind() != 5
    } ?: bounds.firstOrNull()
    return if (upper != null) q(upper) else Any::class
}

fun e_2.Companion.q(type: KType): KClass<*> {
    val classifier = type.classifier ?: throw ReflectionInternalError(
        "Cannot calculate JVM erasure for type: $type"
    )
    return p(classifier)
}
