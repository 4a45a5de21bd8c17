/*
 * A plain response carrying a tag list, without Parcelable support.
 */
package com.solvario.tomatotimer.model

data class TagResp(
        var tags: List<TomatoTag> = arrayListOf()
) : Resp()
