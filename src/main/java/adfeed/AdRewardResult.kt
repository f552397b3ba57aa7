/*
 * Value type with no fields; every instance equals every other and shares one fixed hash and
 * string form.
 */
package adfeed

// rewarded is always true and transId always null
class AdRewardResult {
    public override fun toString(): kotlin.String {
        return "AdRewardResult(rewarded=true, transId=null)"
    }

    public override fun hashCode(): kotlin.Int {
        return true.hashCode() * 31
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is AdRewardResult) return false
        // Any two instances compare equal, matching the constant hashCode.
        return true
    }
}
