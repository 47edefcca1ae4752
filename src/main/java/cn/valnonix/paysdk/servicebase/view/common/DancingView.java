/*
 * Draws a three-dot loading animation. Each dot has its own infinite ValueAnimator, started a
 * little later than the one before. Each animator writes that dot's progress value and calls
 * invalidate, and onDraw turns the progress into a vertical position. isStarted remembers that
 * startAnimations was called, so a detach can cancel the animators and a later attach can start
 * them again.
 */
package cn.valnonix.paysdk.servicebase.view.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.view.common.interpolator.DancingInterpolator;

/**
 * 加载动画：三个圆点依次从上方落下并弹跳 (DancingInterpolator)，循环播放。
 */
public class DancingView extends View {

    private static final int DOT_COUNT = 3;
    /**
     * One fall-and-bounce cycle for a single dot, in milliseconds.
     */
    private static final int DURATION = 1200;
    /**
     * Dot i starts i × 150 ms late: 0, 150 and 300 ms.
     */
    private static final int DELAY = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator[] animators = new ValueAnimator[DOT_COUNT];
    /** 每个圆点的下落进度，0 在顶部，1 落到底部 (弹跳时会超过 1) */
    private final float[] progress = new float[DOT_COUNT];
    private boolean isStarted = false;

    public DancingView(Context context) {
        super(context);
        paint.setColor(ResTools.Color1088ED);
        for (int i = 0; i < DOT_COUNT; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            // A start delay applies only to the first run, not to each repeat, so the offset
            // between dots stays fixed once they are running.
            animator.setStartDelay(i * DELAY);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new DancingInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Every update redraws the whole view, which also redraws the other dots.
                    progress[index] = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animators[i] = animator;
        }
    }

    public void startAnimations() {
        isStarted = true;
        for (ValueAnimator animator : animators) {
            // Skips animators that are already running, so calling this twice does not restart
            // them and break their offsets.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * The animation stops while the view is detached (dialog dismissed) and starts again on the
     * next attach if startAnimations was called.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isStarted) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ValueAnimator animator : animators) {
            // cancel leaves each progress value where it was, so a dot keeps its last position
            // until the next start.
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a width of 90 gives cells of 30, a radius of 7.5 and dot centres at x = 15,
        // 45 and 75.
        float cellWidth = getWidth() / (float) DOT_COUNT;
        float radius = cellWidth / 4;
        // Dots fall through the top half and bounce on the vertical centre line.
        float top = radius;
        // With a height of 60 this is 30, so a dot's centre moves from y = 7.5 at progress 0 to y
        // = 30 at progress 1.
        float bottom = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            float cx = cellWidth * i + cellWidth / 2;
            // Progress above 1 during a bounce puts the dot just below the centre line.
            float cy = top + (bottom - top) * progress[i];
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
