/*
 * Builds GradientDrawable backgrounds for SDK views. The named presets combine ResTools colours
 * and dp sizes and route into three builders: a solid fill with one radius per corner, a
 * left-to-right two-colour gradient, or a stroke-only border. Each call creates a new drawable, so
 * changing one returned instance does not affect the others.
 */
package cn.valnonix.paysdk.servicebase.tools.view;

import android.graphics.drawable.GradientDrawable;

import cn.valnonix.paysdk.servicebase.tools.ResTools;

public class ShapeTools {

    /**
     * Solid presets pass a single radius, which gradientDrawable(int, int) copies to all four
     * corners.
     */
    public static GradientDrawable getBg31afefR5() {
        return gradientDrawable(ResTools.Color31AFEF, ResTools.dp5);
    }

    public static GradientDrawable getBg1088edW1R50() {
        return gradientDrawable(ResTools.Color1088ED, ResTools.dp50);
    }

    public static GradientDrawable getBgBorder1088edW1R50() {
        return gradientDrawableBorder(ResTools.Color1088ED, ResTools.dp1, ResTools.dp50);
    }

    public static GradientDrawable getBgF3R5() {
        return gradientDrawable(ResTools.ColorF3F3F3, ResTools.dp5);
    }

    public static GradientDrawable getBgWhiteR5() {
        return gradientDrawable(ResTools.ColorFFFFFF, ResTools.dp5);
    }

    public static GradientDrawable getBgWhiteR15() {
        return gradientDrawable(ResTools.ColorFFFFFF, ResTools.dp15);
    }

    public static GradientDrawable getBorder31afefR5() {
        return gradientDrawableBorder(ResTools.Color31AFEF, ResTools.dp1, ResTools.dp5);
    }

    public static GradientDrawable gd1088edAnd31afefAnd5() {
        return gradientDrawable(ResTools.Color1088ED, ResTools.Color31AFEF, ResTools.dp5);
    }

    public static GradientDrawable gd1088edAnd31afefAnd50() {
        return gradientDrawable(ResTools.Color1088ED, ResTools.Color31AFEF, ResTools.dp50);
    }

    /**
     * 生成GradientDrawable
     *
     * @param startColor   开始颜色
     * @param endColor     结束颜色
     * @param cornerRadius 圆角
     * @return GradientDrawable
     */
    public static GradientDrawable gradientDrawable(int startColor, int endColor, int cornerRadius) {
        // startColor is drawn at the left edge and endColor at the right; one radius rounds every
        // corner.
        GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        mDrawable.setCornerRadius(cornerRadius);
        return mDrawable;
    }

    /**
     * 边框限制
     */
    public static GradientDrawable gradientDrawableBorder(int color, int border, int radius) {
        // No fill colour is set, so only a stroke of width border in color is drawn and the inside
        // stays transparent.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setShape(GradientDrawable.RECTANGLE);
        shapeDrawable.setStroke(border, color);
        shapeDrawable.setCornerRadius(radius);
        return shapeDrawable;
    }

    /**
     * Defaults to ResTools.dp5 on each corner.
     */
    public static GradientDrawable gradientDrawable(int myColor) {
        return gradientDrawable(myColor, ResTools.dp5, ResTools.dp5, ResTools.dp5, ResTools.dp5);
    }

    public static GradientDrawable gradientDrawable(int myColor, int myCorners) {
        return gradientDrawable(myColor, myCorners, myCorners, myCorners, myCorners);
    }

    /**
     * Rounds only the top-left and top-right corners; the bottom two stay square.
     */
    public static GradientDrawable gdTopLeftAndRight(int myColor, int myCorners) {
        return gradientDrawable(myColor, myCorners, myCorners, 0, 0);
    }


    public static GradientDrawable gradientDrawable(int myColor, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(myColor);
        // setCornerRadii takes an x,y pair per corner, clockwise from top-left. Repeating each
        // value makes the corners circular; for example, topLeft 10 gives a 10px quarter circle.
        drawable.setCornerRadii(new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        return drawable;
    }


}
