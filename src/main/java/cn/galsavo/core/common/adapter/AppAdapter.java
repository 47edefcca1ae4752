/*
 * Binds a list of AppDataBean entries to rows built in code, each with an image, a name, a
 * two-line description, a size line and a red download button. getView builds a row only when no
 * recycled one is given, then fills it by finding children through the small integer ids set at
 * build time. Images load asynchronously through Picasso, and each image view carries its current
 * URL as a tag so late results for a reused row are dropped. A download tap is passed to the
 * Handler given to the constructor as message 3 carrying the row's bean.
 */
package cn.galsavo.core.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.bean.AppDataBean;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class AppAdapter extends BaseAdapter {

    /**
     * Ids given to the row's children in getView(Context) and used with findViewById when a row is
     * reused; they need only be distinct within one row.
     */
    private final int IMAGE_ID = 1;
    private final int TITLE_ID = 2;
    private final int DESC_ID = 3;
    private final int SIZE_ID = 4;
    private final int DOWN_ID = 5;

    private List<AppDataBean> mData;
    private Context mContext;

    /**
     * Receives download taps; when null, taps do nothing.
     */
    private Handler mHandler;

    // The gray placeholder every row's image starts with; a rebound row shows it again until its
    // own image has loaded.
    private Drawable.ConstantState mImagePlaceholder;

    public AppAdapter(List<AppDataBean> mData,Context mContext, Handler mHandler) {
        this.mData = mData;
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; the data is reached only through mData by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try{

            // A recycled row already has all five children with their ids, so it is only rebound,
            // never rebuilt.
            if(convertView == null){
                convertView = getView(mContext);
            }

            AppDataBean bean = mData.get(position);

            // A null entry leaves the row as it was, which for a recycled row means the previous
            // entry's content stays.
            if(bean != null){

                TextView title = convertView.findViewById(TITLE_ID);
                title.setText(bean.getName());

                TextView desc = convertView.findViewById(DESC_ID);
                desc.setText(bean.getDesc());

                TextView size = convertView.findViewById(SIZE_ID);
                size.setText(bean.getSize());

                final ImageView imageView = convertView.findViewById(IMAGE_ID);
                final String pic_url = bean.getImg();
                // The tag records which URL this image view now stands for; the load callback
                // checks it.
                imageView.setTag(pic_url);
                // newDrawable gives each row its own copy of the shared gray shape instead of one
                // drawable set on many views.
                imageView.setImageDrawable(mImagePlaceholder.newDrawable());

                // Picasso holds the Target only by a weak reference, so the row keeps it as its tag
                // until the row is bound again; else it may be collected and its callback never come.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                        // Drops a result that arrives after the row was rebound: a row moved from
                        // URL A to URL B ignores A's bitmap because its tag now reads B.
                        String urlTag = (String)imageView.getTag();
                        if(!TextUtils.isEmpty(urlTag) && urlTag.equals(pic_url)){
                            imageView.setImageBitmap(bm);
                        }
                    }

                    // A failed load leaves the gray placeholder in place.
                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolder) {

                    }
                };
                convertView.setTag(target);
                // An empty address is no image: Picasso rejects "" but loads nothing for null.
                Picasso.with(mContext)
                        .load(TextUtils.isEmpty(pic_url) ? null : pic_url)
                        .into(target);

                View downView = convertView.findViewById(DOWN_ID);
                // The tag is set on every bind, so the click reads the bean for the row as
                // currently bound.
                downView.setTag(bean);
                // INVISIBLE rather than GONE keeps the button's 140 px slot, so the text column
                // has the same width in every row.
                downView.setVisibility(bean.isEnable_download() ? View.VISIBLE : View.INVISIBLE);

                downView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mHandler != null){
                            // Message 3 with the bean as obj is how the Handler learns which app
                            // was tapped.
                            Message msg = mHandler.obtainMessage(3);
                            msg.obj = view.getTag();
                            msg.sendToTarget();
                        }
                    }
                });
            }

        }catch (Exception e){

        }

        return convertView;
    }

    private View getView(Context context){


        AbsListView.LayoutParams rootViewLp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setLayoutParams(rootViewLp);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setPadding(10,10,10,10);

        rootView.setBackgroundColor(Color.WHITE);
        rootView.setGravity(Gravity.CENTER_VERTICAL);

        // Sizes are raw pixels: the image is a 220 px square, and the text column is 220 px tall
        // to match.
        int RADIUS = 20;
        int height = 220;

        // 图片
        GradientDrawable imageGd = new GradientDrawable();
        imageGd.setColor(Color.GRAY);
        float[] outRadius = {RADIUS,RADIUS,RADIUS,RADIUS,RADIUS,RADIUS,RADIUS,RADIUS};
        imageGd.setCornerRadii(outRadius);

        ImageView image = new ImageView(mContext);
        ViewGroup.LayoutParams imageLp = new ViewGroup.LayoutParams(height, height);
        image.setLayoutParams(imageLp);
        image.setId(IMAGE_ID);
        image.setScaleType(ImageView.ScaleType.FIT_XY);

        image.setImageDrawable(imageGd);
        // Each row built refreshes the shared placeholder state; every copy comes out as the same
        // gray rounded shape.
        mImagePlaceholder = imageGd.getConstantState();

        rootView.addView(image);

        LinearLayout rightView = new LinearLayout(mContext);

        // Zero width with weight 1 gives the text column all the width left after the image and
        // the download button.
        LinearLayout.LayoutParams rightViewLp = new LinearLayout.LayoutParams(0, height);
        rightViewLp.weight = 1;
        rightViewLp.setMargins(10,0,0,0);
        rightView.setLayoutParams(rightViewLp);

        rightView.setOrientation(LinearLayout.VERTICAL);

        // 标题
        TextView title = new TextView(mContext);
        title.setId(TITLE_ID);
        title.setTextColor(Color.BLACK);
        title.setTextSize(15);

        ViewGroup.LayoutParams titleLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        title.setLayoutParams(titleLp);
        title.setLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        rightView.addView(title);

        // 简介
        LinearLayout.LayoutParams descLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);

        // Weight 1 lets the description take the height left between the title and size lines.
        descLp.weight = 1;

        TextView desc = new TextView(mContext);
        desc.setId(DESC_ID);
        desc.setTextColor(Color.GRAY);
        desc.setTextSize(13);
        desc.setLayoutParams(descLp);
        desc.setLines(2);
        desc.setEllipsize(TextUtils.TruncateAt.END);
        rightView.addView(desc);

        // size
        TextView size = new TextView(mContext);
        size.setId(SIZE_ID);
        size.setTextColor(Color.GRAY);
        size.setTextSize(13);

        ViewGroup.LayoutParams sizelp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        size.setLayoutParams(sizelp);
        size.setLines(1);
        size.setEllipsize(TextUtils.TruncateAt.END);
        rightView.addView(size);

        rootView.addView(rightView);

        GradientDrawable downButtonGd = new GradientDrawable();
        downButtonGd.setColor(Color.RED);
        float[] downButtonOutRadius = {RADIUS,RADIUS,RADIUS,RADIUS,RADIUS,RADIUS,RADIUS,RADIUS};
        downButtonGd.setCornerRadii(downButtonOutRadius);

        TextView down = new TextView(mContext);
        down.setId(DOWN_ID);
        down.setTextColor(Color.WHITE);
        down.setGravity(Gravity.CENTER);
        down.setText("下载");
        down.setTextSize(15);
        ViewGroup.LayoutParams downLP = new ViewGroup.LayoutParams(140, 100);
        down.setLayoutParams(downLP);
        down.setLines(2);
        down.setEllipsize(TextUtils.TruncateAt.END);
        down.setBackgroundDrawable(downButtonGd);

        rootView.addView(down);

        return rootView;
    }
}
