/*
 * Shows one page of ranked users as a four-column grid, taking its rows from the RoomDetailVM that
 * the hosting activity shares. itemType picks the list (0 topUsers, 1 newUsers, any other value
 * totalTopUser) and position picks which slice getListChild returns. The grid is filled once in
 * init and again on every detailResult change. A tap opens the user's info in RoomDetailActivity,
 * while a double tap or a tap on the like area sends a like toggle to the view model.
 */
package com.solvario.tclock.feature.studyroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import cn.basic.core.factory.VMFactory
import cn.basic.core.ktx.dp2px
import cn.basic.core.util.Decimal
import cn.basic.core.util.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseFragment
import com.solvario.tclock.databinding.FragmentRoomDetailItemBinding
import com.solvario.tclock.ext.clickInterval
import com.solvario.tclock.ext.clickOnceOrDouble
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.feature.util.UserUtil
import com.solvario.tclock.utils.basic.load
import com.solvario.tclock.views.LikedView
import com.solvario.tomatotimer.Gender
import com.solvario.tomatotimer.model.UserRank
import com.solvario.tomatotimer.net.RankType

class ItemFragment : BaseFragment<FragmentRoomDetailItemBinding>() {

    // Kept in the arguments, so a page the system restores shows the same list and page.
    var itemType by intArgument()
    var position by intArgument()

    // The view model is shared with the hosting activity
    private val detailVM by lazy {
        // Resolved on first use in init, so the fragment must be attached by then or this throws.
        activity?.run { VMFactory.findVM(this, RoomDetailVM::class.java) }
            ?: throw Exception("Invalid Activity")
    }

    private val mAdapter: BaseQuickAdapter<UserRank, BaseViewHolder> =
        object : BaseQuickAdapter<UserRank, BaseViewHolder>(R.layout.item_detail_follower) {
            override fun convert(holder: BaseViewHolder, item: UserRank) {
                holder.getView<ImageView>(R.id.ivHead).load(
                    item.avatorUrl,
                    radius = context.dp2px(10f)
                )
                holder.setText(R.id.tvName, item.nickName)
                // Shows whole minutes from the stored count: totalTimes when itemType is 2,
                // todayTimes otherwise; 3600 shows as 60 followed by the minute string.
                holder.setText(
                    R.id.tvMinute,
                    StringBuilder()
                        .append(
                            Decimal.div(
                                (if (itemType == 2) item.totalTimes else item.todayTimes).toString(),
                                "60",
                                0
                            )
                        )
                        .append(getString(R.string.minute))
                        .toString()
                )
                holder.setText(R.id.tvLike, item.likersCount.toString())
                holder.getView<ImageView>(R.id.ivLike).isSelected =
                    UserManager.curUser.todayLiked.contains(item.id)
                // Only the first page shows rank badges, numbered from the row index plus one, so
                // its first row gets rank 1; on other pages the badge is hidden.
                if (position == 0) {
                    holder.setGone(R.id.ivTop, false)
                    holder.setImageResource(R.id.ivTop, UserUtil.getRankResource(holder.adapterPosition + 1))
                } else {
                    holder.setGone(R.id.ivTop, true)
                }
                holder.setImageResource(R.id.ivGender,UserUtil.getGenderResource(item.gender))
                // The gender icon is hidden when the gender equals the unknown raw value.
                holder.setGone(R.id.ivGender,item.gender == Gender.unknown.raw)
                // A single tap opens the user's info, while a double tap plays the like animation
                // and toggles the like.
                holder.itemView.clickOnceOrDouble(onceClick = { itemClick(item, holder.adapterPosition) }, doubleClick = {
                    holder.getView<LikedView>(R.id.likeView).startAnim()
                    toggleLike(item.id)
                })
                holder.getView<View>(R.id.llLikeRoot)
                    .clickInterval { toggleLike(item.id) }
            }
        }


    override fun bindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentRoomDetailItemBinding =
        FragmentRoomDetailItemBinding.inflate(layoutInflater, container, attachToRoot)

    override fun init(savedInstanceState: Bundle?) {

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = mAdapter
        }

        detailVM.detailResult.observe(this, Observer {
            LogUtil.i("-------")
            updateData()
        })

        // Fills the grid right away instead of waiting for detailResult; a second fill from the
        // observer just replaces the list again.
        updateData()
    }


    private fun updateData() {
        val list = when (itemType) {
            0 -> detailVM.getListChild(detailVM.topUsers, position)
            1 -> detailVM.getListChild(detailVM.newUsers, position)
            else -> detailVM.getListChild(detailVM.totalTopUser, position)
        }
        mAdapter.setNewInstance(list)
    }

    /**
     * Does nothing unless the host is a RoomDetailActivity; a null activity passes the check, but
     * the safe cast then skips the call.
     */
    fun itemClick(item: UserRank, adapterPosition: Int) {
        if (activity == null || activity is RoomDetailActivity) {
            // A rank is passed only for non-new-user lists on the first page, matching the badges
            // drawn in convert; every other case passes 0.
            val rank = if (itemType != 1 && position == 0) adapterPosition + 1 else 0
            (activity as? RoomDetailActivity)?.showInfoData(
                item, if (itemType == 2) RankType.total else RankType.today,
                rank
            )
        }
    }

    fun toggleLike(id: Int) {
        // Uses the total ranking for itemType 2 and today's ranking otherwise, matching the minute
        // count shown in each row.
        detailVM.toggleLike(id, if (itemType == 2) RankType.total else RankType.today, false)
    }

}
