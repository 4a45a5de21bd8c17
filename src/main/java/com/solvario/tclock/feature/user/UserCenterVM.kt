/*
 * Forwards profile edits to the matching tomatoManager calls and, when each one completes, posts
 * true to updatedObserve so the observing screen redraws. nickName and email are read live from
 * UserManager.curUser on every access rather than cached.
 */
package com.solvario.tclock.feature.user

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tomatotimer.Gender
import com.solvario.tomatotimer.userChangeAvatar
import com.solvario.tomatotimer.userChangeEmail
import com.solvario.tomatotimer.userChangeGender
import com.solvario.tomatotimer.userChangeNickName
import com.solvario.tomatotimer.userChangePassword

class UserCenterVM : BaseVM() {

    /**
     * postValue may be called from any thread and delivers on the main thread; several posts
     * before delivery collapse into a single emission.
     */
    val updatedObserve: MutableLiveData<Boolean> = MutableLiveData()

    val nickName:String? get() = UserManager.curUser.nickName

    val email:String? get() = UserManager.curUser.email

    fun userChangeAvatar(activity: Activity) {
        tomatoManager.userChangeAvatar(activity) {
            updatedObserve.postValue(true)
        }
    }

    fun userChangeNickName(nickName: String){
        tomatoManager.userChangeNickName(nickName){
            updatedObserve.postValue(true)
        }
    }

    fun userChangeEmail(email:String){
        tomatoManager.userChangeEmail(email){
            updatedObserve.postValue(true)
        }
    }

    fun userChangeGender(raw:Int){
        // Converts a raw code to Gender; any code matching neither the male nor the female raw
        // value becomes Gender.unknown.
        val gender = when(raw){
            Gender.male.raw ->  Gender.male
            Gender.female.raw -> Gender.female
            else -> Gender.unknown
        }
        tomatoManager.userChangeGender(gender){
            updatedObserve.postValue(true)
        }
    }

    fun userChangePassword(oldPwd:String,newPwd:String){
        tomatoManager.userChangePassword(oldPwd, newPwd) {
            updatedObserve.postValue(true)
        }
    }
}
