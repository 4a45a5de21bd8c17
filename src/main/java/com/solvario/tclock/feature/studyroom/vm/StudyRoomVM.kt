/*
 * Loads the study room's tag lists and works out which tag to preselect. tagId and sharedGroupCode
 * must be set before tagList runs. tagList then publishes result and passes tagId to
 * checkSelectedTag, which posts either the matching tag or the join-dialog flag. getHotChildList
 * splits hotTags into groups of three for display.
 */
package com.solvario.tclock.feature.studyroom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.basic.core.ktx.launchUI
import com.solvario.tclock.base.BaseVM
import com.solvario.tclock.ext.getTomatoManager
import com.solvario.tomatotimer.model.MyError
import com.solvario.tomatotimer.model.TagList
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.tagsList

class StudyRoomVM : BaseVM() {
    var hotTags = arrayListOf<TomatoTag>()
    var myTags = arrayListOf<TomatoTag>()
    var tagId: String = ""//用于跳转到 学习详情的时候，选择对应的学习标签 tag.id 可以是 myTag id || 公开的 tag id ，
    var sharedGroupCode = ""//用于标记进入学习间的code
    var selectedTag: MutableLiveData<TomatoTag> = MutableLiveData()//显示被选中的标签
    val result = MutableLiveData<Boolean>() //标签列表加载完成

    val needShowJoinDialog = MutableLiveData<Boolean>()//是否显示加入学习间的弹窗

    fun tagList() {
        val client = getTomatoManager()
        client.tagsList { error: MyError?, tomatoTagList: TagList? ->
            viewModelScope.launchUI {
                // No list (a failed request) leaves both lists as they were.
                tomatoTagList ?: return@launchUI
                myTags = ArrayList(tomatoTagList.myTags)
                hotTags = ArrayList(tomatoTagList.publicTag)
                result.postValue(true)
                // The lookup runs once per set tagId, because tagId is cleared right after it, so
                // a later reload does not preselect again.
                if (tagId.isNotEmpty()) {
                    checkSelectedTag()
                    tagId = ""
                }
            }
        }
    }

    fun getHotChildList(index: Int): ArrayList<TomatoTag> {
        val len = hotTags.size
        val resultHotTags = arrayListOf<TomatoTag>()
        // Groups are three tags wide. With 7 hot tags, index 1 takes positions 3 to 5, while index
        // 2 fails this test and the else branch takes only position 6.
        if ((index + 1) * 3 <= len) {
            resultHotTags.addAll(hotTags.subList(index * 3, (index + 1) * 3))
        } else {
            resultHotTags.addAll(hotTags.subList(index * 3, len))
        }
        return resultHotTags
    }

    fun checkSelectedTag() {
        hotTags.forEach {
            // Hot tags are searched before my tags. A tag matches if either its id or its
            // publicTagId, as text, equals tagId, and only the first match is posted.
            if (it.id.toString() == tagId || it.publicTagId.toString() == tagId) {
                selectedTag.postValue(it)
                return
            }
        }
        myTags.forEach {
            if (it.id.toString() == tagId || it.publicTagId.toString() == tagId) {
                selectedTag.postValue(it)
                return
            }
        }

        // 没有匹配的标签时，有sharedGroupCode则提示加入学习间
        if (sharedGroupCode == "") {
            return
        }
        needShowJoinDialog.postValue(true)
    }
}
