/*
 * Shows a full-width popup where the user picks a room background sound, turns it on or off, and
 * steps the volume. onCreate binds the views and registers for time-type events, then wires the
 * buttons and the horizontal sound list. Each playback action goes through MediaPlayerManager,
 * reports on/off through toggleSound and saves the state in UserCache. The click handlers write
 * selectedSound, and the adapter reads it to mark the chosen row.
 */
package com.solvario.tclock.views

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R
import com.solvario.tclock.cache.UserCache
import com.solvario.tclock.feature.util.MediaPlayerManager
import com.solvario.tclock.feature.util.TimeUtils
import com.solvario.tclock.feature.util.UpdateTimeTypeEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomSoundMenu(var context: Activity, private var toggleSound: (Boolean) -> Unit) :
    PositionPopupView(context) {

    private var btSoundMute: ImageView? = null
    private var btVolumePlus: FrameLayout? = null
    private var btVolumeDown: FrameLayout? = null
    private var rvSounds: RecyclerView? = null

    var isPlaySound = false
    var sounds: List<Sound.SoundInfo> = mutableListOf()
    /**
     * Reset from Sound.roomCurrentSound in onCreate and on each time-type event; the mute button
     * restarts whichever sound this holds.
     */
    var selectedSound = Sound.tickSound

    override fun getPopupWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }

    override fun getImplLayoutId() = R.layout.layout_room_sound_menu

    override fun onCreate() {
        super.onCreate()
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        btVolumeDown = findViewById(R.id.btVolumeDown)
        btVolumePlus = findViewById(R.id.btVolumePlus)
        rvSounds = findViewById(R.id.rvSounds)
        btSoundMute = findViewById(R.id.btSoundMute)

        selectedSound = Sound.roomCurrentSound

        // The first icon comes from the saved flag, but the toggle below decides by asking the
        // player whether it is playing, so the two can disagree until the first tap.
        btSoundMute?.setImageResource(
            if (UserCache.getIsPlaySoundInRoom())
                R.drawable.ic_sound else R.drawable.ic_sound_mute
        )

        initListener()
        initAdapter()
    }

    private fun initListener() {
        btVolumeDown.click {
            MediaPlayerManager.volumeDown()
            checkVolume()
        }
        btVolumePlus.click {
            MediaPlayerManager.volumePlus()
            checkVolume()
        }
        btSoundMute.click {
            if (MediaPlayerManager.isPlaying()) {
                MediaPlayerManager.releasePlayer()
                btSoundMute?.setImageResource(R.drawable.ic_sound_mute)
                toggleSound(false)
                UserCache.saveIsPlaySoundInRoom(false)
            } else {
                MediaPlayerManager.startPlayer(context, selectedSound.soundUri)
                btSoundMute?.setImageResource(R.drawable.ic_sound)
                toggleSound(true)
                UserCache.saveIsPlaySoundInRoom(true)
            }
        }
    }

    /**
     * Greys out the button that can go no further; at maximum volume, plus is disabled and minus
     * stays active. The max check wins if both limits report true.
     */
    private fun checkVolume() {
        if (MediaPlayerManager.isVolumeMax()) {
            enableBtVolume(btVolumePlus, false)
            enableBtVolume(btVolumeDown, true)
        } else if (MediaPlayerManager.isVolumeMin()) {
            enableBtVolume(btVolumePlus, true)
            enableBtVolume(btVolumeDown, false)
        } else {
            enableBtVolume(btVolumePlus, true)
            enableBtVolume(btVolumeDown, true)
        }
    }

    /**
     * Null views are skipped; a disabled button is drawn at half opacity.
     */
    private fun enableBtVolume(view: View?, isEnable: Boolean) {
        if (view != null) {
            view.isEnabled = isEnable
            view.alpha = if (isEnable) 1f else 0.5f
        }
    }

    private fun initAdapter() {
        // Must be set before soundsAdapter is first read below, since the lazy adapter captures
        // this list once when it is built.
        sounds = Sound.roomSounds

        rvSounds?.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = soundsAdapter
        }

        // Any tap, even on the selected row, restarts playback with that sound and redraws every
        // row so the marker moves. It also stores the choice under the current time-type index.
        soundsAdapter.setOnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position) as Sound.SoundInfo

            isPlaySound = !isPlaySound
            selectedSound = info

            MediaPlayerManager.startPlayer(context, info.soundUri)
            toggleSound(true)
            soundsAdapter.notifyDataSetChanged()
            UserCache.saveSelectedSoundsInRoom(TimeUtils.getTimeTypeIndex(), info)
            UserCache.saveIsPlaySoundInRoom(true)
            btSoundMute?.setImageResource(R.drawable.ic_sound)
        }
    }

    private val soundsAdapter: BaseQuickAdapter<Sound.SoundInfo, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<Sound.SoundInfo, BaseViewHolder>(
            R.layout.layout_item_room_sound,
            sounds as MutableList<Sound.SoundInfo>
        ) {
            override fun convert(holder: BaseViewHolder, item: Sound.SoundInfo) {
                holder.getView<ImageView>(R.id.ivIcon).setImageResource(item.icon)

                // Only the row whose key matches selectedSound shows the marker, and every other
                // row hides it, so recycled views never keep a stale mark.
                if (selectedSound.key == item.key) {
                    holder.setGone(R.id.ivStatus, false)
                } else {
                    holder.setGone(R.id.ivStatus, true)
                }
            }
        }
    }

    /**
     * Runs on the main thread so the list can be replaced directly with the new time type's sounds
     * and selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSoundsEvent(event: UpdateTimeTypeEvent) {
        selectedSound = Sound.roomCurrentSound
        soundsAdapter.setList(Sound.roomSounds)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * offsetY sets the vertical position; the popup has no dimmed background or drag and
         * closes on an outside touch.
         */
        fun show(context: Activity, offsetY: Int, toggleSound: (Boolean) -> Unit) {
            XPopup.Builder(context)
                .isViewMode(true)
                .offsetY(offsetY)
                .customAnimator(ScaleAlphaAnimator())
                .hasShadowBg(false)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .autoDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(RoomSoundMenu(context, toggleSound))
                .show()
        }
    }
}
