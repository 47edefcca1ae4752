/*
 * Builds and shows an "about us" dialog entirely in code, with no layout resources. showInfo reads
 * the display size to pick a content width. It then creates an untitled, non-cancelable Dialog
 * with a transparent window. Inside sits a white rounded panel holding a centered title, a
 * one-pixel gray divider, a message line and a green rounded close button. The only state kept
 * between calls is the most recent dialog, in infoDialog.
 */
package cn.galsavo.core.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogInfo {
    /**
     * Accent color for both the panel outline and the close button fill.
     */
    private final String GREEN = "#66dec3";

    private Dialog infoDialog;

    /**
     * Text size shared by the message and the close button; the title uses 20 instead.
     */
    private final float fontSize = 15f;

    public DialogInfo(){

    }

    /**
     * Each call creates a new Dialog and overwrites infoDialog; each dialog's close button still
     * dismisses its own dialog.
     */
    public void showInfo(Context mContext){

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Ends up as the longer of the two display sides in either orientation, so the width
        // computed below stays the same when the device rotates.
        int screenSize = 0;

        if(screenWidth > screenHeight){
            screenSize = screenWidth;
        }else{
            screenSize = screenHeight;
        }

        // Half the longer side, e.g. 1080x1920 gives 1920 * 0.5 = 960 px for the content width, but
        // no more than nine tenths of the shorter side, so a tall phone (1080x2400) gets 972 px.
        int w_size = (int) Math.min(screenSize * 0.5f, Math.min(screenWidth, screenHeight) * 0.9f);

        infoDialog = new Dialog(mContext);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets only the rounded panel built below show, not the default
        // dialog background.
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);  // 透明
        // Back and outside taps do not close it, so the close button is the only way out.
        infoDialog.setCancelable(false);

        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setPadding(5,5,5,5);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff"));
        gd.setCornerRadius(30);
        gd.setStroke(1, Color.parseColor(GREEN));
        // White fill, 30 px corners and a 1 px green outline; the 5 px padding set above keeps the
        // children inset from that outline.
        rootView.setBackgroundDrawable(gd);

        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout iconLayout = new RelativeLayout(mContext);
        iconLayout.setPadding(0,0,0,10);

        TextView title = new TextView(mContext);
        title.setText("关于我们");
        title.setTextSize(20f);

        iconLayout.addView(title);

        // The cast works only because the title was already added to a RelativeLayout, which gave
        // it RelativeLayout params; the centering rule and margins change that same object.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayoutParams.setMargins(0,50,0,20);

        rootLayout.addView(iconLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        LinearLayout lineLayout = new LinearLayout(mContext);
        // A full-width strip 1 px tall serves as the divider between title and message.
        rootLayout.addView(lineLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lineLayout.setBackgroundColor(Color.GRAY);

        rootLayout.setPadding(10, 10, 10, 10);

        LinearLayout inputLayout = new LinearLayout(mContext);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        TextView text = new TextView(mContext);
        text.setText("即将上线，请期待");
        text.setTextSize(fontSize);
        text.setPadding(0,5,0,5);
        text.setBackgroundColor(Color.TRANSPARENT);

        inputLayout.addView(text,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(inputLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Reads back the params passed to addView just above, to add 20 px side and top margins.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        linearLayoutParams.setMargins(20, 20, 20,0);

        LinearLayout buttonLayout = new LinearLayout(mContext);
        Button closeButton = new Button(mContext);
        closeButton.setText("关闭");
        closeButton.setTextSize(fontSize);
        closeButton.setPadding(0,5,0,5);
        GradientDrawable closeButtonGd = new GradientDrawable();
        closeButtonGd.setColor(Color.parseColor(GREEN));
        closeButtonGd.setCornerRadius(30);
        closeButtonGd.setStroke(1, Color.parseColor(GREEN));
        closeButton.setBackgroundDrawable(closeButtonGd);

        // The button fills its row minus 150 px on each side and is 90 px tall, so a 960 px panel
        // leaves 940 px inside its padding and a 640 px button.
        buttonLayout.addView(closeButton,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 90));

        LinearLayout.LayoutParams closeButtonLp = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
        closeButtonLp.setMargins(150,50,150,50);

        rootLayout.addView(buttonLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The inner column gets the computed fixed width here; its height follows its content.
        rootView.addView(rootLayout, new LinearLayout.LayoutParams(w_size, ViewGroup.LayoutParams.WRAP_CONTENT));

        infoDialog.setContentView(rootView);

        infoDialog.show();

        final Dialog dialog = infoDialog;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
