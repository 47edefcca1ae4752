/*
 * Draws a two-state switch from three bitmaps. The track for the current state is stretched over
 * the whole view. The thumb is then scaled to the view height and placed at the left edge when off
 * and the right edge when on. performClick flips checkState, redraws and then tells the listener,
 * while setCheck changes the state silently.
 */
package cn.valnonix.paysdk.servicebase.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 图片开关：按状态画 on/off 底图，bg 作为滑块画在左 (关) 或右 (开)。点击切换状态并回调监听。
 */
public class SwitchButton extends View {

    private Bitmap bgBitmap, onBitmap, offBitmap;
    private boolean checkState = false;
    private OnChangedListener onChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();

    public SwitchButton(Context context) {
        super(context);
        // Clickable so that a tap reaches performClick.
        setClickable(true);
    }

    /**
     * @param bg  滑块
     * @param on  开启时的底图
     * @param off 关闭时的底图
     */
    public void setData(Bitmap bg, Bitmap on, Bitmap off) {
        this.bgBitmap = bg;
        this.onBitmap = on;
        this.offBitmap = off;
        invalidate();
    }

    /** Sets the state without calling the listener. */
    public void setCheck(boolean checkState) {
        this.checkState = checkState;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    @Override
    public boolean performClick() {
        checkState = !checkState;
        invalidate();
        if (onChangedListener != null) {
            onChangedListener.OnChanged(this, checkState);
        }
        // The change listener has already run by the time super.performClick dispatches any
        // OnClickListener.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        Bitmap track = checkState ? onBitmap : offBitmap;
        if (track != null) {
            dst.set(0, 0, w, h);
            canvas.drawBitmap(track, null, dst, paint);
        }
        // A zero-height bitmap is skipped because the width below divides by its height.
        if (bgBitmap != null && bgBitmap.getHeight() > 0) {
            // The thumb keeps its aspect ratio at the view's height.
            int thumbWidth = bgBitmap.getWidth() * h / bgBitmap.getHeight();
            // Example: a 40 x 40 thumb in a 100 x 30 view is 30 px wide, so when on it spans x 70
            // to 100.
            int left = checkState ? w - thumbWidth : 0;
            dst.set(left, 0, left + thumbWidth, h);
            canvas.drawBitmap(bgBitmap, null, dst, paint);
        }
    }

    public interface OnChangedListener {
        void OnChanged(View v, boolean checkState);
    }
}
