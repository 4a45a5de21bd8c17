/*
 * Pairs a sound Uri in souncUri with a title, which callers may omit.
 */
package com.solvario.tomatotimer.event

import android.net.Uri

class TomatoNotificationEvent(val souncUri: Uri, val title: String = "")
