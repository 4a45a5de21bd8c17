// Stand-in for SimplifySpan's SpecialClickableUnit (cn.iwgang.simplifyspan.unit): a clickable part of a TextView's text.
package cn.iwgang.simplifyspan.unit;

import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {
    private final TextView textView;
    private final OnClickableSpanListener listener;
    private String text = "";
    private int normalTextColor;

    /** textView is the view that will show the built text. */
    public SpecialClickableUnit(TextView textView, OnClickableSpanListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    /** 0 (the default) keeps the view's link colour. */
    public SpecialClickableUnit setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public TextView getTextView() {
        return textView;
    }

    public OnClickableSpanListener getOnClickableSpanListener() {
        return listener;
    }
}
