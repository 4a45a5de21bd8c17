package com.solvario.tclock.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fixes the view model type to BaseVM for every subclass.
 */
abstract class BaseFragment<T : ViewBinding> : BaseVMFragment<T, BaseVM>() {
    override fun getViewModelClass(): Class<BaseVM> {
        return BaseVM::class.java
    }

    /**
     * An Int kept in the arguments under the property's name, so a page the system restores keeps it.
     */
    protected fun intArgument() = object : ReadWriteProperty<Any?, Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
            arguments?.getInt(property.name) ?: 0

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
            arguments = (arguments ?: Bundle()).apply { putInt(property.name, value) }
        }
    }

}
