/*
 * Floating image button shown in its own application window through WindowManager. The constructor
 * loads the image with Picasso and sets up window params once. showButton adds the view and
 * hideButton removes it, with isShow keeping either from running twice. onTouchEvent drags the
 * window, treats a short press as a click, and after a real drag snaps to the nearest edge when
 * needAutoChange is set. A Handler toggles between full size and a shrunk half-opacity state, and
 * an optional pop timer removes the button when it reaches zero.
 */
package cn.valnonix.paysdk.servicebase.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.valnonix.paysdk.servicebase.tools.CommonTools;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.listener.TimerListener;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.galsavo.core.handler.HandlerUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@SuppressLint("NewApi")
public class PandaPopView extends ImageView {
	private final int IMAGE_WIDTH = CommonTools.dp2px(40f);
	private final int IMAGE_HEIGHT = CommonTools.dp2px(40f);
	/**
	 * Static, so one value is shared by every instance; it is handed to HandlerUtils.startPopTimer
	 * when IS_AUTO_HIDE is set.
	 */
	public static int HidePopTime = 10;

	/*--------------------------拖动效果控件用到的属性---------------------------*/
	private WindowManager windowManager;
	private WindowManager.LayoutParams windowManagerParams;
	/**
	 * Latest raw touch point, with y reduced by the top of the visible frame; written in
	 * onTouchEvent and read by updateViewPosition.
	 */
	private float x;
	private float y;
	private View.OnClickListener mClickListener;
	/**
	 * Touch offset inside the view at ACTION_DOWN; subtracting it keeps the grabbed spot under the
	 * finger while dragging.
	 */
	private float mTouchX, mTouchY;
	private float mStartX, mStartY;
	int screenWidth;
	int screenHeight;
	float lastX, lastY;
	/*--------------------------------------------------------------------------*/
	Point center; // 中点
	private boolean isShow;
	private boolean needAutoChange;
	private final int HANDLER_HIDE = 0;
	private final int HANDLER_SHOW = 1;
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * creates the view.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_HIDE:
				scaleImage();
				break;
			case HANDLER_SHOW:
				resetImage();
				break;

