/*
 * Shows one study room, passed in as a TomatoTag, with its header, the timer start button, a
 * countdown preview, three paged user lists and a profile card for any listed user. init pauses
 * any playing music, registers for bus events and stores the tag in the view model. It then draws
 * the header, attaches the LiveData observers and only after that requests the room detail, so the
 * first result is caught. Each detailResult post redraws the lists, the own-rank panel and any
 * open card from state held in the view model. Timer events update the button and countdown only
 * while this room is joined and is the tag the shared timer is running.
 */
package com.solvario.tclock.feature.studyroom

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.basic.core.builder.DialogBuilder
import cn.basic.core.factory.PageAdapterFactory
import cn.basic.core.ktx.launchUI
import cn.basic.core.ktx.view.click
import cn.basic.core.ktx.view.visibles
import cn.basic.core.util.Decimal
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.databinding.ActivityRoomDetailBinding
import com.solvario.tclock.databinding.DialogRoomDetailUserBinding
import com.solvario.tclock.ext.clickInterval
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.account.LoginActivity
import com.solvario.tclock.feature.dialog.showLeaveRoomAlert
import com.solvario.tclock.feature.rank.EditSignActivity
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tclock.feature.util.TimeUtils
import com.solvario.tclock.feature.util.TimerStatusChangedEvent
import com.solvario.tclock.feature.util.TimerValueChangedEvent
import com.solvario.tclock.feature.util.UpdateTimeTypeEvent
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.feature.util.UserUtil
import com.solvario.tclock.utils.basic.load
import com.solvario.tclock.utils.tool.Tracker
import com.solvario.tclock.views.RoomSoundMenu
import com.solvario.tomatotimer.TimeCounter
import com.solvario.tomatotimer.TomatoStatus
import com.solvario.tomatotimer.model.TomatoStorage
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.model.UserRank
import com.solvario.tomatotimer.net.RankType
import com.solvario.tomatotimer.userLogout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomDetailActivity : BaseVMActivity<ActivityRoomDetailBinding,RoomDetailVM>() {

    companion object {
        /**
         * The tag travels under the key "item", which init reads back with getParcelableExtra;
         * both sides must use the same key.
         */
        fun start(context: Context, item: TomatoTag) {
            val intent = Intent(context, RoomDetailActivity::class.java).apply {
                putExtra("item", item)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Built on first use by createDialog and then kept; the detailResult observer checks whether
     * it is showing before refreshing its content.
     */
    var userInfoDialog: Dialog? = null
    var userInfoBinding: DialogRoomDetailUserBinding? = null

    override fun getViewModelClass() = RoomDetailVM::class.java

    override fun bindingView() = ActivityRoomDetailBinding.inflate(layoutInflater)

    override fun init(savedInstanceState: Bundle?) {
        // 进入自习室先暂停播放音乐
        if (MediaPlayerManager.isPlaying()) {
            // The flag stays on the view model; onDestroy calls rePlaySoundInHome so the
            // interrupted home sound can be handled when the room closes.
            MediaPlayerManager.releasePlayer()
            vm.isNeedRePlaySoundInHome = true
        }
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this)
        applySinking()

        // vm.item must be set before initData and initObserves, since both read it.
        vm.item = intent.getParcelableExtra("item")
        initData()
        initObserves()

        vm.tagDetail()
        binding.roomBg.setBackgroundResource(TimeUtils.getCurrentBackground())
    }

    override fun initListener() {
        binding.titleBar.click { finish() }
        // Leaving asks for confirmation first; the view model then reports through toLeave, whose
        // observer finishes the activity.
        binding.ivRoomDetailOut.click {
            Tracker.sendEvent("自习室详情-离开", mapOf("tag_id" to "${vm.getTagId()}"))
            showLeaveRoomAlert(this) {
                vm.leaveRoom()
            }
        }
        binding.ivRoomDetailAdd.click {
        }
        binding.ivRoomDetailShare.click {
            vm.roomShare(this, this)
            Tracker.sendEvent("自习室详情-分享")
        }
        // One button serves two roles: once joined it drives the timer, otherwise it joins the
        // room.
        binding.tvDetailStart.click {
            if (vm.isJoined) {
                vm.timerClick()
            } else {
                vm.addRoom()
            }
        }
        binding.ivUserHead.click {
            vm.myRank?.let {
                // Tapping your own avatar always opens the card with the today ranking type and
                // your own place ("0" when unranked).
                showInfoData(it, RankType.today, it.rank.toIntOrNull() ?: 0)
            }
        }
        binding.ivRoomDetailVoice.click {
            // The menu opens 12 pixels below the bottom edge of the icon's visible rectangle in
            // window coordinates; the chosen state goes to vm.isPlaySound and the icon switches
            // between the voice and mute drawables.
            val location = Rect()
            it.getGlobalVisibleRect(location)
            RoomSoundMenu.show(this, location.bottom + 12) {
                vm.isPlaySound = it
                binding.ivRoomDetailVoice.setImageResource(
                    if (it) {
                        R.drawable.ic_room_voice
                    } else {
                        R.drawable.ic_room_voice_mute
                    }
                )
            }
        }
    }

    private fun initBtnLabel() {
        // onTimerStatusChanged subscribes with the bus's default thread mode, so it runs on the
        // posting thread; the label is therefore set inside lifecycleScope.launchUI.
        lifecycleScope.launchUI {
            // The label is only replaced when this room is joined and is the tag the shared timer
            // holds; otherwise the current text stays.
            if (vm.isJoined && TomatoStorage.shared.currentTag?.id == vm.item?.id) {
                binding.tvDetailStart.text = vm.getBtnLabelByTimerStatus()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reposting detailResult reruns the observer over the lists already held in the view
        // model, redrawing the screen without a new tagDetail call.
        if (vm.needRefresh) {
            vm.detailResult.postValue(true)
            vm.needRefresh = false
        }
        // The success toast needs both flags: isShared marks a share in progress, and onStop sets
        // isToShared only when the screen was actually left during that share, so the toast
        // appears on return.
        if (vm.isShared && vm.isToShared) {
            toastSuccess(getString(R.string.shared_success))
            vm.isShared = false
            vm.isToShared = false
        }
    }

    override fun onStop() {
        super.onStop()
        if (vm.isShared) {
            vm.isToShared = true
        }
    }

    @Subscribe
    fun onTimerStatusChanged(event: TimerStatusChangedEvent) {
        initBtnLabel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimerValueChanged(event: TimerValueChangedEvent) {
        // Same guard as initBtnLabel, so another room's timer never writes into this countdown.
        if (vm.isJoined && TomatoStorage.shared.currentTag?.id == vm.item?.id) {
            binding.tvCountDownMin.text = event.timerValue.min
            binding.tvCountDownSec.text = event.timerValue.sec
            binding.countDownLayout.visibles()
        }
    }

    private fun initTopVp() {
        // Built once; later detail results leave the existing pager as it is, even if the user
        // count has changed.
        if (binding.vpFocusing.adapter != null) return

        val list = arrayListOf<ItemFragment>()
        // Four users per page, rounded up: 9 users gives 9 / 4 + 1 = 3 pages, while 8 users gives
        // exactly 2.
        val pageCount = if (vm.topUsers.size % 4 != 0) {
            vm.topUsers.size / 4 + 1
        } else {
            vm.topUsers.size / 4
        }
        repeat(pageCount) {
            list.add(ItemFragment().apply {
                // itemType 0 marks the top-users list; each fragment gets its page index as
                // position.
                itemType = 0
                position = it
            })
        }
        binding.vpFocusing.adapter = PageAdapterFactory(supportFragmentManager).createPagerAdapter(list)
    }

    private fun initNewVp() {
        if (binding.vpNew.adapter != null) return

        val list = arrayListOf<ItemFragment>()
        val pageCount = if (vm.newUsers.size % 4 != 0) {
            vm.newUsers.size / 4 + 1
        } else {
            vm.newUsers.size / 4
        }
        repeat(pageCount) {
            list.add(ItemFragment().apply {
                // itemType 1 marks the new-users list; the page count is rounded up from four per
                // page as in initTopVp.
                itemType = 1
                position = it
            })
        }
        binding.vpNew.adapter = PageAdapterFactory(supportFragmentManager).createPagerAdapter(list)
    }

    private fun initTotalVp() {
        if (binding.vpTotal.adapter != null) return

        val list = arrayListOf<ItemFragment>()
        val pageCount = if (vm.totalTopUser.size % 4 != 0) {
            vm.totalTopUser.size / 4 + 1
        } else {
            vm.totalTopUser.size / 4
        }
        repeat(pageCount) {
            list.add(ItemFragment().apply {
                // itemType 2 marks the overall-top list; unlike the other two lists it has no
                // count heading or empty view.
                itemType = 2
                position = it
            })
        }
        binding.vpTotal.adapter = PageAdapterFactory(supportFragmentManager).createPagerAdapter(list)
    }

    private fun initObserves() {
        // Runs on every post, including the repost from onResume, so each step here must be safe
        // to repeat.
        vm.detailResult.observe(this) {
            binding.tvDetailFollower.apply {
                text = getString(R.string.detail_follower_s, vm.topUsers.size)
                visibility = if (vm.topUsers.size > 0) View.VISIBLE else View.GONE
            }
            binding.emptyFocusing.root.visibility = if (vm.topUsers.size > 0) View.GONE else View.VISIBLE
            if (vm.topUsers.size > 0) initTopVp()

            binding.tvDetailNewFollower.apply {
                text = getString(R.string.detail_new_follower_s, vm.newUsers.size)
                visibility = if (vm.newUsers.size > 0) View.VISIBLE else View.GONE
            }
            binding.emptyNew.root.visibility = if (vm.newUsers.size > 0) View.GONE else View.VISIBLE
            if (vm.newUsers.size > 0) initNewVp()

            if (vm.totalTopUser.size > 0) initTotalVp()

            vm.myRank?.let { initMyRank(it) }

            // When the card is open it is redrawn from vm.showInfo with the rank type and place
            // stored by the last showInfoData call, so a like toggled from the card shows its new
            // count after the refetch.
            userInfoDialog?.let {
                if (it.isShowing) {
                    vm.showInfo?.let {
                        showInfoData(it)
                    }
                }
            }

            binding.groupLayout.visibility = if (vm.item?.isGroup == true) View.VISIBLE else View.GONE
            vm.tagDetail?.let {
                binding.tvGroupId.text = "ID: ${it.groupCode}"
                // The copy handler is reassigned on each post; it only gets a handler once
                // tagDetail is present.
                binding.ivCopy.click {
                    vm.roomShare(this, this)
                }
            }
        }

        // Redraws the header from vm.item and fetches the detail again.
        vm.refreshData.observe(this) {
            initData()
            vm.tagDetail()
        }

        vm.toLogin.observe(this) {
            // The user is logged out first, and the login screen opens inside the logout callback.
            tomatoManager.userLogout {
                val intent = Intent(this, LoginActivity::class.java)
                startActivityForResult(intent, RESULT_OK)
            }
        }

        vm.toLeave.observe(this) {
            finish()
        }

        vm.toggleLiked.observe(this) {
            // A like change triggers a fresh detail fetch, whose detailResult post refreshes the
            // counts and the open card.
            vm.tagDetail()
        }

        vm.needAutoUpdateSound.observe(this) {
            // Restarts playback with the room's current sound; posted by onUpdateTimeTypeEvent
            // only while music is playing.
            if (it) {
                MediaPlayerManager.startPlayer(this, Sound.roomCurrentSound.soundUri)
            }
        }
    }

    private fun initMyRank(myRank: UserRank) {
        binding.ivUserHead.load(myRank.avatorUrl, isCircle = true)
        // The totals are divided by 60 with zero decimal places, so a todayTimes of 600 shows 10;
        // a rank of "0" is shown as "-".
        binding.tvTodayMinute.text = Decimal.div("${myRank.todayTimes}", "60", 0)
        binding.tvTotalMinute.text = Decimal.div("${myRank.totalTimes}", "60", 0)
        binding.tvTodayRank.text = if (myRank.rank == "0") "-" else  myRank.rank
    }

    private fun initData() {
        vm.item?.let {
            binding.tvTitle.text = it.title
            binding.ivIcon.visibility = View.VISIBLE
            binding.ivIcon.load(it.icon, cornerRadius = 10)

            // A room is public when publicTagId is non-zero; private rooms hide the statistics and
            // the button reads join.
            val isPublic = it.publicTagId != 0
            binding.group.visibility = if (isPublic) View.VISIBLE else View.GONE
            binding.clUserStatistics.visibility = if (isPublic) View.VISIBLE else View.GONE

            if (!isPublic) {
                binding.tvDetailStart.text = getString(R.string.room_join)
            } else if (vm.isJoined && TomatoStorage.shared.currentTag?.id == it.id) {
                binding.tvDetailStart.text = vm.getBtnLabelByTimerStatus()
            } else {
                binding.tvDetailStart.text = getString(R.string.start)
            }
        }
        binding.ivRoomDetailVoice.setImageResource(
            if (UserCache.getIsPlaySoundInRoom()) {
                R.drawable.ic_room_voice
            } else {
                R.drawable.ic_room_voice_mute
            }
        )
        // In relaxNew status for this joined room, the preview shows the user's relax length and
        // the rest label; in every other case it shows the normal focus length. Both branches
        // start the automatic sounds.
        if (vm.isJoined &&
            TomatoStorage.shared.currentTag?.id == vm.item?.id &&
            tomatoManager.status == TomatoStatus.relaxNew) {
            binding.tvCountDownMin.text = TimeCounter().timeValue(UserManager.curUser.relaxTimes()).min
            binding.tvCountDownSec.text = TimeCounter().timeValue(UserManager.curUser.relaxTimes()).sec
            binding.tvDetailStart.text = "休息"
            binding.countDownLayout.visibles()
            MediaPlayerManager.autoPlaySounds(this)
        } else {
            binding.tvCountDownMin.text = TimeCounter().timeValue(UserManager.curUser.normalTimes()).min
            binding.tvCountDownSec.text = TimeCounter().timeValue(UserManager.curUser.normalTimes()).sec
            binding.countDownLayout.visibles()
            MediaPlayerManager.autoPlaySounds(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100, sent from the memo row in the card, is handled; a refetch picks
        // up the edited memo.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            100 -> {
                vm.tagDetail()
            }
        }
    }

    override fun onDestroy() {
        // The room player is released before rePlaySoundInHome runs, and the bus is unregistered
        // before super.onDestroy.
        MediaPlayerManager.releasePlayer()
        vm.rePlaySoundInHome(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun createDialog() {
        // The binding and dialog are created once and reused; every call shows the dialog if it is
        // hidden.
        if (userInfoBinding == null) {
            userInfoBinding = DialogRoomDetailUserBinding.inflate(LayoutInflater.from(this))
        }
        if (userInfoDialog == null) {
            userInfoDialog = DialogBuilder
                .get(this)
                .setWidth(0.8f)
                .build(userInfoBinding!!.root)
        }
        if (userInfoDialog?.isShowing == false) {
            userInfoDialog?.show()
        }
    }

    /**
     * The defaults reuse the rank type and place from the previous call, so a refresh redraws the
     * card as it was; the values passed in are then stored back on the view model.
     */
    fun showInfoData(
            info: UserRank,
            rankType: RankType = vm.rankType,
            topNum: Int = vm.topNum
    ) {
        createDialog()
        // Ownership is decided by matching ids with vm.myRank; it controls the edit icon and
        // whether the memo row opens the editor.
        val isMine = info.id == vm.myRank?.id
        vm.showInfo = info
        vm.rankType = rankType
        vm.topNum = topNum
        userInfoBinding?.apply {
            ivHead.load(info.avatorUrl, isCircle = true)
            tvName.text = info.nickName
            tvRegion.text = info.region
            tvMemo.text = info.memo

            tvRegion.visibility = if (info.region.isNotEmpty()) View.VISIBLE else View.GONE
            rlMemo.visibility = if (info.memo.isNotEmpty()) View.VISIBLE else View.GONE

            tvTodayMinute.text = Decimal.div("${info.todayTimes}", "60", 0)
            tvTotalMinute.text = Decimal.div("${info.totalTimes}", "60", 0)

            tvTotalFollow.text = Decimal.div("${info.allTimes}", "60", 0)
            tvLikesCount.text = "${info.likersCount}"
            tvLikesCount.visibility = if (info.likersCount > 0) View.VISIBLE else View.GONE

            // The medal icon is only shown for places 1 to 3.
            ivRank.visibility = if (topNum in 1..3) View.VISIBLE else View.GONE
            ivRank.setImageResource(UserUtil.getRankResource(topNum))
            ivGender.setImageResource(UserUtil.getGenderResource(info.gender))

            ivEdit.visibility = if (isMine) View.VISIBLE else View.GONE
            // The handler is replaced on every call; for another user's card it returns without
            // acting, and for your own card it opens the editor with request code 100, which
            // onActivityResult handles.
            rlMemo.click {
                if (!isMine) return@click
                val intent = Intent(this@RoomDetailActivity, EditSignActivity::class.java)
                startActivityForResult(intent, 100)
            }

            // The liked state comes from the current user's todayLiked set, and taps are throttled
            // to one per 2000 ms.
            ivLike.isSelected = UserManager.curUser.todayLiked.contains(info.id)
            tvLikesCount.isSelected = ivLike.isSelected
            ivLike.clickInterval(2000L) {
                vm.toggleLike(info.id, rankType, false, true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTimeTypeEvent(event: UpdateTimeTypeEvent) {
        // The background follows the new time type, and any playing sound is restarted through the
        // needAutoUpdateSound observer.
        binding.roomBg.setBackgroundResource(TimeUtils.getCurrentBackground())
        if (MediaPlayerManager.isPlaying()) {
            vm.needAutoUpdateSound.postValue(true)
        }
    }
}
