/*
 * Builds a 40 dp title bar that adds itself to the given parent in its constructor, with a
 * centered title, a bottom divider line and a back icon on the left. Back clicks go to whatever
 * listener setBackListener last set.
 */
package cn.valnonix.paysdk.servicelayout.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;

public class CommonTitleLayout extends RelativeLayout {

    private Context context;
    private int ids;
    private String title;
    private ViewGroup viewGroup;

    private View.OnClickListener backListener;
    /**
     * Alias for this, so the layout helpers can be given the bar itself as the container.
     */
    private RelativeLayout rootView = this;

    public CommonTitleLayout(@NonNull Context context, ViewGroup viewGroup, int ids, String title) {
        super(context);
        this.context = context;
        this.viewGroup = viewGroup;
        this.ids = ids;
        this.title = title;
        initView(context);
    }

    private void initView(Context context) {
        // The caller's id lets sibling views in a RelativeLayout position themselves relative to
        // this bar.
        setId(ids);
        TextView tvTitle = LayoutTools.addTextView(rootView, 0, title, ResTools.Color333333, 16, true);
        LayoutTools.setCenterInParent(tvTitle);
        // The constructor has already added the bar to viewGroup, so adding it to another parent
        // would throw, as Android forbids a view with two parents.
        viewGroup.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp40));
        View vLine = LayoutTools.addLine(rootView, ResTools.ColorF3F3F3, 0);
        LayoutTools.alignParentBottom(vLine);

        ImageView ivBack = LayoutTools.addImageView(rootView,
                "https://assets.example/sdk/image/common/icon_back.png", ResTools.dp30, ResTools.dp37);
        LayoutTools.padding(ivBack, ResTools.dp10);
        LayoutTools.setCenterVertical(ivBack);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setBackListener is called, back taps do nothing.
                if (backListener != null) {
                    backListener.onClick(v);
                }
            }
        });
    }

    public void setBackListener(View.OnClickListener backListener) {
        this.backListener = backListener;
    }

}
