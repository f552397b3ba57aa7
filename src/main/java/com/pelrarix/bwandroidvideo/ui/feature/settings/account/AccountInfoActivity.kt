/*
 * Shows a read-only summary of the signed-in account on a settings screen. initView titles the top
 * bar and prepares three settings rows, each with a visible trailing text. The presenter is
 * attached in onStart and detached in onStop, and showAccountInfo fills the rows' trailing texts
 * from an AccountInfoUiState. Clicks on the back button and on the rows go to
 * AccountInfoClickListener, told apart only by the integer it receives.
 */
package com.pelrarix.bwandroidvideo.ui.feature.settings.account

import app.account.AccountInfoClickListener
import app.account.AccountInfoPresenter
import app.account.AccountInfoUiState
import android.view.LayoutInflater
import android.view.View.VISIBLE
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.FragmentAccountInfoBinding
import com.pelrarix.bwandroidvideo.databinding.ViewSettingsItemBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountInfoActivity : Hilt_AccountInfoActivity<FragmentAccountInfoBinding>(), AccountInfoContract.View {

    @Inject
    lateinit var presenter: AccountInfoPresenter

    override fun initView() {
        binding.topBar.topBarTitle.text = getString(R.string.access_account_information)
        binding.topBar.topBarBack.visibility = VISIBLE
        // Code 0 marks the back button; all three rows use code 1.
        binding.topBar.topBarBack.setOnClickListener(
            AccountInfoClickListener(this, 0)
        )
        bindSettingsItem(
            item = binding.itemPersonalInfo,
            titleRes = R.string.rectangle1
        )
        bindSettingsItem(
            item = binding.itemLoginAccount,
            titleRes = R.string.login
        )
        bindSettingsItem(
            item = binding.itemPhone,
            titleRes = R.string.phone
        )
    }

    override fun createBinding(): FragmentAccountInfoBinding =
        FragmentAccountInfoBinding.inflate(LayoutInflater.from(this))

    override fun onStart() {
        super.onStart()
        // Attach and detach are paired across onStart/onStop, so the presenter is bound to this
        // view only while the activity is started.
        presenter.attach(this)
    }

    override fun onStop() {
        // Detaches before super.onStop so the presenter lets go of the view before the activity
        // finishes stopping.
        presenter.detach()
        super.onStop()
    }

    override fun showAccountInfo(state: AccountInfoUiState) {
        binding.itemPersonalInfo.trailing.text =
            if (state.isLoggedIn) state.nickname else getString(R.string.logout)
        // Logged-in users without a username fall back to the nickname.
        binding.itemLoginAccount.trailing.text =
            when {
                // Checked first, so a logged-out state shows the fallback string even if a
                // username is set. Example: isLoggedIn=true, username="" gives the nickname;
                // isLoggedIn=true, username="abc" gives "abc".
                !state.isLoggedIn -> getString(R.string.not_set)
                state.username.isNotEmpty() -> state.username
                else -> state.nickname
            }
        // The phone row shows the same resource string whatever the state holds.
        binding.itemPhone.trailing.text = getString(R.string.your_name)
    }

    override fun showError(message: String) {
        showToast(R.string.failed_to_save_view_rotation, message)
    }

    /**
     * Every row bound here gets click code 1, so the listener cannot tell which row was tapped
     * from the code alone.
     */
    fun bindSettingsItem(
        item: ViewSettingsItemBinding,
        @StringRes titleRes: Int
    ) {
        item.title.setText(titleRes)
        item.trailing.visibility = VISIBLE
        item.root.setOnClickListener(AccountInfoClickListener(this, 1))
    }

    /**
     * Empty, so loading requests from the presenter change nothing on screen.
     */
    override fun hideLoading() {}

    override fun showLoading() {}
}
