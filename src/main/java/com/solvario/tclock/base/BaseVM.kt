/*
 * Base view model with a LiveData that screens can observe for error text.
 */
package com.solvario.tclock.base

import androidx.lifecycle.MutableLiveData
import cn.basic.core.base.BasicViewModel

open class BaseVM : BasicViewModel(){
    val errorMessage = MutableLiveData<String>()
}
