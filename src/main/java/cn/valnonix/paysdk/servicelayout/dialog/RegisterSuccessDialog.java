/*
 * Confirms a completed registration and saves an image of the account message to the device's
 * photo album. setData supplies the user id, nickname and listener. initData and onClick both read
 * nickname, so it must be set before either runs; otherwise the message reads "null". The confirm
 * button's label acts as the state. With "保存", the permission has not yet been granted: a tap
 * fills in the message and saves it. With "确定", a tap dismisses the dialog and reports the user id
 * to the listener. Saving draws tvDesc into a bitmap and writes it as a PNG under DCIM/Camera,
 * registers it with MediaStore, and broadcasts a media scan.
 */
package cn.valnonix.paysdk.servicelayout.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valnonix.paysdk.servicebase.base.BaseDialog;
import cn.valnonix.paysdk.servicebase.listener.IListener;
import cn.valnonix.paysdk.servicebase.tools.ResTools;
import cn.valnonix.paysdk.servicebase.tools.common.PermissionTools;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.view.LayoutTools;
import cn.valnonix.paysdk.servicebase.tools.view.ShapeTools;
import cn.galsavo.core.handler.HandlerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 注册成功弹出框
 */
public class RegisterSuccessDialog extends BaseDialog implements View.OnClickListener {

    private RelativeLayout rootView; //根布局
    private TextView tvDesc; //描述
    private TextView tvConfirm;  //确定

    /**
     * Both values come only from setData.
     */
    private String userId,nickname;
    public RegisterSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        rootView = new RelativeLayout(context);
        rootView.setBackground(ShapeTools.getBgWhiteR5());
        // rootView is installed directly as the content view at 260x180dp, and the message and
        // button are added to it.
        setContentView(rootView, new ViewGroup.LayoutParams(ResTools.dp260, ResTools.dp180));

        //顶部文字
        tvDesc = LayoutTools.addTextView(rootView, ResTools.ID_REGISTER_TIPS_DESC, "恭喜您注册成功,账号为:xxx,已为您保存到相册中",
                ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp120, true, 0, 0,
                ResTools.Color333333, 16, null);
        LayoutTools.setPadding(tvDesc,ResTools.dp10);
        LayoutTools.mlp(tvDesc,ResTools.dp5);
        tvDesc.setGravity(Gravity.CENTER);
        tvDesc.setBackgroundColor(ResTools.ColorFFFFFF);

