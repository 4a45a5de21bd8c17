/*
 * Binds each white-noise row from the shared HomeActivity view model. Row 0 shows the mute state,
 * and the other rows show whether they are the chosen sound and, if so, the volume buttons. Taps
 * go to the activity (toggleMute, checkVip) or to MediaPlayerManager, and every row tap rebinds
 * the whole list so the mark follows the new state.
 */
package com.solvario.tclock.feature.home

import android.view.View
import androidx.annotation.LayoutRes
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.feature.util.MediaPlayerManager

/**
 * The home white-noise list. Index 0 is the mute switch, the last entry plays a random sound, the
 * ones between are the sounds. Choosing a sound needs VIP (HomeActivity.checkVip); the chosen row
 * is marked and shows the volume buttons.
 */
class HomeMusicAdapter(private val activity: HomeActivity, @LayoutRes layout: Int = R.layout.item_home_music) :
    BaseQuickAdapter<Sound.SoundInfo, BaseViewHolder>(layout) {

    override fun convert(holder: BaseViewHolder, item: Sound.SoundInfo) {
        val vm = activity.vm
        val isMuteSwitch = holder.adapterPosition == 0
        // A row counts as chosen only when it is not the switch, sound is on and its key matches
        // curBell, so while muted no row shows the mark or the volume controls.
        val isChosen = !isMuteSwitch && !vm.isMute && vm.curBell?.key == item.key
        holder.setImageResource(
            R.id.ivIcon,
            if (!isMuteSwitch) item.icon else if (vm.isMute) R.drawable.ic_sound_mute else R.drawable.ic_sound
        )
        holder.setGone(R.id.ivStatus, !isChosen)
        holder.setGone(R.id.llVolume, !isChosen)
        if (isChosen) checkVolume(holder)

        holder.getView<View>(R.id.flMusic).click {
            if (isMuteSwitch) {
                activity.toggleMute()
            } else if (activity.checkVip()) {
                choose(item)
            }
            // This runs even when checkVip refuses, redrawing every row so the switch icon and the
            // chosen mark match the view model.
            notifyDataSetChanged()
        }
        holder.getView<View>(R.id.ivVolumeDown).click {
            MediaPlayerManager.volumeDown()
            checkVolume(holder)
        }
        holder.getView<View>(R.id.ivVolumePlus).click {
            MediaPlayerManager.volumePlus()
            checkVolume(holder)
        }
    }

    /** Keeps the choice; plays it at once, or unmutes, which plays it. */
    private fun choose(item: Sound.SoundInfo) {
        activity.vm.curBell = item
        UserCache.saveSelectedSoundsInHome(item)
        if (activity.vm.isMute) {
            activity.toggleMute()
        } else {
            // The "random" entry has no sound of its own: randomHomeBell picks one to play, while
            // curBell keeps the random entry so that row stays marked.
            val sound = if (item.key == "random") activity.randomHomeBell() else item
            MediaPlayerManager.startPlayer(activity, sound.soundUri)
        }
    }

    /**
     * Runs after each volume step, so plus greys out at the maximum and minus at the minimum.
     */
    private fun checkVolume(holder: BaseViewHolder) {
        enable(holder.getView(R.id.ivVolumePlus), !MediaPlayerManager.isVolumeMax())
        enable(holder.getView(R.id.ivVolumeDown), !MediaPlayerManager.isVolumeMin())
    }

    private fun enable(view: View, isEnable: Boolean) {
        view.isEnabled = isEnable
        // A disabled button is drawn at half opacity.
        view.alpha = if (isEnable) 1f else 0.5f
    }
}
