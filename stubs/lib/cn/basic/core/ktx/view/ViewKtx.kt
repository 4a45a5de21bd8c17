// Stand-in for cn.basic.core (the app's base library): view extensions (clicks, visibility, input checks).
package cn.basic.core.ktx.view

import android.content.Context
import android.view.View
import android.widget.EditText

fun View?.click(block: (View) -> Unit) {
    this?.setOnClickListener { block(it) }
}

fun onClicks(vararg views: View?, block: (View) -> Unit) = views.forEach { it.click(block) }

fun View.visibles() {
    visibility = View.VISIBLE
}

fun visibles(vararg views: View?) = views.forEach { it?.visibility = View.VISIBLE }

fun gones(vararg views: View?) = views.forEach { it?.visibility = View.GONE }

/** As gones(views); the calling screen is not needed. */
fun gones(context: Context, vararg views: View?) = gones(*views)

fun Context.invisibles(vararg views: View?) = views.forEach { it?.visibility = View.INVISIBLE }

/** The trimmed text, or null after onEmpty(tip) when the field is empty; [tip] defaults to the field's hint. */
fun EditText.checkEditTextInput(onEmpty: (String) -> Unit, tip: String = hint?.toString() ?: ""): String? {
    val input = text.toString().trim()
    if (input.isNotEmpty()) return input
    onEmpty(tip)
    return null
}

fun EditText.checkEditTextInput(tip: String = hint?.toString() ?: "", onEmpty: (String) -> Unit): String? =
    checkEditTextInput(onEmpty, tip)

fun checkEditTextInput(editText: EditText, onEmpty: (String) -> Unit): String? = editText.checkEditTextInput(onEmpty)
