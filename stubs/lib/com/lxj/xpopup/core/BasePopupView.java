// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup shown in a window of its own, above the windows already shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * The popup itself fills the window (dimmed when hasShadowBg) and holds one content box, placed by
 * the subclass; a touch outside the box closes it when dismissOnTouchOutside and autoDismiss are on.
 * The first show() inflates getImplLayoutId() into the box and then calls onCreate().
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    int contentGravity = Gravity.CENTER;
    boolean fillWidth;
    private final FrameLayout content;
    private View implView;
    private boolean showing;
    /** The popup's own window: a full-screen translucent dialog whose content is this view. */
    private Dialog window;

    public BasePopupView(Context context) {
        super(context);
        content = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                // an impl layout that matches its parent's width fills the width the popup allows
                boolean fill = implView != null && implView.getLayoutParams() != null
                        && implView.getLayoutParams().width == LayoutParams.MATCH_PARENT;
                super.onMeasure(limit(fill ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY) : widthSpec,
                                getPopupWidth(), getMaxWidth()),
                        limit(heightSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        content.setClickable(true); // touches on the content never count as outside
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside && popupInfo.autoDismiss) dismiss();
        });
    }

    /** A fixed size wins; otherwise a maximum caps the size the parent offers. 0 means none. */
    private static int limit(int spec, int fixed, int max) {
        if (fixed > 0) return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        if (mode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        return MeasureSpec.makeMeasureSpec(Math.min(max, MeasureSpec.getSize(spec)), mode);
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = findActivity(getContext());
        if (window == null) {
            window = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            window.setContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            window.setOnCancelListener(d -> dismiss()); // the back key closes the popup
        }
        window.show();
        showing = true;
        if (implView == null) {
            setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
            content.setTranslationY(popupInfo.offsetY);
            addView(content, new LayoutParams(fillWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, contentGravity));
            implView = createImplView(content);
            content.addView(implView);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY && showing) {
                        showing = false;
                        finishDismiss(null);
                    }
                });
            }
            onCreate();
        }
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator != null) {
            animator.targetView = content;
            animator.initAnimator();
            animator.animateShow();
        }
        return this;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("A popup needs an Activity context");
    }

    /** The popup's own content view; the built-in popups build theirs in code. */
    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    public void dismiss() {
        dismissWith(null);
    }

    /** Closes the popup (after the custom animator's dismiss animation), then runs {@code after}. */
    public void dismissWith(Runnable after) {
        if (!showing) return;
        showing = false;
        PopupAnimator animator = popupInfo.customAnimator;
        if (animator == null) {
            finishDismiss(after);
        } else {
            animator.animateDismiss();
            postDelayed(() -> finishDismiss(after), content.animate().getDuration());
        }
    }

    private void finishDismiss(Runnable after) {
        window.dismiss();
        onDismiss();
        onDestroy();
        if (after != null) after.run();
    }

    public View getPopupImplView() {
        return implView;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }
}
