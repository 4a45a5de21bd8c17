package com.solvario.tclock.feature.studyroom

import android.view.View
import com.solvario.tomatotimer.model.TomatoTag

/**
 * Opens the room detail for a hot tag, preferring the user's own tag that refers to it.
 */
class RoomHotTagClick(
    private val adapter: RoomHotAdapter,
    private val item: TomatoTag,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The first of the user's own tags pointing at this public tag wins. Otherwise the public
        // tag opens.
        val myTag = adapter.fragment.studyRoomVm.myTags.find { it.publicTagId == item.id }
        RoomDetailActivity.start(adapter.context, myTag ?: item)
    }
}
