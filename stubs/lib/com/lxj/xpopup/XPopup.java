// Stand-in for XPopup (com.lxj.xpopup): the builder of popups and its list and loading popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    /**
     * Honours offsetY, hasShadowBg, autoDismiss, dismissOnTouchOutside and customAnimator. The popup
     * always lies in the activity's own view tree (view mode); keyboard handling, focus and
     * drag-to-close are left to the system, so those options are accepted without effect.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder offsetY(int offsetY) {
            info.offsetY = offsetY;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            info.autoDismiss = autoDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            info.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder customAnimator(PopupAnimator animator) {
            info.customAnimator = animator;
            return this;
        }

        public Builder autoFocusEditText(boolean autoFocusEditText) {
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public Builder isRequestFocus(boolean isRequestFocus) {
            return this;
        }

        public Builder isViewMode(boolean isViewMode) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        /** A bottom sheet with the title and one row per item; a tap reports the row, then closes when autoDismiss. */
        public BasePopupView asBottomList(CharSequence title, String[] items, OnSelectListener listener) {
            return asCustom(new BottomListPopupView(context, title, items, listener));
        }

        /** A box with a spinner and the text. */
        public BasePopupView asLoading(CharSequence title) {
            return asCustom(new LoadingPopupView(context, title));
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class BottomListPopupView extends BottomPopupView {
        private final CharSequence title;
        private final String[] items;
        private final OnSelectListener listener;

        BottomListPopupView(Context context, CharSequence title, String[] items, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.items = items;
            this.listener = listener;
        }

        @Override
        protected View createImplView(ViewGroup parent) {
            Context context = getContext();
            // The rows sit in a plain vertical LinearLayout with no scroll container, so a long
            // list can run past the screen; XPopup's own bottom list scrolls instead.
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = row(context, title);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                list.addView(titleView);
            }
            for (int i = 0; i < items.length; i++) {
                final int position = i;
                TextView rowView = row(context, items[i]);
                rowView.setOnClickListener(v -> {
                    if (listener != null) listener.onSelect(position, items[position]);
                    if (popupInfo.autoDismiss) dismiss();
                });
                list.addView(rowView);
            }
            return list;
        }

        private static TextView row(Context context, CharSequence text) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(16);
            view.setTextColor(0xFF333333);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(context, 15), 0, dp(context, 15));
            return view;
        }
    }

    private static class LoadingPopupView extends CenterPopupView {
        private final CharSequence title;

        LoadingPopupView(Context context, CharSequence title) {
            super(context);
            this.title = title;
        }

        @Override
        protected View createImplView(ViewGroup parent) {
            Context context = getContext();
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int padding = dp(context, 20);
            box.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(dp(context, 10));
            box.setBackground(background);
            box.addView(new ProgressBar(context));
            if (!TextUtils.isEmpty(title)) {
                TextView text = new TextView(context);
                text.setText(title);
                text.setTextColor(Color.WHITE);
                text.setPadding(0, dp(context, 10), 0, 0);
                box.addView(text);
            }
            return box;
        }
    }
}
