/*
 * Plays sounds through one shared MediaPlayer, looping or once, at a single volume applied to both
 * channels. Each start releases the previous player first, so only one sound plays at a time. The
 * volume is loaded from UserCache on first use, moves in 0.1 steps clamped to 0..1, and is saved
 * back only while a player exists.
 */
package com.solvario.tclock.feature.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import cn.basic.core.util.Decimal
import com.solvario.tclock.Const.Sound
import com.solvario.tclock.cache.UserCache

object MediaPlayerManager{
    @Volatile
    private var mediaPlayer: MediaPlayer? = null
    private var mediaVolume = 0.5f

    init {
        mediaVolume = UserCache.getCurrentVolume()

    }

    fun isPlaying(): Boolean{
        return mediaPlayer?.isPlaying ?: false
    }

    @Synchronized
    fun startPlayer(context: Context, resId: Uri) {
        releasePlayer()

        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            return
        }

        // create() returns null when the sound cannot be prepared, and the safe calls below then
        // do nothing.
        mediaPlayer = MediaPlayer.create(context, resId)

        mediaPlayer?.setVolume(mediaVolume,mediaVolume)

        // create() returns a prepared player, so it starts at once.
        mediaPlayer?.let {
            it.start()
            // Looping repeats the sound until releasePlayer() runs.
            mediaPlayer?.isLooping = true
        }
    }

    /**
     * Same steps as startPlayer minus looping, so the sound plays through once.
     */
    fun startPlayerOnce(context: Context, resId: Uri) {
        releasePlayer()

        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
            return
        }

        mediaPlayer = MediaPlayer.create(context, resId)
        mediaPlayer?.setVolume(mediaVolume,mediaVolume)

        mediaPlayer?.let {
            it.start()
        }

    }

    /**
     * Any player, playing or done, is stopped and cleared; any error is rethrown as
     * IllegalStateException.
     */
    @Synchronized
    fun releasePlayer() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
                mediaPlayer!!.reset()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

    /**
     * 音量+
     */
    fun volumePlus(): Float {
        // With no player the change stays in memory and is applied by the next start.
        if (mediaVolume < 1) {
            mediaVolume = plus()
            mediaPlayer?.let {
                it.setVolume(mediaVolume,mediaVolume)

                UserCache.saveCurrentVolume(mediaVolume)
            }
        }
        return mediaVolume
    }

    /**
     * 音量-
     */
    fun volumeDown(): Float {
        if (mediaVolume > 0) {
            mediaVolume = down()
            mediaPlayer?.let {
                it.setVolume(mediaVolume,mediaVolume)
                UserCache.saveCurrentVolume(mediaVolume)
            }
        }
        return mediaVolume
    }

    fun isVolumeMax(): Boolean{
        return mediaVolume >= 1f
    }

    fun isVolumeMin(): Boolean{
        return mediaVolume <= 0f
    }

    private fun plus(): Float {
        // Clamped to 1, so 0.95 plus 0.1 gives 1 rather than 1.05.
        val plus = Decimal.add(mediaVolume.toString(), "0.1")
        val result = plus.toFloat()
        if (result > 1) {
            return 1f
        }
        return result
    }

    private fun down(): Float {
        // Clamped likewise: 0.05 minus 0.1 gives 0.
        val decrease = Decimal.sub(mediaVolume.toString(), "0.1")
        val result = decrease.toFloat()
        if (result < 0) {
            return 0f
        }
        return result
    }

    fun autoPlaySounds(context: Context){
        // Does nothing unless room sounds are enabled in UserCache; otherwise the room's current
        // sound loops.
        if (!UserCache.getIsPlaySoundInRoom()) {
            return
        }
        startPlayer(context, Sound.roomCurrentSound.soundUri)
    }
}
