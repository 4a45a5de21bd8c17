/*
 * Persists sound preferences through LocalCacheUtil: volume, whether sound plays on the home page
 * and in the room (recall) mode, the home sound, and an array of room sounds. Getters fall back
 * when nothing is stored: volume 0.5f, home sound off, room sound on, home sound null, and three
 * tick entries. Room sounds change one slot at a time. The whole array is read, one entry is
 * replaced, and the array is written back.
 */
package com.solvario.tclock.cache

import cn.basic.core.util.LocalCacheUtil

import com.solvario.tclock.Const.Sound
import com.solvario.tclock.R

object UserCache {
    private val currentVolume = "CurrentVolume"
    private val isPlaySoundInHome = "isPlaySoundInHome"
    private val isPlaySoundInRoom = "isPlaySoundInRoom"
    private val selectedSoundsInHome = "selectedSoundsInHome"
    private val selectedSoundsInRoom = "selectedSoundsInRoom"

    /**
     * 保存当前音量
     */
    fun saveCurrentVolume(volume: Float) {
        LocalCacheUtil.put(currentVolume, volume)
    }

    /**
     * 获取当前音量
     */
    fun getCurrentVolume(): Float {
        // Yields 0.5f when no volume has been saved.
        val volume = LocalCacheUtil.get(currentVolume) as Float?
        return volume ?: 0.5f
    }

    /**
     * 主页是否播放声音
     */
    fun saveIsPlaySoundInHome(isPlaySound: Boolean) {
        LocalCacheUtil.put(isPlaySoundInHome, isPlaySound)
    }

    /**
     * 获取主页是否播放声音
     */
    fun getIsPlaySoundInHome(): Boolean {
        return LocalCacheUtil.get(isPlaySoundInHome) as Boolean? ?: false
    }

    /**
     * 回忆模式是否播放声音
     */
    fun saveIsPlaySoundInRoom(isPlaySound: Boolean) {
        LocalCacheUtil.put(isPlaySoundInRoom, isPlaySound)
    }

    /**
     * 获取回忆模式是否播放声音
     */
    fun getIsPlaySoundInRoom(): Boolean {
        return LocalCacheUtil.get(isPlaySoundInRoom) as Boolean? ?: true
    }

    /**
     * 保存主页当前音乐
     */
    fun saveSelectedSoundsInHome(sound: Sound.SoundInfo) {
        LocalCacheUtil.put(selectedSoundsInHome, sound)
    }

    /**
     * 获取主页当前音乐
     */
    fun getSelectedSoundsInHome(): Sound.SoundInfo? {
        return LocalCacheUtil.get(selectedSoundsInHome) as Sound.SoundInfo?
    }

    /**
     * 保存回忆模式当前音乐
     */
    fun saveSelectedSoundsInRoom(index: Int, sound: Sound.SoundInfo) {
        val selectedSounds = getSelectedSoundsInRoom()
        // With the three-entry default array, index must be 0 to 2. For example, index 3 throws
        // ArrayIndexOutOfBoundsException.
        selectedSounds[index] = sound
        LocalCacheUtil.put(selectedSoundsInRoom, selectedSounds)
    }

    /**
     * 获取回忆模式当前音乐
     */
    fun getSelectedSoundsInRoom(): Array<Sound.SoundInfo> {
        // When nothing is stored, each call builds a new array. Edits to that array last only if
        // it is passed back to put, as saveSelectedSoundsInRoom does.
        return LocalCacheUtil.get(selectedSoundsInRoom) as Array<Sound.SoundInfo>? ?: arrayOf(
            Sound.SoundInfo("tick", "", R.raw.tick, R.drawable.ic_sound_tick),
            Sound.SoundInfo("tick", "", R.raw.tick, R.drawable.ic_sound_tick),
            Sound.SoundInfo("tick", "", R.raw.tick, R.drawable.ic_sound_tick)
        )
    }

}
