/*
 * Fetches a user's game sub-accounts from the server, keeps only entries whose status is 0, and
 * shows them in a code-built dialog. In that dialog the user can highlight one account, create
 * another or delete one, and the highlighted or newly created account id goes to the
 * SwitchAccountHandler. Data moves from requestGameAccount through loginChooseDialog and
 * chooseAccount into the chooseAccountStr field, which the enter button reads. Creating an account
 * runs through addAccountDialog, a delayed Handler message, createAccount and
 * finishCreateAccountDialog. Deleting runs through delAccountDialog and delAccount, then fetches
 * the list again. requestGameAccount must run first, because it stores the user id and handler
 * that the create and delete requests use.
 */
package cn.galsavo.core.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.valnonix.paysdk.core.net.FusionHttpUtil;
import cn.valnonix.paysdk.servicebase.constants.ScreenCoefficient;
import cn.valnonix.paysdk.servicebase.tools.SpUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;
import cn.valnonix.paysdk.servicedata.volley.MyHttpResponseHandler;
import com.android.volley.VolleyError;
import cn.galsavo.core.handler.SwitchAccountHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简介: 选择游戏账号
 */
public class ChooseGameAccountNewByCenter {
    /**
     * Performs the network calls for listing, creating and deleting game accounts; it is supplied
     * by the caller through the constructor.
     */
    private FusionHttpUtil    mFusionHttpUtil;
    private Context           mContext;
    final int                 CLOSE_BUTTON_SIZE = 60; // 关闭按钮的大小
    private final String      GREEN             = "#66dec3";
    private final float       fontSize          = 15;                       // 字体大小

    /**
     * The account list dialog, kept as a field so the create and delete flows can dismiss it or
     * show it again, and so a second build is skipped while it is on screen.
     */
    private Dialog            loginChooseDialog;
    /**
     * Spinner shown while a create or delete request runs. It is replaced on every
     * HANDLER_SHOW_PROGRESS message and can be null before the first one.
     */
    private ProgressDialog    progressDialog;
    /**
     * One row layout per listed account, in list order. Each row's tag is its account JSONObject,
     * which chooseAccount parses again to find the row to highlight.
     */
    private ArrayList<View>   chooseAccount;                                     // 角色列表-View

    /**
     * Id and nickname of the highlighted row. Both are reset to empty each time the dialog is
     * built, and the enter button passes the id on.
     */
    private String  chooseAccountStr, chooseAccountNameStr;                      // 选择的账号和名称

    /**
     * Receives the account id to switch to, from either the enter button or the create-account
     * confirmation. It is null-checked before each use.
     */
    private SwitchAccountHandler mSwitchAccountHandler;
    /**
     * User id saved by requestGameAccount and reused by createAccount and delAccount. It is null
     * until requestGameAccount has been called.
     */
    private String mUserId;

    /**
     * Only stores its arguments; no request is made until requestGameAccount is called.
     */
    public ChooseGameAccountNewByCenter(FusionHttpUtil mFusionHttpUtil, Context mContext){
        this.mContext = mContext;
        this.mFusionHttpUtil = mFusionHttpUtil;
    }

