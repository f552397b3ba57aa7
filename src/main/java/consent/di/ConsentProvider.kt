package consent.di

import consent.ConsentManager
import javax.inject.Inject

/**
 * 同意功能服务提供者
 * 实现 ConsentFeature 接口
 */
class ConsentProvider @Inject constructor(
    consentManager: ConsentManager,
) : ConsentFeature
