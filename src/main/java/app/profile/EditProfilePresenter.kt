/*
 * Holds the four profile fields shown on the edit screen and saves each change optimistically.
 * start seeds the fields and renders them. Each update method snapshots all four values, applies
 * the change, re-renders at once, and then calls editProfile in a coroutine. On success the view
 * gets onSaved with the current fields. On failure the snapshot is restored, the rows re-render,
 * and an error message is shown.
 */
package app.profile

import app.repository.RemoteCallRepository
import app.repository.editProfile
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender
import com.pelrarix.bwandroidvideo.ui.feature.profileedit.EditProfileContract
import javax.inject.Inject
import kotlinx.coroutines.launch

class EditProfilePresenter @Inject constructor(
    private val repository: RemoteCallRepository,
) : BasePresenter<EditProfileContract.View>(), EditProfileContract.Presenter {
    /**
     * These fields are the only copy of the profile values. Until start runs, updates compare
     * against "" and 0.
     */
    private var nickname: String = ""

    private var gender: Int = 0
    private var region: String = ""
    private var bio: String = ""

    override fun start(nickname: String, gender: Int, region: String, bio: String) {
        this.nickname = nickname
        this.gender = gender
        this.region = region
        this.bio = bio
        render()
    }

    private fun render() {
        // The stored gender is an Int and is converted to UserGender only for display.
        attachedView?.renderRows(nickname, UserGender.from(gender), region, bio)
    }

    override fun updateNickname(value: String) {
        // Example: with the current nickname "Bob", the input " Bob " trims to "Bob" and returns
        // without a request. "   " trims to empty and is also ignored.
        val normalizedNickname = value.trim()

        if (normalizedNickname.isEmpty()) return

        if (normalizedNickname == this.nickname) return

        // Values of mixed types share one Array<Any>, so the failure branch casts each one back.
        val oldData = arrayOf(this.nickname, this.gender, this.region, this.bio)

        this.nickname = normalizedNickname

        render()

        // The callbacks run after the request completes and read the fields at that moment, not
        // the values that were sent.
        scope.launch {
            repository.editProfile(
                normalizedNickname,
                gender,
                region,
                bio
            ).onSuccess {
                attachedView?.onSaved(this@EditProfilePresenter.nickname, gender, region, bio)
            }.onFailure {
                // All four fields are reset from the snapshot, not only the nickname.
                this@EditProfilePresenter.nickname = oldData[0] as String
                gender = oldData[1] as Int
                region = oldData[2] as String
                bio = oldData[3] as String

                render()

                attachedView?.showError(AppUtils.getErrorMessage(it))
            }
        }
    }

    override fun updateGender(gender: Int) {
        // Gender is not normalized. Only an equal value short-circuits.
        if (gender == this.gender) return

        val oldData = arrayOf(nickname, this.gender, region, bio)

        this.gender = gender

        render()

        scope.launch {
            // The nickname goes as null here, and likewise in the region and bio saves. Only
            // updateNickname sends a nickname.
            repository.editProfile(
                null,
                this@EditProfilePresenter.gender,
                region,
                bio
            ).onSuccess {
                attachedView?.onSaved(nickname, this@EditProfilePresenter.gender, region, bio)
            }.onFailure {
                nickname = oldData[0] as String
                this@EditProfilePresenter.gender = oldData[1] as Int
                region = oldData[2] as String
                bio = oldData[3] as String

                render()

                attachedView?.showError(AppUtils.getErrorMessage(it))
            }
        }
    }

    override fun updateRegion(value: String) {
        // Region is neither trimmed nor checked for empty. The picker sends "" when the default
        // region is chosen.
        if (value == this.region) return

        val oldData = arrayOf(nickname, gender, this.region, bio)

        this.region = value

        render()

        scope.launch {
            repository.editProfile(
                null,
                gender,
                region,
                bio
            ).onSuccess {
                attachedView?.onSaved(nickname, gender, this@EditProfilePresenter.region, bio)
            }.onFailure {
                nickname = oldData[0] as String
                gender = oldData[1] as Int
                this@EditProfilePresenter.region = oldData[2] as String
                bio = oldData[3] as String

                render()

                attachedView?.showError(AppUtils.getErrorMessage(it))
            }
        }
    }

    override fun updateBio(value: String) {
        // Bio is stored as received, and an empty bio is allowed.
        if (value == this.bio) return

        val oldData = arrayOf(nickname, gender, region, this.bio)

        this.bio = value

        render()

        scope.launch {
            repository.editProfile(
                null,
                gender,
                region,
                bio
            ).onSuccess {
                attachedView?.onSaved(nickname, gender, region, this@EditProfilePresenter.bio)
            }.onFailure {
                nickname = oldData[0] as String
                gender = oldData[1] as Int
                region = oldData[2] as String
                this@EditProfilePresenter.bio = oldData[3] as String

                render()

                attachedView?.showError(AppUtils.getErrorMessage(it))
            }
        }
    }
}
