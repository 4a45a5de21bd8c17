/*
 * Shows two settings pages as a full-width dialog pinned to the bottom of the screen, with a row
 * of dot indicators under a ViewPager. onCreateView inflates the binding and shows a one-time hint
 * through the host activity. onViewCreated then links the dismiss signal from SettingVM, builds
 * one dot per page, attaches the pager and marks the first dot. After that, page-selection
 * callbacks keep dot i selected while page i is showing.
 */
package com.solvario.tclock.feature.setting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.basic.core.factory.PageAdapterFactory
import cn.basic.core.factory.VMFactory
import cn.basic.core.ktx.dp2px
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.cache.AppCache
import com.solvario.tclock.databinding.FragmentSettingBinding
import com.solvario.tclock.feature.setting.fragment.SettingClockFragment
import com.solvario.tclock.feature.setting.fragment.SettingUserFragment
import com.solvario.tclock.feature.setting.vm.SettingVM

class SettingFragment: DialogFragment(){
    /**
     * Set in onCreateView; every later access uses safe calls, so view work is skipped while it is
     * null.
     */
    var binding: FragmentSettingBinding? = null

    /**
     * Order fixes page positions (user page 0, clock page 1), and the list size sets how many dots
     * are drawn.
     */
    val fragments by lazy { arrayListOf<Fragment>(SettingUserFragment(), SettingClockFragment()) }
    private val settingVM:SettingVM by lazy {
        VMFactory.findVM(this, SettingVM::class.java)
    }
    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart; bottom gravity plus MATCH_PARENT width lays it out
        // as a full-width sheet, and the edited attributes are assigned back so the window applies
        // them.
        dialog?.window?.let {
            val params=it.attributes
            params.gravity=Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes=params
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置背景为透明
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingBinding.inflate(layoutInflater, container, false)
        // The flag is cleared right after the toast, so the hint appears only on the first
        // opening; the cast throws ClassCastException if the host is not a BaseVMActivity.
        if (AppCache.isFirstOpenSetting()){
            (requireActivity() as BaseVMActivity<*, *>).toast(getString(R.string.first_open_setting_tips), true)
            AppCache.setFirstOpenSetting(false)
        }
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a true value closes the dialog; false or null emissions are ignored.
        settingVM.dismissObserver.observe(this) {
            if (it == true)dismiss()
        }
        // Dots must exist before initDotState(0), since it does nothing when the index is not
        // below the child count.
        initDots()
        initVP()
        initDotState(0)
    }


    private fun initVP() {
        binding?.settingViewPager?.adapter = PageAdapterFactory(childFragmentManager)
                .createPagerAdapter(fragments)
        binding?.settingViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only selection matters; the scroll callbacks stay empty.
            override fun onPageSelected(position: Int) {
                initDotState(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Exactly one dot ends up selected; with two dots and index 1, dot 0 is deselected and dot 1
     * selected, while index 2 would leave both unchanged.
     */
    private fun initDotState(index: Int) {
        binding?.llDotRoot?.let { dotsView ->
            if (dotsView.childCount > index) {
                dotsView.children.forEachIndexed { i, v ->
                    v.isSelected = i == index
                }
            }
        }
    }

    private fun initDots() {
        // Clearing first keeps a repeated call from adding a second set of dots.
        binding?.llDotRoot?.removeAllViews()
        repeat(times = fragments.size) {
            val dot = initDot()
            binding?.llDotRoot?.addView(dot)
        }
    }

    /**
     * Each dot is 8dp square with 5dp margins, so neighbours sit 10dp apart; its look depends on
     * bg_setting_dot reacting to isSelected.
     */
    private fun initDot(): TextView {
        val dotParam = LinearLayout
            .LayoutParams(requireContext().dp2px(8f),
                requireContext().dp2px(8f))
        dotParam.setMargins(requireContext().dp2px(5f),
            requireContext().dp2px(5f),
            requireContext().dp2px(5f),
            requireContext().dp2px(5f))
        return TextView(requireContext()).apply {
            layoutParams=dotParam
            setBackgroundResource(R.drawable.bg_setting_dot)
        }
    }
}
