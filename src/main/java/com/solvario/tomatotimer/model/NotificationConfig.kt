/*
 * Plain mutable settings: a title, an int app icon and a default sound string.
 */
package com.solvario.tomatotimer.model

class NotificationConfig(var title: String = "", var appIcon: Int = 0, var defaultSound: String = "")
