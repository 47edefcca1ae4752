/*
 * Sizes dialogs from the display metrics of the given Context, using the longer and shorter screen
 * sides so the result does not depend on orientation.
 */
package cn.valnonix.paysdk.servicebase.constants;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenCoefficient {
    private final static float COEFFICIENT = 0.45f;

    /**
     * 根据屏幕系数计算Dialog需求宽度
     */
    public static int getWidthForDialog(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Takes 45% of the longer side. On 1920x1080 that is 864, which fits within 1080 and is
        // returned as is. On 2400x1000 it is 1080, which exceeds 1000, so the width becomes 980.
        int dialog_w = (int) (Math.max(dm.widthPixels,dm.heightPixels) * COEFFICIENT);
        //兼容pad
        if (dialog_w > Math.min(dm.widthPixels,dm.heightPixels)) {
            dialog_w = Math.min(dm.widthPixels,dm.heightPixels)-20;
        }
        return dialog_w;
    }

    public static int getMinPixels(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels,dm.heightPixels);
    }

    public static int getMaxPixels(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels,dm.heightPixels);
    }
}
