/*
 * Lets the user edit one of two texts, chosen by the type extra that the companion's start helpers
 * put into the launching intent. During init that type picks the title, the hint and the view
 * model's modifyTextType, then the field is prefilled from the view model and the keyboard opens.
 * The confirm button closes the keyboard, checks the input and passes it to the view model. When
 * the view model's textChanged emits, a message is shown whose callback finishes the activity.
 */
package com.solvario.tclock.feature.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import cn.basic.core.util.KeyBoardUtils
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityEditTextBinding
import com.solvario.tclock.feature.dialog.showWarningMessage
import com.solvario.tclock.feature.setting.vm.ModifyTextVM

class EditTextActivity : BaseVMActivity<ActivityEditTextBinding, ModifyTextVM>() {

    companion object {

        fun startRelax(context: Context) {
            start(context, TYPE_RELAX_TEXT)
        }

        fun startNormal(context: Context) {
            start(context, TYPE_NORMAL_TEXT)
        }

        private fun start(context: Context, type: String) {
            val intent = Intent(context, EditTextActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }

        const val KEY_TYPE = "type"

        const val TYPE_RELAX_TEXT = "relaxText"
        const val TYPE_NORMAL_TEXT = "normalText"

    }

    private var type = ""

    override fun getViewModelClass(): Class<ModifyTextVM> = ModifyTextVM::class.java

    override fun bindingView(): ActivityEditTextBinding {
        return ActivityEditTextBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking(binding.titleBar.root)
        binding.titleBar.ivBack.click {
            finish()
        }
        binding.titleBar.tvConfirm.text = getString(R.string.complete)
        initLabel()
        binding.titleBar.tvConfirm.click {
            confirm()
        }
        // Registered once in init, so each textChanged emission during this activity's lifecycle
        // shows the success message before closing.
        vm.textChanged.observe(this, Observer {
            showWarningMessage(this, getString(R.string.modify_success)) {
                finish()
            }
        })
    }

    private fun initLabel() {
        // A missing extra becomes empty, and any value other than the two type constants leaves
        // the title and hint blank and modifyTextType unchanged.
        type = intent?.getStringExtra(KEY_TYPE) ?: ""
        var title = ""
        var hint = ""
        when (type) {
            TYPE_RELAX_TEXT -> {
                title = getString(R.string.modify_relax_title)
                hint = getString(R.string.modify_relax_hint)
                vm.modifyTextType = 2
            }
            TYPE_NORMAL_TEXT -> {
                title = getString(R.string.modify_normal_title)
                hint = getString(R.string.modify_normal_hint)
                vm.modifyTextType = 1
            }
        }
        binding.titleBar.tvTitle.text = title
        binding.tvHint.text = hint
        binding.etContent.setText(vm.getInputHint())
        binding.etContent.requestFocus()
        KeyBoardUtils.openKeybord(binding.etContent, this)
    }

    private fun confirm() {
        KeyBoardUtils.closeKeybord(this)
        // A null result means the check failed and already reported through the toast callback, so
        // nothing is sent to the view model.
        val text = binding.etContent.checkEditTextInput({ toast(it) }) ?: return
        vm.confirm(text)
    }

}
