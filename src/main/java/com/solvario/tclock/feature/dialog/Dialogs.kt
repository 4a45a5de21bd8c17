/*
 * Shows modal message dialogs built with DialogBuilder from view-binding layouts. The public
 * functions funnel into two builders: a one-button message dialog, whose icon is either the
 * warning icon or the green one, and a two-button dialog with caller-supplied labels. Each builder
 * inflates its layout, builds the dialog from the root view, wires click handlers that capture
 * that dialog, and then shows it.
 */
package com.solvario.tclock.feature.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.basic.core.builder.DialogBuilder
import cn.basic.core.ktx.view.click
import com.solvario.tclock.R
import com.solvario.tclock.databinding.DialogAlertMessageBinding
import com.solvario.tclock.databinding.DialogTwoBtnBinding


/**
 * Passing cancelable as true shows the cancel button and allows closing by back press or outside
 * touch, and the warning icon is used because isWarning defaults to true.
 */
fun showLeaveRoomAlert(context: Context, click: () -> Unit) {
    showOneBtnMessage(
        context ,
        context.getString( R.string.room_leave_alert) ,
        cancelable = true ,
        okClick = click
    )
}


fun showWarningMessage(
    context: Context ,
    message: String ,
    cancelable: Boolean = false ,
    okClick: () -> Unit = { } ,
) = showOneBtnMessage(
    context ,
    message ,
    cancelable = cancelable ,
    isWarning = true ,
    okClick = okClick ,
)


fun showOkMessage(
    context: Context ,
    message: String ,
    cancelable: Boolean = false ,
    okClick: () -> Unit = { } ,
) = showOneBtnMessage(
    context ,
    message ,
    cancelable = cancelable ,
    isWarning = false ,
    okClick = okClick ,
)


/**
 * The cancelable flag drives both the builder's cancel settings and the cancel button's
 * visibility, so a non-cancelable dialog can only be closed through the confirm button.
 */
private fun showOneBtnMessage(
    context: Context ,
    message: String ,
    isWarning: Boolean = true ,
    cancelable: Boolean = false ,
    okClick: () -> Unit = { } ,
) {
    val messageBinding = DialogAlertMessageBinding.inflate(LayoutInflater.from(context))
    val builder = DialogBuilder.get(context)
        .setWidth(0.8f)
        .setCancelable(cancelable)
        .setCanceledOnTouchOutside(cancelable)
    // The dialog is built before the click handlers are set so that they can capture it and
    // dismiss it.
    val dialog = builder.build(messageBinding.root)
    messageBinding.icon.setImageResource(if (isWarning) R.drawable.ic_alert_message else R.drawable.ic_alert_message_green)
    messageBinding.tvCancel.visibility = if (cancelable) View.VISIBLE else View.GONE
    messageBinding.tvMessage.text = message
    // The okClick callback runs before the dialog is dismissed.
    messageBinding.tvConfirm.click {
        okClick()
        dialog.dismiss()
    }
    messageBinding.tvCancel.click {
        dialog.dismiss()
    }
    dialog.show()
}



fun rankTipsDialog(
    context: Context ,
    confirmCallBack: () -> Unit ,
) {
    val content = context.getString( R.string.enterRankTips)
    val cancelStr = context.getString( R.string.cancel)

    val confirmStr = context.getString( R.string.allow)
    // The confirm lambda dismisses the dialog only after the callback, while cancel just closes it
    // through the default empty cancelCallBack.
    showTwoBtnDialog(context,
        content,
        cancelStr,
        confirmStr,
        { dialog -> confirmCallBack() ; dialog.dismiss() })
}


fun showTwoBtnDialog(
    context: Context ,
    content: String ,
    cancel: String ,
    confirm: String ,
    confirmCallBack: (dialog: Dialog) -> Unit = { } ,
    cancelCallBack: () -> Unit = { } ,
) {
    val messageBinding = DialogTwoBtnBinding.inflate(LayoutInflater.from(context))
    // Because this dialog is never cancelable, a confirm callback that does not call dismiss
    // leaves it open until cancel is tapped.
    val builder = DialogBuilder.get(context)
        .setWidth(0.7f)
        .setCanceledOnTouchOutside(false)
        .setCancelable(false)

    val dialog = builder.build(messageBinding.root)

    messageBinding.tvContent.text = content
    messageBinding.tvCancel.text = cancel
    messageBinding.tvConfirm.text = confirm

    messageBinding.tvCancel.click {
        cancelCallBack()
        dialog.dismiss()
    }

    // The confirm callback decides itself whether to dismiss the dialog
    messageBinding.tvConfirm.click {
        confirmCallBack(dialog)
    }

    dialog.show()
}


fun dialogUnLogin(context: Context) {
}
