/*
 * A bottom popup that lists every sound key in Sound.soundsMap and colors the alert currently
 * stored for the user red. Tapping a row plays that sound once through MediaPlayerManager and
 * saves it through App.tomatoManager, as the normal alert when type is 1 and as the relax alert
 * for any other value. The manager's callback refreshes the list so the highlight moves.
 * Dismissing the popup releases the player.
 */
package com.solvario.tclock.feature.pop

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.ktx.getColorById
import cn.basic.core.ktx.launchUI
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.App
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.databinding.PopChoiceSoundBinding
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tomatotimer.userChangeNormalAlert
import com.solvario.tomatotimer.userChangeRelaxAlert
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class ChoiceSoundPop(context: Context, val type: Int) : BottomPopupView(context) {

    //1：提醒，2:放松
    val soundNames = arrayListOf<String>()
    /**
     * Binding is lazy because popupImplView only holds the inflated pop_choice_sound layout by the
     * time onCreate first touches it.
     */
    val binding by lazy {
        PopChoiceSoundBinding.bind(popupImplView)
    }
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choice_sound) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // alertType is read again on every bind, so after notifyDataSetChanged the newly saved
            // alert turns red and the old one goes back to black.
            if (alertType == item) {
                holder.setTextColor(R.id.tvName, context.getColorById(R.color.c_fc4e52))
            } else {
                holder.setTextColor(R.id.tvName, context.getColorById(R.color.black))

            }
            // Shows the display name of the matching soundDatas entry, or the raw key if none
            // matches.
            holder.setText(R.id.tvName, Sound.soundDatas.firstOrNull { it.key == item }?.name ?: item)
            holder.itemView.click {
                updateAlert(item)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_choice_sound
    }

    override fun getPopupHeight(): Int {
        // A fixed height of 88% of the screen, e.g. 2000 px gives 1760 px.
        return (XPopupUtils.getScreenHeight(context) * .88f).toInt()
    }

    override fun onCreate() {
        // Rows follow the map's iteration order.
        Sound.soundsMap.forEach {
            soundNames.add(it.key)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // The adapter takes soundNames itself as its data list.
        adapter.setNewInstance(soundNames)
        binding.tvDone.click {
            dismiss()
        }
    }


    override fun onDismiss() {
        //释放播放器
        MediaPlayerManager.releasePlayer()
        super.onDismiss()
    }


    fun updateAlert(name: String) {
        //播放
        MediaPlayerManager.startPlayerOnce(context, Uri.parse(Sound.soundsMap[name]))
        // Playback starts before the save, so the user hears the sound even while the change is
        // still pending.
        if (type == 1) {
            userChangeNormalAlert(name)
        } else {
            userChangeRelaxAlert(name)
        }
    }


    private fun userChangeNormalAlert(name: String) {
        App.tomatoManager.userChangeNormalAlert(name) {
            // The refresh goes through launchUI, so the redraw happens only after the manager
            // reports the change.
            launchUI {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun userChangeRelaxAlert(name: String) {
        App.tomatoManager.userChangeRelaxAlert(name) {
            launchUI {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Tracks the live user setting, not a copy, so the highlight always reflects the latest saved
     * value.
     */
    private val alertType: String
        get() {
            return if (type == 1) {
                UserManager.curUser.settingNormalAlert
            } else {
                UserManager.curUser.settingRelaxAlert
            }
        }
}
