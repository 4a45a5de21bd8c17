// Stand-in for SimplifySpan's CustomClickableSpan (cn.iwgang.simplifyspan.customspan): the span behind a clickable part.
package cn.iwgang.simplifyspan.customspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;

public class CustomClickableSpan extends ClickableSpan {
    private final SpecialClickableUnit unit;

    public CustomClickableSpan(SpecialClickableUnit unit) {
        this.unit = unit;
    }

    @Override
    public void onClick(View widget) {
        if (unit.getOnClickableSpanListener() != null) unit.getOnClickableSpanListener().onClick(unit.getTextView(), this);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (unit.getNormalTextColor() != 0) ds.setColor(unit.getNormalTextColor());
    }
}
