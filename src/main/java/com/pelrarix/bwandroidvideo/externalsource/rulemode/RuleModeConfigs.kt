package com.pelrarix.bwandroidvideo.externalsource.rulemode

import app.rules.RuleModeConfig

/** The backend's rule-mode config as the app holds it (see [RuleModeMapper.toRuleMode]). */
fun RuleModeConfigDto.toRuleModeConfig(): RuleModeConfig = RuleModeMapper.toRuleMode(this)
