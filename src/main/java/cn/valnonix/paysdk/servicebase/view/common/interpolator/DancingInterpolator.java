package cn.valnonix.paysdk.servicebase.view.common.interpolator;

import android.view.animation.Interpolator;

public class DancingInterpolator implements Interpolator {

    /** Angular frequency of the oscillation */
    private static final int bounces = 10;

    /**
     * Starts at 0 and does not settle at 1. For example t=1 gives 1 - e^-3*cos(10) ≈ 1.042.
     */
    @Override
    public float getInterpolation(final float t) {
        // 1 - e ^ -3t * cos(omega * t)
        final double value = Math.exp(-3* t) * Math.cos(bounces * t);
        return (float)(1 - value);
    }
}
