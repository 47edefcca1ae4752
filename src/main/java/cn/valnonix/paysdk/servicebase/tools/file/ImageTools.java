/*
 * Loads images through Picasso, always using the application context from Constants. It can load a
 * URL straight into an ImageView, load an avatar that falls back to the configured default when
 * its URL is empty, or load into an off-screen ImageView and copy the result onto another view's
 * background. It also loads three switch-button images in parallel into a caller-supplied map and
 * calls the listener once the map holds three entries. Each image is resized with imageScale,
 * which stretches to exact sizes.
 */
package cn.valnonix.paysdk.servicebase.tools.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.VersionDataTools;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.view.custom.YLCircleImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Map;

/**
 * 图片工具类
 */
public class ImageTools {
    public static void loadImage(ImageView iv, String url) {
        Picasso.with(Constants.getContext()).load(url).into(iv);
    }

    /**
     * The ImageView here is never attached to a window; it only receives the decoded image. On
     * success its drawable becomes the view's background. On error the background stays as it was
     * and the failure is only logged.
     */
    public static void loadImageToBg(final View view, final String url) {
        final ImageView ivPic = new ImageView(view.getContext());
        Picasso.with(Constants.getContext()).load(url).into(ivPic, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                LogUtil.i("onSuccess："+url);
                view.setBackground(ivPic.getDrawable());
            }

            @Override
            public void onError() {
                LogUtil.i("onError："+url);
            }
        });
    }

    public static void loadAvatar(YLCircleImageView ivAvatar, String url) {
        try {
            LogUtil.i("loadAvatar:"+url);
            // TextUtils.isEmpty covers both null and "", so either one loads the default avatar
            // URL from VersionDataTools. The catch only sees errors thrown while the request is
            // being set up, not failures during the asynchronous download.
            if (TextUtils.isEmpty(url)) {
                loadImage(ivAvatar, VersionDataTools.getIconDefaultAvatar());
            } else {
                loadImage(ivAvatar, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the switch button background, on and off icons; the listener is told once all three are in dataList.
     */
    public static void loadSwitchButtonIcon(final Context context, final Map<String,Bitmap> dataList,final IListener.OnSwitchButtonListener onSwitchButtonListener){
        // The FrameLayout only acts as a parent that gives each ImageView 45 x 26 dp layout
        // params. It is never added to the screen in this method.
        final FrameLayout fl = new FrameLayout(context);
        final ImageView ivPic = new ImageView(context);
        fl.addView(ivPic,new ViewGroup.LayoutParams(ResTools.dp45, ResTools.dp26));
        Picasso.with(Constants.getContext()).load("https://cdn.example/sdk/image/setting/nim_slide_toggle.png").into(ivPic, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Drawable toggleDrawable = ivPic.getDrawable();
                // The cast assumes Picasso placed a BitmapDrawable in the view. The background
                // image is resized to 24 x 27.5 dp, while the on and off images are resized to
                // 43.5 x 27.5 dp.
                Bitmap bitmap = imageScale(((BitmapDrawable) toggleDrawable).getBitmap(), ResTools.dp24, ResTools.dp27_5);
                dataList.put("BG",bitmap);
                 // The three loads can finish in any order, so each callback runs the same size
                 // check and whichever one completes third notifies the listener. BG, ON and OFF
                 // are distinct keys, so the size reaches 3 only when all three have loaded, if
                 // the map starts empty. If any load fails, the listener is never called.
                 if (dataList.size()>=3){
                    onSwitchButtonListener.onIconLoadFinish(true,dataList);
                }
            }

            @Override
            public void onError() {
                LogUtil.i("onError：https://cdn.example/sdk/image/setting/nim_slide_toggle.png");
            }
        });
        final ImageView ivPicOn = new ImageView(context);
        fl.addView(ivPicOn,new ViewGroup.LayoutParams(ResTools.dp45, ResTools.dp26));
        Picasso.with(Constants.getContext()).load("https://cdn.example/sdk/image/setting/nim_slide_toggle_on.png").into(ivPicOn, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Drawable toggleDrawable = ivPicOn.getDrawable();
                Bitmap bitmap = imageScale(((BitmapDrawable) toggleDrawable).getBitmap(), ResTools.dp43_5, ResTools.dp27_5);
                dataList.put("ON",bitmap);
                 if (dataList.size()>=3){
                    onSwitchButtonListener.onIconLoadFinish(true,dataList);
                }
            }

            @Override
            public void onError() {
                LogUtil.i("onError：https://cdn.example/sdk/image/setting/nim_slide_toggle.png");
            }
        });

        final ImageView ivPicOFF = new ImageView(context);
        fl.addView(ivPicOFF,new ViewGroup.LayoutParams(ResTools.dp45, ResTools.dp26));
        Picasso.with(Constants.getContext()).load("https://cdn.example/sdk/image/setting/nim_slide_toggle_off.png").into(ivPicOFF, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                Drawable toggleDrawable = ivPicOFF.getDrawable();
                Bitmap bitmap = imageScale(((BitmapDrawable) toggleDrawable).getBitmap(), ResTools.dp43_5, ResTools.dp27_5);
                dataList.put("OFF",bitmap);
                 if (dataList.size()>=3){
                    onSwitchButtonListener.onIconLoadFinish(true,dataList);
                }
            }

            @Override
            public void onError() {
                LogUtil.i("onError：https://cdn.example/sdk/image/setting/nim_slide_toggle.png");
            }
        });
    }

    /**
     * The width and height are scaled separately, so the aspect ratio is not kept. For example, a
     * 90 x 52 px source sent to 48 x 55 px gets scale_w about 0.533 and scale_h about 1.058.
     * Passing true to createBitmap enables filtering, which smooths the resized pixels.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        Bitmap dstBmp = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
        return dstBmp;
    }
}
