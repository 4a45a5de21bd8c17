/*
 * Lets the user change their nickname. Tapping the title-bar confirm reads the single input field
 * and passes the value to UserCenterVM. The activity then waits on the view model's updatedObserve
 * stream and, on success, shows a dialog whose callback closes the screen.
 */
package com.solvario.tclock.feature.user

import android.os.Bundle
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityModifyNicknameBinding
import com.solvario.tclock.feature.dialog.showWarningMessage

class ModifyNickNameActivity :
    BaseVMActivity<ActivityModifyNicknameBinding, UserCenterVM>() {

    override fun getViewModelClass(): Class<UserCenterVM> = UserCenterVM::class.java

    override fun bindingView() = ActivityModifyNicknameBinding.inflate(layoutInflater)

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.root.applySinking()
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.modify_nickname)
        binding.titleBar.tvConfirm.text = getString(R.string.complete)
        binding.titleBar.tvConfirm.click { confirm() }
        // Only a true emission does anything; false leaves the screen open. Observing with this
        // activity ties delivery to its lifecycle.
        vm.updatedObserve.observe(this) {
            if (it) {
                showWarningMessage(
                    this, getString(R.string.modify_success)
                ) {
                    finish()
                }
            }
        }
    }

    private fun confirm() {
        // A null result from checkEditTextInput ends confirm without calling the view model; any
        // message handed to its lambda is shown as a toast.
        val nickName = binding.etContent.checkEditTextInput { toast(it) } ?: return
        vm.userChangeNickName(nickName)
    }
}
