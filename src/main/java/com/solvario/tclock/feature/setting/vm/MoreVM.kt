/*
 * Declares a view model that adds no members of its own to BaseVM.
 */
package com.solvario.tclock.feature.setting.vm

import com.solvario.tclock.base.BaseVM

class MoreVM : BaseVM()
