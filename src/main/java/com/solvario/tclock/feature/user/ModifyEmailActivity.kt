/*
 * Screen for changing the account email. The title bar's confirm button reads the input and stops
 * with a toast if the input check fails or the address is unchanged. Otherwise it hands the
 * address to UserCenterVM.userChangeEmail. A true updatedObserve then shows a success message
 * whose callback finishes the activity.
 */
package com.solvario.tclock.feature.user

import android.os.Bundle
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityModifyEmailBinding
import com.solvario.tclock.feature.dialog.showWarningMessage

/**
 * 修改邮箱
 */
class ModifyEmailActivity : BaseVMActivity<ActivityModifyEmailBinding, UserCenterVM>() {

    override fun bindingView() = ActivityModifyEmailBinding.inflate(layoutInflater)


    override fun getViewModelClass() = UserCenterVM::class.java

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.root.applySinking()
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.modify_mail)
        binding.titleBar.tvConfirm.text = getString(R.string.complete)
        binding.titleBar.tvConfirm.click { confirm() }

        // Only a true value reacts, and false leaves the screen open.
        vm.updatedObserve.observe(this) {
            if (it) showWarningMessage(this, getString(R.string.modify_success)) { finish() }
        }
    }

    private fun confirm() {
        // A null result ends confirm here, after the lambda has toasted the check's message.
        val newEmail = checkEditTextInput(binding.etContent) {
            toast(it)
        } ?: return

        // The comparison is exact text, so an address that differs only in letter case still goes
        // to the view model.
        if (newEmail == vm.email) {
            val txt = getString(R.string.new_email_cant_same_current)
            return toast(txt)
        }

        vm.userChangeEmail(newEmail)
    }

}
