/*
 * Keeps a view's selected state in step with a group of EditTexts, all sharing one check.
 */
package com.solvario.tclock.utils.tool

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

object ViewUtil {
    /** target is selected exactly while every one of edits holds some text. */
    fun bindEditChangeSelectState(target: View, vararg edits: EditText) {
        // One shared check reruns over all fields after any of them changes: with two fields
        // holding "a" and "" the target is unselected, and it becomes selected once the second
        // gets text. With no edits, all() is true.
        val update = { target.isSelected = edits.all { it.text.isNotEmpty() } }
        edits.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = update()
            })
        }
        // Runs once at bind time so the state matches text already present.
        update()
    }
}
