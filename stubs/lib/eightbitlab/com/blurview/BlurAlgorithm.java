// Stand-in for BlurView's BlurAlgorithm (eightbitlab.com.blurview): the kind of blur asked for (none is rendered here).
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
