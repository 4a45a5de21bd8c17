/*
 * Shows a one-off banner at the top of the window that holds the given view. Each call builds a
 * new full-width PopupWindow around the inflated notice layout and titles it with the passed text.
 * The banner closes when its close icon is tapped or when a five-second coroutine timer fires,
 * whichever comes first.
 */
package com.solvario.tclock.feature.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import cn.basic.core.builder.PopupWindowBuilder
import cn.basic.core.ktx.launchUI
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.databinding.PopNoticeBinding
import kotlinx.coroutines.delay

object NotificationPop {

    fun showPop(context: Context, view: View, title: String) {
        val viewBinding = PopNoticeBinding.inflate(LayoutInflater.from(context))
        val pop = PopupWindowBuilder.get(context)
            .setAnimStyle(R.style.notice_pop_anim) // 自定义 popupWindow 动画效果
            .setWidth(MATCH_PARENT) // 设置 PopupWindow 宽度
            .build(viewBinding.root)
        viewBinding.tvTitle.text = title
        // The close handler and the timer both capture this call's own pop, so each banner is
        // dismissed independently of any others shown.
        viewBinding.ivClose.click {
            // 关闭 PopupWindow
            pop.dismiss()
        }
        // 5 秒后自动关闭
        launchUI {
            delay(5000)
            pop.dismiss()
        }
        // 参数为父控件和需要显示的位置
        pop.showAtLocation(view, Gravity.TOP, 0, 0)
    }
}
