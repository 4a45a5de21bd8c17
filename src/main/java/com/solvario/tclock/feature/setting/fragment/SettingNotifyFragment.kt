/*
 * Shows a notification settings page hosted by a parent fragment; tapping its empty view posts
 * true to dismissObserver on the parent's SettingVM. That view model is located with VMFactory
 * from the parent, so when there is no parent the click has no effect.
 */
package com.solvario.tclock.feature.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.basic.core.factory.VMFactory
import cn.basic.core.ktx.view.click
import com.solvario.tclock.base.BaseFragment
import com.solvario.tclock.databinding.FragmentSettingNotifyBinding
import com.solvario.tclock.feature.setting.vm.SettingVM

class SettingNotifyFragment : BaseFragment<FragmentSettingNotifyBinding>() {

    /**
     * Resolved on first access instead of at construction, and a null result is kept for later
     * taps.
     */
    private val settingVM: SettingVM? by lazy { parentFragment?.let { VMFactory.findVM(it, SettingVM::class.java) } }

    override fun bindingView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentSettingNotifyBinding {
        return FragmentSettingNotifyBinding.inflate(inflater, container, attachToRoot)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.emptyView.click {
            settingVM?.dismissObserver?.postValue(true)
        }
    }

}
