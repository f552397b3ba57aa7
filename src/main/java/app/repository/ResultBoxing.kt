package app.repository

/**
 * Boxes the raw value a suspend function returns for its `Result<T>` into a `kotlin.Result`
 * object, for Java continuations: Java can call neither the Result constructor nor `box-impl`.
 * A `Result.Failure` value (see `kotlin.ResultKt.createFailure`) gives a failed Result.
 */
object ResultBoxing {
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
