/*
 * Turns a JSONArray of cell descriptions into RecyclerView rows. The "type" string of each
 * JSONObject element selects one of five layouts in getItemViewType, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder sets the title, then passes the "data" object to
 * the custom cell view, or fills the number-and-rank text fields directly. Line and detail-block
 * cells receive beforeSwitchCheck as a hook that blocks a switch and offers a purchase dialog when
 * the user has no VIP days left. The adapter does not notify itself when datas is replaced; the
 * caller must.
 */
package com.solvario.tclock.feature.stats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solvario.tclock.R
import com.solvario.tclock.feature.dialog.showTwoBtnDialog
import com.solvario.tclock.feature.util.UserManager
import com.solvario.tclock.feature.webview.WebViewActivity
import com.solvario.tclock.views.stats.StatsDetailBlockCell
import com.solvario.tclock.views.stats.StatsLineCell
import com.solvario.tclock.views.stats.StatsPieCell
import com.solvario.tomatotimer.util.H

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every element of datas must be a JSONObject, because getItemViewType and onBindViewHolder both
 * cast with as and throw ClassCastException otherwise.
 */
class StatsAdapter(var context: Context, var datas: JSONArray): RecyclerView.Adapter<StatsAdapter.VH>() {
    /**
     * Holds nothing extra; each bind looks its views up again from itemView.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v)

    override fun getItemCount(): Int {
        return datas.length()
    }

    override fun getItemViewType(position: Int): Int {
        val item = datas.get(position) as JSONObject
        // An unknown or missing type falls back to 0. It then gets the number-with-rank layout and
        // is bound by the final else branch of onBindViewHolder.
        return when (H.V(item, "type")) {
            "StatsNumWithRankCell" -> {
                0
            }
            "StatsSpace" -> {
                1
            }
            "StatsDetailBlockCell" -> {
                2
            }
            "StatsPieCell" -> {
                3
            }
            "StatsLineCell" -> {
                4
            }
            else -> {
                0
            }
        }
    }

    /**
     * These view types must match the numbers above: 1 is the space, 2 the detail block, 3 the
     * pie, 4 the line, and anything else the number-with-rank cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == 1) {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.stats_space_cell, parent, false)
            return VH(v)
        } else if (viewType == 2) {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.stats_detail_block_cell, parent, false)
            return VH(v)
        } else if (viewType == 3) {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.stats_pie_cell, parent, false)
            return VH(v)
        } else if (viewType == 4) {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.stats_line_cell, parent, false)
            return VH(v)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val v = inflater.inflate(R.layout.stats_num_with_rank_cell, parent, false)
            // The rank title never changes per row, so it is set once here instead of on every
            // bind.
            v.findViewById<TextView>(R.id.vRankTitle)!!.text = H.t(context, "stats_number_rank")
            return VH(v)
        }

    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val v = holder.itemView
        val data = datas.get(position) as JSONObject
        // Space rows have nothing to bind. Rows without a "data" object also return before the
        // title is touched.
        if (H.V(data, "type") == "StatsSpace") {
            return
        }
        val valData = H.OV(data, "data") ?: return

        // Every non-space layout must contain a vTitle TextView, or the !! throws. A blank title
        // such as " " hides the view with GONE.
        if (H.V(data, "title").isBlank()) {
            v.findViewById<TextView>(R.id.vTitle)!!.visibility = View.GONE
        } else {
            v.findViewById<TextView>(R.id.vTitle)!!.visibility = View.VISIBLE
            v.findViewById<TextView>(R.id.vTitle)!!.text = H.V(data, "title")
        }


        if (H.V(data, "type") == "StatsDetailBlockCell") {
            // These casts need the layout's root view to be the matching custom cell class; if a
            // type string and its layout disagree, the cast throws.
            val cell = v as StatsDetailBlockCell
            cell.setCellData(valData)
            cell.beforeSwitchCheck = ::beforeSwitchCheck
        } else if (H.V(data, "type") == "StatsLineCell") {
            val cell = v as StatsLineCell
            cell.setCellData(valData)
            cell.beforeSwitchCheck = ::beforeSwitchCheck
        } else if (H.V(data, "type") == "StatsPieCell") {
            val cell = v as StatsPieCell
            cell.setCellData(valData)
        } else {
            v.findViewById<TextView>(R.id.vTimeValue)!!.text = H.formatedTimeWithoutUnit(H.IV(valData, "times"))
            // A blank rank is shown as "0".
            v.findViewById<TextView>(R.id.vRankValue)!!.text = if (H.V(valData, "rank").isBlank()) "0" else H.V(valData, "rank")
            v.findViewById<TextView>(R.id.vTimeTitle)!!.text = H.V(valData, "title")
            v.findViewById<TextView>(R.id.vTimeUnit)!!.text = H.formatedUnit(context)
        }

    }

    // Switching is only allowed while the user still has VIP days left
    private fun beforeSwitchCheck(): Boolean {
        // A vipDays value of 0 or less counts as expired. Returning false tells the cell not to
        // switch.
        if (UserManager.curUser.vipDays <= 0) {
            showPaymentAlert()
            return false
        }
        return true
    }

    /**
     * The confirm button closes the dialog and opens the VIP page through
     * WebViewActivity.startToVip. Only the cancel label comes from resources; the message and the
     * other label are fixed strings.
     */
    private fun showPaymentAlert() {
        showTwoBtnDialog(context, "您好，该功能为增值服务，而您的会员已到期，请续费后重新尝试，谢谢。",
            context.getString(R.string.cancel), "购买", {
                it.dismiss()
                WebViewActivity.startToVip()
            })
    }
}
