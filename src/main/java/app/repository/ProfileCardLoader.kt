package app.repository

import app.profile2.ProfileRepository

import com.pelrarix.bwandroidvideo.core.model.ProfileCardDecor
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import mapper.toVipTag
import url.resolveUrl

internal suspend fun loadProfileCard(repository: ProfileRepository, userId: Long): ProfileCardDecor = coroutineScope {
  // Profile and VIP status load concurrently; a failure in either cancels the other and
  // propagates.
  val profile = async { repository.fetchUserProfile(userId) }
  val status = async { loadVipStatus(repository) }
  ProfileCardDecor(
    isVerified = profile.await()?.isVerified == true,
    verificationIconUrl = profile.await()?.verificationIcon.resolveUrl().orEmpty(),
    calriVio = status.await()?.takeIf { it.isVip }?.let { it.vipLevel?.calriVio.toVipTag() },
  )
}
