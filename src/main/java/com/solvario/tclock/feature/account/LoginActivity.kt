/*
 * Login screen. It reads the account and password fields, calls AccountVM.login, and watches
 * loginResult. When started with isOnlyNeedFinish, any result closes the screen; otherwise a true
 * result opens HomeActivity. The back button and the close icon both go through
 * tomatoManager.userClosedAuth. The register link replaces this screen, while the forgot-password
 * link opens on top of it.
 */
package com.solvario.tclock.feature.account

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityLoginBinding
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.account.vm.AccountVM
import com.solvario.tclock.feature.home.HomeActivity
import com.solvario.tomatotimer.userClosedAuth

class LoginActivity : BaseVMActivity<ActivityLoginBinding, AccountVM>() {


    override fun bindingView(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking()

        // A missing intent or a missing extra both default to false.
        val isOnlyNeedFinish = intent?.getBooleanExtra("isOnlyNeedFinish", false) ?: false

        vm.loginResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // This is checked before the value, so a false login result also finishes the
                // activity in this mode.
                if (isOnlyNeedFinish){
                    finish()
                    return
                }

                if (t == true) {
                    // This path starts HomeActivity without finishing, so LoginActivity stays on
                    // the back stack.
                    startActivityForResult(Intent(this@LoginActivity, HomeActivity::class.java), -1)
                }
            }

        })

    }

    override fun initListener() {
        binding.ivClose.click {
            onBackPressed()
        }

        binding.tvLogin.click {
            login()
        }

        binding.tvLoginToReg.click {
            startActivityForResult(Intent(this, RegisterActivity::class.java), -1)
            // Finishing here means that backing out of registration does not return to login.
            finish()
        }

        binding.tvLoginForget.click {
            startActivityForResult(Intent(this, ForgetActivity::class.java), -1)
        }
    }

    /**
     * Routes the system back button through close, so it behaves the same as the close icon.
     */
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        // finish is only a callback, so the activity closes only if userClosedAuth invokes it.
        tomatoManager.userClosedAuth { finish() }
    }

    private fun login() {
        val account = binding.etLoginAcc.checkEditTextInput({
            toast(it)
        }, getString(R.string.enter_email_address_please))
        // The fields are checked in order, and the first one that fails stops the method, so at
        // most one toast appears.
        if (account == null) return

        val password = binding.etLoginPwd.checkEditTextInput({
            toast(it)
        }, getString(R.string.enter_password_please))
        if (password == null) return

        vm.login(account, password)
    }

    override fun getViewModelClass(): Class<AccountVM> {
        return AccountVM::class.java
    }

}
