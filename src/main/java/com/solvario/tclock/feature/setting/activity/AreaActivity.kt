/*
 * Lets the user pick a region, either from a list loaded by AreaVm or by tapping a detected
 * current location. init sets up the title bar and list, registers observers, asks the view model
 * for regions, requests fine location permission and installs a location callback. That callback
 * fills tvCurLocation and sets vm.isPositioned. A tap on the location text is passed to
 * vm.userChangeRegion only once positioned, and any emission of vm.result closes the screen.
 */
package com.solvario.tclock.feature.setting.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.base.BaseVMActivity
import com.solvario.tclock.databinding.ActivityChooceAreaBinding
import com.solvario.tclock.feature.setting.vm.AreaVm
import com.solvario.tclock.feature.util.LocationUtil
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AreaActivity : BaseVMActivity<ActivityChooceAreaBinding, AreaVm>() {
    /**
     * Lazy, so the location helper is created on first use during init.
     */
    private val locationUtil by lazy {
        LocationUtil(this)
    }
    private val mAdapter:AreaAdapter by lazy {
        AreaAdapter(R.layout.item_area)
    }

    override fun getViewModelClass(): Class<AreaVm>? {
        return AreaVm::class.java
    }

    override fun bindingView(): ActivityChooceAreaBinding {
        return ActivityChooceAreaBinding.inflate(layoutInflater)
    }

    override fun init(savedInstanceState: Bundle?) {
        applySinking(binding.titleBar.root)
        binding.titleBar.ivBack.click {
            finish()
        }
        binding.titleBar.tvTitle.text = getString(R.string.select_area)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        initObserve()
        vm.getRegions(this)
        requiresPermission()
        // The address may be null, in which case empty strings are used; isPositioned is set only
        // after the text is shown, which gates the click handler.
        locationUtil.setLocationCallBack {
            val address = locationUtil.getAddress(this, it)
            val curAddress = replaceChar(address?.adminArea?:"") + replaceChar(address?.locality?:"")
            binding.tvCurLocation.text = curAddress
            vm.isPositioned = true
        }
    }

    override fun initListener() {
        binding.tvCurLocation.click {
            // Taps before any location has arrived are ignored.
            if (vm.isPositioned){
                vm.userChangeRegion(binding.tvCurLocation.text.toString())
            }
        }
    }

    private fun replaceChar(str: String):String{
        var curAddr =""
        curAddr = if (str.contains("省"))str.replace("省","") else curAddr
        curAddr = if (str.contains("市"))str.replace("市","") else curAddr
        return curAddr
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which re-runs the method annotated with the
        // matching request code once the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Request code 100 ties the annotation to the request below, so a later grant re-enters this
     * method and starts the location manager.
     */
    @AfterPermissionGranted(100)
    private fun requiresPermission() {
        val perms = Manifest.permission.ACCESS_FINE_LOCATION
        if (EasyPermissions.hasPermissions(this, perms)) {
            locationUtil.initLocationManager()
        } else {
            EasyPermissions.requestPermissions(this, "获取位置信息仅用于定位当前区域",
                100, perms)
        }
    }

    private fun initObserve() {
        vm.regions.observe(this) {
            // Each emitted list replaces the adapter's contents entirely.
            mAdapter.setNewInstance(it)
        }
        vm.result.observe(this){
            // Any emitted value ends the screen, whatever its content.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results are dropped; an OK result with request code 100 closes this screen as
        // well.
        if (resultCode != Activity.RESULT_OK)return
        when (requestCode) {
            100 -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the location helper together with the activity.
        locationUtil.release()
    }

}
