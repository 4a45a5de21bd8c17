/*
 * Binds each Regions item to a row showing its name; tapping a row opens AreaSubActivity with that
 * item's code and name.
 */
package com.solvario.tclock.feature.setting.activity

import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.R
import com.solvario.tomatotimer.model.Regions

class AreaAdapter(layoutResId: Int) :
    BaseQuickAdapter<Regions, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: Regions) {
        helper.setText(R.id.tvContent, item.name)
        helper.itemView.click {
            AreaSubActivity.start(item.code,item.name)
        }
    }
}
