// Stand-in for BlurView's RenderScriptBlur (eightbitlab.com.blurview): names the RenderScript blur (none is rendered here).
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
