package consent.di

import app.storage2.PersistenceClient
import javax.inject.Inject

/**
 * 同意功能服务提供者
 * 实现 ConsentFeature 接口
 */
class ConsentProvider @Inject constructor(
    consentManager: PersistenceClient,
) : ConsentFeature
