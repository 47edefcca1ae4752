/*
 * An ImageView that starts the pyw_loading animation whenever it is made visible and clears it for
 * any other visibility.
 */
package com.taldedor.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.taldedor.sdk.utils.ResIdManager;

public class LoadingAnimView extends ImageView{
    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Reloads and restarts the animation on every VISIBLE call, even if already visible;
        // INVISIBLE and GONE both clear it.
        if (visibility == View.VISIBLE) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), ResIdManager.getAnimId(getContext(),"pyw_loading"));
            startAnimation(rotateAnimation);
        } else {
            clearAnimation();
        }
    }
}