			default:
				break;
			}
		}
	};
	String externalCacheDir;

	/**
	 * The whole body is inside a try. With a null context the window manager and params stay null,
	 * and later show calls fail inside their own catch blocks.
	 */
	public PandaPopView(Context context, String imagePath, boolean needAutoChange) {
		super(context);
		try {
			isShow = false;
			this.needAutoChange = needAutoChange;
			if (context != null) {
				windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				initParams(context);
				File cacheDir = context.getExternalCacheDir();
				externalCacheDir = cacheDir == null ? null : cacheDir.toString();
			}
			setImage(imagePath);
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		x = event.getRawX();
		y = event.getRawY() - statusBarHeight;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mTouchX = event.getX();
			mTouchY = event.getY();
			mStartX = x;
			mStartY = y;
			// 按下时恢复显示
			handler.removeMessages(HANDLER_HIDE);
			handler.sendEmptyMessage(HANDLER_SHOW);
			break;
		case MotionEvent.ACTION_MOVE:
			updateViewPosition();
			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			updateViewPosition();
			mTouchX = mTouchY = 0;
			// A tap means under 5 pixels of movement on both axes since ACTION_DOWN. A release 3px
			// right and 4px down is a click; a release 6px right is a drag and goes to
			// updateLayout.
			float lastMoveDx = Math.abs(x - mStartX);
			float lastMoveDy = Math.abs(y - mStartY);
			if (lastMoveDx < 5f && lastMoveDy < 5f) {
				if (mClickListener != null) {
					mClickListener.onClick(this);
				}

			} else {
				updateLayout(event);
			}
			// 5秒后缩小
			handler.removeMessages(HANDLER_HIDE);
			// Removing first keeps a single pending shrink, so the countdown restarts at every
			// release.
			handler.sendEmptyMessageDelayed(HANDLER_HIDE, 5000);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// The listener is kept here rather than passed to View. onTouchEvent always returns true
		// without calling super, so the listener is called only from the tap branch.
		this.mClickListener = l;
	}

	private void updateViewPosition() {
		// For example, a finger at raw (300, 800) with frame top 60, grabbed 20px in from the
		// view's top-left, gives a window position of (280, 720) under LEFT|TOP gravity.
		windowManagerParams.x = (int) (x - mTouchX);
		windowManagerParams.y = (int) (y - mTouchY);
		windowManager.updateViewLayout(this, windowManagerParams);
	}

	/**
	 * 自动靠边
	 * 
	 * @param event
	 */
	private void updateLayout(MotionEvent event) {
		// Snaps along the axis farther from the screen centre. On 1080x1920 with centre (540,
		// 960), a release at (100, 1000) gives dx -440 and dy 40, so the button goes left; a
		// release at (600, 100) gives dy -860, so it goes top. Ties favour the horizontal axis,
		// and zero counts as left or top.
		if (!needAutoChange) {
			return;
		}
		float distanceX = 0;
		float distanceY = 0;
		if (event != null) {
			distanceX = event.getRawX() - center.x;
			distanceY = event.getRawY() - center.y;
		} else {
			distanceX = lastX - center.x;
			distanceY = lastY - center.y;
		}
		if (Math.abs(distanceX) >= Math.abs(distanceY)) {
			if (distanceX <= 0) {
				showInLeft();
			} else {
				showInRight();
			}
		} else {
			if (distanceY <= 0) {
				showInTop();
			} else {
				showInBottom();
			}
		}
	}

	private void showInRight() {
		try {
			windowManagerParams.x = screenWidth;
			windowManager.updateViewLayout(this, windowManagerParams);
		} catch (Exception e) {
		}
	}

	private void showInLeft() {
		try {
			windowManagerParams.x = 0;
			windowManager.updateViewLayout(this, windowManagerParams);
		} catch (Exception e) {
		}
	}

	private void showInTop() {
		try {
			windowManagerParams.y = 0;
			windowManager.updateViewLayout(this, windowManagerParams);
		} catch (Exception e) {
		}
	}

	private void showInBottom() {
		try {
			windowManagerParams.y = screenHeight;
			windowManager.updateViewLayout(this, windowManagerParams);
		} catch (Exception e) {
		}
	}

	/**
	 * The shrunk state halves IMAGE_WIDTH and IMAGE_HEIGHT and sets half opacity; if 40dp converts
	 * to 120px, the window becomes 60x60.
	 */
	private void scaleImage() {
		try {
			windowManagerParams.alpha = 0.5f;
			windowManagerParams.width = IMAGE_WIDTH / 2;
			windowManagerParams.height = IMAGE_HEIGHT / 2;
			windowManager.updateViewLayout(this, windowManagerParams);
		} catch (Exception e) {
		}
	}

	private void resetImage() {
		try {
			windowManagerParams.alpha = 1f;
			windowManagerParams.width = IMAGE_WIDTH;
			windowManagerParams.height = IMAGE_HEIGHT;
			windowManager.updateViewLayout(this, windowManagerParams);
		} catch (Exception e) {
		}
	}

	@SuppressLint("NewApi")
	public void showButton() {
		try {
			// addView runs only once, but the auto-hide check below runs on every call, so a
			// repeated call can start the pop timer again.
			if (!isShow) {
				windowManager.addView(this, windowManagerParams);
				isShow = true;
				// 显示后枯萎
				handler.sendEmptyMessage(HANDLER_SHOW);
				handler.removeMessages(HANDLER_HIDE);
				handler.sendEmptyMessageDelayed(HANDLER_HIDE, 5000);
			}
			boolean isAutoHide = SpUtil.getBoolean("IS_AUTO_HIDE", false);
			if (isAutoHide) {
				HandlerUtils.startPopTimer(HidePopTime, timerListener);
			}
		} catch (Exception e) {
		}
	}

	private TimerListener timerListener = new TimerListener() {
		@Override
		public void refreshTime(int msg) {
			LogUtil.i("TestPrint-timerListener:" + msg);
			if (msg == 0) {
				hideButton();
			}
		}
	};
	public void hideButton() {
		try {
			if (isShow) {
				isShow = false;
				windowManager.removeView(this);
				// Only HANDLER_HIDE is cancelled. A HANDLER_SHOW that is still queued runs
				// resetImage on the detached view, and its failure stays inside that method's
				// catch.
				handler.removeMessages(HANDLER_HIDE);
			}
		} catch (Exception e) {
		}
	}

	public boolean isShowPanda() {
		return isShow;
	}

	private void setImage(String imageUrl) {
		LogUtil.i("TestPrint-setImage:" + imageUrl);
		Picasso.with(getContext()).load(imageUrl).into(this);
	}

	/**
	 * Uses the file in the cache dir named by the last path segment if present; a path ending in
	 * /img/b.png maps to b.png. Otherwise it downloads with 5-second timeouts, writes the body to
	 * that file and decodes it. Non-200 replies and IO errors leave a null bitmap.
	 */
	private Bitmap getInternetPicture(String UrlPath) {
		URL uri;
		Bitmap bm = null;
		String urlpath = UrlPath;
		InputStream is;
		File imageFile = null;
		try {
			if (!TextUtils.isEmpty(getCacheDir())) {
				imageFile = new File(getCacheDir(), getFileName(urlpath));
			}
			if (imageFile != null && imageFile.exists()) {
				bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
			} else {
				uri = new URL(urlpath);
				HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
				connection.setRequestMethod("GET");
				connection.setReadTimeout(5000);
				connection.setConnectTimeout(5000);
				connection.connect();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					is = connection.getInputStream();
					File file = new File(getCacheDir(), getFileName(urlpath));
					FileOutputStream fos = new FileOutputStream(file);
					byte[] b = new byte[1024];
					int len;
					while ((len = is.read(b)) != -1) {
						fos.write(b, 0, len);
					}
					fos.close();
					is.close();
					bm = BitmapFactory.decodeFile(file.getAbsolutePath());
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getBitmap(bm, IMAGE_WIDTH, IMAGE_HEIGHT);
	}

	/**
	 * @Title: getBitmap
	 * @Description: 图片缩放
	 * @param bitmap
	 * @param screenWidth
	 * @param screenHight
	 * @return
	 */
	private Bitmap getBitmap(Bitmap bitmap, int screenWidth, int screenHight) {
		// Scales both axes by screenWidth/w, keeping aspect ratio: a 200x100 bitmap with
		// screenWidth 120 becomes 120x60. The source is recycled only when createBitmap returned a
		// new object.
		if (bitmap == null) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scale = (float) screenWidth / w;
		float scale2 = (float) screenHight / h;
		matrix.postScale(scale, scale);
		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
		if (bitmap != null && !bitmap.equals(bmp) && !bitmap.isRecycled()) {
			bitmap.recycle();// 回收bitmap空间
		}
		return bmp;

	}

	/**
	 * 获取缓存目录
	 * 
	 * @return
	 */
	private String getCacheDir() {
		String cache = externalCacheDir;
		return cache;
	}

	private String getFileName(String path) {
		int index = path.lastIndexOf("/");
		return path.substring(index + 1);
	}

	/**
	 * Runs only while the params are null. It records the screen size and centre, then describes
	 * an application window that takes no key focus and lets touches outside its bounds reach the
	 * windows behind.
	 */
	private void initParams(Context mContext) {
		if (windowManagerParams == null) {
			WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			manager.getDefaultDisplay().getMetrics(outMetrics);
			screenWidth = outMetrics.widthPixels;
			screenHeight = outMetrics.heightPixels;

			center = new Point(screenWidth / 2, screenHeight / 2);

			windowManagerParams = new WindowManager.LayoutParams();
			// 类型
			windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
			// 设置格式
			windowManagerParams.format = PixelFormat.RGBA_8888;
			// 设置flag
			windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

			// 调整悬浮窗口至右侧中间
			windowManagerParams.gravity = Gravity.LEFT | Gravity.TOP;
			windowManagerParams.x = screenWidth;
			windowManagerParams.y = screenHeight / 2;
			// 设置悬浮窗口长宽数据
			windowManagerParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
	}
}
