/*
 * Screen for editing the signature. init sets up the title bar with back and complete actions.
 * initListener caps the text at 35 characters and shows a live count. confirm sends the text
 * through tomatoManager.updateMemo, then returns RESULT_OK and closes once the update calls back.
 */
package com.solvario.tclock.feature.rank

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import cn.basic.core.ktx.view.checkEditTextInput
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseActivity
import com.solvario.tclock.databinding.ActivityEditSignBinding
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tomatotimer.updateMemo

/**
 * 编辑签名界面
 */
class EditSignActivity : BaseActivity<ActivityEditSignBinding>() {

    override fun bindingView() = ActivityEditSignBinding.inflate(layoutInflater)

    override fun init(savedInstanceState: Bundle?) {
        applySinking(binding.titleBar.root)
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.signature)
        binding.titleBar.tvConfirm.text = getString(R.string.complete)
        binding.titleBar.tvConfirm.click { confirm() }
    }

    override fun initListener() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A paste bringing the length to 40 deletes characters 35 to 40. That edit re-triggers
            // this method at length 35, which then updates the counter to 35/35.
            override fun afterTextChanged(s: Editable?) {
                // 签名最多 35 个字符
                if ((s?.length ?: 0) <= 35) {
                    binding.tvNumber.text = "${s?.length ?: 0}/35"
                } else {
                    s?.delete(35, s.length)
                }
            }
        })
    }

    fun confirm() {
        // The text is sent only when checkEditTextInput, given toast, returns non-null.
        binding.etContent.checkEditTextInput(::toast)?.run {
            // The activity finishes only inside this callback, so it stays open until the update
            // reports back.
            tomatoManager.updateMemo(this) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
