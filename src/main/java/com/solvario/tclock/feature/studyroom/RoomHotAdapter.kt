/*
 * Fills each hot-room row with the tag's title, its used count and its focusing count, plus its
 * icon with rounded corners. The row's click handler is built from this adapter and the tag.
 */
package com.solvario.tclock.feature.studyroom

import android.widget.ImageView
import androidx.annotation.LayoutRes
import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.R
import com.solvario.tclock.utils.basic.load
import com.solvario.tomatotimer.model.TomatoTag

/**
 * One page of public (hot) rooms; a row opens the room through RoomHotTagClick.
 */
class RoomHotAdapter(val fragment: RoomHotFragment, @LayoutRes layout: Int) :
    BaseQuickAdapter<TomatoTag, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: TomatoTag) {
        holder.setText(R.id.tvHotName, item.title)
            .setText(R.id.tvHotMember, item.usedCount.toString())
            .setText(R.id.tvHotActive, item.focusingCount.toString())
        // Hides the divider under the last row only.
        holder.setGone(R.id.itemCollectLine, holder.adapterPosition == data.size - 1)
        // The radius is given in px through dp2px, so load takes its radius path and not the
        // dp-based cornerRadius; 10 dp becomes 30 px at density 3.
        holder.getView<ImageView>(R.id.ivHotHead).load(item.icon, radius = context.dp2px(10f))
        // A new handler is attached on every bind, so a recycled row always opens the tag it
        // currently shows.
        holder.itemView.click(RoomHotTagClick(this, item))
    }
}
