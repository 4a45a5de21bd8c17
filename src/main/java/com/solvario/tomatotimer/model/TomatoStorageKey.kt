/*
 * Names the cache keys TomatoStorage reads and writes; renaming a string leaves values stored
 * under the old one unreachable.
 */
package com.solvario.tomatotimer.model

object TomatoStorageKey {
    val currentUser = "currentUser"
    val currentTag = "currentTag"
    val entries = "entries"
    val currentEntry = "currentEntry"
    val isRealUser = "isRealUser"
    val password = "password"
    val provider = "provider"
    val token = "token"
    var tags = "tags"
    val demoToken = "demoToken"
    val isBrightness = "isBrightness"
}
