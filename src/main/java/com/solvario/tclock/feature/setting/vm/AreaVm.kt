/*
 * Loads the region tree through the tomato manager, publishes one level of it to regions, and
 * forwards a user's region change. getRegions reads regionCode when it runs, so callers set
 * regionCode first to get that region's children instead of the top level.
 */
package com.solvario.tclock.feature.setting.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.basic.core.ktx.launchUI
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tomatotimer.getRegions
import com.solvario.tomatotimer.model.Regions
import com.solvario.tomatotimer.userChangeRegion
import kotlinx.coroutines.async

class AreaVm : BaseVM() {

    val result = MutableLiveData<String?>()

    var isPositioned = false
    var regions = MutableLiveData<ArrayList<Regions>?>()

    var regionCode = ""

    var regionName = ""

    fun getRegions(context: Context) {
        viewModelScope.launchUI {

            // The load runs in an async child of the launchUI coroutine and is awaited at once; a
            // null root ends the coroutine without posting anything.
            val deferred = async {
                this@AreaVm.getTomatoManager().getRegions(context)
            }
            val root = deferred.await()
            root ?: return@launchUI

            // With a region code set, list the children of that region; otherwise the top level
            if (regionCode.isNotEmpty()) {
                // No top-level child with regionCode leaves regions unchanged, as a null tree does.
                val chosenRegion = root.children?.firstOrNull {
                    it.code == regionCode
                }
                chosenRegion?.children?.let { regions.postValue(it) }
            } else {
                root.children?.let { regions.postValue(it) }
            }
        }
    }

    fun userChangeRegion(name:String){

        // The callback posts an empty string, so the post itself marks completion rather than
        // carrying data.
        getTomatoManager().userChangeRegion(name){
            result.postValue("")
        }

    }
}
