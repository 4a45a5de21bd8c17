// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): the XPopup.Builder options a popup honours.
package com.lxj.xpopup.core;

import com.lxj.xpopup.animator.PopupAnimator;

public class PopupInfo {
    public int offsetY;
    public boolean hasShadowBg = true;
    /** With dismissOnTouchOutside, whether a touch outside closes the popup; list popups also close after a pick. */
    public boolean autoDismiss = true;
    public boolean dismissOnTouchOutside = true;
    public PopupAnimator customAnimator;
}
