/*
 * Shows a bottom sheet where the user enters a group code to join a study room. Typing at least 6
 * characters looks up the code and enables submit once it resolves to an id. Submit looks the code
 * up again, stops if that id is already in myTagList, and otherwise joins. A "need_login" error
 * calls toLogin, while success dismisses the sheet and calls joinSuccess. show builds the popup,
 * and onCreate wires the views, optionally pre-filling a shared code.
 */
package com.solvario.tclock.views

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import cn.basic.core.ktx.view.click
import com.solvario.tclock.App
import com.solvario.tclock.R
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.tagJoinGroup
import com.solvario.tomatotimer.tagSearch
import com.solvario.tomatotimer.util.H
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * 自习室加入分组弹窗
 */
class RoomJoinGroupDialog(
    var context: Activity, var myTagList: ArrayList<TomatoTag>,
    var sharedGroupCode: String = "",
    val joinSuccess: () -> Unit,
    val toLogin: () -> Unit
) : BottomPopupView(context) {

    companion object {
        fun show(
            context: Activity,
            myTagList: ArrayList<TomatoTag>,
            sharedGroupCode: String,
            joinSuccess: () -> Unit,
            toLogin: () -> Unit
        ) {
            // Builds a full-width bottom popup with a shadow background, dragging enabled, and the
            // edit field focused and moved above the keyboard.
            XPopup.Builder(context)
                .offsetY(-H.dpToPx(10F))
                .hasShadowBg(true).autoFocusEditText(true)
                .isRequestFocus(true).moveUpToKeyboard(true)
                .enableDrag(true).autoDismiss(false).asCustom(
                    RoomJoinGroupDialog(
                        context,
                        myTagList,
                        sharedGroupCode,
                        joinSuccess,
                        toLogin
                    )
                ).show()
        }
    }

    /**
     * Returning the screen width lets the sheet span the whole screen instead of the popup's
     * default maximum width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_room_join_group
    }

    override fun onCreate() {
        super.onCreate()
        // These ids must exist in layout_room_join_group, or the non-null assertions throw here.
        val editRoomId = findViewById<EditText>(R.id.editRoomId)!!
        val btSubmit = findViewById<Button>(R.id.btSubmit)!!
        val ivClose = findViewById<ImageView>(R.id.ivClose)!!
        //群组码 输入
        editRoomId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // A 5-character code such as "12345" disables submit, while "123456" starts a
                // lookup. A lookup that finds no id shows a toast and leaves the button state as
                // it was.
                if (text.isNotEmpty() && text.length >= 6) {
                    App.tomatoManager.tagSearch(text) { e, id ->
                        if (id == null) {
                            Toast.makeText(context, "找不到群组码所对应的群组", Toast.LENGTH_SHORT).show()
                            return@tagSearch
                        }
                        btSubmit.isEnabled = true
                    }
                } else {
                    btSubmit.isEnabled = false
                }
            }
        })

        //加入自习室
        btSubmit.click {
            // Searches again with the current text, so edits made after the enable are checked; a
            // missing id ends the click silently.
            App.tomatoManager.tagSearch(editRoomId.text.toString()) { e, id ->
                if (id == null) {
                    return@tagSearch
                }
                //查询是否已经加入该自习室
                val tags = myTagList.firstOrNull {
                    it.publicTagId == id
                }
                if (tags != null) {
                    Toast.makeText(context, "您已经加入该自习室", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    // A null callback value means the join succeeded; a non-null value carries the
                    // error.
                    App.tomatoManager.tagJoinGroup(id) {
                        if (it != null) {
                            // Only the "need_login" message triggers an action; any other error
                            // leaves the dialog open with no message.
                            if (it.message == "need_login") {
                                toLogin()
                            }
                        } else {
                            // The sheet is dismissed first, then the caller is notified.
                            dismiss()
                            joinSuccess()
                        }
                    }
                }
            }
        }
        ivClose.click {
            dismiss()
        }

        if (sharedGroupCode.isNotEmpty()) {
            // setText also fires the watcher, so a code of 6 or more characters starts a lookup.
            // The next line enables submit even for shorter codes, overriding the watcher's
            // disable.
            editRoomId.setText(sharedGroupCode)
            btSubmit.isEnabled = true
        }
    }
}
