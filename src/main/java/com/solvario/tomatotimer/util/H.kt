/*
 * Collects stateless helpers for the app: reading values from org.json objects and arrays with
 * fallbacks instead of exceptions, looking up string and drawable resources by name, building ARGB
 * colors, converting between dp and px, and formatting durations by the current user's hour
 * setting. Every JSON reader catches any exception and returns an empty string, empty container,
 * zero or false, so callers never check for missing keys or wrong types. The only mutable state is
 * density, which must be assigned before the context-free dpToPx is called.
 */
package com.solvario.tomatotimer.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.LocaleList
import com.solvario.tomatotimer.model.User
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

object H {

    /** (如果语言编码为en，返回true) */
    val isEn: Boolean
        get() {
            // Reads the first preferred locale, so a device whose first language is English gets
            // true whatever other languages follow.
            val language = getSystemLanguage().language
            return language == "en"
        }

    /** 当前语言代码 */
    fun language(): String {
        // Every non-English locale falls back to the Simplified Chinese code.
        return if (isEn) "en" else "zh-Hans"
    }

    /** 当前时区ID */
    fun timezone(): String {
        return TimeZone.getDefault().id
    }

    /** 从rgba格式的颜色float数组转换为Int Color */
    fun c(colors: FloatArray): Int {
        // Red, green and blue are taken as 0–255 values, but alpha is taken as 0–1 and scaled,
        // e.g. [255, 128, 0, 0.5] gives alpha 127, red 255, green 128, blue 0.
        val alpha = (colors[3] * 255).toInt()
        val red = colors[0].toInt()
        val green = colors[1].toInt()
        val blue = colors[2].toInt()
        return Color.argb(alpha, red, green, blue)
    }

    /** 从rgba颜色分量转换为Color */
    fun c(red: Int, green: Int, blue: Int, alpha: Float): Int {
        return c(floatArrayOf(red.toFloat(), green.toFloat(), blue.toFloat(), alpha))
    }

    /** 从rgb颜色分量转换为Color */
    fun c(red: Int, green: Int, blue: Int): Int {
        return c(floatArrayOf(red.toFloat(), green.toFloat(), blue.toFloat(), 1f))
    }

    fun V(data: JSONArray, index: Int): String {
        try {
            return data.getString(index)
        } catch (e: Exception) {
            return ""
        }
    }

    fun V(data: JSONObject, key: String): String {
        try {
            // org.json returns the text "null" for a JSON null, so it is mapped to an empty string
            // just like a missing key.
            return if ("null" != data.getString(key)) data.getString(key) else ""
        } catch (e: Exception) {
            return ""
        }
    }

    fun OV(data: JSONObject, key: String): JSONObject {
        try {
            return data.getJSONObject(key)
        } catch (e: Exception) {
            return JSONObject()
        }
    }

    fun OV(data: JSONObject, key: String, key1: String, key2: String = ""): JSONObject {
        // An empty key2 means only two levels are walked; a missing object at any level yields an
        // empty JSONObject, so the chain never throws.
        if (key2 == "") {
            return OV(OV(data, key), key1)
        }
        return OV(OV(OV(data, key), key1), key2)
    }

    fun OV(datas: JSONArray, index: Int): JSONObject {
        try {
            return datas.getJSONObject(index)
        } catch (e: Exception) {
            return JSONObject()
        }
    }

    fun IV(data: JSONObject, key: String): Int {
        try {
            return data.getInt(key)
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Reading through getString lets both numbers and numeric strings parse, e.g. "2.5" and 2.5
     * both give 2.5f.
     */
    fun FV(data: JSONObject, key: String): Float {
        try {
            return data.getString(key).toFloat()
        } catch (e: Exception) {
            return 0f
        }
    }

    fun DV(data: JSONObject, key: String): Double {
        try {
            return data.getString(key).toDouble()
        } catch (e: Exception) {
            return 0.0
        }
    }

    fun BV(data: JSONObject, key: String): Boolean {
        try {
            return data.getBoolean(key)
        } catch (e: Exception) {
            return false
        }
    }

    fun AV(data: JSONObject, key: String): JSONArray {
        try {
            return data.getJSONArray(key)
        } catch (e: Exception) {
            return JSONArray()
        }
    }

    fun AV(datas: JSONArray, index: Int): JSONArray {
        try {
            return datas.getJSONArray(index)
        } catch (e: Exception) {
            return JSONArray()
        }
    }

    fun DV(datas: JSONArray, index: Int): Double {
        try {
            return datas.getString(index).toDouble()
        } catch (e: Exception) {
            return 0.0
        }
    }

    /**
     * Parsing the string form means a decimal element such as 3.5 fails toInt and returns 0 rather
     * than 3.
     */
    fun IV(datas: JSONArray, index: Int): Int {
        try {
            return datas.getString(index).toInt()
        } catch (e: Exception) {
            return 0
        }
    }

    fun t(context: Context?, key: String): String {
        if (context == null) return ""

        val id = context.resources.getIdentifier(key, "string", context.packageName)
        // An unknown key is returned as is, so missing translations show the raw key rather than
        // an empty string.
        if (id == 0) return key

        return context.resources.getString(id)
    }

    fun tt(context: Context?, key: String, values: JSONObject): String {
        if (context == null) return ""

        var text = t(context, key)

        val keys = values.keys()
        while (keys.hasNext()) {
            val key1 = keys.next()
            // Each "{name}" placeholder is replaced with that key's value, e.g. "{n} min" with
            // {"n": 25} becomes "25 min"; placeholders with no matching key stay in the text.
            text = text.replace("{${key1}}", V(values, key1))
        }

        return text
    }

    fun imageWithSize(context: Context, imageName: String, size: Size): BitmapDrawable {
        val id = context.resources.getIdentifier(imageName, "drawable", context.packageName)
        val drawable = context.resources.getDrawable(id) as BitmapDrawable

        // The target size is given in dp and converted to px; false turns off bilinear filtering
        // during scaling.
        val bitmap = Bitmap.createScaledBitmap(drawable.bitmap,
                dpToPx(context, size.width.toFloat()), dpToPx(context, size.height.toFloat()), false)
        return BitmapDrawable(context.resources, bitmap)
    }

    fun pxToDp(context: Context, px: Int): Float {
        val scale = context.resources.displayMetrics.density
        return px / scale
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, so 26 px.
        return ((dp * scale) + 0.5f).toInt()
    }

    fun dpToPx(dp: Float): Int {
        // While density is still 0 this returns 0 for any dp.
        return ((dp * density) + 0.5f).toInt()
    }

    var density = 0f

    fun formatedTimeWithoutUnit(times: Int): String {
        if (User.current().settingAsHour) {
            // The input is in seconds; with the hour setting, 5400 gives "1.5", using the default
            // locale's decimal separator.
            return "%.01f".format(times / 3600.0)
        }

        // Integer division drops leftover seconds, e.g. 5399 gives 89.
        val mins = times / 60
        return "%d".format(mins)
    }

    fun formatedUnit(context: Context): String {
        return t(context, if (User.current().settingAsHour) "common_hour" else "common_min")
    }

    fun proFeature(context: Context, title: String, block: () -> Unit) {
        block()

        // get vip days
        User.current().vipDays
    }

    private fun getSystemLanguage(): Locale {
        // LocaleList exists only from API 24; older systems fall back to the single default
        // locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault().get(0)
        } else {
            Locale.getDefault()
        }
    }
}
