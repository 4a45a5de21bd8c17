/*
 * Password recovery screen. The close icon finishes the activity. The retrieve button reads the
 * email field and passes it to AccountVM.forgetPassword. The callback given to that call hides the
 * email field and the button and shows tvLabel instead.
 */
package com.solvario.tclock.feature.account

import android.os.Bundle
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import cn.basic.core.ktx.view.gones
import cn.basic.core.ktx.view.visibles
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityForgetBinding
import com.solvario.tclock.feature.account.vm.AccountVM

class ForgetActivity : BaseVMActivity<ActivityForgetBinding, AccountVM>() {

    override fun bindingView(): ActivityForgetBinding {
        return ActivityForgetBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking()
    }

    override fun initListener() {
        binding.ivClose.click {
            finish()
        }

        binding.tvForgetRetrieve.click {
            confirmForget()
        }
    }

    private fun confirmForget() {
        // If checkEditTextInput yields null, the method returns without calling the view model,
        // and its lambda toasts the message it receives.
        val email = binding.etForgetEmail.checkEditTextInput({
            toast(it)
        },"请输入邮箱账号") ?: return
        // The form is swapped for tvLabel only when forgetPassword invokes this lambda.
        vm.forgetPassword(email) {
            gones(this,binding.etForgetEmail,binding.tvForgetRetrieve)
            visibles(binding.tvLabel)
        }
    }

    override fun getViewModelClass(): Class<AccountVM> {
        return AccountVM::class.java
    }

}
