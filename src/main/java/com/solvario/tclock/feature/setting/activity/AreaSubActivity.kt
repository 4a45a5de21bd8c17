/*
 * Shows the sub-regions under a parent region whose code and name arrive as intent extras, and
 * lets the user pick one. The parent code and name are stored on AreaVm before getRegions loads
 * the list. Each emission of vm.regions refills the adapter. Tapping a row passes the parent name
 * joined to the row's name to vm.userChangeRegion. Any emission of vm.result returns RESULT_OK to
 * the launching activity and closes this screen.
 */
package com.solvario.tclock.feature.setting.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.ktx.view.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solvario.tclock.AppLifecycle
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityChooceSubAreaBinding
import com.solvario.tclock.feature.setting.vm.AreaVm
import com.solvario.tomatotimer.model.Regions

class AreaSubActivity : BaseVMActivity<ActivityChooceSubAreaBinding, AreaVm>() {

    private val mAdapter by lazy { AreaAdapter() }

    companion object {
        /**
         * Launches from AppLifecycle.latestActivity() with request code 100, so that activity
         * receives the result; if it returns null, nothing is started.
         */
        fun start(code: String, name: String) {
            AppLifecycle.latestActivity()?.let {
                val intent = Intent(it, AreaSubActivity::class.java)
                intent.putExtra("code", code)
                intent.putExtra("name", name)
                it.startActivityForResult(intent, 100)
            }
        }
    }

    override fun getViewModelClass(): Class<AreaVm> {
        return AreaVm::class.java
    }

    override fun bindingView(): ActivityChooceSubAreaBinding {
        return ActivityChooceSubAreaBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking(binding.titleBar.root)
        binding.titleBar.ivBack.click { finish() }
        binding.titleBar.tvTitle.text = getString(R.string.select_area)

        val context = this
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter

        // A missing extra becomes an empty string; both values are set before getRegions is called
        // below.
        vm.regionCode = intent.getStringExtra("code") ?: ""
        vm.regionName = intent.getStringExtra("name") ?: ""

        initObserve()

        vm.getRegions(context)
    }

    private fun initObserve() {
        // Each emitted list replaces the adapter's whole contents.
        vm.regions.observe(this) {
            mAdapter.setNewInstance(it)
        }

        // The emitted value is ignored; any emission sets RESULT_OK with no data Intent and
        // finishes.
        vm.result.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    inner class AreaAdapter : BaseQuickAdapter<Regions, BaseViewHolder>(R.layout.item_area) {
        override fun convert(holder: BaseViewHolder, item: Regions) {
            holder.setText(R.id.tvContent, item.name)
            holder.itemView.click {
                // The names are joined with no separator: parent "X" and row "Y" give "XY", and an
                // empty parent name gives just "Y".
                vm.userChangeRegion(vm.regionName + item.name)
            }

        }

    }
}
