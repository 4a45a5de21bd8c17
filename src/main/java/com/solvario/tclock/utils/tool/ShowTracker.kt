package com.solvario.tclock.utils.tool

// 标识是否开启埋点实时查看
var showTracker = false
