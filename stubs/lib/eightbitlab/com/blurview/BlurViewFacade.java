// Stand-in for BlurView's BlurViewFacade (eightbitlab.com.blurview): the blur settings, accepted and not rendered.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class BlurViewFacade {
    public BlurViewFacade windowBackground(Drawable windowBackground) {
        return this;
    }

    public BlurViewFacade blurAlgorithm(BlurAlgorithm algorithm) {
        return this;
    }

    public BlurViewFacade blurRadius(float radius) {
        return this;
    }
}
