/*
 * Hosts the profile editing screen, with avatar, nickname, bio, gender and region rows. It keeps
 * local copies of the text fields and gender that only renderRows writes. Nickname, bio and region
 * come back from sub-pages and are handed to the presenter's update methods, and the page
 * re-renders when the presenter calls renderRows. The avatar bypasses the presenter. returnResult
 * builds the caller's result from these copies plus the avatar and runs after a save or a new
 * avatar. setResult only stores the data, which reaches the caller when the page finishes, for
 * example through the back button.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profileedit

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import app.profile.EditProfileClickListener
import app.profile.EditProfilePresenter
import app.profile.ShadowDrawable
import app.ui.applyTopInsets
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserGender
import com.pelrarix.bwandroidvideo.databinding.ActivityEditProfileBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditProfileActivity :
    Hilt_EditProfileActivity<ActivityEditProfileBinding>(),
    EditProfileContract.View {

    /**
     * Sub-page results for nickname, bio and region go to this presenter instead of into the
     * fields here. The fields change only when it calls renderRows.
     */
    @Inject
    lateinit var presenter: EditProfilePresenter

    // 当前编辑态（由 renderRows 回写）
    internal var nickname: String = ""
    /**
     * Holds UserGender.raw, which returnResult puts in the gender extra. It stays 0 until the
     * first renderRows.
     */
    private var gender: Int = 0
    internal var region: String = ""
    internal var bio: String = ""
    /**
     * Read from the launch intent, replaced by the avatar picker's result, and handed back in
     * returnResult.
     */
    internal var avatar: String? = null
    /**
     * This flag is not saved in any bundle, so a recreated activity starts the presenter again
     * from the launch intent.
     */
    private var presenterStarted = false

    // 子页返回结果注册
    internal val nicknameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // Launchers are property initializers because registerForActivityResult must be called
        // before the activity reaches STARTED, and calling it from a click handler would throw. A
        // missing extra here becomes an empty string and is still passed to the presenter.
        val text = result.data?.getStringExtra(EditNicknameActivity.EXTRA_TEXT).orEmpty()
        presenter.updateNickname(text)
    }

    internal val bioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val text = result.data?.getStringExtra(EditBioActivity.EXTRA_TEXT).orEmpty()
        presenter.updateBio(text)
    }

    internal val regionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // 区域选择：用户点"完成"才回写，点"取消"/返回则不动
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val text = result.data?.getStringExtra(RegionPickerActivity.EXTRA_SELECTED_REGION).orEmpty()
        presenter.updateRegion(text)
    }

    // 头像选择页返回新头像地址（"result_avatar"）
    internal val avatarLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        // Unlike the text launchers, a missing URL leaves the avatar as it was instead of passing
        // an empty value on.
        val url = result.data?.getStringExtra("result_avatar") ?: return@registerForActivityResult
        // The avatar never goes through the presenter. It is stored, shown and put into the result
        // at once, without waiting for a save.
        avatar = url
        binding.epAvatarRow.setAvatar(url)
        returnResult()
    }

    override fun createBinding() = ActivityEditProfileBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        // 沉浸式：内容延展至状态栏 / 手势区
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 滚动容器背景给模拟阴影
        binding.epScroll.background = ShadowDrawable(this)

        // 根布局适配系统栏 insets
        binding.epRoot.applyTopInsets()

        // Null when the launcher sent no avatar, in which case returnResult sends a null avatar
        // extra back.
        avatar = intent.getStringExtra(EXTRA_AVATAR)

        // 行标题
        binding.epAvatarRow.setTitle(getString(R.string.ep_row_avatar))
        binding.epNicknameRow.setTitle(getString(R.string.ep_row_nickname))
        binding.epBioRow.setTitle(getString(R.string.ep_row_bio))
        binding.epGenderRow.setTitle(getString(R.string.ep_row_gender))
        binding.epRegionRow.setTitle(getString(R.string.ep_row_region))

        // 初始头像
        binding.epAvatarRow.setAvatar(avatar)

        // Back only finishes. The caller gets whatever returnResult last set, or RESULT_CANCELED
        // if it never ran.
        binding.epBack.setOnClickListener { finish() }

        // 昵称 / 简介 / 区域 / 性别：启动对应编辑子页
        binding.epNicknameRow.setOnClickListener {
            // Each editor is seeded from the fields written by the last renderRows, so it opens on
            // the presenter's current value rather than the launch value.
            nicknameLauncher.launch(
                Intent(this, EditNicknameActivity::class.java)
                    .putExtra(EditNicknameActivity.EXTRA_TEXT, nickname)
            )
        }
        binding.epBioRow.setOnClickListener {
            bioLauncher.launch(
                Intent(this, EditBioActivity::class.java)
                    .putExtra(EditBioActivity.EXTRA_TEXT, bio)
            )
        }
        binding.epRegionRow.setOnClickListener {
            regionLauncher.launch(
                Intent(this, RegionPickerActivity::class.java)
                    .putExtra(RegionPickerActivity.EXTRA_SELECTED_REGION, region)
            )
        }
        // Gender is picked in a bottom sheet on this screen, not in a sub-page.
        binding.epGenderRow.setOnClickListener(EditProfileClickListener(this, 4))
        binding.epAvatarRow.setOnClickListener(EditProfileClickListener(this, 5))
    }

    override fun onStart() {
        super.onStart()
        // The presenter is attached only between onStart and onStop. The first start gives it the
        // launch intent's extras as its starting values; later starts (back from an editor) keep
        // what it holds, so an earlier save is neither undone on the page nor sent back.
        presenter.attach(this)
        if (presenterStarted) return
        presenterStarted = true
        // Missing extras fall back to empty strings and gender 0.
        val initialNickname = intent.getStringExtra(EXTRA_NICKNAME).orEmpty()
        val initialGender = intent.getIntExtra(EXTRA_GENDER, 0)
        val initialRegion = intent.getStringExtra(EXTRA_REGION).orEmpty()
        val initialBio = intent.getStringExtra(EXTRA_BIO).orEmpty()
        presenter.start(initialNickname, initialGender, initialRegion, initialBio)
    }

    override fun onStop() {
        // Detaching before super.onStop mirrors attaching after super.onStart, so the presenter
        // holds the view only while the page is started.
        presenter.detach()
        super.onStop()
    }

    /**
     * The only writer of nickname, gender, region and bio. returnResult reads these fields, so the
     * values the presenter last rendered are the ones the caller receives.
     */
    override fun renderRows(nickname: String, gender: UserGender, region: String, bio: String) {
        this.nickname = nickname
        this.gender = gender.raw
        this.region = region
        this.bio = bio

        // 昵称：有内容显示一级文字色，无内容显示二级提示色
        binding.epNicknameRow.setValue(nickname.ifEmpty { null }, getString(R.string.ep_row_select_hint))
        // 简介：同上
        binding.epBioRow.setValue(bio.ifEmpty { null }, getString(R.string.ep_row_bio_hint))
        // 性别：未设置时显示提示文字
        val genderLabel = when (gender) {
            UserGender.FEMALE -> getString(R.string.ep_gender_female)
            UserGender.MALE -> getString(R.string.ep_gender_male)
            UserGender.UNKNOWN -> null
        }
        // Example: UserGender.UNKNOWN maps to a null label, so the row shows the select hint in
        // the hint color. Empty nickname, bio and region strings become null the same way.
        binding.epGenderRow.setValue(genderLabel, getString(R.string.ep_row_select_hint))
        // 区域：为空时显示提示文字
        binding.epRegionRow.setValue(region.ifEmpty { null }, getString(R.string.ep_row_select_hint))
    }

    /**
     * Shows the success toast and sets the result, but the page stays open until the user leaves
     * it.
     */
    override fun onSaved(nickname: String, gender: Int, region: String, bio: String) {
        showToast(R.string.ep_saved_toast, getString(R.string.ep_success))
        returnResult()
    }

    override fun showError(message: String) {
        showToast(R.string.ep_failure_toast, message)
    }

    // loading 钩子留空
    override fun showLoading() = Unit
    override fun hideLoading() = Unit

    /**
     * Sets the result but does not finish. A later call replaces the earlier result, so the last
     * call before the page closes is the one delivered.
     */
    fun returnResult() {
        val data = Intent()
            .putExtra(EXTRA_NICKNAME, nickname)
            .putExtra(EXTRA_GENDER, gender)
            .putExtra(EXTRA_REGION, region)
            .putExtra(EXTRA_BIO, bio)
            .putExtra(EXTRA_AVATAR, avatar)
        setResult(RESULT_OK, data)
    }

    companion object {
        /**
         * The same keys are used for the launch intent and the result intent, so the caller reads
         * back the names it sent.
         */
        const val EXTRA_NICKNAME = "nickname"
        const val EXTRA_GENDER = "gender"
        const val EXTRA_REGION = "region"
        const val EXTRA_BIO = "bio"
        const val EXTRA_AVATAR = "avatar"
    }
}
