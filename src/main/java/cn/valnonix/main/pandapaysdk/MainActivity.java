/*
 * Demo screen that drives the payment SDK. Each button click posts a message code to mHandler,
 * whose handleMessage calls the matching PandaSDK method, with callbacks that report results as
 * toasts or log lines. onCreate builds the sdk and calls its onCreate before any listener is
 * attached. Each later lifecycle callback is forwarded to the sdk after the superclass call,
 * guarded against a null sdk. Order numbers for test purchases come from getRand.
 */
package cn.valnonix.main.pandapaysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.valnonix.paysdk.core.PandaSDK;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.galsavo.core.common.OrderStatusCode;
import cn.galsavo.core.handler.ExitHandler;
import cn.galsavo.core.handler.LoginHandler;
import cn.galsavo.core.handler.SubmitGameRoleDataHandler;
import cn.galsavo.core.handler.SubscribeHandler;
import cn.galsavo.core.handler.SwitchAccountHandler;

import com.torlenor.huawei.R;

public class MainActivity extends Activity {

    /**
     * Null until onCreate constructs it. The lifecycle forwards check for null, while
     * handleMessage relies on the buttons being wired only after it is set.
     */
    private PandaSDK sdk;
    private final String TAG = "MainActivity";
    /**
     * Shared by all buttons; it only maps a view id to a message code, so the SDK work runs later,
     * when mHandler processes the message, not inside the click itself. An id with no case posts
     * nothing.
     */
    View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loginBtn:
                    mHandler.sendEmptyMessage(HANDLER_LOGIN);
                    break;
                case R.id.payBtn:
                    mHandler.sendEmptyMessage(HANDLER_PAY);
                    break;
                case R.id.logoutBtn:
                    mHandler.sendEmptyMessage(HANDLER_LOGOUT);
                    break;
                case R.id.infoBtn:
                    mHandler.sendEmptyMessage(HANDLER_INFO);
                    break;
                case R.id.exitBtn:
                    mHandler.sendEmptyMessage(HANDLER_EXIT);
                    break;
                case R.id.submitGameRoleData:
                    mHandler.sendEmptyMessage(HANDLER_SUBMIT_GAMEROLE_DATA);
                    break;

            }
        }
    };

    /**
     * Message codes for mHandler. Being final with constant initializers, they can serve as case
     * labels in handleMessage, and each must stay distinct.
     */
    private final int HANDLER_LOGIN = 0;
    private final int HANDLER_PAY = 1;
    private final int HANDLER_LOGOUT = 2;
    private final int HANDLER_INFO = 3;
    private final int HANDLER_EXIT = 4;
    private final int HANDLER_SUBMIT_GAMEROLE_DATA = 5;

    /**
     * A Handler built with no arguments binds to the looper of the thread that creates the
     * activity, so handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_LOGIN:
                    sdk.CallLogin(MainActivity.this, new LoginHandler() {
                        @Override
                        public void onResultSuccess(String resultDesc, String userid) {
                            Tus.s("login success:" + userid, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResultFail(String resultDesc, String userid) {
                            Tus.s("login fail:" + resultDesc, Toast.LENGTH_SHORT);
                        }
                    });
                    break;
                case HANDLER_PAY:
                    // getRand(15) gives a fresh 15-digit order number on each tap; quantity is 1
                    // and price is 10f. The result callback logs and toasts the status code,
                    // description and order number.
                    sdk.CallPayItem(MainActivity.this, getRand(15), "充值1000元宝", "商品 描述", 1, 10f,
                            new SubscribeHandler() {
                                @Override
                                public void onResult(OrderStatusCode resultCode, String resultDesc, String out_trade_no) {
                                    Log.e("MainActivity", "resultCode=" + resultCode + " resultDesc=" + resultDesc + " 订单号：" + out_trade_no);
                                    Tus.s("resultCode=" + resultCode + " resultDesc=" + resultDesc + " 订单号：" + out_trade_no, Toast.LENGTH_SHORT);
                                }
                            });
                    break;
                case HANDLER_LOGOUT:
                    // Uses the one-argument CallLogout, so no callback reports the result here.
                    sdk.CallLogout(MainActivity.this);
                    break;
                case HANDLER_INFO:
                    sdk.CallShowCenter(MainActivity.this);
                    break;
                case HANDLER_EXIT:
                    // success ends the whole process with status 0; fail only shows a toast and
                    // leaves the activity running.
                    sdk.CallExitGame(MainActivity.this, new ExitHandler() {
                        @Override
                        public void success() {
                            System.exit(0);
                        }

                        @Override
                        public void fail() {
                            Tus.s("exit cancel", Toast.LENGTH_SHORT);
                        }
                    });
                    break;
                // Reports fixed sample zone and role values with event type 1. Both callbacks are
                // empty, so the outcome is not shown.
                case HANDLER_SUBMIT_GAMEROLE_DATA:
                    Log.e("tommy", "111111");
                    String zoneid = "1";
                    String zonename = "001";
                    String roleid = "1";
                    String rolename = "001";
                    long rolecreatetime = 1480747870001L;
                    long rolelevelmtime = 1480747870001L;
                    String rolelevel = "1";
                    int event_type=1;
                    sdk.SubmitGameRoleData(zoneid, zonename, roleid, rolename, rolelevel, rolecreatetime, rolelevelmtime,event_type,
                            new SubmitGameRoleDataHandler() {
                                @Override
                                public void onResultSuccess() {

                                }

                                @Override
                                public void onResultFail() {

                                }
                            });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_panda);

        // The switch-account callback toasts the new user id; logout does nothing here.
        sdk = new PandaSDK(this, new SwitchAccountHandler() {
            @Override
            public void switchAccount(String userId) {
                Toast.makeText(MainActivity.this, "switchAccount success:" + userId, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void logout() {

            }
        });

        // Runs before any listener is attached below, so a click can never reach an sdk that is
        // not yet set up.
        sdk.onCreate(this);

        findViewById(R.id.loginBtn).setOnClickListener(btnOnClickListener);
        findViewById(R.id.payBtn).setOnClickListener(btnOnClickListener);
        findViewById(R.id.logoutBtn).setOnClickListener(btnOnClickListener);
        findViewById(R.id.infoBtn).setOnClickListener(btnOnClickListener);
        findViewById(R.id.submitGameRoleData).setOnClickListener(btnOnClickListener);
        findViewById(R.id.exitBtn).setOnClickListener(btnOnClickListener);
        findViewById(R.id.gameBtn).setOnClickListener(btnOnClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each forward runs after the superclass call and passes this activity along with the
        // original arguments unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (sdk != null) {
            sdk.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sdk != null) {
            sdk.onDestroy(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sdk != null) {
            sdk.onNewIntent(this, intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdk != null) {
            sdk.onPause(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (sdk != null) {
            sdk.onRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sdk != null) {
            sdk.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sdk != null) {
            sdk.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sdk != null) {
            sdk.onStop(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (sdk != null) {
            sdk.onBackPressed(this);
        }
    }

    /**
     * Appends n digits, each (int)(Math.random() * 10) in 0..9. For example, a draw of 0.37 gives
     * 3.7, which truncates to 3. An n of 0 or less returns an empty string. Leading zeros are
     * kept, so the value must stay a string.
     */
    public String getRand(int n) {
        String str = "";
        for (int i = 0; i < n; i++) {
            str += String.valueOf((int) (Math.random() * 10d));
        }
        return str;
    }

}
