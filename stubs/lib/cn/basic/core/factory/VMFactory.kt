// Stand-in for cn.basic.core (the app's base library): VMFactory, finds the view model an owner keeps.
package cn.basic.core.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

object VMFactory {
    /** The [cls] view model of [owner], made on first use; the same instance the owner itself gets. */
    fun <T : ViewModel> findVM(owner: ViewModelStoreOwner, cls: Class<T>): T = ViewModelProvider(owner)[cls]
}