        //确定
        tvConfirm = LayoutTools.addTextView(rootView, 0, "确定", ViewGroup.LayoutParams.MATCH_PARENT, ResTools.dp40,
                true, 0, 0, ResTools.ColorFFFFFF, 16, ShapeTools.gd1088edAnd31afefAnd5());
        tvConfirm.setGravity(Gravity.CENTER);
        LayoutTools.alignParentBottom(tvConfirm);
        LayoutTools.mlp(tvConfirm,ResTools.dp15);
    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setCanceledOnTouchOutside(false);
        // If the storage permission is already held, the final message is shown and the save is
        // queued. Otherwise the user is asked to grant access and the button becomes "保存", which
        // onClick treats as a pending save.
        if(PermissionTools.checkAndRequestPermissions((Activity) context, PermissionTools.SAVE_IMAGE_PERMISSIONS,0)){ //已经授权过了
            tvDesc.setText("恭喜您注册《"+getAppName()+"》成功,账号为:"+nickname+",已为您保存到相册中");
            // The save is posted so it runs after layout, when tvDesc has a real width and height.
            // Bitmap.createBitmap throws for a zero size. The permission is checked again when the
            // queued task actually runs.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if(PermissionTools.checkAndRequestPermissions((Activity) context, PermissionTools.SAVE_IMAGE_PERMISSIONS,0)){
                        saveViewToAlbum();
                    }
                }
            });
        }else{
            tvDesc.setText("我们将为您保存账号到相册中,请先授权");
            tvConfirm.setText("保存");
        }

    }

    /**
     * Empty override with no super call: whatever BaseDialog does in onStart is skipped for this
     * dialog.
     */
    @Override
    protected void onStart() {
    }

    public void setData(String userId, String nickname, IListener.OnQuickRegisterListener onQuickRegisterListener) {
        this.userId = userId;
        this.nickname = nickname;
        this.onQuickRegisterListener = onQuickRegisterListener;
    }

    @Override
    public void onClick(View v) {
        // Without the permission, a tap does nothing but request it again. The button keeps its
        // label, so the next tap retries.
        if(!PermissionTools.checkAndRequestPermissions((Activity) context, PermissionTools.SAVE_IMAGE_PERMISSIONS,0)){
            return;
        }
        // "保存" marks a save still pending. The label is switched back to "确定" so the following tap
        // closes the dialog instead.
        if(TextUtils.equals("保存",tvConfirm.getText().toString())){
            tvDesc.setText("恭喜您注册《"+getAppName()+"》成功,账号为:"+nickname+",已为您保存到相册中");
            tvConfirm.setText("确定");
            // This call is not deferred, unlike the save in initData, because the dialog is
            // already laid out by the time it can be tapped.
            saveViewToAlbum();
        }else{
            // The listener is told true along with the user id supplied in setData. It is skipped
            // when none was given.
            dismiss();
            if(null != onQuickRegisterListener){
                onQuickRegisterListener.onQuickRegister(true,userId);
            }
        }
    }

    private void saveViewToAlbum(){
        // The file is named after the current time in milliseconds, for example 1234567890123.png,
        // so repeated saves produce distinct files.
        saveViewToAlbum(System.currentTimeMillis(),createViewBitmap(tvDesc));
    }

    private IListener.OnQuickRegisterListener onQuickRegisterListener;

    /**
     * Returns the application's label from PackageManager, or an empty string if the lookup
     * throws. In that case the message shows 《》.
     */
    public String getAppName() {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return applicationInfo.loadLabel(packageManager) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The whole write goes through HandlerUtils.run. The same IOException handler covers directory
     * setup and the PNG write, and reports failure with a toast.
     */
    public void saveViewToAlbum(final long bitName, final Bitmap bitmap){
        HandlerUtils.run(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取SD卡根目录下的DCIM文件夹
                    String filePath = Environment.getExternalStorageDirectory().getPath();
                    File parentFile = new File(filePath, Environment.DIRECTORY_DCIM);
                    File file = new File(parentFile, "Camera");
                    // mkdirs creates DCIM and Camera together if either is missing.
                    if(!file.exists()){
                        file.mkdirs();
                    }
                    // 参数1 目标文件夹 参数2 图片名称
                    File pictureFile = new File(file, bitName + ".png");
                    pictureFile.createNewFile(); // 创建文件
                    FileOutputStream fOut = new FileOutputStream(pictureFile);
                    // The finally block closes the stream even if compress or flush throws. That
                    // IOException then reaches the outer handler.
                    try {
                        // 参数1 图片格式 参数2 图片的质量 参数3 输出流
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }

                    String picFile = pictureFile.getPath();
                    String[] split = picFile.split("/");
                    String name = split[split.length - 1];

                    // A failed MediaStore insert is only printed: the file already exists on disk
                    // and the scan broadcast below is still sent.
                    try {
                        ContentValues values = new ContentValues();
                        // The _data column gives MediaStore the absolute path of the file just
                        // written.
                        values.put("_data", pictureFile.getAbsolutePath()); // 通过指定文件路径直接指定图片路径
                        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // 发送广播让系统图库更新图片
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picFile)));
                } catch (IOException e) {
                    e.printStackTrace();
                    Tus.s("保存到相册失败");
                }
            }
        });
    }

    /**
     * The bitmap has the view's current pixel size in ARGB_8888, so the view must already be laid
     * out. draw paints the view's current text and background onto it.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);//以图片为画布
        v.draw(canvas);//将控件的内容画在画布上
        return bitmap;
    }
}
