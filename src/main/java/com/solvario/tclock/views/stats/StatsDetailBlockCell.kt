/*
 * Shows a week of detail stats: setCellData fills the subtitle and a StatsDetailTableView from a
 * JSON object, passing daily_timers through formattedDetailData and daily_map unchanged. The
 * previous and next buttons call switchDate, which fetches another week and feeds the reply back
 * into setCellData. The stored data field is shared state, because switchDate reads its next_week
 * or previous_week value, so setCellData must run before any switch.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.mobstat.StatService
import com.solvario.tclock.App
import com.solvario.tclock.R
import com.solvario.tclock.views.MyHorizontalScrollView
import com.solvario.tomatotimer.getStats
import com.solvario.tomatotimer.util.H

import org.json.JSONArray
import org.json.JSONObject

class StatsDetailBlockCell: ConstraintLayout {
    constructor(context: Context): super(context) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        init()
    }

    fun init() {
        initViews()
        bindingEvent()
    }

    private fun initViews() {
    }

    private fun bindingEvent() {
    }

    fun setCellData(d: JSONObject) {
        // Each call sets these listeners again, replacing the earlier ones, and beforeSwitchCheck
        // returns true by default, so switches proceed unless a caller replaces it.
        findViewById<ImageButton>(R.id.vPrevious)!!.setOnClickListener {
            if (beforeSwitchCheck()) {
                switchDate(false)
            }
        }
        findViewById<ImageButton>(R.id.vNext)!!.setOnClickListener(){
            if (beforeSwitchCheck()) {
                switchDate(true)
            }
        }
        data = d
        var vSubtitle = findViewById<TextView>(R.id.vSubtitle)!!
        vSubtitle.text = H.V(data, "subtitle")
        var scroll = findViewById<MyHorizontalScrollView>(R.id.vWrap)!!
        // Scrolling vWrap moves vHours to the same x offset, keeping the two aligned, and the y
        // offset is ignored.
        scroll.setOnScrollChangedListener{x, y, oldx, oldy->
            findViewById<MyHorizontalScrollView>(R.id.vHours)!!.scrollTo(x, 0)
            Log.d("Tick", String.format("Tick------------%s-----%s", oldx, x))
        }
        findViewById<StatsDetailTableView>(R.id.vDetail)!!.datas = formattedDetailData(H.V(data, "daily_timers"))
        findViewById<StatsDetailTableView>(R.id.vDetail)!!.dailyMap = H.OV(data, "daily_map")
        findViewById<StatsDetailTableView>(R.id.vDetail)!!.invalidate()
    }

    fun switchDate(next: Boolean) {
        // The fetch runs inside H.proFeature with the common_need_member text, and a non-null
        // reply re-renders the cell through setCellData, which also rebinds the buttons.
        H.proFeature(context, H.t(context, "common_need_member")) {
            StatService.onEvent(context, "stats", "Detail-切换")
            val date: String

            if (next) {
                date = H.V(data, "next_week")
            } else {
                date = H.V(data, "previous_week")
            }
            val params = LinkedHashMap<String, String>()
            params["type"] = "detail_chart"
            params["date"] = date
            params["version"] = "2"
            App.tomatoManager.getStats(params, {
                if (it != null) {
                    setCellData(it)
                }
            })
        }
    }

    /**
     * For [["k",[[1,2]]]] the three replacements give [{ "k":[[1,2]] }], an empty string returns
     * an empty array, and text that still isn't valid JSON makes JSONArray throw JSONException.
     */
    fun formattedDetailData(datasStr: String): JSONArray {
        if (datasStr == "") {
            return JSONArray()
        }
        // Turns ["key", ...] pairs into { "key": ... } objects before parsing
        var newDatasStr = datasStr.replace("[\"", "{ \"").replace("\",", "\":").replace("]]]", "]] }")
        return JSONArray(newDatasStr )
    }

    var data = JSONObject()
    var beforeSwitchCheck: ()->Boolean = {true}
}
