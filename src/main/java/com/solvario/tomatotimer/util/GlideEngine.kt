/*
 * Implements the EasyPhotos ImageEngine with Glide: photos and GIFs load with a cross-fade, GIFs
 * can show as a still bitmap, and cache lookups return a bitmap synchronously. The companion
 * object lazily creates and hands out one shared instance.
 */
package com.solvario.tomatotimer.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.huantansheng.easyphotos.engine.ImageEngine

class GlideEngine private constructor() : ImageEngine {
    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    /**
     * asBitmap decodes a single frame, so the GIF appears as a still image.
     */
    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(gifUri)
            .into(imageView)
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(gifUri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap {
        // get() blocks the calling thread until Glide delivers the bitmap at the requested width
        // and height.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get()
    }

    companion object {

        private var instance: GlideEngine? = null

        private fun setInstance(instance: GlideEngine) {
            GlideEngine.instance = instance
        }

        /**
         * The outer check skips the lock once an instance exists; the inner check under the class
         * lock stops two threads from each building one.
         */
        fun getInstance(): GlideEngine? = instance ?: synchronized(GlideEngine::class.java) {
            instance ?: GlideEngine().also { setInstance(it) }
        }
    }
}
