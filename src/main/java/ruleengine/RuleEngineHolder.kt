package ruleengine

import com.pelrarix.bwandroidvideo.externalsource.engine.js.QuickJsRuleEngine

/**
 * The process's one rule engine, once created; the component's rule gateway binding creates it
 * under this object's lock and leaves it null while creation fails.
 */
object RuleEngineHolder {
    @Volatile
    var engine: QuickJsRuleEngine? = null
}
