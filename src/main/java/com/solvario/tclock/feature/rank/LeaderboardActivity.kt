/*
 * Shows a ranking of users in a RecyclerView, backed by LeaderBoardVM, which holds the rank list,
 * the period type, the display unit and the current user's likes. init registers with EventBus,
 * wires the UI, attaches the ranksResult observer and only then calls vm.getData(). Each result
 * resets the adapter rows and rebuilds a single header. Taps on period, like and edit change VM
 * state and fetch again, while the unit toggle only rebinds rows. A scroll listener fades the top
 * bar in over scrollDistance pixels, and an EventBus event swaps the page background to match the
 * time.
 */
package com.solvario.tclock.feature.rank

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.getColorById
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityLeaderboardBinding
import com.solvario.tclock.ext.clickInterval
import com.solvario.tclock.feature.util.AppUtil
import com.solvario.tclock.feature.util.TimeUtils
import com.solvario.tclock.feature.util.UpdateTimeTypeEvent
import com.solvario.tclock.feature.util.UserUtil
import com.solvario.tclock.utils.basic.load
import com.solvario.tclock.utils.tool.Tracker
import com.solvario.tomatotimer.Gender
import com.solvario.tomatotimer.model.UserRank
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LeaderboardActivity : BaseVMActivity<ActivityLeaderboardBinding, LeaderBoardVM>() {

    /**
     * Running total of every dy since the listener was added, so it tracks the list's scroll
     * offset rather than per-event movement.
     */
    private var scrollY = 0
    /**
     * 40dp converted to pixels; it serves both as the first position's top padding and as the
     * length of the top-bar fade.
     */
    internal val scrollDistance: Int by lazy { dp2px(40f) }
    /**
     * Rows read vm at bind time, so after the unit changes, notifyDataSetChanged alone re-renders
     * minutes and the unit label.
     */
    private val adapter = object : BaseQuickAdapter<UserRank, BaseViewHolder>(R.layout.item_leaderboard) {
        override fun convert(holder: BaseViewHolder, item: UserRank) {
            holder.setText(R.id.tvNum, item.rank)
                .setText(R.id.tvName, item.nickName)
                .setText(R.id.tvDesc, item.memo)
                .setText(R.id.tvMinute, vm.getItemMins(item))
                .setText(
                    R.id.tvMinuteUnit, if (vm.unit == LeaderBoardVM.UnitType.MIN)
                        "分钟"
                    else "小时"
                )
                .setText(R.id.tvLocation, item.region)
                .setText(R.id.tvOnLineTime, if (item.localtime.isEmpty()) "00:00" else item.localtime)
                .setText(R.id.tvLike, item.likersCount.toString())
            holder.getView<ImageView>(R.id.ivHead).load(item.avatorUrl, isCircle = true)
            holder.setImageResource(R.id.ivGender, UserUtil.getGenderResource(item.gender))
            holder.setGone(R.id.ivGender, item.gender == Gender.unknown.raw)
            holder.setGone(R.id.tvDesc, item.memo.isEmpty())
            // adapterPosition counts the header, so position 1 is the first rank row; only that
            // row shows the divider and a red rank number.
            holder.setGone(R.id.line, holder.adapterPosition != 1)
            holder.setTextColorRes(
                R.id.tvNum,
                if (holder.adapterPosition == 1) R.color.c_fc4e52 else R.color.black_85
            )
            holder.getView<TextView>(R.id.tvLike).apply {
                // Marked as liked when the current user's todayLiked list holds this row's id; a
                // null userRank leaves it unselected.
                isSelected = vm.userRank?.todayLiked?.contains(item.id) == true
                clickInterval {
                    // After the like toggles, the whole ranking is fetched again rather than
                    // patching this row.
                    vm.toggleLike(item.id) {
                        vm.getData()
                    }
                }
            }
            // Padding is set for every position, including zero for the rest, because recycled
            // holders would otherwise keep the first position's offset.
            holder.itemView.setPadding(
                0, if (holder.adapterPosition == 0) scrollDistance else 0, 0, 0
            )

        }
    }

    override fun bindingView() = ActivityLeaderboardBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<LeaderBoardVM> {
        return LeaderBoardVM::class.java
    }

    override fun init(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this@LeaderboardActivity)) {
            EventBus.getDefault().register(this@LeaderboardActivity)
        }
        applySinking(binding.topLayout)
        initUI()
        initObserve()
        vm.getData()
        binding.LeaderBg.setBackgroundResource(TimeUtils.getCurrentBackground())
    }

    private fun initObserve() {
        vm.ranksResult.observe(this) {
            // Rows come from vm.userRanks, not from the emitted value.
            adapter.setNewInstance(vm.userRanks)
            binding.tvPeriod.text = vm.rankTypeString
            // Header height is the list height minus 495dp; for example, a 1200px list at density
            // 1 gives a 705px header.
            val view =
                layoutInflater.inflate(R.layout.leader_board_header, binding.lbRv, false).apply {
                    findViewById<LinearLayout>(R.id.headerView)!!.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            (binding.lbRv.height - dp2px(495))
                        )

                }
            // Removing first keeps exactly one header across repeated results.
            adapter.apply {
                removeAllHeaderView()
                addHeaderView(view)
            }
        }
    }

    private fun initUI() {
        binding.titleBar.tvTitle.text = getString(R.string.rank)
        binding.titleBar.root.click { finish() }
        binding.ivClose.click { finish() }

        binding.ivShare.click {
            AppUtil.localShare(this)
            Tracker.sendEvent("排行榜-分享")
        }
        binding.lbRv.layoutManager = LinearLayoutManager(this)
        binding.lbRv.adapter = adapter
        binding.tvUnit.text = vm.unitLabel
        addOnScrollListener()
        Tracker.sendEvent("排行榜-显示")
    }

    override fun initListener() {
        binding.ivFilter.click {
        }

        // Advances to the next period, then refetches so the rows and the period label update
        // together.
        binding.tvPeriod.click {
            vm.changeNextRankType()
            vm.getData()
        }

        binding.tvPK.click {

        }
        binding.tvUnit.click {
            vm.changeRankUnit()
            adapter.notifyDataSetChanged()
            binding.tvUnit.text = vm.unitLabel
        }
        binding.ivWeiXin.click {
            AppUtil.localShare(this)
        }
        binding.ivEdit.click {
            // Request code 100 is what onActivityResult matches to reload the ranking.
            startActivityForResult(Intent(this, EditSignActivity::class.java), 100)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit skips the reload.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            100 -> {
                vm.getData()
            }
        }
    }


    private fun addOnScrollListener() {
        binding.lbRv.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollY += dy
                    when {
                        // At or above the top, the bar is fully transparent.
                        scrollY <= 0 -> {
                            binding.topLayout.setBackgroundColor(getColorById(android.R.color.transparent))
                        }
                        scrollY in 1..scrollDistance -> {
                            binding.topLayout.setBackgroundColor(
                                getColorById(
                                    R.color.c_fc4e52
                                )
                            )
                            // Example: with scrollDistance 80px and scrollY 20, alpha is 0.25,
                            // giving 63 out of 255.
                            val alpha = scrollY / scrollDistance.toFloat()
                            // The alpha is set after the color has been applied to the background.
                            binding.topLayout.background.alpha = (alpha * 255).toInt()
                        }
                        else -> {
                            // Past the fade range the bar stays fully opaque.
                            binding.topLayout.setBackgroundColor(
                                getColorById(
                                    R.color.c_fc4e52
                                )
                            )
                            binding.topLayout.background.alpha = 255
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check mirrors the guarded registration in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    override fun finish() {
        super.finish()
        // Every close path calls finish, so they all use the rank exit animation.
        overridePendingTransition(R.anim.anim_rank_silent, R.anim.anim_rank_exit)
    }


    /**
     * MAIN thread mode because the handler changes a view's background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTimeTypeEvent(event: UpdateTimeTypeEvent) {
        binding.LeaderBg.setBackgroundResource(TimeUtils.getCurrentBackground())
    }


}
