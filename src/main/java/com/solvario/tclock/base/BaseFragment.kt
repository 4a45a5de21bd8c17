package com.solvario.tclock.base

import androidx.viewbinding.ViewBinding

/**
 * Fixes the view model type to BaseVM for every subclass.
 */
abstract class BaseFragment<T : ViewBinding> : BaseVMFragment<T, BaseVM>() {
    override fun getViewModelClass(): Class<BaseVM> {
        return BaseVM::class.java
    }

}
