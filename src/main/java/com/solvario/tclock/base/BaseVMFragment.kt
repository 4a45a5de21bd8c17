/*
 * Base fragment for view-binding and view-model screens that gives the framework a LoadingView
 * built from its context.
 */
package com.solvario.tclock.base

import androidx.viewbinding.ViewBinding
import cn.basic.core.base.BasicVMFragment
import cn.basic.core.common.ILoading
import com.solvario.tclock.views.LoadingView

abstract class BaseVMFragment<T : ViewBinding, VM : BaseVM> : BasicVMFragment<T, VM>() {

    override fun getLoadingView(): ILoading {
        return LoadingView.get(requireContext())
    }
}
