/*
 * Registration screen that checks the email, password and confirmation fields locally and passes
 * them to AccountVM.register. When registerResult emits true, it shows an OK message, and
 * dismissing that message opens HomeActivity. The close button and back both go through
 * tomatoManager.userClosedAuth before finishing, and the login link swaps this screen for
 * LoginActivity.
 */
package com.solvario.tclock.feature.account

import android.content.Intent
import android.os.Bundle
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityRegisterBinding
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.account.vm.AccountVM
import com.solvario.tclock.feature.dialog.showOkMessage
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tomatotimer.userClosedAuth

class RegisterActivity : BaseVMActivity<ActivityRegisterBinding, AccountVM>() {

    override fun getViewModelClass() = AccountVM::class.java

    override fun bindingView() = ActivityRegisterBinding.inflate(layoutInflater)

    override fun init(savedInstanceState: Bundle?) {
        applySinking()

        // Only true triggers anything, and the home screen opens only after the message is
        // dismissed.
        getVM().registerResult.observe(this) {
            if (it) showOkMessage(this, getString(R.string.register_success)) {
                // A negative request code makes startActivityForResult deliver no result, so this
                // acts like a plain start.
                startActivityForResult(Intent(this, HomeActivity::class.java), -1)
            }
        }
    }

    override fun initListener() {

        binding.ivClose.click {
            close()
        }
        binding.tvRegToLogin.click {
            startActivityForResult(Intent(this, LoginActivity::class.java), -1)
            // Finishing here keeps back from returning to this screen after the user switches to
            // login.
            finish()
        }

        binding.tvReg.click {
            register()
        }
    }

    /**
     * Back is routed through close so userClosedAuth runs instead of a plain finish.
     */
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        tomatoManager.userClosedAuth {
            finish()
        }
    }

    // 对输入进行合理的校验
    private fun register() {
        // A null from checkEditTextInput ends the method at the first such field, so later fields
        // are not checked.
        val userName =
            binding.etRegAcc.checkEditTextInput(
                this::toast,
                getString(R.string.enter_email_address_please)
            ) ?: return
        val password =
            binding.etRegPwd.checkEditTextInput(
                this::toast,
                getString(R.string.enter_password_please)
            ) ?: return
        val passwordConfirm =
            binding.etRegPwdAgain.checkEditTextInput(
                this::toast,
                getString(R.string.enter_password_again_please)
            ) ?: return
        // A mismatch is caught here before any request is made, yet both values are still sent to
        // the view model.
        if (password != passwordConfirm) {
            toast(getString(R.string.password_not_same))
            return
        }
        getVM().register(userName, password, passwordConfirm)
    }
}
