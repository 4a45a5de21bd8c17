// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core): a popup at the window's top, moved down by offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
        contentGravity = Gravity.TOP | Gravity.START;
    }
}
