/*
 * Builds a TextView from text, colour and size in one call; setTextSize treats the size as sp.
 */
package cn.valnonix.paysdk.servicebase.view.custom;

import android.content.Context;
import android.widget.TextView;

public class CustomTextView extends TextView {
	
	public CustomTextView(Context context,String content,int textColor,int textSize) {
		super(context);
		setText(content);
		setTextColor(textColor);
		setTextSize(textSize);
		
	}
	
	

}
