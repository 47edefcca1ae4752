/*
 * Pull-to-refresh header whose visible part is a container that starts at height 0 and grows only
 * through setVisiableHeight. Inside it sits a fixed dp60 row: the hint text is centred, and the
 * arrow and the progress bar are both placed just left of that text. setState moves the header
 * between normal, ready and refreshing. Each move swaps arrow and progress-bar visibility, turns
 * the arrow 180 degrees up or back down, and changes the hint. getVisiableHeight reads the
 * container's laid-out height, which the caller can feed back into setVisiableHeight.
 */
package cn.valnonix.paysdk.servicebase.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.file.ImageTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;

/**
 * XListView 对应的头文件
 *
 * @see {@link XListView}
 */

public class XListViewHeader extends FrameLayout {

    /**
     * The three states setState accepts; it compares the new value against mState to pick the
     * transition.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private RelativeLayout mContainer;
    /**
     * Both arrow rotations use this duration in milliseconds.
     */
    private final int ROTATE_ANIM_DURATION = 180;

    // 推拉头部文字
    private TextView mHintTextView;
    // 推拉头部箭头
    private ImageView mArrowImageView;
    // 进度条
    private ProgressBar mProgressBar;
    // 动画向上
    private Animation mRotateUpAnim;
    // 动画向下
    private Animation mRotateDownAnim;
    // 当前视图状态
    private int mState = STATE_NORMAL;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContainer = new RelativeLayout(context);
        mContainer.setId(ResTools.ID_REFRESH_HEADER_CONTENT);

        RelativeLayout rlView = new RelativeLayout(context);
        mContainer.addView(rlView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp60));

        // A zero starting height keeps the header hidden until setVisiableHeight is called; the
        // inner row keeps its dp60 height while the container's height changes.
        addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // 初始化拉动控件内容
        mHintTextView = new TextView(context);
        // The arrow and the progress bar are positioned with toLeftOf against this id, so it must
        // be set before those calls.
        mHintTextView.setId(ResTools.ID_REFRESH_DESC);
        mHintTextView.setText("下拉刷新");
        mHintTextView.setTextColor(ResTools.Color333333);
        mHintTextView.setTextSize(14);
        rlView.addView(mHintTextView);
        LayoutTools.setCenterInParent(mHintTextView);

        // 首先从路径拉取动画图片
        mArrowImageView = new ImageView(context);
        mArrowImageView.setId(ResTools.ID_REFRESH_ICON);
        rlView.addView(mArrowImageView);
        ImageTools.loadImage(mArrowImageView, "https://assets.example/sdk/image/common/panda_xlistview_arrow.png");

        // 拉动控件设置箭头的工作
        LayoutTools.toLeftOf(mArrowImageView, ResTools.ID_REFRESH_DESC);
        LayoutTools.setCenterVertical(mArrowImageView);
        // The dp10 right margin keeps the arrow from touching the hint text.
        LayoutTools.mlpRight(mArrowImageView, ResTools.dp10);

        // 径向进度条
        mProgressBar = new ProgressBar(context);
        mProgressBar.setId(ResTools.ID_REFRESH_PROGRESS_BAR);
        rlView.addView(mProgressBar, new ViewGroup.LayoutParams(ResTools.dp30, ResTools.dp30));

        // 设置变换位置
        LayoutTools.toLeftOf(mProgressBar, ResTools.ID_REFRESH_DESC);
        LayoutTools.setCenterVertical(mProgressBar);
        // Starts hidden because only the refreshing state shows the spinner; setState later
        // switches it with INVISIBLE rather than GONE.
        mProgressBar.setVisibility(GONE);

        // 设置动画向上
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        // fillAfter keeps the arrow at -180 degrees after the animation ends, so it stays pointing
        // up for the whole ready state.
        mRotateUpAnim.setFillAfter(true);
        // 设置动画向下
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        // Turns the arrow from -180 back to 0, undoing the up rotation when the header drops from
        // ready to normal.
        mRotateDownAnim.setFillAfter(true);
    }

    /**
     * 设置当前view状态
     */
    public void setState(int state) {
        // Repeated calls with the same state, as during a drag, return here without restarting
        // animations or resetting text.
        if (state == mState) return;
        if (state == STATE_REFRESHING) {
            // The held fillAfter rotation is cleared before hiding, so the arrow is not left
            // turned when it reappears.
            mArrowImageView.clearAnimation();
            mArrowImageView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mArrowImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case STATE_NORMAL:
                // Ready to normal plays the arrow back down; refreshing to normal clears it, so
                // the arrow shows unrotated, for example after a refresh ends.
                if (mState == STATE_READY) {
                    mArrowImageView.startAnimation(mRotateDownAnim);
                }
                if (mState == STATE_REFRESHING) {
                    mArrowImageView.clearAnimation();
                }
                mHintTextView.setText("下拉刷新");
                break;
            case STATE_READY:
                if (mState != STATE_READY) {
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(mRotateUpAnim);
                    mHintTextView.setText("松开刷新数据");
                }
                break;
            case STATE_REFRESHING:
                mHintTextView.setText("正在加载...");
                break;
        }

        // Stored last because the switch above reads the previous state in mState.
        mState = state;
    }

    /**
     * 设置可视高度
     */
    public void setVisiableHeight(int height) {
        // Negative heights are clamped, so setVisiableHeight(-15) gives a height of 0.
        if (height < 0) {
            height = 0;
        }
        // addView turned the plain ViewGroup params into FrameLayout's own type, so this cast
        // matches what the container holds.
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * 获取可视高度
     */
    public int getVisiableHeight() {
        // getHeight is the size from the last layout pass, so right after setVisiableHeight it can
        // still show the old value.
        return mContainer.getHeight();
    }

}
