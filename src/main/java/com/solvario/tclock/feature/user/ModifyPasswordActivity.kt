/*
 * Lets the user change their password using three fields: old, new and repeated new. Confirm
 * checks each field in that order and stops at the first that yields null. It then requires the
 * two new entries to be equal before calling userChangePassword. Success arrives through
 * updatedObserve, whose true value shows a dialog that finishes the activity.
 */
package com.solvario.tclock.feature.user

import android.os.Bundle
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityModifyPasswordBinding
import com.solvario.tclock.feature.dialog.showWarningMessage

class ModifyPasswordActivity :
    BaseVMActivity<ActivityModifyPasswordBinding, UserCenterVM>() {

    override fun getViewModelClass(): Class<UserCenterVM> = UserCenterVM::class.java

    override fun bindingView() = ActivityModifyPasswordBinding.inflate(layoutInflater)

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.root.applySinking()
        binding.titleBar.tvTitle.text = getString(R.string.modify_password)
        binding.titleBar.tvConfirm.text = getString(R.string.complete)
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvConfirm.click { confirm() }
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
        // Fields are checked old, then new, then repeat. A null at any one returns at once, so the
        // fields after it are not checked on that tap.
        val oldPwd = binding.etOldPwd.checkEditTextInput { toast(it) } ?: return
        val newPwd = binding.etNewPwd.checkEditTextInput {
            toast(it)
        } ?: return
        val newPwdAgain = binding.etNewPwdAgain.checkEditTextInput {
            toast(it)
        } ?: return
        // This is a plain string comparison. For example, "abc1" against "abc2" stops here with a
        // toast and never reaches the view model.
        if (newPwd != newPwdAgain) {
            toast("新密码不一致")
            return
        }
        // newPwdAgain is not sent; it serves only the equality check above.
        vm.userChangePassword(oldPwd, newPwd)
    }
}
