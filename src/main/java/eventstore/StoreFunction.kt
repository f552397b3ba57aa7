package eventstore

/** A step run against the store's database or one of its cursors. */
fun interface StoreFunction<in T, out R> {
    fun apply(value: T): R
}
