/*
 * Reads and saves the alert text for either the focus or the relax timer, chosen by
 * modifyTextType. Callers set modifyTextType first. getInputHint then returns the current user's
 * text for that type. confirm sends new text through the tomato manager and posts true to
 * textChanged when the manager calls back.
 */
package com.solvario.tclock.feature.setting.vm

import androidx.lifecycle.MutableLiveData
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tomatotimer.userChangeNormalAlertText
import com.solvario.tomatotimer.userChangeRelaxAlertText

class ModifyTextVM : BaseVM() {

    val textChanged = MutableLiveData<Boolean?>()

    val normalTextChanged = MutableLiveData<Boolean?>()
    val relaxTextChanged = MutableLiveData<Boolean?>()

    // 1: focus alert text, 2: relax alert text
    var modifyTextType = 1

    /**
     * Any type other than 1 or 2 yields an empty hint, and confirm does nothing for it.
     */
    fun getInputHint(): String {
        when (modifyTextType) {
            1 -> return UserManager.curUser.focusAlertText()


            2 -> return UserManager.curUser.relaxAlertText()

        }
        return ""
    }

    fun confirm(text: String) {
        when (modifyTextType) {
            1 -> userChangeNormalAlertText(text)


            2 -> userChangeRelaxAlertText(text)

        }
    }

    private fun userChangeNormalAlertText(text: String) {

        getTomatoManager().userChangeNormalAlertText(text) {
            textChanged.postValue(true)
        }

    }


    private fun userChangeRelaxAlertText(text: String) {

        getTomatoManager().userChangeRelaxAlertText(text) {
            textChanged.postValue(true)
        }

    }
}
