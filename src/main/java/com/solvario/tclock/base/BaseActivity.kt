/*
 * Ties activities to the plain BaseVM view model and records the display density on creation.
 */
package com.solvario.tclock.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.solvario.tomatotimer.util.H

abstract class BaseActivity<T : ViewBinding> : BaseVMActivity<T, BaseVM>() {
    override fun getViewModelClass(): Class<BaseVM> {
        return BaseVM::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the base setup and copies the current display density into H.density on every
        // creation.
        resources.displayMetrics.apply {
            H.density = density
        }
    }


}
