/*
 * ratedVipPayment calls doPayment with "vip_30" and today's date as yyyy-MM-dd, or an empty string
 * if formatting returns null. Its callback posts true to unLockObserve.
 */
package com.solvario.tclock.feature.webview

import androidx.lifecycle.MutableLiveData
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tclock.utils.tool.TimeConverts
import com.solvario.tomatotimer.doPayment

class WebViewVM: BaseVM() {

    val unLockObserve = MutableLiveData<Boolean>()

    fun ratedVipPayment(){
        getTomatoManager().doPayment(TimeConverts.format(System.currentTimeMillis(), "yyyy-MM-dd")?:"", "vip_30"){
            unLockObserve.postValue(true)
        }
    }
}
