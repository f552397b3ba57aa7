package ad.event

// Композитный ключ агрегации: тип, слот, форма; плюс опциональные срезы —
// причина, latencyBucket и creativeId. Там, где поле не применимо, оно null.
internal data class AdKey(
    val type: AdEventType,
    val position: String,
    val form: String?,
    val reason: String? = null,
    val latencyBucket: String? = null,
    val creativeId: Int? = null,
) {
    /**
     * Prints as "Key(...)" rather than the class name, listing all six fields, nulls included.
     */
    override fun toString(): String =
        "Key(type=$type, position=$position, form=$form, reason=$reason, latencyBucket=$latencyBucket, creativeId=$creativeId)"
}
