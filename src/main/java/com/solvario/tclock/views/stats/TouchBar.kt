/*
 * A reusable button bar: callers first register buttons with the add methods, which only build
 * them and record them in the buttons list, then call render with a style to size the inner
 * RelativeLayout and place every recorded button in it. Rendering is posted so it runs once the
 * bar has a measured size, and then dispatches to a fill, fill-with-fixed or scroll layout
 * routine. Taps go to the delegate as tapClose or as tapButton with the button's name. clean
 * empties the inner layout and the list so a new set can be built.
 */
package com.solvario.tclock.views.stats

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.solvario.tclock.R
import com.solvario.tomatotimer.util.H
import com.solvario.tomatotimer.util.Size

class TouchBar @kotlin.jvm.JvmOverloads constructor(ctx: Context, attributes: AttributeSet? = null)
    : LinearLayout(ctx, attributes) {
    /**
     * Inner RelativeLayout that every rendered button, the close button and any scroll view are
     * added to; render resizes it to the bar minus padding.
     */
    var vButtons: RelativeLayout? = null
    var vButtonsBG: ViewGroup? = null
    var vScroll: ScrollView? = null
    /**
     * Read at tap time by each click listener, so it may be set before or after the buttons are
     * created.
     */
    var delegate: TouchBarDelegate? = null
    /**
     * Buttons in insertion order; the add methods only append here, and the render routines are
     * what actually put them on screen in this order.
     */
    var buttons: ArrayList<TouchBarButton> = arrayListOf()
    /**
     * Set by addTextWithButton and reset by clean.
     */
    var text: String = ""
    /**
     * Width in dp reserved at the left for the close button in styles that show it.
     */
    val closeButtonWidth = 60f

    val bgTag = 100
    val leftPadding = 5f//5f at each side
    val topPadding = 5f
    val buttonHeight = 31f
    /**
     * Minimum gap in dp between buttons in the scroll layout.
     */
    val minButtonSpace = 8f

    /**
     * The inner layout carries its own drawable background while the outer bar uses the colour
     * resource, so the padding set in render shows as a frame.
     */
    init {
        vButtons = RelativeLayout(ctx).apply {
            setBackgroundResource(R.drawable.touchbar_bg)
        }
        addView(vButtons!!)
        setBackgroundResource(R.color.touchbar_bg)
    }

    /**
     * Added straight to vButtons with no left margin, so it sits at the bar's left edge inside the
     * closeButtonWidth that the layout routines reserve.
     */
    fun addCloseButton(ctx: Context){
        MyButton(ctx).apply {
            setLayout(H.dpToPx(ctx, closeButtonWidth), H.dpToPx(ctx, 40f))
            setBGImage(R.drawable.ico_tb_close)
            vButton!!.setOnClickListener { this@TouchBar.delegate?.tapClose() }
            this@TouchBar.vButtons!!.addView(this)
        }
    }

    /**
     * Width starts at 100dp and is overwritten by renderFill; the icon keeps its aspect ratio
     * under FIT_CENTER.
     */
    fun addAutoWidthButton(ctx: Context, name: String, icon: Int,
                           size: Size, bgColor: Int, selectedIcon:Int? = null,
                           ){
        val btn = newCommonButton(ctx, name, bgColor).apply{
            setLayout(H.dpToPx(ctx, 100f), layoutParams.height)
        }
        // Vertical padding centres an icon of size.height in the button, e.g. with a 31dp button
        // and a 20dp icon each side gets the pixel value of 5.5dp.
        val padding = (btn.layoutParams.height- H.dpToPx(ctx, size.height)) / 2
        btn.vButton!!.setPadding(0, padding, 0, padding)
        btn.vButton!!.setImageResource(icon)
        btn.vButton!!.setBackgroundColor(Color.TRANSPARENT)
        btn.vButton!!.scaleType = ImageView.ScaleType.FIT_CENTER
        buttons.add(TouchBarButton(btn, name, size, 0f, bgColor, icon, selectedIcon))
    }


    /**
     * Text button; the stored Size(60f, 30f) is what the fixed and scroll layouts use to compute
     * its inner padding.
     */
    fun addAutoWidthTextButton(ctx: Context, name: String, title:String, bgColor: Int){
        val btn = newCommonButton(ctx, name, bgColor).apply{
            setLayout(H.dpToPx(ctx, 100f), layoutParams.height)
        }
        btn.vButton!!.setBackgroundColor(Color.TRANSPARENT)
        btn.setText(title,15f )
        buttons.add(TouchBarButton(btn, name, Size(60f,30f), 0f, bgColor,0,0))


    }
    /**
     * padding is kept in the record and, for the last button, used by renderFillWithFixed as its
     * right inset; FIT_XY stretches the icon to the padded area.
     */
    fun addFixedWidthButton(ctx: Context, name: String, width: Float, padding: Float, icon: Int, size:Size,
                            bgColor: Int, selectedIcon:Int? = null){
        val btn = newCommonButton(ctx, name, bgColor).apply{
            setLayout(H.dpToPx(ctx, width), layoutParams.height)
        }
        val imagePadding = (btn.layoutParams.height- H.dpToPx(ctx, size.height)) / 2
        btn.vButton!!.setPadding(0, imagePadding, 0, imagePadding)
        btn.vButton!!.setImageResource(icon)
        btn.vButton!!.setBackgroundColor(Color.TRANSPARENT)
        btn.vButton!!.scaleType = ImageView.ScaleType.FIT_XY
        buttons.add(TouchBarButton(btn, name, size, padding, bgColor, icon, selectedIcon))
    }

    /**
     * Also stores text on the bar itself; the record has Size.zero and no icons.
     */
    fun addTextWithButton(ctx: Context, text: String, name: String, title: String, bgColor: Int) {
        newCommonButton(ctx, name, bgColor).apply {
            this@TouchBar.text = text
            setText(title, 15f)
            buttons.add(TouchBarButton(this, name, Size.zero(), 0f, bgColor, null, null))
        }
    }

    /**
     * Width starts at 0 and is set by the add method or the render routine; the tap reports the
     * given name, so buttons sharing a name are indistinguishable to the delegate.
     */
    fun newCommonButton(ctx: Context, name: String, bgColor: Int): MyButton{
        return MyButton(ctx).apply {
            setLayout(0, H.dpToPx(ctx, buttonHeight))
            setBGColor(bgColor)
            vButton!!.setOnClickListener { this@TouchBar.delegate?.tapButton(this, name) }
        }
    }

    /**
     * Changes every button with this name, but only the shown image; the icon stored in the
     * TouchBarButton record is left as it was.
     */
    fun setButtonIcon(name: String, icon: Int){
        for (item in buttons){
            if (item.name == name){
                item.button!!.vButton!!.setImageResource(icon)
            }
        }
    }

    /**
     * maxButtonWidth is in dp and only used by the fill styles; barWidth of 0 means use the bar's
     * own measured width.
     */
    fun render(ctx: Context, style: TouchBarStyle, maxButtonWidth: Float = 70f, barWidth:Float =0f){
        // Posting defers the work until after layout, so width and height are real values instead
        // of 0.
        post {
            // Inner width is the bar width minus leftPadding on both sides; height likewise loses
            // topPadding above and below.
            val width = (if (barWidth==0f) this@TouchBar.width else H.dpToPx(ctx, barWidth)) - H.dpToPx(ctx, leftPadding) * 2
            val height = this@TouchBar.height - H.dpToPx(ctx, topPadding) * 2
            val lpBtns = LinearLayout.LayoutParams(width, height).also {
                it.leftMargin = H.dpToPx(ctx, leftPadding)
                it.topMargin = H.dpToPx(ctx, topPadding)
            }
            vButtons!!.layoutParams = lpBtns
            when(style){
                TouchBarStyle.FILL_WITH_FIXED -> renderFillWithFixed(ctx, maxButtonWidth)
                TouchBarStyle.FILL, TouchBarStyle.FILL_WITHOUT_CLOSE -> renderFill(ctx, style, maxButtonWidth)
                TouchBarStyle.SCROLL, TouchBarStyle.SCROLL_WITHOUT_CLOSE -> renderScroll(ctx, style)
            }
        }

    }

    //bar width without the close button is split into equal buttons and gaps
    fun renderFill(ctx: Context, style: TouchBarStyle, maxButtonWidth: Float){
        // Works in dp: the inner width is converted back from pixels and the close button's 60dp
        // is removed unless the style hides it.
        val barWidth = H.pxToDp(context, vButtons!!.layoutParams.width) -
                (if (style == TouchBarStyle.FILL_WITHOUT_CLOSE) 0f else closeButtonWidth)
        // hasClose is true only for FILL, which makes calButtons start the first button after the
        // close button.
        val data = calButtons(barWidth, buttons.size.toFloat(),
            maxButtonWidth, style==TouchBarStyle.FILL)
        var offsetX = data.offsetX
        val buttonWidth = data.buttonWidth
        val spaceWidth = data.spaceWidth
        for (btn in buttons){
            val theButton = btn.button!!
            val lp = theButton.layoutParams as RelativeLayout.LayoutParams
            lp.width = H.dpToPx(buttonWidth)
            // Centres each button vertically inside the inner layout.
            lp.topMargin = (vButtons!!.layoutParams.height - H.dpToPx(ctx, buttonHeight)) / 2
            lp.leftMargin = H.dpToPx(offsetX)
            theButton.layoutParams = lp
            vButtons!!.addView(theButton)
            offsetX += (buttonWidth + spaceWidth)
        }
        if (style==TouchBarStyle.FILL) addCloseButton(ctx)
    }



    data class calButtonsData(val buttonWidth: Float,
                              val spaceWidth: Float,
                              val offsetX:Float)

    /**
     * All values are in dp; buttonsWidth excludes the close button, and the returned offsetX adds
     * closeButtonWidth back when hasClose is set.
     */
    fun calButtons(buttonsWidth: Float, count: Float,
                   maxWidth: Float, hasClose:Boolean =true): calButtonsData{
        val minSpaceWidth = 5f
        var spaceWidth: Float
        val buttonWidth: Float
        /**
         * E.g. 400dp for 4 buttons at max 70dp: 400 >= (70+5)*4+5 = 305, so buttons stay 70dp and
         * the first gap guess is 400/4-70 = 30; at 300dp the test fails and buttons shrink to
         * 300/4-5 = 70dp with 5dp gaps.
         */
        if (buttonsWidth >= (maxWidth + minSpaceWidth) * count + minSpaceWidth){//max width buttons plus minimum gaps fit
            spaceWidth = buttonsWidth / count - maxWidth
            buttonWidth = maxWidth
        }else{//fill width
            spaceWidth = minSpaceWidth
            buttonWidth = buttonsWidth / count - minSpaceWidth
        }
        var offsetX = 0f
        /**
         * Continuing the 400dp case: 30 > 10, so the gap becomes (400-280)/5 = 24 and with a close
         * button the first button starts at 60+24 = 84dp.
         */
        if (spaceWidth>minSpaceWidth*2){//spare room, spread the gaps evenly
            spaceWidth = (buttonsWidth - maxWidth * count)/(count+1)
            offsetX = (if (hasClose) closeButtonWidth else 0f) + spaceWidth
        }else if (hasClose) offsetX = closeButtonWidth
        return calButtonsData(buttonWidth, spaceWidth, offsetX)
    }

    /**
     * The last recorded button keeps its own width and is pinned to the right edge, while the
     * others share the remaining width through calButtons; the close button is added in every
     * case, even with no buttons.
     */
    fun renderFillWithFixed(ctx: Context,  maxButtonWidth: Float){
        if (buttons.size>0){
            val rightPadding = buttons.last().padding
            val lastButton = buttons.last().button!!
            // Space for the other buttons is the inner width minus the close button, the last
            // button's width and twice its padding, split across size minus 1 buttons.
            val data = calButtons(H.pxToDp(ctx, vButtons!!.layoutParams.width) - closeButtonWidth -
                    H.pxToDp(ctx, lastButton.layoutParams.width)- rightPadding*2,
                (buttons.size - 1).toFloat(), maxButtonWidth)
            val spaceWidth = data.spaceWidth
            val buttonWidth = data.buttonWidth
            var offsetX = data.offsetX
            for (btn in buttons){
                val theButton = btn.button!!
                val lp = theButton.layoutParams as RelativeLayout.LayoutParams
                if (theButton!=buttons.last().button){//last is right side
                    lp.width = H.dpToPx(ctx, buttonWidth)
                    lp.leftMargin = H.dpToPx(ctx, offsetX)
                    offsetX += (buttonWidth + spaceWidth)
                }else{
                    // Right-aligns the last button, leaving its padding value as a gap to the
                    // inner layout's right edge.
                    lp.leftMargin = vButtons!!.layoutParams.width - lp.width - H.dpToPx(ctx, rightPadding)
                }
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                theButton.layoutParams = lp
                // Padding centres content of the recorded size inside the final button width and
                // height.
                val horizontalPadding = (theButton.layoutParams.width - H.dpToPx(btn.size.width)) / 2
                val verticalPadding = (theButton.layoutParams.height - H.dpToPx(btn.size.height)) / 2
                theButton.vButton!!.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                vButtons!!.addView(theButton)

            }
        }
        addCloseButton(ctx)
    }



    /**
     * Buttons keep their current widths; if they fit with minimum gaps they are spread evenly,
     * otherwise they go into a horizontally scrolling container.
     */
    fun renderScroll(ctx: Context, style: TouchBarStyle){
        val spaceHorizontal = H.dpToPx(ctx, 5f)
        val closeWidth = H.dpToPx(ctx, if (style==TouchBarStyle.SCROLL_WITHOUT_CLOSE) 0f else closeButtonWidth)
        val barWidth = vButtons!!.layoutParams.width - closeWidth
        // Pixel sum of the button widths plus a 5dp start margin, used both for the fit test and
        // for the container width.
        var totalButtonWidth = spaceHorizontal
        for (item in buttons){
            val w = item.button!!.layoutParams.width
            totalButtonWidth += w
        }
        if (style==TouchBarStyle.SCROLL) addCloseButton(ctx)
        // E.g. with 5dp as 10px and 8dp as 16px, three 100px buttons give 310; 310 + 16*4 = 374
        // fits a 500px bar, so each gap is (500-310)/4 = 47px by integer division.
        if (totalButtonWidth + H.dpToPx(ctx, minButtonSpace)*(buttons.size+1) <= barWidth){
            //no need to scroll
            val space = (barWidth - totalButtonWidth)/(buttons.size+1)
            // The first button starts past the reserved close area plus one gap, and each later
            // one one gap after the previous.
            var offsetX = closeWidth + space
            for (item in buttons){
                val theButton = item.button!!
                val lp = theButton.layoutParams as RelativeLayout.LayoutParams
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                lp.topMargin = H.dpToPx(ctx, topPadding)
                lp.leftMargin = offsetX
                theButton.layoutParams = lp
                val horizontalPadding = (theButton.layoutParams.width - H.dpToPx(item.size.width)) / 2
                val verticalPadding = (theButton.layoutParams.height - H.dpToPx(item.size.height)) / 2
                theButton.vButton!!.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                vButtons!!.addView(theButton)
                offsetX += (space + theButton.layoutParams.width)
            }
        }else{//container and scroll view
            val scroll = HorizontalScrollView(ctx)
            // The scroll view takes the space right of the close button, less a 5dp margin on the
            // right.
            val width = barWidth - H.dpToPx(ctx, 5f)//a little space on the right
            val height = vButtons!!.layoutParams.height
            scroll.layoutParams  = RelativeLayout.LayoutParams(width, height)
            val leftPadding = 0
            scroll.isHorizontalScrollBarEnabled = false
            if (style == TouchBarStyle.SCROLL){
                val lp = scroll.layoutParams as RelativeLayout.LayoutParams
                lp.leftMargin = H.dpToPx(ctx, closeButtonWidth)
                scroll.layoutParams = lp
            }

            val container = RelativeLayout(ctx)
            // The 5dp included in totalButtonWidth is taken off again, so the container is exactly
            // the button widths plus one 8dp gap after each, matching the offsets below.
            val containerWidth = totalButtonWidth + H.dpToPx(ctx, minButtonSpace) * buttons.size - H.dpToPx(ctx, 5f)
            val containerHeight = scroll.layoutParams.height
            val containerLP = RelativeLayout.LayoutParams(containerWidth, containerHeight)
            container.layoutParams = containerLP
            scroll.addView(container)
            vButtons!!.addView(scroll)

            // Inside the scrolling container the first button starts at 0, and each later one 8dp
            // after the previous.
            var offsetX = leftPadding
            for (item in buttons){
                val theButton = item.button!!
                val lp = theButton.layoutParams as RelativeLayout.LayoutParams
                lp.topMargin = (vButtons!!.layoutParams.height - H.dpToPx(ctx, buttonHeight)) / 2
                lp.leftMargin = offsetX
                val horizontalPadding = (theButton.layoutParams.width - H.dpToPx(item.size.width)) / 2
                val verticalPadding = (theButton.layoutParams.height - H.dpToPx(item.size.height)) / 2
                theButton.vButton!!.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                container.addView(theButton)
                offsetX += (theButton.layoutParams.width + H.dpToPx(ctx, minButtonSpace))
            }
        }

    }

    /**
     * Views are removed and the list is replaced, so buttons must be added again before the next
     * render.
     */
    fun clean(){
        vButtons!!.removeAllViews()
        text = ""
        buttons = arrayListOf()
    }

}
