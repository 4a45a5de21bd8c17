// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup.animator): a custom show/dismiss animation of a popup.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    /** The popup's content, set before initAnimator() is called. */
    public View targetView;

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
