/*
 * Shows one period of stats (day, week, month or year) as a line chart with a total, an average,
 * duration buttons, previous/next buttons and a slider that picks a point. setCellData fills the
 * text views from a JSONObject, wires the controls and then calls setLineChartData, which rebuilds
 * the chart and posts a default point selection. Duration and date switches pass beforeSwitchCheck
 * and then either reuse cachedDatas or call makeRequest, whose non-null response sets selectedType
 * and runs setCellData again. Slider callbacks turn a pixel x into a point index with leftPadding
 * and durationWidth, highlight that point and move vSelectedLine under the slider thumb.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.mobstat.StatService
import com.solvario.tclock.App
import com.solvario.tclock.R
import com.solvario.tomatotimer.getStats
import com.solvario.tomatotimer.util.H
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class StatsLineCell : ConstraintLayout, OnChartValueSelectedListener, StatsSliderDelegate {

  /**
   * Last JSON handed to setCellData; the keys read are title, total_value, avg_value, y_labels,
   * values, y_values, next_date and previous_date.
   */
  var data: JSONObject = JSONObject()
  /**
   * Chooses titles, label spacing, label count and the default point; it changes only when data
   * for the new type is on hand (cached or from a response).
   */
  var selectedType: StatsLineCellType = StatsLineCellType.MONTH
  /**
   * Checked by switchDuration before any request; a cached entry for a type is shown without
   * contacting the stats service.
   */
  var cachedDatas: LinkedHashMap<StatsLineCellType, JSONObject> = linkedMapOf()
  /**
   * Gate run before every duration or date switch; the default lets each switch through.
   */
  var beforeSwitchCheck: () -> Boolean = {true}

  /**
   * Each call re-registers all click listeners, replacing earlier ones, and rebuilds the chart
   * last so it reads the new data.
   */
  fun setCellData(d: JSONObject) {
    data = d

    findViewById<TextView>(R.id.vSubtitle)!!.text =
      if (selectedType == StatsLineCellType.YEAR) {
        H.tt(context, "stats_with_year", JSONObject(
          "{ 'year': " + H.V(data, "title") + " }"
        ))
      } else {
        H.V(data, "title")
      }

    // Numbers are formatted without a unit; the unit is written into separate text views.
    findViewById<TextView>(R.id.vLeftValue)!!.text = H.formatedTimeWithoutUnit(H.IV(data, "total_value"))
    findViewById<TextView>(R.id.vLeftUnit)!!.text = H.formatedUnit(context)
    findViewById<TextView>(R.id.vRightValue)!!.text = H.formatedTimeWithoutUnit(H.IV(data, "avg_value"))
    findViewById<TextView>(R.id.vRightUnit)!!.text = H.formatedUnit(context)
    findViewById<TextView>(R.id.vSelectedUnit)!!.text = H.formatedUnit(context)

    // DAY and MONTH share the daily-total titles; WEEK and YEAR get their own.
    when (selectedType) {
      StatsLineCellType.WEEK -> {
        findViewById<TextView>(R.id.vLeftTitle)!!.text = H.t(context, "stats_week_times")
        findViewById<TextView>(R.id.vRightTitle)!!.text = H.t(context, "stats_avg_day_times")
      }
      StatsLineCellType.YEAR -> {
        findViewById<TextView>(R.id.vLeftTitle)!!.text = H.t(context, "stats_year_times")
        findViewById<TextView>(R.id.vRightTitle)!!.text = H.t(context, "stats_avg_month_times")
      }
      else -> {
        findViewById<TextView>(R.id.vLeftTitle)!!.text = H.t(context, "stats_day_times")
        findViewById<TextView>(R.id.vRightTitle)!!.text = H.t(context, "stats_avg_day_times")
      }
    }

    findViewById<RadioButton>(R.id.vDay)!!.setOnClickListener {
      switchDuration(StatsLineCellType.DAY)
    }

    findViewById<RadioButton>(R.id.vWeek)!!.setOnClickListener {
      switchDuration(StatsLineCellType.WEEK)
    }

    findViewById<RadioButton>(R.id.vMonth)!!.setOnClickListener {
      switchDuration(StatsLineCellType.MONTH)
    }

    findViewById<RadioButton>(R.id.vYear)!!.setOnClickListener {
      switchDuration(StatsLineCellType.YEAR)
    }

    // Previous and next keep the current type; switchDate takes its date from the server-given
    // keys in data.
    findViewById<ImageButton>(R.id.vPrevious)!!.setOnClickListener {
      if (beforeSwitchCheck()) {
        switchDate(false)
      }
    }

    findViewById<ImageButton>(R.id.vNext)!!.setOnClickListener {
      if (beforeSwitchCheck()) {
        switchDate(true)
      }
    }

    findViewById<StatsSlider>(R.id.vSlider)!!.delegate = this

    setLineChartData()
  }

  constructor(context: Context) : super(context) {
  }

  constructor(context: Context, attrs: AttributeSet) : super(
    context,
    attrs
  ) {
  }

  fun setLineChartData() {
    findViewById<LineChart>(R.id.vLineChart)!!.clear()
    findViewById<LineChart>(R.id.vLineChart)!!.setOnChartValueSelectedListener(this)

    // The same 16dp left and right inset as leftPadding, so a slider pixel maps onto chart points
    // through durationWidth; the 23dp bottom leaves room for labels.
    findViewById<LineChart>(R.id.vLineChart)!!.setViewPortOffsets(
      leftPadding().toFloat(),
      0F,
      leftPadding().toFloat(),
      H.dpToPx(23f).toFloat()
    );

    // no description text
    findViewById<LineChart>(R.id.vLineChart)!!.description.isEnabled = false

    // enable touch gestures
    findViewById<LineChart>(R.id.vLineChart)!!.setTouchEnabled(true)

    // enable dragging, disable scaling
    findViewById<LineChart>(R.id.vLineChart)!!.isDragEnabled = true
    findViewById<LineChart>(R.id.vLineChart)!!.setScaleEnabled(false)
    findViewById<LineChart>(R.id.vLineChart)!!.setPinchZoom(false)

    findViewById<LineChart>(R.id.vLineChart)!!.setDrawGridBackground(false)

    // Tap and drag highlighting are off, so a point is only selected through highlightValue calls
    // from the slider code.
    findViewById<LineChart>(R.id.vLineChart)!!.setHighlightPerDragEnabled(false)
    findViewById<LineChart>(R.id.vLineChart)!!.setHighlightPerTapEnabled(false)

    findViewById<LineChart>(R.id.vLineChart)!!.setMaxHighlightDistance(300f)

    val xAxis = findViewById<LineChart>(R.id.vLineChart)!!.xAxis
    val labels = ArrayList<String>()
    // y_labels is read as the text of a JSON array: brackets are stripped, the text is split on
    // commas, and quotes and escaped slashes are removed from each item.
    val list = H.V(data, "y_labels").replace("[", "").replace("]", "").split(",")
    list.forEachIndexed { index, label ->
      labels.add(label.replace("\"", "").replace("\\/", "/"))
      // Blank labels spread the named ones out: for DAY, labels "00","06","12","18" land at x 0,
      // 6, 12 and 18 in a 19-entry list; MONTH puts one every 7 entries.
      if (selectedType == StatsLineCellType.DAY) {
        if (index != (list.size - 1)) {
          for (i in 0..4) {
            labels.add("")
          }
        }
      } else if (selectedType == StatsLineCellType.MONTH) {
        if (index != (list.size - 1)) {
          for (i in 0..5) {
            labels.add("")
          }
        }
      }
    }

    xAxis.isEnabled = true
    xAxis.setDrawLabels(true)
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.textColor = Color.WHITE
    xAxis.textSize = 10f
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    // Only the four listed types set a label count.
    when (selectedType) {
      StatsLineCellType.DAY -> {
        xAxis.setLabelCount(24)
      }
      StatsLineCellType.WEEK -> {
        xAxis.setLabelCount(6)
      }
      StatsLineCellType.MONTH -> {
        xAxis.setLabelCount(30)
      }
      StatsLineCellType.YEAR -> {
        xAxis.setLabelCount(11)
      }
      else -> {}
    }
    // x is used as an index into labels; any x at or past the end of labels shows "-".
    xAxis.valueFormatter = object : ValueFormatter() {
      override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val v = value.toInt()
        return if (v >= labels.size) "-" else labels.get(v)
      }
    }

    findViewById<LineChart>(R.id.vLineChart)!!.axisLeft.isEnabled = false
    // The hidden left axis starts at zero so the filled area reaches down from each point to the
    // baseline.
    findViewById<LineChart>(R.id.vLineChart)!!.axisLeft.axisMinimum = 0F

    findViewById<LineChart>(R.id.vLineChart)!!.axisRight.isEnabled = false

    findViewById<LineChart>(R.id.vLineChart)!!.legend.isEnabled = false

    findViewById<LineChart>(R.id.vLineChart)!!.animateXY(500, 500)
    findViewById<LineChart>(R.id.vLineChart)!!.invalidate()

    val values = ArrayList<Entry>()
    var i = 0F
    // values is parsed like y_labels; x is the item's position, and any item that is not a number,
    // including the single empty item of "[]", becomes 0.
    for (item in H.V(data, "values").replace("[", "").replace("]", "").split(",")) {
      values.add(Entry(i, item.toFloatOrNull() ?: 0F))
      i++
    }

    val set1 = LineDataSet(values, "DataSet 1")
    set1.mode = LineDataSet.Mode.LINEAR
    set1.setDrawFilled(true)
    set1.setDrawCircles(true)
    set1.lineWidth = 1f
    set1.circleRadius = 3f
    set1.circleHoleRadius = 2.5f
    set1.circleHoleColor = Color.parseColor("#EE0599DB")
    set1.circleColor = Color.WHITE
    set1.highLightColor = Color.TRANSPARENT
    set1.color = Color.parseColor("#EE0599DB")
    set1.fillColor = H.c(96, 125, 139)
    set1.fillAlpha = 80
    set1.setDrawHorizontalHighlightIndicator(true)

    val lineData = LineData(set1)
    lineData.setValueTextSize(9f)
    lineData.setDrawValues(false)

    findViewById<LineChart>(R.id.vLineChart)!!.setData(lineData)

    // Posted so the chart and slider are laid out and width is known to durationWidth; DAY picks
    // the current hour (14:05 gives 14), YEAR the current month minus one (March gives 2), WEEK
    // and MONTH fixed indices.
    findViewById<LineChart>(R.id.vLineChart)!!.post {
      selectPoint(
        when (selectedType) {
          StatsLineCellType.DAY -> SimpleDateFormat("HH", Locale.US).format(Date()).toInt()
          StatsLineCellType.WEEK -> 6
          StatsLineCellType.MONTH -> 28
          StatsLineCellType.YEAR -> SimpleDateFormat("MM", Locale.US).format(Date()).toInt() - 1
          else -> 0
        }
      )
    }
  }

  fun switchDuration(type: StatsLineCellType) {
    if (beforeSwitchCheck()) {
      // A cached type redraws without a request; otherwise the type is taken on with its data.
      if (cachedDatas[type] != null) {
        selectedType = type
        setCellData(cachedDatas[selectedType] ?: JSONObject())
      } else {
        // Asks for the period containing the current moment, with its time zone offset.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZ", Locale.US).format(Date())
        makeRequest(date, type)
      }
      // Logged for every switch that passed the check, whether it was cached or requested.
      StatService.onEvent(context, "stats", "Line-切换")
    }
  }

  fun switchDate(next: Boolean) {
    H.proFeature(context, H.t(context, "common_need_member")) {
      val key = if (next) "next_date" else "previous_date"
      makeRequest(H.V(data, key))
    }
  }

  /**
   * type defaults to the current one; selectedType only changes when the response arrives, so a
   * failed request keeps title and chart in step.
   */
  fun makeRequest(date: String, type: StatsLineCellType = selectedType) {
    H.proFeature(context, H.t(context, "common_need_member")) {
      val subType = linkedMapOf(
        StatsLineCellType.DAY to "day",
        StatsLineCellType.WEEK to "week",
        StatsLineCellType.MONTH to "month",
        StatsLineCellType.YEAR to "year"
      )
      val map = linkedMapOf<String, String>()
      map.put("type", "line_chart")
      // Any type missing from subType is sent as "day".
      map.put("sub_type", subType[type] ?: "day")
      map.put("date", date)
      map.put("version", "2")
      App.tomatoManager.getStats(map) {
        // A null response leaves the cell showing its old data and type.
        if (it != null) {
          selectedType = type
          setCellData(it)
        }
      }
    }
  }

  /**
   * A one-point data set is overlaid as the chart's second set; an earlier overlay is removed
   * first, so there are never more than two sets.
   */
  override fun onValueSelected(e: Entry, h: Highlight) {

    val values = ArrayList<Entry>()
    values.add(Entry(e.x, e.y))

    val set1 = LineDataSet(values, "")
    set1.mode = LineDataSet.Mode.LINEAR
    set1.circleHoleColor = Color.WHITE
    set1.valueTextColor = Color.TRANSPARENT
    set1.circleColor = Color.WHITE

    if (findViewById<LineChart>(R.id.vLineChart)!!.data.dataSetCount == 2) {
      findViewById<LineChart>(R.id.vLineChart)!!.data.removeDataSet(1);
    }
    findViewById<LineChart>(R.id.vLineChart)!!.data.addDataSet(set1);

    // The y value is truncated to an Int before formatting.
    findViewById<TextView>(R.id.vSelectedValue)!!.text =
      H.formatedTimeWithoutUnit(e.y.toInt())

    // y_values has an item for every x in values; an x past its end (such as the single empty
    // item of "[]") shows a blank title.
    findViewById<TextView>(R.id.vSelectedTitle)!!.text =
      H.V(H.AV(data, "y_values"), e.x.toInt())
  }

  override fun onNothingSelected() {

  }

  /**
   * index = floor((x − padding) / gap) + 1; with a 1000px chart, 48px padding and 31 values, the
   * gap is (1000 − 96) / 30 = 30, so x = 200 gives 152 / 30 = 5, plus 1, index 6.
   */
  override fun positionChanged(currentX: Int) {
    val index = ((currentX.toFloat() - leftPadding()) / durationWidth().toFloat()).toInt() + 1
    findViewById<LineChart>(R.id.vLineChart)!!.highlightValue(
      index,
      0,
    )
    moveSelectedLine()
  }

  /**
   * A release within 5dp of the left inset snaps to the first point; otherwise the same index
   * formula as positionChanged is used.
   */
  override fun touchUp(currentX: Int) {
    if (currentX < leftPadding() + H.dpToPx(5f)) {
      selectPoint(0)
    } else {
      selectPoint(((currentX.toFloat() - leftPadding()) / durationWidth().toFloat()).toInt() + 1)
    }
  }

  /**
   * Highlights the point, then places the slider thumb at index out of the last index
   * (durationCount − 1) and lines up vSelectedLine with it.
   */
  private fun selectPoint(index: Int) {
    findViewById<LineChart>(R.id.vLineChart)!!.highlightValue(
      index,
      0,
    )
    findViewById<StatsSlider>(R.id.vSlider)!!.setThumbCenter(
      index,
      durationCount() - 1
    )
    moveSelectedLine()
  }

  private fun moveSelectedLine() {
    // The selected line follows the thumb by its left margin, so it must be positioned from the
    // layout's left edge.
    val layoutParams = findViewById<View>(R.id.vSelectedLine)!!.layoutParams as LayoutParams
    layoutParams.leftMargin = findViewById<StatsSlider>(R.id.vSlider)!!.thumbCenter()

    findViewById<View>(R.id.vSelectedLine)!!.layoutParams = layoutParams
  }

  /**
   * Counts comma-separated items in values; "[]" still counts as one.
   */
  private fun durationCount(): Int =
    H.V(data, "values").replace("[", "").replace("]", "").split(",").size

  /**
   * With N values there are N−1 gaps between the padded edges; a single value (or an empty
   * array, which counts as one) takes the whole width as one gap.
   */
  private fun durationWidth(): Int =
    (width - leftPadding() * 2) / (durationCount() - 1).coerceAtLeast(1)

  /**
   * Shared by the chart's viewport offsets and the slider index math; both must stay equal for
   * positions to match points.
   */
  private fun leftPadding(): Int = H.dpToPx(16f)

}