    /**
     * 请求选择角色列表
     */
    public void  requestGameAccount(String userId, SwitchAccountHandler mSwitchAccountHandler){
        // Both values are saved so that delAccount can later repeat this same request with the
        // same handler after a deletion.
        this.mSwitchAccountHandler = mSwitchAccountHandler;
        mUserId = userId;
        mFusionHttpUtil.getGameAccount(userId, Tools.getGroupNo(mContext), new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String respMsg) {
                // The result is handled on the main looper, so the toasts and the dialog are
                // always created on the main thread, whatever thread the callback runs on.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(respMsg);
                            // A resultCode of 100 is the success case. getInt throws if the key is
                            // missing, and a missing "data" array makes array null; the catch
                            // below turns both cases into the same failure toast.
                            if (jo.getInt("resultCode") == 100) {
                                JSONArray array = jo.optJSONArray("data");

                                // Builds a new array holding only entries with status 0. optInt
                                // gives 0 when the key is absent, so such entries are kept.
                                // Example: statuses [0, 1, 0] produce a two-entry list.
                                JSONArray dataArray = new JSONArray();
                                for (int i = 0; i < array.length(); i++) {
                                    int status = array.optJSONObject(i).optInt("status");
                                    if (status == 0) {
                                        dataArray.put(array.optJSONObject(i));
                                    }
                                }

                                // Can throw JSONException while the rows are built; that also ends
                                // in the failure toast.
                                loginChooseDialog(dataArray);
                            }else{
                                Toast.makeText(mContext,"切换账号失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext,"切换账号失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final VolleyError error, final String reason) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext,"切换账号失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 选择角色 弹窗
     */
    private void loginChooseDialog(final JSONArray dataArray) throws JSONException {
        // If the dialog is already showing, the call returns at once and the new list is ignored.
        // For this reason delAccount dismisses the dialog before it fetches the list again.
        if(loginChooseDialog != null && loginChooseDialog.isShowing()){
            return;
        }
        // 自定义样式
        final int dialog_w = ScreenCoefficient.getWidthForDialog(mContext);
        // A new Dialog and a new view tree are built on every call. The field then points to the
        // newest dialog, which the button listeners below dismiss or show.
        loginChooseDialog = new Dialog(mContext);
        loginChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginChooseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The dialog cannot be cancelled with back or by touching outside, so it closes only
        // through the close button, the enter button, or the create and delete flows.
        loginChooseDialog.setCancelable(false);
        final LinearLayout rootView = new LinearLayout(mContext);
        rootView.setPadding(5, 5, 5, 5);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(Color.parseColor("#ffffff"));
        gd1.setCornerRadius(30);
        gd1.setStroke(1, Color.parseColor(GREEN));
        rootView.setBackgroundDrawable(gd1);

        // 创建Root布局
        LinearLayout rootLayout = new LinearLayout(mContext);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // 标题和关闭按钮
        RelativeLayout iconLayout = new RelativeLayout(mContext);
        iconLayout.setPadding(0,0,0,5);
        LinearLayout titleView = new LinearLayout(mContext);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = new TextView(mContext);
        title.setText("账号列表");
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        titleView.addView(title);

        TextView explain = new TextView(mContext);
        explain.setText("说明");
        explain.setTextSize(13);
        explain.setTextColor(Color.GRAY);
        explain.setPadding(20, 5, 5, 5);
        titleView.addView(explain);

        iconLayout.addView(titleView);

        // getLayoutParams returns the RelativeLayout params only after addView, because the parent
        // creates them then. The cast works because iconLayout is a RelativeLayout. The same
        // pattern is used below for the close button, inputLayout and btnLayout.
        RelativeLayout.LayoutParams titleViewLp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleViewLp.setMargins(0, 20, 10, 10);

        ImageButton backBtn = new ImageButton(mContext);
        backBtn.setBackgroundResource(android.R.drawable.ic_menu_close_clear_cancel);

        backBtn.setPadding(5, 5, 5, 5);
        iconLayout.addView(backBtn);
        // The close button is fixed at CLOSE_BUTTON_SIZE pixels square and pinned to the right
        // edge, while the title stays centred.
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconLayoutParams.height = CLOSE_BUTTON_SIZE;
        iconLayoutParams.width = CLOSE_BUTTON_SIZE;
        rootLayout.addView(iconLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // 添加分割线
        LinearLayout lineLayout = new LinearLayout(mContext);
        rootLayout.addView(lineLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lineLayout.setBackgroundColor(Color.GRAY);
        rootLayout.setPadding(10, 2, 10, 2);

        // input begin
        if (chooseAccount == null) {
            chooseAccount = new ArrayList<>();
        }
        chooseAccount.clear();
        // The selection is reset so that nothing from an earlier list remains. If the list is
        // empty, no row is chosen below and the enter button passes on this reset value.
        chooseAccountStr = "";
        chooseAccountNameStr = "";

        LinearLayout inputLayout = new LinearLayout(mContext);
        inputLayout.setOrientation(LinearLayout.VERTICAL);

        if (dataArray != null && dataArray.length() > 0) {
            for (int i = 0; i < dataArray.length(); i++) {
                final String game_account = dataArray.getJSONObject(i).optString("game_account");
                String account_name = dataArray.getJSONObject(i).optString("account_nick_name");

                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setPadding(5, 0, 5, 0);
                // The whole account JSONObject is kept as the row's tag. The click listener and
                // chooseAccount read it back through toString and parse it again.
                layout.setTag(dataArray.optJSONObject(i));
                layout.setGravity(Gravity.CENTER_VERTICAL);

                TextView account = new TextView(mContext);
                // Row text is the nickname followed by the account id in parentheses, with every
                // "bx_" removed. For example, nickname "Main" and account "bx_1001" give
                // "Main(1001)", and with no nickname only "(1001)" is shown.
                if (!TextUtils.isEmpty(account_name)) {
                    account.setText(account_name + "(" + game_account.replace("bx_", "") + ")");
                } else {
                    account.setText("(" + game_account.replace("bx_", "") + ")");
                }
                account.setTextColor(Color.parseColor("#767676"));
                account.setTextSize(18);
                account.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                account.setSingleLine(true);
                account.setEllipsize(TextUtils.TruncateAt.END);
                // Width 0 with weight 1 makes the name take all leftover width, so a long name is
                // shortened with an ellipsis instead of pushing the label and button out of the
                // row.
                LinearLayout.LayoutParams account_lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                account_lp.setMargins(6, 0, 0, 0);
                account_lp.weight = 1;
                layout.addView(account, account_lp);

                TextView lastTime = new TextView(mContext);
                lastTime.setText("上次登录");
                lastTime.setTextColor(Color.LTGRAY);
                lastTime.setTextSize(13);
                lastTime.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                lastTime.setSingleLine(true);
                lastTime.setEllipsize(TextUtils.TruncateAt.END);
                layout.addView(lastTime);
                // The label and the delete button both keep their space when hidden (INVISIBLE,
                // not GONE), so the columns line up from row to row.
                lastTime.setTag("tipText");

                // 按钮间隔，用于没有删除按钮时对齐按钮
                View nullView = new View(mContext);
                LinearLayout.LayoutParams nullViewParams = new LinearLayout.LayoutParams(10, 1);
                layout.addView(nullView, nullViewParams);

                // Stores its own game account as its tag. The click handler reads that tag, not
                // the loop variable, and passes it to delAccountDialog.
                TextView deleteAccountBtn = new TextView(mContext);
                deleteAccountBtn.setTextColor(Color.LTGRAY);
                deleteAccountBtn.setText("删除");
                deleteAccountBtn.setPadding(5, 2, 5, 2);
                deleteAccountBtn.setTextSize(12);
                GradientDrawable gd1_del = new GradientDrawable();
                gd1_del.setColor(Color.WHITE);
                gd1_del.setCornerRadius(5);
                gd1_del.setStroke(1, Color.parseColor(GREEN));
                deleteAccountBtn.setBackgroundDrawable(gd1_del);
                layout.addView(deleteAccountBtn);
                deleteAccountBtn.setTag(game_account);
                deleteAccountBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dataArray is the filtered list this dialog was built from. If it has one
                        // entry or fewer, deletion is refused with a toast; otherwise a
                        // confirmation dialog opens.
                        if(dataArray != null &&dataArray.length() <= 1){
                            Toast.makeText(mContext,"已是最后一个字账号，不能删除。",Toast.LENGTH_SHORT).show();
                        }else{
                            delAccountDialog(v.getTag().toString());
                        }
                    }
                });

                // Each row is added to the visible column and also to chooseAccount, so
                // chooseAccount can change its background later.
                LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout_lp.setMargins(0, 5, 0, 5);
                inputLayout.addView(layout, layout_lp);
                chooseAccount.add(layout);

                layout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // Reads the account and nickname back from the row's JSON tag, so the
                            // values match the tag, not the loop variable.
                            JSONObject obj = new JSONObject(v.getTag().toString());
                            String game_account = obj.optString("game_account");
                            String account_name = obj.optString("account_nick_name");
                            // 选择角色
                            chooseAccount(v.getTag().toString(), game_account, account_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The account saved locally (by createAccount, for example) counts as the
                // last-login account. It is read again for each row.
                String saveAccount = SpUtil.read(mContext, "game_account");

                // Only the row matching the saved account shows the last-login label. That row's
                // delete button is hidden, so the saved account cannot be deleted from this
                // dialog.
                lastTime.setVisibility(game_account.equals(saveAccount) ? View.VISIBLE : View.INVISIBLE);
                deleteAccountBtn.setVisibility(game_account.equals(saveAccount) ? View.INVISIBLE : View.VISIBLE);

            }

            // The first row is highlighted right away, so pressing enter without tapping a row
            // uses the first listed account.
            chooseAccount(dataArray.optJSONObject(0).toString(),
                    dataArray.getJSONObject(0).optString("game_account"),
                    dataArray.getJSONObject(0).optString("account_nick_name"));
        } else {
            // Shown when no account has status 0; no row is created and the selection stays empty.
            TextView accountIsNullText = new TextView(mContext);
            accountIsNullText.setText("未添加账号");
            accountIsNullText.setTextSize(18);
            accountIsNullText.setTextColor(Color.parseColor("#767676"));
            accountIsNullText.setSingleLine(true);
            accountIsNullText.setEllipsize(TextUtils.TruncateAt.END);
            accountIsNullText.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams accountIsNullTextLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    80 * 2);
            inputLayout.addView(accountIsNullText, accountIsNullTextLp);
        }

        rootLayout.addView(inputLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams inputLayoutLp = (LinearLayout.LayoutParams) inputLayout.getLayoutParams();
        inputLayoutLp.setMargins(20, 0, 20, 0);

        // btn begin
        LinearLayout btnLayout = new LinearLayout(mContext);
        btnLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Creates both bottom buttons with tags. The click listeners are attached later through
        // findViewWithTag, once the layout has been built.
        addButton(mContext, btnLayout, "accountNewBtn", "添加账号", "accountChooseBtn", "进入游戏");

        rootLayout.addView(btnLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams btnLayoutLP = (LinearLayout.LayoutParams) btnLayout.getLayoutParams();
        btnLayoutLP.setMargins(0, 40, 0, 20);

        // 整个布局添加夹层
        ScrollView scrollView = new ScrollView(mContext);
        // Both the scroll content and the outer frame use the width from ScreenCoefficient. A long
        // list scrolls inside the dialog and does not grow past the screen.
        scrollView.addView(rootLayout, new LinearLayout.LayoutParams(dialog_w, LinearLayout.LayoutParams.WRAP_CONTENT));

        rootView.addView(scrollView, new LinearLayout.LayoutParams(dialog_w, LinearLayout.LayoutParams.WRAP_CONTENT));
        loginChooseDialog.setContentView(rootView);
        loginChooseDialog.show();

        // 关闭按钮对应的事件
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                if (loginChooseDialog != null) {
                    // Closes the list dialog and any progress dialog that is still open.
                    loginChooseDialog.dismiss();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

        explain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                explainDialog();
            }
        });

        // Opens the name prompt. A valid name then dismisses this dialog and starts account
        // creation.
        btnLayout.findViewWithTag("accountNewBtn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAccountDialog();
            }
        });

        // The chosen account goes to the host as an account switch, as a newly created one does.
        btnLayout.findViewWithTag("accountChooseBtn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed even when no handler is set, so the choice is then lost.
                loginChooseDialog.dismiss();
                if (mSwitchAccountHandler != null) {
                    mSwitchAccountHandler.switchAccount(chooseAccountStr);
                }
            }
        });
    }

    /**
     * 生成两个按钮
     *
     * @param layout 添加至布局
     */
    private void addButton(Context context, LinearLayout layout, final String flag, String btn1Text, final String flag2, String btn2Text) {
        // Builds two equal green buttons, each with weight 1 and a fixed height of 80 pixels. They
        // share the row evenly, and the tags let the caller find them again.
        Button btn1 = new Button(context);
        btn1.setText(btn1Text);
        btn1.setTextSize(fontSize);
        btn1.setTag(flag);
        btn1.setPadding(0, 5, 0, 5);
        btn1.setTextColor(Color.WHITE);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(Color.parseColor(GREEN));
        gd1.setCornerRadius(30);
        gd1.setStroke(1, Color.parseColor(GREEN));
        btn1.setBackgroundDrawable(gd1);

        layout.addView(btn1, new LinearLayout.LayoutParams(0, 80));
        LinearLayout.LayoutParams btn1_lp = (LinearLayout.LayoutParams) btn1.getLayoutParams();
        btn1_lp.setMargins(10, 0, 5, 10);
        btn1_lp.weight = 1;

        Button btn_islogin = new Button(context);
        btn_islogin.setText(btn2Text);
        btn_islogin.setTextSize(fontSize);
        btn_islogin.setTag(flag2);
        btn_islogin.setPadding(0, 5, 0, 5);
        btn_islogin.setTextColor(Color.WHITE);
        GradientDrawable gd2 = new GradientDrawable();
        gd2.setColor(Color.parseColor(GREEN));
        gd2.setCornerRadius(30);
        gd2.setStroke(1, Color.parseColor(GREEN));
        btn_islogin.setBackgroundDrawable(gd2);

        layout.addView(btn_islogin, new LinearLayout.LayoutParams(0, 80));
        LinearLayout.LayoutParams btn_islogin_lp = (LinearLayout.LayoutParams) btn_islogin.getLayoutParams();
        btn_islogin_lp.setMargins(5, 0, 10, 10);
        btn_islogin_lp.weight = 1;
    }


    /**
     * 选中某个账号，高亮其背景
     *
     * @param flag 选中的
     */
    private void chooseAccount(String flag, String account, String name) {
        // Highlights every row whose tagged game_account equals account and gives all other rows a
        // plain rounded background. If two rows share an id, both are highlighted.
        final int RADIUS = 20;

        // Top-to-bottom gradient between two translucent colours, with every corner rounded by
        // RADIUS. The eight radius values are x and y pairs for the four corners.
        GradientDrawable chooseBG = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0x2201BECC, 0x2210DA81});
        chooseBG.setCornerRadii(new float[] { RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS });

        GradientDrawable notChooseBG = new GradientDrawable();
        notChooseBG.setCornerRadii(new float[] { RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS, RADIUS });

        for (int i = 0; i < chooseAccount.size(); i++) {
            try {
                // A row whose tag cannot be parsed is skipped by the empty catch and keeps its
                // current background.
                JSONObject obj = new JSONObject(chooseAccount.get(i).getTag().toString());
                String game_account = obj.optString("game_account");
                String account_name = obj.optString("account_nick_name");

                chooseAccount.get(i).setBackgroundDrawable(game_account.equals(account) ? chooseBG : notChooseBG);
                if (game_account.equals(account)) {
                    // The stored id and name change only when a row matches. A call with an id not
                    // in the list keeps the previous selection.
                    chooseAccountStr = account;
                    chooseAccountNameStr = name;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the create request for mUserId with the typed name. It is run from the handler after
     * the delay set in addAccountDialog.
     */
    private void createAccount(final String name) {
        mFusionHttpUtil.getCreateGameAccount(mUserId, Tools.getGroupNo(mContext), name, new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String respMsg) {
                // The hide message is sent before the response is parsed, and it is queued with
                // the 100 ms delay from showLoading.
                showLoading(false, "");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jo;
                        try {
                            jo = new JSONObject(respMsg);
                            // On success the new id is saved as the last-login account, so the
                            // next list build marks it and hides its delete button.
                            if (jo.optInt("resultCode") == 100) {
                                final String game_account = jo.optJSONObject("data").optString("game_account");
                                SpUtil.write(mContext, "game_account", game_account);
                                // 创建账号完成弹窗
                                finishCreateAccountDialog(game_account);
                            } else {
                                // On a refused or unreadable response, the list dialog that
                                // addAccountDialog dismissed is shown again so the user can retry.
                                Toast.makeText(mContext, "创建账号失败", Toast.LENGTH_SHORT).show();
                                // 显示登陆弹窗
                                if (loginChooseDialog != null) {
                                    loginChooseDialog.show();
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, "创建账号失败", Toast.LENGTH_SHORT).show();
                            // 显示登陆弹窗
                            if (loginChooseDialog != null) {
                                loginChooseDialog.show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final VolleyError error, final String reason) {
                // On a network failure the spinner is hidden and a toast is shown; the list dialog
                // is not shown again here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(false, "");
                        Toast.makeText(mContext, "切换账号失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Message codes for the handler below. The first carries a spinner message in obj and show or
     * hide in arg1; the second carries the new account name in obj.
     */
    private final int HANDLER_SHOW_PROGRESS        = 1;  //显示进度条
    private final int HANDLER_START_CREATE_ACCOUNT = 2;  //开启联网
    /**
     * Created with the no-argument Handler constructor, so messages are handled on the looper of
     * the thread that constructs this object.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_SHOW_PROGRESS:
                    // Each progress message disposes of any current spinner and makes a new one.
                    // Because of that, the null check right after it is always true.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    // obj must be non-null because toString is called on it. showLoading always
                    // passes a String, which may be empty.
                    progressDialog.setMessage(msg.obj.toString());
                    // arg1 1 shows the new spinner. Any other value dismisses the spinner that was
                    // just created, and the older one is already gone by this point.
                    if(msg.arg1 == 1) {
                        progressDialog.show();
                    }else{
                        progressDialog.dismiss();
                    }
                    break;
                case HANDLER_START_CREATE_ACCOUNT:
                    // The creation request starts here, after the delay set in addAccountDialog,
                    // so the spinner shows before the network call begins.
                    createAccount(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Sends the show message at once and the hide message after 100 ms. For example,
     * showLoading(true, "x") displays the spinner now, and showLoading(false, "") removes it one
     * tenth of a second later.
     */
    private void showLoading(boolean isShow, String msgStr) {
        Message msg = handler.obtainMessage();
        msg.what = HANDLER_SHOW_PROGRESS;
        msg.obj = msgStr;
        msg.arg1 = isShow ? 1 : 0;
        if (isShow) {
            handler.sendMessage(msg);
        } else {
            handler.sendMessageDelayed(msg, 100);
        }
    }

    /**
     * 删除游戏账号
     *
     * @param account 要删除的账号
     */
    private void delAccount(final String account) {
        // The group number comes first and the user id second here, while getGameAccount takes
        // them the other way round.
        mFusionHttpUtil.delAccount(Tools.getGroupNo(mContext), mUserId, account, new MyHttpResponseHandler() {
            @Override
            public void onSuccess(final String respMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden before the result is checked, so both the success
                        // and the failure branch leave the screen without it.
                        showLoading(false, "账号删除中......");
                        try {
                            JSONObject jo = new JSONObject(respMsg);
                            if (jo.optInt("resultCode") == 100) {
                                Toast.makeText(mContext, "账号已删除", Toast.LENGTH_SHORT).show();
                                // Dismissing first is needed because loginChooseDialog returns
                                // early while a dialog is showing. Without it, the list would not
                                // be rebuilt.
                                if (loginChooseDialog != null) {
                                    loginChooseDialog.dismiss();
                                }
                                // Fetches the list again with the saved user id and handler. The
                                // new dialog then shows the account set without the deleted entry.
                                requestGameAccount(mUserId, mSwitchAccountHandler);

                            } else {
                                // The server's resultDesc is added to the failure toast. If that
                                // key is missing, only the prefix is shown.
                                Toast.makeText(mContext, "操作失败：" + jo.optString("resultDesc"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final VolleyError error, final String reason) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showLoading(false, "账号删除中......");
                        Toast.makeText(mContext, "操作失败:请检查网络设置", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /***
     * 说明dialog
     */
    private void explainDialog() {
        // Informational dialog only. The OK button has an empty listener, and pressing it just
        // closes the dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setCancelable(false);
        normalDialog.setMessage("每个账号最多创建10个小号；小号之间的数据是互相独立；出售小号不影响其他。");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    /***
     * 删除账号dialog
     */
    private void delAccountDialog(final String account) {
        // Asks for confirmation before deleting. Cancel does nothing, and Delete shows the spinner
        // and then sends the request.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setCancelable(false);
        normalDialog.setMessage("账号删除不可逆，是否确定删除" + account + "？");
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.setPositiveButton("删除",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading(true, "账号删除中......");
                        delAccount(account);
                    }
                });
        normalDialog.show();
    }

    /***
     * 创建账号完成dialog
     */
    private void finishCreateAccountDialog(final String game_account) {
        // Shows the new account id. When the user confirms, the handler (if any) switches to that
        // account, and the list dialog is not shown again.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setCancelable(false);
        normalDialog.setMessage("新账号创建完成，新账号是：" + game_account);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(mSwitchAccountHandler != null){
                            mSwitchAccountHandler.switchAccount(game_account);
                        }
                    }
                });
        normalDialog.show();
    }

    /**
     * 创建账号 dialog
     */
    private void addAccountDialog() {
        // Prompts for the new account's name. An empty name gets a toast and no request.
        final EditText editText = new EditText(mContext);
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(mContext);
        inputDialog.setTitle("请输入新账号名称").setView(editText);
        inputDialog
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final String name = editText.getText().toString();
                                if (TextUtils.isEmpty(name)) {
                                    Toast.makeText(mContext, "请正确输入用户名", Toast.LENGTH_SHORT).show();
                                } else {
                                    // 关闭显示登陆弹窗
                                    if (loginChooseDialog != null) {
                                        // The list dialog is hidden while the account is created.
                                        // createAccount shows it again if the server refuses the
                                        // request.
                                        loginChooseDialog.dismiss();
                                    }
                                    // 创建账号 回调
                                    showLoading(true, "创建账号中......");

                                    // Creation goes through the handler with a one-second delay
                                    // instead of a direct call, so the spinner queued just above
                                    // appears first.
                                    Message msg = handler.obtainMessage();
                                    msg.what = HANDLER_START_CREATE_ACCOUNT;
                                    msg.obj = name;
                                    handler.sendMessageDelayed(msg, 1000);
                                }
                            }
                        }).show();
    }

}
