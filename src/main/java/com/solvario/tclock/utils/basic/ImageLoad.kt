package com.solvario.tclock.utils.basic

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads url into this view with Glide.
 * @param isCircle crop to a circle
 * @param cornerRadius rounded corners in dp
 * @param radius rounded corners in px
 * @param borderSize px left around the image, where the view's background shows as a border
 */
fun ImageView.load(
    url: String?,
    isCircle: Boolean = false,
    cornerRadius: Int = 0,
    radius: Int = 0,
    borderSize: Int = 0,
) {
    if (borderSize > 0) setPadding(borderSize, borderSize, borderSize, borderSize)
    val corners = if (cornerRadius > 0) (cornerRadius * resources.displayMetrics.density).toInt() else radius
    val request = Glide.with(this).load(url)
    when {
        isCircle -> request.transform(CircleCrop())
        corners > 0 -> request.transform(CenterCrop(), RoundedCorners(corners))
        else -> request
    }.into(this)
}
