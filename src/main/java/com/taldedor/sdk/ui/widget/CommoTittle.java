/*
 * Inflates a title layout into this LinearLayout and, when InitManager supplies a non-empty
 * picture URL, loads that picture on a new thread and shows it in the layout's image view. The
 * worker thread hands the bitmap to MyHandler as a what-0 message. MyHandler applies it on the
 * thread whose looper it was bound to at construction. It holds the view only weakly and skips the
 * update once the view has been collected.
 */
package com.taldedor.sdk.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldedor.sdk.manager.InitManager;
import com.taldedor.sdk.utils.ImageLoader;
import com.taldedor.sdk.utils.ResIdManager;

import java.lang.ref.WeakReference;

public class CommoTittle extends LinearLayout {
	
	/**
	 * The image view from the inflated layout; it is the only child this class changes.
	 */
	private ImageView view;
	private MyHandler mMyHandler;
	/**
	 * Built with Handler's no-argument constructor, so it runs on the looper of the thread that
	 * constructs the view.
	 */
	private static class MyHandler extends Handler{
		
		private WeakReference<CommoTittle> mWeakReference;
		
		public MyHandler(CommoTittle title) {
			mWeakReference = new WeakReference<CommoTittle>(title);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommoTittle title = mWeakReference.get();
			// A null bitmap (loading failed) is not applied, so the layout's own image stays.
			if (msg.what == 0 && title != null && msg.obj != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				title.view.setImageBitmap(bitmap);
			}
		}
	}
	
	public CommoTittle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(ResIdManager.getLayoutId(getContext(), "pywx_commo_tittle"), this);
		view = findViewById(ResIdManager.getId(getContext(), "pywx_iv_title"));
		// Must exist before the loader thread starts, because run() reads mMyHandler.
		mMyHandler = new MyHandler(this);
		String url = InitManager.getInstance().getLogin_pic();
		if (!TextUtils.isEmpty(url)) {
			doInBackground(url);
		}
	}

	private void doInBackground(final String url) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// This call runs on the worker thread, off the looper thread, and its result may
				// be null.
				final Bitmap bitmap = ImageLoader.getURLimage(getContext(), url);
				Message message = new Message();
				message.what=0;
				message.obj = bitmap;
				mMyHandler.sendMessage(message);
			}
		}).start();
	}
	
	

}
