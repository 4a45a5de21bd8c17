// Stand-in for SimplifySpan's SimplifySpanBuild (cn.iwgang.simplifyspan): joins plain and clickable parts into one text.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import java.util.ArrayList;
import java.util.List;

import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private final List<SpecialClickableUnit> units = new ArrayList<>();

    public SimplifySpanBuild append(String plain) {
        text.append(plain);
        return this;
    }

    public SimplifySpanBuild append(SpecialClickableUnit unit) {
        int start = text.length();
        text.append(unit.getText());
        text.setSpan(new CustomClickableSpan(unit), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        units.add(unit);
        return this;
    }

    /** Also lets the units' TextViews pass taps to their spans. */
    public SpannableStringBuilder build() {
        for (SpecialClickableUnit unit : units) unit.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
        return text;
    }
}
