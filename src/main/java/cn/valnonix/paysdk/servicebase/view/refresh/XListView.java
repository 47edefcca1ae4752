/*
 * Turns vertical finger movement into the height of a header at the top of the list, and turns a
 * release into refresh or load callbacks. onTouchEvent tracks the last raw Y in mLastY, and each
 * move grows or shrinks the header through setHeaderHeight, which keeps mHeaderHeight and the
 * header in step. On release, a header taller than ResTools.dp60 fires onRefresh and stays at that
 * height until stopRefresh; a shorter one collapses. A drag up while the last item shows fires
 * onLoadMore once, until stopLoadMore clears mPullLoading.
 */
package cn.valnonix.paysdk.servicebase.view.refresh;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import cn.valnonix.paysdk.servicebase.tools.ResTools;

/**
 * 下拉刷新、上拉加载的 ListView。头部为 XListViewHeader：下拉超过 60dp 松手开始刷新；
 * 列表到底后继续上拉开始加载。数据处理完后调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView {

    /** 手指移动距离与头部增高的比例 */
    private static final float OFFSET_RADIO = 1.8f;

    private final XListViewHeader mHeaderView;
    private IXListViewListener mListViewListener;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    /**
     * -1 means no gesture is in progress; a MOVE that arrives without a DOWN starts from its own
     * Y, so its first delta is 0.
     */
    private float mLastY = -1;
    /** Tracked here because the header's own getVisiableHeight lags until the next layout. */
    private int mHeaderHeight = 0;

    public XListView(Context context) {
        super(context);
        mHeaderView = new XListViewHeader(context);
        // Added before any setAdapter call, as ListView requires on older platforms.
        addHeaderView(mHeaderView);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /** 结束刷新，收起头部 */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setState(XListViewHeader.STATE_NORMAL);
        setHeaderHeight(0);
    }

    /** 结束加载，允许下一次上拉加载 */
    public void stopLoadMore() {
        mPullLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header follows the finger only while the list is at its top. Once the header
                // shows (height above 0), upward moves shrink it as well, not just downward ones
                // opening it.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    // Example: a 90 px downward move adds 90 / 1.8 = 50 px to the header.
                    setHeaderHeight((int) (mHeaderHeight + deltaY / OFFSET_RADIO));
                    mHeaderView.setState(mHeaderHeight > ResTools.dp60
                            ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    // Keeps the first row pinned so the list itself does not scroll while the
                    // header changes.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && deltaY < 0
                        && getLastVisiblePosition() == getCount() - 1) {
                    // Set before the listener runs, so further moves in the same gesture do not
                    // fire onLoadMore again.
                    mPullLoading = true;
                    if (mListViewListener != null) {
                        mListViewListener.onLoadMore();
                    }
                }
                break;
            default:
                // Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture, so
                // the next MOVE restarts from its own Y.
                mLastY = -1;
                // While a refresh runs, the header is left at dp60 until stopRefresh.
                if (!mPullRefreshing && mHeaderHeight > 0) {
                    if (mEnablePullRefresh && mHeaderHeight > ResTools.dp60) {
                        mPullRefreshing = true;
                        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
                        setHeaderHeight(ResTools.dp60);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        mHeaderView.setState(XListViewHeader.STATE_NORMAL);
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The event is always passed on, so the list still scrolls and handles clicks.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0 so that dragging up past closed cannot give a negative height.
        mHeaderHeight = Math.max(height, 0);
        mHeaderView.setVisiableHeight(mHeaderHeight);
    }

    /** 刷新/加载回调 */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
