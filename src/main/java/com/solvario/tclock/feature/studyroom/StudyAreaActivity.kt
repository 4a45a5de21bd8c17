/*
 * Shows the user's study-room tags in a vertical list and the hot tags in a paged carousel, and
 * opens the create and join group dialogs. Intent extras are copied into StudyRoomVM in init, and
 * every onResume calls vm.tagList(). Each emission of vm.result refills the list from vm.myTags
 * and rebuilds the pager from vm.hotTags. Both dialogs and the row edit button call vm.tagList()
 * in their callbacks so the screen reloads. vm.selectedTag opens the room detail, and
 * vm.needShowJoinDialog opens the join dialog with the shared group code filled in.
 */
package com.solvario.tclock.feature.studyroom

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.factory.PageAdapterFactory
import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.view.click
import cn.basic.core.util.Decimal
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.AppLifecycle
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityStudyAreaBinding
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.account.LoginActivity
import com.solvario.tclock.feature.studyroom.vm.StudyRoomVM
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.utils.basic.load
import com.solvario.tclock.utils.tool.Tracker
import com.solvario.tclock.views.RoomCreateGroupDialog
import com.solvario.tclock.views.RoomJoinGroupDialog
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.userLogout

/**
 * 自习室
 */
class StudyAreaActivity : BaseVMActivity<ActivityStudyAreaBinding, StudyRoomVM>() {

    companion object {
        /**
         * 跳转自习室
         */
        fun startToDetails(tagId: String, groupCode: String) {
            // If there is no latest activity, nothing is started.
            AppLifecycle.latestActivity()?.also {
                it.startActivityForResult(Intent(it, StudyAreaActivity::class.java).apply {
                    putExtra("tagId", tagId)
                    putExtra("groupCode", groupCode)
                }, -1)
            }
        }
    }

    private val collectAdapter =
        object : BaseQuickAdapter<TomatoTag, BaseViewHolder>(R.layout.item_study_area_collect) {
            override fun convert(holder: BaseViewHolder, item: TomatoTag) {
                // The minutes text is totalTimes divided by 60 with zero decimal places, followed
                // by the localized minute suffix; for example, 120 becomes 2.
                holder.setText(R.id.tvCollectName, item.title)
                    .setText(R.id.tvCollectMember, item.usedCount.toString())
                    .setText(R.id.tvCollectFocusing, item.focusingCount.toString())
                    .setText(
                        R.id.tvCollectMinutes,
                        "${Decimal.div(item.totalTimes.toString(), "60", 0)}${getString(R.string.minute)}"
                    )
                // Hides the divider on the last row only; with 3 items, only position 2 loses its
                // line.
                holder.setGone(R.id.itemCollectLine, holder.adapterPosition == data.size - 1)
                holder.getView<ImageView>(R.id.ivCollectHead).load(item.icon, radius = dp2px(10f))
                holder.itemView.click {
                    RoomDetailActivity.start(this@StudyAreaActivity, item)
                }
                // The lock and edit icons show only for group tags, and saving from the edit
                // dialog reloads the tag list.
                holder.setVisible(R.id.ivLock, item.isGroup)
                holder.setVisible(R.id.ivEdit, item.isGroup)
                holder.getView<View>(R.id.ivEdit).click {
                    RoomCreateGroupDialog.show(this@StudyAreaActivity, item) {
                        vm.tagList()
                    }
                }
            }
        }

    override fun bindingView(): ActivityStudyAreaBinding {
        return ActivityStudyAreaBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<StudyRoomVM> {
        return StudyRoomVM::class.java
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking()
        // Missing extras become empty strings, so the view model never receives null here.
        vm.tagId = intent?.getStringExtra("tagId") ?: ""
        vm.sharedGroupCode = intent?.getStringExtra("groupCode") ?: ""
        binding.studyMyRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@StudyAreaActivity)
            adapter = collectAdapter
            // The empty layout is shown while the adapter has no data, for example before the
            // first load finishes.
            collectAdapter.setEmptyView(R.layout.empty_room_tag)
        }
        initObserve()
        Tracker.sendEvent("自习室-显示")
    }

    override fun initListener() {
        binding.titleBar.root.click {
            finish()
        }
        binding.titleBar.tvTitle.text = getString(R.string.study_room)

        binding.btCreateGroup.click {
            // The create dialog opens only when UserManager.checkLogin passes; the tips string is
            // handed to that check.
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                RoomCreateGroupDialog.show(this@StudyAreaActivity) {
                    vm.tagList()
                }
            }
        }
        binding.btJoinGroup.click {
            if (UserManager.checkLogin(getString(R.string.unlogin_tips))) {
                // An empty group code opens the join dialog with no prefill; the second callback
                // logs out and then opens the login screen.
                RoomJoinGroupDialog.show(this@StudyAreaActivity, vm.myTags, "", {
                    vm.tagList()
                }, {
                    tomatoManager.userLogout {
                        startActivityForResult(
                            Intent(
                                this@StudyAreaActivity,
                                LoginActivity::class.java
                            ), -1
                        )
                    }
                })
            }
        }
    }

    private fun initObserve() {
        vm.result.observe(this) {
            // The list is filled from vm.myTags rather than the emitted value, and the hot-tag
            // pager is rebuilt on every result.
            collectAdapter.setNewInstance(vm.myTags)
            initViewPager()
        }
        vm.selectedTag.observe(this) {
            RoomDetailActivity.start(this@StudyAreaActivity, it)
        }
        vm.needShowJoinDialog.observe(this) {
            // Unlike the button path, this passes the shared code from the intent, and the login
            // screen it opens gets isOnlyNeedFinish set to true.
            RoomJoinGroupDialog.show(this@StudyAreaActivity, vm.myTags, vm.sharedGroupCode, {
                vm.tagList()
            }, {
                tomatoManager.userLogout {
                    startActivityForResult(Intent(this@StudyAreaActivity, LoginActivity::class.java).apply {
                        putExtra("isOnlyNeedFinish", true)
                    }, -1)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the counts after returning from a room detail or the
        // login screen.
        vm.tagList()
    }

    private fun initViewPager() {
        val fragmentList = mutableListOf<RoomHotFragment>()
        // three hot tags per page, rounded up
        val fragmentSize = vm.hotTags.size / 3 + if (vm.hotTags.size % 3 != 0) 1 else 0
        // With 7 hot tags, 7 / 3 = 2 full pages plus 1 partial page gives 3 fragments with
        // curIndex 0 to 2; with 0 tags, no fragment is created.
        for (i in 0 until fragmentSize) {
            fragmentList.add(RoomHotFragment().apply { curIndex = i })
        }
        val adapter = PageAdapterFactory(supportFragmentManager).createPagerAdapter(fragmentList)
        binding.hotViewPager.apply {
            // The offscreen limit equals the page count, so the pager keeps every hot page alive
            // instead of recreating pages as the user swipes.
            offscreenPageLimit = fragmentSize
            this.adapter = adapter
        }
    }

}
