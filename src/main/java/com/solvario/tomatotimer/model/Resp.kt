/*
 * Open, mutable response holder: status, message, optional error and user, today and total counts,
 * an entry, raw JSON stats and public tags.
 */
package com.solvario.tomatotimer.model

import com.google.gson.JsonObject

open class Resp(var status: String = "", var message: String = "", var error: String? = null, var user: User? = null, var today: Int = 0, var total: Int = 0, var entry: TomatoEntry? = null, var stats: JsonObject? = null,  var public_tags: PublicTags? =null) {
}
