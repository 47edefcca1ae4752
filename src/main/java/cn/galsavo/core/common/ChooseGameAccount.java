/*
 * Works out which game account a signed-in user logs in with, using dialogs built in code.
 * requestGameAccount fetches the user's accounts and keeps those with status 0. With none left it
 * opens the create dialog; with one it saves and reports that account at once; with more it opens
 * the chooser. The chooser and the create dialog use the LoginHandler, user id and context that
 * requestGameAccount stored, so it must run first. Every outcome ends in onResultSuccess with the
 * account or in onResultFail, and the account is also written under the "game_account" key through
 * SpUtil.
 */
package cn.galsavo.core.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.valnonix.paysdk.core.net.FusionHttpUtil;
import cn.valnonix.paysdk.servicebase.constants.Code;
import cn.valnonix.paysdk.servicebase.constants.ScreenCoefficient;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicedata.volley.MyHttpResponseHandler;
import com.android.volley.VolleyError;
import cn.galsavo.core.handler.LoginHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择游戏账号GameAccount
 */
public class ChooseGameAccount {
    /**
     * Width and height given to the close button's layout params in both dialogs.
     */
    final int CLOSE_BUTTON_SIZE = 60; //close按钮宽高
    /**
     * Border colour of both dialogs, and the fill and border of their action buttons.
     */
    private final String GREEN = "#66dec3";
    private final float fontSize = 15;
    private FusionHttpUtil mFusionHttpUtil;
    private Context mContext;
    /**
     * Each holds the last dialog of its kind. The guards at the top of the builders read them so a
     * second copy is not stacked, and every close or confirm button dismisses both.
     */
    private Dialog loginChooseDialog, loginCreateDialog;
    /**
     * Created and dropped only inside handleMessage, so it is only touched on the handler's
     * thread.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by requestGameAccount and read by every result path, including the dialogs' buttons.
     */
    private LoginHandler mLoginHandler;
    /**
     * Message code for spinner requests; arg1 1 means show and 0 means hide.
     */
    private final int HANDLER_SHOW_PROGRESS = 1;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this object. showLoading is its only sender.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_SHOW_PROGRESS) {
                // Any earlier spinner is dismissed and dropped first, so a hide message removes
                // the one on screen and a show message never stacks two.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                // After the block above the field is always null, so each message builds a fresh
                // spinner that can't be cancelled by the user.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setMessage("加载中，请稍等...");
                }

                // For a hide message this fresh spinner was never shown; the visible one was
                // already dismissed above.
                if (msg.arg1 == 1) {
                    progressDialog.show();
                } else {
                    progressDialog.dismiss();
                }
            }
        }
    };
    /**
     * Kept so the create dialog can send its request for the same user.
     */
    private String mUserId;

    /**
     * Only stores the two values; no request is made until requestGameAccount.
     */
    public ChooseGameAccount(FusionHttpUtil fusionHttp, Context context) {
        mContext = context;
        mFusionHttpUtil = fusionHttp;
    }

    /**
     * Stores the handler and user id, then fetches that user's accounts for the group returned by
     * Tools.getGroupNo. Both callbacks post to the main looper, so the dialogs are built and the
     * LoginHandler is called on the main thread.
     */
    public void requestGameAccount(String user_id, final LoginHandler loginHandler) {
        mLoginHandler = loginHandler;
        mUserId = user_id;

        mFusionHttpUtil.getGameAccount(user_id, Tools.getGroupNo(mContext), new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing resultCode makes getInt throw, and a missing data array
                            // leaves array null so length() throws. Both land in the catch below
                            // and are reported as a failure carrying the exception text.
                            JSONObject jo = new JSONObject(response);
                            // Only a resultCode of 100 goes on to the account list; any other
                            // value is reported as a plain failure.
                            if (jo.getInt("resultCode") == 100) {
                                JSONArray array = jo.optJSONArray("data");
                                JSONArray dataArray = new JSONArray();

                                // Status 0 entries are copied in order. For example, statuses [0,
                                // 2, 0] leave two accounts and open the chooser, while [1] leaves
                                // none and opens the create dialog.
                                for (int i = 0; i < array.length(); i++) {
                                    int status = array.optJSONObject(i).optInt("status");
                                    if (status == 0) {// 0状态可用
                                        dataArray.put(array.optJSONObject(i));
                                    }
                                }

                                if (dataArray.length() < 1) // 无可用账号创建账号
                                    loginCreateDialog();
                                else if (dataArray.length() == 1) { // 只有1个账号
                                    // The single usable account is taken without asking and saved
                                    // under the same key the chooser and create paths write.
                                    String game_account = dataArray.getJSONObject(0).optString("game_account");
                                    SpUtil.write(mContext, "game_account", game_account);
                                    if (mLoginHandler != null) {
                                        mLoginHandler.onResultSuccess("登录完成", game_account);
                                    }
                                } else // 有多个可用账号
                                    loginChooseDialog(dataArray);
                            } else {
                                if (mLoginHandler != null) {
                                    mLoginHandler.onResultFail("登录失败", "");
                                }
                            }
                        } catch (Exception e) {
                            if (mLoginHandler != null) {
                                mLoginHandler.onResultFail("登录失败,系统错误:" + e.toString(), "");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(VolleyError error, final String errMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLoginHandler != null) {
                            mLoginHandler.onResultFail("登录失败", "");
                        }
                    }
                });
            }

        });
    }

    /**
     * Builds and shows a chooser with one tappable row per account, the first row preselected.
     * Returns at once if the previous chooser is still showing, so repeated responses don't stack
     * dialogs. The result comes only from its buttons: close reports CANCEL through onResultFail,
     * and confirm saves and reports chooseAccountStr.
     */
    private void loginChooseDialog(JSONArray dataArray) throws JSONException {
        if (loginChooseDialog != null && loginChooseDialog.isShowing()) {
            return;
        }

        final int dialog_w = ScreenCoefficient.getWidthForDialog(mContext);
        loginChooseDialog = new Dialog(mContext);
        loginChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginChooseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 去除边角
        // The back key and outside taps can't dismiss it, so the user must confirm or press close.
        loginChooseDialog.setCancelable(false);
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setPadding(5, 5, 5, 5);
        GradientDrawable rootGd = new GradientDrawable();
        rootGd.setColor(Color.parseColor("#ffffff"));
        rootGd.setCornerRadius(30);
        rootGd.setStroke(1, Color.parseColor(GREEN));
        rootView.setBackgroundDrawable(rootGd);

        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout iconLayout = new RelativeLayout(mContext);
        iconLayout.setPadding(0, 0, 0, 5);

        TextView title = new TextView(mContext);
        title.setText("选择小号登录");
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        iconLayout.addView(title);
        // addView gave the title a RelativeLayout.LayoutParams, so the cast holds and the rules
        // are set on the params in place.
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayoutParams.setMargins(0, 20, 0, 10);

        ImageButton backBtn = new ImageButton(mContext);
        backBtn.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);
        backBtn.setPadding(5, 5, 5, 5);
        iconLayout.addView(backBtn);
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconLayoutParams.height = CLOSE_BUTTON_SIZE;
        iconLayoutParams.width = CLOSE_BUTTON_SIZE;
        rootLayout.addView(iconLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout lineLayout = new LinearLayout(mContext);
        // A view one pixel high with a gray background serves as the divider under the title.
        rootLayout.addView(lineLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lineLayout.setBackgroundColor(Color.GRAY);
        rootLayout.setPadding(10, 2, 10, 2);

        // The list is reused between calls and cleared, so chooseAccount only sees this dialog's
        // rows. chooseAccountStr is reset before the first row is selected.
        if (chooseAccount == null) {
            chooseAccount = new ArrayList<View>();
        }

        chooseAccount.clear();

        chooseAccountStr = "";
        LinearLayout inputLayout = new LinearLayout(mContext);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        // Each row carries its account name as its tag. The click listener passes that tag back to
        // chooseAccount, which moves the highlight and the selection.
        for (int i = 0; i < dataArray.length(); i++) {
            String game_account = dataArray.getJSONObject(i).optString("game_account");

            LinearLayout accountLayout = new LinearLayout(mContext);
            accountLayout.setOrientation(LinearLayout.HORIZONTAL);
            accountLayout.setPadding(5, 0, 5, 0);
            accountLayout.setTag(game_account);
            accountLayout.setGravity(Gravity.CENTER_VERTICAL);

            TextView accountText = new TextView(mContext);
            accountText.setText(game_account);
            accountText.setTextColor(Color.parseColor("#767676"));
            accountText.setTextSize(18);
            accountText.setGravity(Gravity.LEFT | Gravity.CENTER);
            // Long names are cut to one line ending in an ellipsis.
            accountText.setSingleLine(true);
            accountText.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams accountTextLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            accountTextLp.setMargins(6, 0, 0, 0);
            accountLayout.addView(accountText, accountTextLp);

            LinearLayout.LayoutParams accountLayoutLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            accountLayoutLp.setMargins(0, 5, 0, 5);

            inputLayout.addView(accountLayout, accountLayoutLp);

            chooseAccount.add(accountLayout);

            accountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseAccount(v.getTag().toString());
                }
            });
        }

        // Preselects the first row so confirming without a tap still returns an account. The only
        // caller passes two or more entries, so index 0 exists.
        chooseAccount(dataArray.getJSONObject(0).optString("game_account"));

        rootLayout.addView(inputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ((LinearLayout.LayoutParams) inputLayout.getLayoutParams()).setMargins(20, 0, 20, 0);

        LinearLayout btnLayout = new LinearLayout(mContext);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        // addButton tags the button, which is how it is found again on the next line.
        addButton(mContext, btnLayout, "accountChooseBtn", "确定");
        Button accountChooseBtn = btnLayout.findViewWithTag("accountChooseBtn");
        rootLayout.addView(btnLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) btnLayout.getLayoutParams()).setMargins(0, 20, 0, 0);

        // The ScrollView lets a long account list stay reachable inside the dialog.
        ScrollView sc = new ScrollView(mContext);
        sc.addView(rootLayout, new LinearLayout.LayoutParams(dialog_w, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(sc, new LinearLayout.LayoutParams(dialog_w, LinearLayout.LayoutParams.WRAP_CONTENT));
        loginChooseDialog.setContentView(rootView);
        loginChooseDialog.show();

        // Dismisses both dialogs and reports the cancel as a failure whose message is the CANCEL
        // code's name.
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (loginChooseDialog != null) {
                    loginChooseDialog.dismiss();
                }
                if (loginCreateDialog != null) {
                    loginCreateDialog.dismiss();
                }
                mLoginHandler.onResultFail(Code.CANCEL.name(), null);
            }
        });

        accountChooseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (loginChooseDialog != null) {
                    loginChooseDialog.dismiss();
                }
                if (loginCreateDialog != null) {
                    loginCreateDialog.dismiss();
                }

                // chooseAccountStr holds the last row tapped, or the first row if none was tapped.
                SpUtil.write(mContext, "game_account", chooseAccountStr);

                if (mLoginHandler != null) {
                    mLoginHandler.onResultSuccess("登录完成", chooseAccountStr);
                }
            }
        });
    }

    /**
     * Adds a rounded green button 75 pixels high across the layout, with 40-pixel side margins. It
     * is tagged so callers can look it up. The mContext parameter shadows the field of the same
     * name.
     */
    private void addButton(Context mContext, LinearLayout layout, String tag, String text) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setTextSize(fontSize);
        button.setTag(tag);
        button.setPadding(0, 5, 0, 5);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(GREEN));
        gd.setCornerRadius(30);
        gd.setStroke(1, Color.parseColor(GREEN));
        button.setBackgroundDrawable(gd);
        layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 75));
        ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(40, 0, 40, 10);
    }

    /**
     * Rows of the current chooser, each tagged with its account name.
     */
    private ArrayList<View> chooseAccount;
    /**
     * Name of the highlighted row, read by the confirm button.
     */
    private String chooseAccountStr;

    /**
     * Gives every row whose tag equals tag a faint gradient and the rest a plain rounded
     * background, and records tag as the selection. If no row matches, the field keeps its old
     * value. If two rows carry the same name, both are highlighted.
     */
    private void chooseAccount(String tag) {
        int RADIUS = 20;
        // The colours are ARGB with alpha 0x22, so the highlight stays translucent over the white
        // dialog.
        GradientDrawable chooseBG = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x2201BECC, 0x2210DA81});
        // Eight values: an x and a y radius for each of the four corners.
        chooseBG.setCornerRadii(new float[]{RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS});

        GradientDrawable notChooseBG = new GradientDrawable();
        notChooseBG.setCornerRadii(new float[]{RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS});

        for (int i = 0; i < chooseAccount.size(); i++) {
            chooseAccount.get(i).setBackgroundDrawable(chooseAccount.get(i).getTag().equals(tag) ? chooseBG : notChooseBG);
            if (chooseAccount.get(i).getTag().equals(tag))
                chooseAccountStr = tag;
        }
    }

    /**
     * Builds and shows a dialog offering to create an account when none is usable, and returns if
     * one is already showing. Close reports CANCEL. Create dismisses the dialogs, shows the
     * spinner and sends the create request for mUserId, so requestGameAccount must have set it.
     */
    private void loginCreateDialog() throws JSONException {
        if (loginCreateDialog != null && loginCreateDialog.isShowing()) {
            return;
        }

        final int dialog_w = ScreenCoefficient.getWidthForDialog(mContext);
        loginCreateDialog = new Dialog(mContext);
        loginCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginCreateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 去除边角
        loginCreateDialog.setCancelable(false);
        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setPadding(5, 5, 5, 5);
        GradientDrawable rootGd = new GradientDrawable();
        rootGd.setColor(Color.parseColor("#ffffff"));
        rootGd.setCornerRadius(30);
        rootGd.setStroke(1, Color.parseColor(GREEN));
        rootView.setBackgroundDrawable(rootGd);

        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout iconLayout = new RelativeLayout(mContext);
        iconLayout.setPadding(0, 0, 0, 5);

        TextView title = new TextView(mContext);
        title.setText("账号创建");
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        iconLayout.addView(title);
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleLayoutParams.setMargins(0, 20, 0, 10);

        ImageButton backBtn = new ImageButton(mContext);
        backBtn.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);
        backBtn.setPadding(5, 5, 5, 5);
        iconLayout.addView(backBtn);
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconLayoutParams.height = CLOSE_BUTTON_SIZE;
        iconLayoutParams.width = CLOSE_BUTTON_SIZE;
        rootLayout.addView(iconLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout lineLayout = new LinearLayout(mContext);
        rootLayout.addView(lineLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lineLayout.setBackgroundColor(Color.GRAY);
        lineLayout.setPadding(10, 2, 10, 2);

        TextView tv = new TextView(mContext);
        tv.setText("您当前游戏内没有可用账号，是否创建？(可能您的游戏账号当前处于交易或异常状态，因此不可用)");
        tv.setTextSize(18);
        tv.setTextColor(Color.DKGRAY);
        tv.setPadding(10, 20, 10, 20);
        rootLayout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout btnLayout = new LinearLayout(mContext);
        btnLayout.setOrientation(LinearLayout.VERTICAL);
        addButton(mContext, btnLayout, "accountCreateBtn", "创建");
        Button accountCreateBtn = btnLayout.findViewWithTag("accountCreateBtn");
        rootLayout.addView(btnLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout.LayoutParams) btnLayout.getLayoutParams()).setMargins(0, 20, 0, 0);

        // No ScrollView here, since the content is a fixed message and one button.
        rootView.addView(rootLayout, new LinearLayout.LayoutParams(dialog_w, LinearLayout.LayoutParams.WRAP_CONTENT));
        loginCreateDialog.setContentView(rootView);
        loginCreateDialog.show();

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (loginChooseDialog != null) {
                    loginChooseDialog.dismiss();
                }
                if (loginCreateDialog != null) {
                    loginCreateDialog.dismiss();
                }
                mLoginHandler.onResultFail(Code.CANCEL.name(), null);
            }
        });

        accountCreateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (loginChooseDialog != null) {
                    loginChooseDialog.dismiss();
                }
                if (loginCreateDialog != null) {
                    loginCreateDialog.dismiss();
                }

                // The show message reaches the handler at once; the hide sent from each callback
                // is delayed.
                showLoading(true);

                // Uses the user id stored by requestGameAccount.
                mFusionHttpUtil.getCreateGameAccount(mUserId, Tools.getGroupNo(mContext), "", new MyHttpResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        // The spinner is hidden before parsing, and the result is then handled on
                        // the main looper.
                        showLoading(false);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    // A missing data object makes optJSONObject return null, and
                                    // the chained optString then throws, which the catch reports
                                    // as a failure.
                                    if (jo.optInt("resultCode") == 100) {
                                        String game_account = jo.optJSONObject("data").optString("game_account");
                                        SpUtil.write(mContext, "game_account", game_account);
                                        if (mLoginHandler != null) {
                                            mLoginHandler.onResultSuccess("登录完成", game_account);
                                        }
                                    } else {
                                        if (mLoginHandler != null) {
                                            mLoginHandler.onResultFail("登录失败", "");
                                        }
                                    }
                                } catch (Exception e) {
                                    if (mLoginHandler != null) {
                                        mLoginHandler.onResultFail("登录失败,系统错误:" + e.toString(), "");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(VolleyError error, String errMsg) {
                        showLoading(false);
                        if (mLoginHandler != null) {
                            mLoginHandler.onResultFail("登录失败", "");
                        }
                    }
                });
            }
        });
    }
    /**
     * Sends a spinner message: show right away, hide after 100 ms. obtainMessage ties the message
     * to handler, so handleMessage does the dialog work on that handler's thread.
     */
    private void showLoading(boolean isShow) {
        Message msg = handler.obtainMessage();
        msg.what = HANDLER_SHOW_PROGRESS;
        msg.arg1 = isShow ? 1 : 0;
        if (isShow)
            handler.sendMessage(msg);
        else
            handler.sendMessageDelayed(msg, 100);
    }
}
