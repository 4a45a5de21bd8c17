/*
 * Shows stats as a pie chart built from a JSON object and lets the user change the period (day,
 * week, month, year), step to the previous or next date, and drill into one tag by tapping its
 * slice. setCellData rebuilds the chart from the JSON and rebinds every button each time it runs.
 * switchDuration, switchDate, the back button and slice selection all end in makeRequest, whose
 * callback sets selectedType and calls setCellData again with the response. currentDate carries
 * the last requested date between these calls, so a tag drill-down and the back button stay on the
 * same period.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mobstat.StatService
import com.solvario.tclock.App
import com.solvario.tclock.R
import com.solvario.tomatotimer.getStats
import com.solvario.tomatotimer.util.H
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class StatsPieCell : ConstraintLayout, OnChartValueSelectedListener {
    /**
     * The JSON last passed to setCellData; switchDate reads next_date and previous_date from it.
     */
    var data: JSONObject = JSONObject()
    /**
     * Period of the chart on screen and the default type for makeRequest; it changes only when
     * cached or returned data for a type is actually shown.
     */
    var selectedType = StatsPieCellType.MONTH
    var cachedDatas = LinkedHashMap<StatsPieCellType, JSONObject>()
    /**
     * Date of the latest request, set before its response arrives; reused by the back button and
     * by slice selection.
     */
    var currentDate = ""

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setCellData(d: JSONObject) {
        this.data = d

        // 配置图表
        val desc = Description()
        desc.text = ""
        findViewById<PieChart>(R.id.vPieChart)!!.description = desc
        findViewById<PieChart>(R.id.vPieChart)!!.isDrawHoleEnabled = false
        findViewById<PieChart>(R.id.vPieChart)!!.legend.textColor = Color.WHITE

        // 配置选择事件
        findViewById<PieChart>(R.id.vPieChart)!!.setOnChartValueSelectedListener(this)

        // 获取数据
        val datas = ArrayList<PieEntry>()
        val jsonDatas = H.AV(data, "values")
        val count = jsonDatas.length()
        for (ii in 0 until count) {
            val jsonItem = jsonDatas.getJSONObject(ii)
            // percent is divided by 100 to give a fraction, so 25 becomes 0.25; the JSON item
            // rides along as entry data for onValueSelected.
            datas.add(PieEntry(H.FV(jsonItem, "percent") / 100,
                    H.V(jsonItem, "title"), jsonItem))
        }

        val dataSet = PieDataSet(datas, "")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 0f
        dataSet.valueTextSize = 30f

        // With more than six slices the chart cycles through these colors again.
        val colors = ArrayList<Int>()
        colors.add(H.c(240, 105, 102))
        colors.add(H.c(80, 193, 233))
        colors.add(H.c(149, 225, 211))
        colors.add(H.c(106, 190, 131))
        colors.add(H.c(252, 227, 138))
        colors.add(H.c(243, 129, 129))
        dataSet.colors = colors

        val pieData = PieData(dataSet)
        val pFormatter = PercentFormatter()
        // The pattern multiplies by 100 and appends a spaced percent sign, so a 0.25 entry is
        // shown as "25 %".
        pFormatter.mFormat = DecimalFormat("# %")
        pieData.setValueFormatter(pFormatter)
        pieData.setValueTextColor(Color.WHITE)
        pieData.setValueTextSize(16f)

        findViewById<PieChart>(R.id.vPieChart)!!.data = pieData
        // A negative data set index clears any highlight left over from the previous data.
        findViewById<PieChart>(R.id.vPieChart)!!.highlightValue(0f, -1)
        findViewById<PieChart>(R.id.vPieChart)!!.invalidate()

        // 绑定事件
        findViewById<RadioButton>(R.id.vDay)!!.setOnClickListener {
            switchDuration(StatsPieCellType.DAY)
        }

        findViewById<RadioButton>(R.id.vWeek)!!.setOnClickListener {
            switchDuration(StatsPieCellType.WEEK)
        }

        findViewById<RadioButton>(R.id.vMonth)!!.setOnClickListener {
            switchDuration(StatsPieCellType.MONTH)
        }

        findViewById<RadioButton>(R.id.vYear)!!.setOnClickListener {
            switchDuration(StatsPieCellType.YEAR)
        }

        findViewById<ImageButton>(R.id.vPrevious)!!.setOnClickListener {
            switchDate(false)
        }

        findViewById<ImageButton>(R.id.vNext)!!.setOnClickListener {
            switchDate(true)
        }

        // Reads selectedType, which makeRequest sets before calling here, so a year chart puts the
        // title into the stats_with_year text as the year.
        findViewById<TextView>(R.id.vSubtitle)!!.text = if (selectedType == StatsPieCellType.YEAR) H.tt(context, "stats_with_year", JSONObject("{ 'year': ${H.V(data, "title")} }")) else H.V(data, "title")

        // Asks again for currentDate with no tag, which shows the whole chart and hides vBack.
        findViewById<Button>(R.id.vBackButton)!!.setOnClickListener {
            Log.d("Tick", String.format("Tick------------%s", "back"))
            makeRequest(currentDate)
        }
    }

    fun switchDuration(type: StatsPieCellType) {
        // A cached type is taken on at once; a requested one with its data, in makeRequest.
        if (cachedDatas[type] != null) {
            selectedType = type
            setCellData(cachedDatas[selectedType] ?: JSONObject())
        } else {
            // Without cached data the chart jumps to the period containing the current time, not
            // to currentDate.
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZ", Locale.US)
            val dateString = formatter.format(Date())

            makeRequest(dateString, type = type)
        }

        // Logged on every switch, whether the data came from the cache or not.
        StatService.onEvent(context, "stats", "Pie-切换")
    }

    fun switchDate(next: Boolean) {
        H.proFeature(context, H.t(context, "common_need_member")) {
            val key = if (next) "next_date" else "previous_date"

            makeRequest(H.V(data, key))
        }
    }

    /**
     * An empty tagID requests the whole chart; a non-empty one adds tag_id and shows the back row.
     */
    fun makeRequest(date: String, tagID: String = "", type: StatsPieCellType = selectedType) {
        H.proFeature(context, H.t(context, "common_need_member")) {
            val subTypeMap = object : LinkedHashMap<StatsPieCellType, String>() {
                init {
                    put(StatsPieCellType.DAY, "day")
                    put(StatsPieCellType.WEEK, "week")
                    put(StatsPieCellType.MONTH, "month")
                    put(StatsPieCellType.YEAR, "year")
                }
            }
            val pathType = "pie_chart"
            // All four types are in the map, so the "day" fallback is not reached.
            val pathSubtype = subTypeMap[type] ?: "day"

            // 获取饼图
            var params = mutableMapOf(
                    "type" to pathType,
                    "sub_type" to pathSubtype,
                    "date" to date,
                    "version" to "2"
            )

            if (tagID != "") {
                params["tag_id"] = tagID
            }

            // Updated before the response, so it changes even when the response is null.
            currentDate = date
            App.tomatoManager.getStats(params) {
                // On a null response the chart, selectedType and vBack stay as they were.
                if (it != null) {
                    selectedType = type
                    setCellData(it)

                    findViewById<ConstraintLayout>(R.id.vBack)!!.visibility = if (tagID == "") View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) {
            return
        }

        // The JSON item that setCellData attached to the entry.
        val obj = e.data as JSONObject

        Log.d("Tick", String.format("Tick------------%s", data))

        // Only slices marked is_builtin open a drill-down; the tag title is shown in vBack before
        // the request.
        if (H.BV(obj, "is_builtin")) {
            findViewById<TextView>(R.id.vBackTag)!!.text = H.V(obj, "title")

            makeRequest(currentDate, H.V(obj, "tag_id"))
        }
    }

    override fun onNothingSelected() {

    }
}
