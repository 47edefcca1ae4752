/*
 * Draws the image through a clip path rebuilt on every onDraw from the current size. In circle
 * mode the path is a circle centred in the view, with the shorter side as its diameter. Otherwise
 * it is a rounded rectangle over the whole view, using the fixed radius. setCircle switches the
 * shape and asks for a redraw.
 */
package cn.valnonix.paysdk.servicebase.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * 圆形/圆角图片：setCircle(true) 时按圆形裁剪，否则按构造时给的半径 (px) 裁圆角。
 */
public class YLCircleImageView extends ImageView {

    private final int radius;
    private boolean isCircle = false;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public YLCircleImageView(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    public void setCircle(boolean isCircle) {
        this.isCircle = isCircle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        if (isCircle) {
            // Example: a 200 x 100 view gets a circle of radius 50 centred at (100, 50).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // The saved count lets restoreToCount undo the clip once the image is drawn, so later
        // drawing on the same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
