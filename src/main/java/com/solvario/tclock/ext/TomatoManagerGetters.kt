package com.solvario.tclock.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.solvario.tomatotimer.TomatoManager

/** Function form of the tomatoManager properties in GlobalExt.kt, for the callers that use it. */
fun ViewModel.getTomatoManager(): TomatoManager = tomatoManager

fun Fragment.getTomatoManager(): TomatoManager = tomatoManager
