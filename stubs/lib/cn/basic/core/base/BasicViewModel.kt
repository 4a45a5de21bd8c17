// Stand-in for cn.basic.core (the app's base library): BasicViewModel, the base of the app's view models.
package cn.basic.core.base

import androidx.lifecycle.ViewModel

open class BasicViewModel : ViewModel()
