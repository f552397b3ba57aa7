/*
 * Builds a user's profile card decoration by fetching the profile and VIP status concurrently,
 * then merging both results.
 */
package app.repository

import app.mapper.CalriVioMapper

import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.ui.toOptionalAssetUrl

internal suspend fun loadProfileCard(repository: ApiProvider, userId: Long): ProfileCardDecor = coroutineScope {
  val profile = async { FetchUserProfileLambda(repository, userId).invoke(this) }
  val status = async { VipStatusFetcher(repository.api).fetch() }
  // A null profile gives unverified with an empty icon; calriVio is filled only when status
  // reports isVip, otherwise null.
  ProfileCardDecor(
    verified = profile.await()?.isVerified == true,
    verificationIcon = profile.await()?.verificationIcon.toOptionalAssetUrl().orEmpty(),
    calriVio = status.await()?.takeIf { it.isVip }?.let { CalriVioMapper.toCalriVio(it.vipLevel?.calriVio) },
  )
}
