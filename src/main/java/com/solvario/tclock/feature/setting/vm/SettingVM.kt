/*
 * Backs the settings screen. It mirrors the current user's rank and screen-awake flags in LiveData
 * and toggles them through the tomato manager. It also saves focus and relax durations and picks
 * the alert sound for one timer kind. type selects the kind: 1 is focus and any other value is
 * relax. setCurType should run before updateAlert so that selSoundKey starts from that kind's
 * stored alert.
 */
package com.solvario.tclock.feature.setting.vm

import androidx.lifecycle.MutableLiveData
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tomatotimer.userChangeIsAllowRank
import com.solvario.tomatotimer.userChangeIsBrightness
import com.solvario.tomatotimer.userChangeNormalAlert
import com.solvario.tomatotimer.userChangeNormalTime
import com.solvario.tomatotimer.userChangeRelaxAlert
import com.solvario.tomatotimer.userChangeRelaxTime

class SettingVM : BaseVM() {

    val dismissObserver = MutableLiveData<Boolean?>()


    val isLongBreakMode = MutableLiveData(false)
    val isSelSetting = MutableLiveData(false)

    /**
     * Both initial values are read once from UserManager.curUser when the view model is created.
     */
    val isAllowRank = MutableLiveData(UserManager.curUser.isAllow)
    val isScreenAwake = MutableLiveData(UserManager.curUser.isBrightness)

    //个性化设置 1 普通2休息
    var type: Int = 1

    fun setCurType(type: Int) {
        this.type = type
        selSoundKey = getAlertType()
    }

    val isChangedNormalAlert = MutableLiveData<Boolean?>()

    private fun getAlertType() =
        if (type == 1) UserManager.curUser.settingNormalAlert else UserManager.curUser.settingRelaxAlert

    var selSoundKey: String = ""

    /**
     * Minutes are converted to seconds before saving, so 25 becomes 1500; the empty callback means
     * no completion is reported.
     */
    fun userChangeNormalTime(times: Int) {

        getTomatoManager().userChangeNormalTime(times * 60) {

        }

    }

    fun userChangeRelaxTime(times: Int) {

        getTomatoManager().userChangeRelaxTime(times * 60) {

        }

    }

    /**
     * A null value counts as false, and the opposite is sent; isAllowRank changes only inside the
     * callback, after the manager reports back.
     */
    fun userChangeAllowRank() {
        val value = isAllowRank.value ?: false
        getTomatoManager().userChangeIsAllowRank(!value) {
            isAllowRank.postValue(!value)
        }

    }

    /**
     * 长休息时间改变
     */
    fun userChangeLongRelaxTime(times: Int) {


    }

    /**
     * 长休息频率改变
     */

    fun userChangeLongRelaxFrequency(times: Int) {

    }


    /**
     * 屏幕长亮模式改变
     */
    fun userChangeIsBrightness() {
        val value = isScreenAwake.value ?: false
        getTomatoManager().userChangeIsBrightness(!value) {
            isScreenAwake.postValue(!value)
        }

    }

    /**
     * Saves selSoundKey as the focus alert when type is 1 and as the relax alert for any other
     * type.
     */
    fun updateAlert() {
        selSoundKey?.let {
            if (type == 1) {
                userChangeNormalAlert(it)
            } else {
                userChangeRelaxAlert(it)
            }
        }

    }


    /**
     * 改变前台专注模式的铃声
     */

    private fun userChangeNormalAlert(name: String) {

        getTomatoManager().userChangeNormalAlert(name) {
            isChangedNormalAlert.postValue(true)
        }

    }

    /**
     *  改变放松模式的铃声
     */

    private fun userChangeRelaxAlert(name: String) {

        // Relax changes also post to isChangedNormalAlert, so one observer covers both kinds.
        getTomatoManager().userChangeRelaxAlert(name) {
            isChangedNormalAlert.postValue(true)
        }

    }
}
