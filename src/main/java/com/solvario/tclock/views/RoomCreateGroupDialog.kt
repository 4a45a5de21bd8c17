/*
 * A bottom-sheet form that creates a tag group, or edits one when an existing tag is passed in.
 * The user picks an icon through the tomato manager and types a title. Submit is enabled only
 * while both are non-empty. Submit then creates or updates the group, and on the manager's
 * callback notifies the caller and closes the sheet. Callers open it through the companion's show,
 * which builds and displays the popup.
 */
package com.solvario.tclock.views

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.basic.core.ktx.dp2px
import cn.basic.core.ktx.view.click
import cn.basic.core.ktx.view.visibles
import com.solvario.tclock.App
import com.solvario.tclock.R
import com.solvario.tclock.utils.basic.load
import com.solvario.tomatotimer.model.TomatoTag
import com.solvario.tomatotimer.tagCreateGroup
import com.solvario.tomatotimer.tagUpdateGroup
import com.solvario.tomatotimer.util.H
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class RoomCreateGroupDialog(
    var context: Activity,
    var tag: TomatoTag? = null,
    var createSuccess: () -> Unit
) : BottomPopupView(context)  {

    /**
     * Current icon selection. It starts empty, so submit stays disabled until an icon is picked or
     * loaded from the tag.
     */
    var icon: String = ""
    var iconId: String = ""

    companion object {

        fun show(
            context: Activity,
            tag: TomatoTag? = null,
            createSuccess: () -> Unit
        ) {
            // The builder takes the same three arguments and passes them to a new dialog instance
            // before showing it.
            XPopup.Builder(context)
                .offsetY(-H.dpToPx(10f))
                .hasShadowBg(true)
                .autoFocusEditText(false)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .autoDismiss(false)
                .asCustom(RoomCreateGroupDialog(context, tag, createSuccess))
                .show()
        }
    }



    /**
     * Lets the sheet span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        val addIconView = findViewById<View>(R.id.addIconView)!!
        val ivIcon = findViewById<ImageView>(R.id.ivIcon)!!
        val editInput = findViewById<EditText>(R.id.editRoomId)!!

        val btSubmit = findViewById<Button>(R.id.btSubmit)!!
        val ivClose = findViewById<ImageView>(R.id.ivClose)!!

        // Edit mode fills the form from the tag and relabels the button. It enables submit
        // directly, without the title-and-icon check.
        tag?.let {
            icon = it.icon
            iconId = it.iconId
            ivIcon.load(it.icon, radius = context.dp2px(5f))
            editInput.setText(it.title)
            btSubmit.text = "保存"
            ivIcon.visibles()
            btSubmit.isEnabled = true
        }

        addIconView.click {
            App.tomatoManager.showRoomPickImage(context) { res ->
                icon = res?.icon ?:""
                iconId = res?.id ?: ""
                ivIcon.load(icon, radius = context.dp2px(5f))
                ivIcon.visibles()
                // The text watcher only runs on text edits, so picking an icon has to re-check
                // submit here, with the same rule: a title and an icon.
                btSubmit.isEnabled = !editInput?.text?.toString().isNullOrEmpty() && icon.isNotEmpty()
            }
        }
        editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, title "Work" with no icon picked keeps submit disabled.
                btSubmit.isEnabled = !s?.toString().isNullOrEmpty() && icon.isNotEmpty()
            }
        })

        btSubmit.click {
            // A null tag means create; otherwise the update uses the tag's id. The callback and
            // dismiss run only when the manager invokes the lambda.
            if (tag == null) {
                App.tomatoManager.tagCreateGroup(editInput.text.toString(), icon, iconId) {
                    createSuccess()
                    dismiss()
                }
            } else {
                App.tomatoManager.tagUpdateGroup(tag!!.id, editInput.text.toString(), icon, iconId) {
                    createSuccess()
                    dismiss()
                }
            }

        }

        // Closing does not call createSuccess.
        ivClose.click {
            dismiss()
        }

    }

    /**
     * This layout must contain every id looked up in onCreate, because each lookup uses !! and
     * throws if the view is missing.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.layout_room_create_group
    }
}
