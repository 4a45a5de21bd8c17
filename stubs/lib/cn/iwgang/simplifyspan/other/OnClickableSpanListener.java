// Stand-in for SimplifySpan's OnClickableSpanListener (cn.iwgang.simplifyspan.other): told of a tap on a clickable part.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;

public interface OnClickableSpanListener {
    void onClick(TextView tv, CustomClickableSpan clickableSpan);
}
