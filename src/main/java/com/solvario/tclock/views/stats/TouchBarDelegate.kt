package com.solvario.tclock.views.stats

/**
 * Receives taps on a TouchBar.
 */
interface TouchBarDelegate {
    /**
     * Called when the close button is tapped.
     */
    fun tapClose()
    /**
     * Called with the tapped button and the name it was added with.
     */
    fun tapButton(button: MyButton, name: String)
}
