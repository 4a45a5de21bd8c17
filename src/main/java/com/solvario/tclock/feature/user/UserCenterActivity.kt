/*
 * Shows the current user's profile (avatar, nickname, gender, region and email), read from
 * UserManager.curUser, and sends each row tap to an editing screen or, for the avatar, to the view
 * model. The screen redraws in onResume, so edits made in the launched screens appear on return.
 * It also redraws whenever the view model's updatedObserve emits, which covers the avatar change
 * that happens without leaving this screen.
 */
package com.solvario.tclock.feature.user

import android.content.Intent
import android.os.Bundle
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityUserCenterBinding
import com.solvario.tclock.feature.setting.activity.AreaActivity
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.utils.basic.load
import com.solvario.tomatotimer.model.genderRaw
import com.lxj.xpopup.XPopup

class UserCenterActivity : BaseVMActivity<ActivityUserCenterBinding, UserCenterVM>() {

    override fun getViewModelClass(): Class<UserCenterVM> = UserCenterVM::class.java

    override fun bindingView(): ActivityUserCenterBinding {
        return ActivityUserCenterBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking(binding.titleBar.root)
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.edit_user_info)
        // Any posted value triggers a full redraw; the Boolean itself is ignored.
        vm.updatedObserve.observe(this) { initUI() }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the user on every resume, so changes saved by the child screens show up without
        // handling their results.
        initUI()
    }

    private fun initUI() {
        val user = UserManager.curUser
        binding.ivHeader.load(user.avatorUrl, radius = 10)
        binding.tvNickName.text = user.nickName ?: ""
        binding.tvGender.text = user.genderRaw()
        binding.tvArea.text = user.region
        binding.tvMail.text = user.email
    }

    override fun initListener() {
        binding.head.click {
            vm.userChangeAvatar(this)
        }
        binding.nickName.click {
            // With a negative request code Android delivers no result to onActivityResult, so this
            // acts like startActivity and the refresh relies on onResume.
            startActivityForResult(Intent(this, ModifyNickNameActivity::class.java), -1)
        }
        binding.gender.click {
            startActivityForResult(Intent(this, ModifyGenderActivity::class.java), -1)
        }
        binding.area.click {
            startActivityForResult(Intent(this, AreaActivity::class.java), -1)
        }
        binding.mail.click {
            startActivityForResult(Intent(this, ModifyEmailActivity::class.java), -1)
        }
        binding.password.click {
            startActivityForResult(Intent(this, ModifyPasswordActivity::class.java), -1)
        }
    }


    private fun showGenderPop(){
        XPopup.Builder(this).asBottomList(
            getString(R.string.gender),
            arrayOf(
                getString(R.string.keep_secret),
                getString(R.string.male),
                getString(R.string.female)
            )
        ) { _, _ ->

        }.show()

    }

}
