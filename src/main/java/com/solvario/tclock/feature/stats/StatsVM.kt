/*
 * Requests statistics with version "2", and when a non-null result arrives builds a fixed list of
 * cell descriptors as JSON text, parses it into datas and signals through getStatsResult.
 * Observers should read datas only after getStatsResult fires.
 */
package com.solvario.tclock.feature.stats

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.solvario.tclock.App
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.tomatoManager
import com.solvario.tomatotimer.getStats
import com.solvario.tomatotimer.util.H
import org.json.JSONArray
import org.json.JSONObject

class StatsVM: BaseVM() {
    val getStatsResult = MutableLiveData<Boolean>()


    /**
     * Starts empty and is replaced whole by setDatas; each element has a "type" naming the cell,
     * with optional "title" and "data".
     */
    var datas: JSONArray = JSONArray()

    fun getStatsData() {
        val params = mapOf<String, String>("version" to "2")
        tomatoManager.getStats(params){
            // A null result returns early, so getStatsResult is not posted and datas keeps its
            // previous array.
            it ?: return@getStats

            setDatas(it)
        }
    }

    /**
     * Builds seven entries in order: total and today number cells (only the first has a title), a
     * spacer, the line chart cell, a spacer, the detail block cell and a closing spacer. "times"
     * and both chart "data" values go in unquoted, so they must print as JSON literals, or
     * JSONArray throws before datas changes.
     */
    fun setDatas(stats: JSONObject) {
        // 数据请求成功
        val stat1 = """
            { "title": "${
                H.t(
                    App.mContext,
                    "stats_number_total"
                )
            }", "times": ${H.IV(H.OV(stats,"number_chart", "total"),"times")}, "rank": "${
            H.V(
                H.OV(stats, "number_chart", "total"),
                "rank"
            )
        }" }
        """.trimIndent()

        val stat2 = """
            { "title": "${
                H.t(
                    App.mContext,
                    "stats_number_today"
                )
            }", "times": ${H.IV(H.OV(stats, "number_chart", "today"), "times")}, "rank": "${
            H.V(
                H.OV(stats, "number_chart", "today"),
                "rank"
            )
        }" }
        """.trimIndent()

        // 拼接最终JSON字符串
        val jsonString = """
        [
            { "type": "StatsNumWithRankCell", "title": "${
                H.t(
                    App.mContext,
                    "stats_number_title"
                )
            }", "data": $stat1 },
            { "type": "StatsNumWithRankCell", "data": $stat2 },
            { "type": "StatsSpace" },
            { "type": "StatsLineCell", "title": "${
                H.t(
                    App.mContext,
                    "stats_line_title"
                )
            }", "data": ${H.OV(stats, "line_chart")} },
            { "type": "StatsSpace" },
            { "type": "StatsDetailBlockCell", "title": "${
                H.t(
                    App.mContext,
                    "stats_block_title"
                )
            }", "data": ${H.OV(stats, "detail_chart")} },
            { "type": "StatsSpace" }
        ]
    """.trimIndent()

        // 解析JSON字符串
        this.datas = JSONArray(jsonString)
        Log.d("Tick", String.format("Tick------------%s", datas))
        // Posted after datas is assigned, so observers see the new array; postValue also allows
        // the callback to run off the main thread.
        getStatsResult.postValue(true)
    }

}
