/*
 * Screen for choosing the user's gender from three rows. initUI shows the icon for the current
 * value from UserManager.curUser. Each row click sends its Gender raw value to
 * UserCenterVM.userChangeGender, and a true updatedObserve closes the screen.
 */
package com.solvario.tclock.feature.user

import android.os.Bundle
import cn.basic.core.ktx.view.click
import cn.basic.core.ktx.view.invisibles
import cn.basic.core.ktx.view.visibles
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityModifyGenderBinding
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tomatotimer.Gender

/**
 * 修改性别
 */
class ModifyGenderActivity : BaseVMActivity<ActivityModifyGenderBinding, UserCenterVM>() {

    override fun bindingView() = ActivityModifyGenderBinding.inflate(layoutInflater)


    override fun getViewModelClass() = UserCenterVM::class.java

    override fun init(savedInstanceState: Bundle?) {
        binding.titleBar.root.applySinking()
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.choose_gender)

        // The screen closes on success instead of refreshing the icons, so initUI runs only once
        // per opening.
        vm.updatedObserve.observe(this) {
            if (it) finish()
        }

        initUI()
    }

    private fun initUI() = with(binding) {
        // All three icons are hidden first so that exactly one shows after the when. Any value
        // other than male or female shows ivUnknow.
        this@ModifyGenderActivity.invisibles(ivUnknow, ivMale, ivFemale)
        when (UserManager.curUser.gender) {
            Gender.male.raw -> ivMale.visibles()
            Gender.female.raw -> ivFemale.visibles()
            else -> ivUnknow.visibles()
        }
    }

    /**
     * Clicking the already selected row still sends a request, since nothing here compares it with
     * the current gender.
     */
    override fun initListener() {
        binding.llUnknow.click { vm.userChangeGender(Gender.unknown.raw) }
        binding.llMale.click { vm.userChangeGender(Gender.male.raw) }
        binding.llFemale.click { vm.userChangeGender(Gender.female.raw) }
    }

}
