/*
 * User-facing rule error that is also a NetError; each constructor picks a message.
 */
package app.log

import app.net.NetError

/** 面向用户的规则异常（规则未装载/装载失败/返回无法解析）。 */
class RuleException : Exception, NetError {

    constructor() : super("规则未装载")

    /**
     * kind 1 reports a load failure; every other kind reports an unparsable result.
     */
    constructor(detail: String, kind: Int) : super(
        when (kind) {
            1 -> "规则装载失败:" + detail
            else -> "规则返回无法解析:" + detail
        }
    )

    constructor(s: String) : super(s)
}
