/*
 * Collects general helpers for the SDK layer: system and package checks, size and URL string
 * formatting, lenient JSON field reads, crash-report text built for a file or for upload, loading
 * dialogs, and a debug-only request log. Most methods are static and stateless. Three pieces of
 * state are shared. The detected OS brand is cached in osBrand, and the tap counters behind
 * fastClick are used by every caller. The single instance from getInstance holds the Activity and
 * LoadingDialog used by showLoading() and hideLoading(), so setActivity must be called before
 * showLoading() shows anything.
 */
package cn.valnonix.paysdk.servicebase.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.valnonix.paysdk.servicebase.base.BaseApplication;
import cn.valnonix.paysdk.servicebase.bean.LoginInfoBean;
import cn.valnonix.paysdk.servicebase.constants.Constants;
import cn.valnonix.paysdk.servicebase.dialog.DebugSettingDialog;
import cn.valnonix.paysdk.servicebase.dialog.LoadingDialog;
import cn.valnonix.paysdk.servicebase.dialog.RequestInfoDialog;
import cn.valnonix.paysdk.servicebase.tools.common.Tus;
import cn.valnonix.paysdk.servicebase.tools.tool.IMEITool;
import cn.valnonix.paysdk.servicebase.tools.tool.LogUtil;
import cn.valnonix.paysdk.servicebase.tools.tool.MacTools;
import cn.valnonix.paysdk.servicebase.tools.tool.Tools;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CommonTools {

    /**
     * Caches the brand string read by reflection. It is set only on the successful path in
     * isHarmonyOS; while it stays empty, every call repeats the reflective lookup.
     */
    private static String osBrand = "";
    private static final String HARMONY_OS = "harmony";

    //是否为鸿蒙系统
    public static boolean isHarmonyOS() {
        // A non-empty cached brand answers at once without touching reflection again.
        if (!TextUtils.isEmpty(osBrand)) {
            return HARMONY_OS.equals(osBrand);
        }
        try {
            // Looks the vendor class up by name, so devices without it throw
            // ClassNotFoundException and end in the catch that returns false.
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            //类加载器
            ClassLoader classLoader = buildExClass.getClassLoader();
            LogUtil.i("classLoader: " + classLoader);
            //类加载器parent为null
            if (classLoader != null && null == classLoader.getParent()) {
                // getOsBrand is invoked with the Class object as receiver; for a static method,
                // Method.invoke ignores that argument.
                osBrand = getOsBrand.invoke(buildExClass).toString();
                return HARMONY_OS.equals(osBrand);
            }
            return false;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the pair only when both key and value are non-null and non-empty, and returns whether
     * it stored anything. An existing entry under the same key is overwritten.
     */
    public static boolean putData(HashMap<String, String> paramsMap, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            paramsMap.put(key, value);
            return true;
        }
        return false;
    }

    /**
     * Treats the input as kilobytes, so units are one step larger than in convertSizeToString.
     * Long.valueOf throws NumberFormatException on non-numeric text. Example: "2048" gives
     * 2048/1024 = 2, which is below 1024, so "2.00MB"; "1048576" gives 1024 ≥ 1024, so "1.00GB";
     * "500" stays "500KB".
     */
    public static String convertSizeToStringSpecial(String strSize) {
        long size = Long.valueOf(strSize);
        DecimalFormat df = new DecimalFormat("0.00");//定义输出规则为：0.00
        // Negative sizes are clamped so they print as zero.
        if (size < 0) {
            size = 0;
        }
        if (size >= 1024) {//如果大于1k
            if (size / 1024 >= 1024) {//如果大于1M
                return df.format((float) size / 1024 / 1024) + "GB";
            } else {
                return df.format((float) size / 1024) + "MB";
            }
        } else {
            return size + "KB";
        }
    }

    /**
     * Treats the input as bytes and picks the largest unit whose threshold is reached, formatted
     * to two decimals. Example: "1536" gives 1.5 → "1.50KB"; "3221225472" reaches the third
     * division → "3.00GB"; "-5" becomes "0B".
     */
    public static String convertSizeToString(String strSize) {
        long size = Long.valueOf(strSize);
        DecimalFormat df = new DecimalFormat("0.00");//定义输出规则为：0.00
        if (size < 0) {
            size = 0;
        }
        if (size >= 1024) {//如果大于1k
            if (size / 1024 >= 1024) {//如果大于1M
                if (size / 1024 / 1024 >= 1024) {//如果大于1G
                    return df.format((float) size / 1024 / 1024 / 1024) + "GB";
                } else {
                    return df.format((float) size / 1024 / 1024) + "MB";
                }
            } else {
                return df.format((float) size / 1024) + "KB";
            }
        }
        return size + "B";
    }

    /**
     * Any parse failure, including null or malformed JSON, is logged and yields "". A missing key
     * also gives "" through org.json's optString.
     */
    public static String optString(String result, String name) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.optString(name);
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * Malformed input is logged and yields false, the same value org.json gives for a missing or
     * non-boolean key.
     */
    public static boolean optBoolean(String result, String name) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.optBoolean(name);
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
        }
        return false;
    }

    public static void logoutApp() {
        // Kills the calling process outright; no lifecycle callbacks run afterwards.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Both counters are static, so every caller of fastClick, including every title set up by
     * setTitleClickListener, shares one tap sequence.
     */
    private static long clickCount = 1;
    private static long clickTime = 0;  //上次点击时间

    /**
     * Returns true when num taps arrive each within 500 ms of the previous one. The very first
     * call only records the time and leaves the count at 1. A gap of 500 ms or more restarts the
     * count at 1 with that tap. Example with num 7: one tap followed by six quick taps brings the
     * count to 7, returns true and resets the count to 1.
     */
    public static boolean fastClick(int num) {
        long nowTime = System.currentTimeMillis();
        if (clickTime == 0) {
            clickTime = nowTime;
        } else if (nowTime - clickTime < 500) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        clickTime = nowTime;
        if (clickCount >= num) {
            clickCount = 1;
            return true;
        }
        return false;
    }

    /**
     * Appends one crash report to a new text file in a folder under external storage, named by a
     * millisecond timestamp. version and costTime are written with no line break, so callers must
     * include their own separators. Any I/O failure is only printed.
     */
    public static void saveToLocal(String packageName, String version, String costTime, String errorMessage) {
        File dir = Environment.getExternalStorageDirectory();
        File fileDir = new File(dir, "/PandaSdk");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The millisecond-resolution name keeps separate reports apart; the append mode matters
        // only if a name repeats.
        File mFile = new File(fileDir, Tools.getTimeFormatSSS(System.currentTimeMillis()) + ".txt");
        try {
            if (!mFile.exists()) {
                // 在指定的文件夹中创建文件
                mFile.createNewFile();
            }
            FileWriter fileWriter = new FileWriter(mFile, true);
            String date = getCurrentDate();
            String info = "[BRAND=" + Build.BRAND + "][MODEL=" + Build.MODEL + "][VERSION.RELEASE=" + Build.VERSION.RELEASE + "][VERSION.SDK_INT=" + Build.VERSION.SDK_INT + "]";
            fileWriter.write(info + "\r\n");
            fileWriter.write("packageName=" + packageName + "\r\n");
            fileWriter.write(version);
            fileWriter.write(costTime);
            fileWriter.write("--------" + date + "----START----" + "\r\n");
            fileWriter.write(errorMessage);
            fileWriter.write("--------" + date + "----END----" + "\r\n");
            fileWriter.flush();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same report layout as saveToLocal, with shorter version keys in the header, and
     * returns it as bytes in the platform default charset. On failure it returns an empty array.
     */
    public static byte[] printException(String packageName, String version, String costTime, String errorMessage) {
        StringBuilder info = new StringBuilder();
        try {
            String details = "[BRAND=" + Build.BRAND + "][MODEL=" + Build.MODEL + "][RELEASE=" + Build.VERSION.RELEASE + "][SDK_INT=" + Build.VERSION.SDK_INT + "]";
            String date = getCurrentDate();
            info.append(details);
            info.append("\r\n");
            info.append("packageName=");
            info.append(packageName);
            info.append("\r\n");
            info.append(version);
            info.append(costTime);

            info.append("--------");
            info.append(date);
            info.append("----START----");
            info.append("\r\n");
            info.append(errorMessage);

            info.append("--------");
            info.append(date);
            info.append("----END----");
            info.append("\r\n");
            LogUtil.i("UploadUtils-data:" + info.toString());
            return info.toString().getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    /**
     * 获取app的名字
     *
     * @param context 上下文
     * @return app的名字
     */
    public static String getAppName(Context context) {
        // A null context returns null instead of throwing; any failure reading the label is logged
        // and also returns null.
        if (context == null) {
            return null;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                return String.valueOf(packageManager.getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable e) {
                LogUtil.i("getAppName >> e:" + e.toString());
                return null;
            }
        }
    }

    // 年月日时分秒
    private static String getCurrentDate() {
        // A new formatter is created on every call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String date = formatter.format(curDate);
        return date;
    }

    /**
     * Renders the full trace into a string. If printing fails, for example because the throwable
     * is null, the exception is swallowed and "" is returned. The finally block closes the writer
     * on both paths.
     */
    public static String getStackTraceInfo(Throwable e) {
        Writer writer = new StringWriter();
        PrintWriter mPrintWriter = null;
        try {
            mPrintWriter = new PrintWriter(writer);
            e.printStackTrace(mPrintWriter);
            return writer.toString();
        } catch (Exception ignored) {
        } finally {
            if (mPrintWriter != null) {
                mPrintWriter.close();
            }
        }
        return "";
    }

    /**
     * Resolves a name inside the app-specific external "file" directory. If that directory comes
     * back null, java.io.File builds the path from the name alone. Exceptions print and return
     * null.
     */
    public File getDownloadFile(String name) {
        try {
            File fileDir = Constants.getContext().getExternalFilesDir("file");
            return new File(fileDir, name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns silently when the fixed package has no launcher intent, for example when it is not
     * installed.
     */
    public void goToGameBoxClient(Context context) {
        String packageName = "cn.panda.gamebox";
        Intent intentOfPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intentOfPackage == null) {
            return;
        }
        // Only the launcher class name is reused. The rebuilt MAIN/LAUNCHER intent with
        // RESET_TASK_IF_NEEDED brings an existing task forward the way a home-screen tap does.
        // NEW_TASK lets a non-Activity context start it.
        String className = intentOfPackage.getComponent().getClassName();
        Intent localIntent = new Intent();
        localIntent.setAction("android.intent.action.MAIN");
        localIntent.addCategory("android.intent.category.LAUNCHER");
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        localIntent.setComponent(new ComponentName(packageName, className));
        context.startActivity(localIntent);
    }

    public static String LoginConfigInfo;

    /**
     * 获取设备id等信息
     */
    public void addDeviceIdToMap(HashMap<String, String> map) {
        // Each key is filled only when absent, so values the caller already put in the map are
        // kept. All five values come from helpers called with Constants.getContext().
        if (!map.containsKey("device_id1")) {
            map.put("device_id1", IMEITool.getMD5IMEI1(Constants.getContext()));
        }
        if (!map.containsKey("device_id2")) {
            map.put("device_id2", IMEITool.getMD5AndroidId(Constants.getContext()));
        }
        if (!map.containsKey("device_id3")) {
            map.put("device_id3", IMEITool.getMD5IMEI2(Constants.getContext()));
        }
        if (!map.containsKey("device_id4")) {
            map.put("device_id4", IMEITool.getOAID(Constants.getContext()));
        }
        if (!map.containsKey("device_id5")) {
            map.put("device_id5", MacTools.getMacForAll(Constants.getContext()));
        }
    }

    public static void setTopApp(Context context) {
        // Does nothing when the app is already foreground. Otherwise it scans at most 100 running
        // tasks and moves the first one whose top activity belongs to this package to the front.
        // Any failure is printed and ignored.
        if (isRunningForeground(context)) {
            return;
        }
        //获取ActivityManager
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获得当前运行的task(任务)
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : taskInfoList) {
                //找到本应用的 task，并将它切换到前台
                if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(runningTaskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a process reports foreground importance and its name equals the application's
     * main process name, so a foreground secondary process of the same app does not count.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 判断程序是否在栈顶
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过包名判断是否已安装此app
     */
    public static boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> names = new ArrayList<>();
        //从packageInfos中将包名字逐一取出，压入names中
        if (packageInfos != null) {
            // Copies every installed package name into a list, then uses contains. A null
            // packageName therefore returns false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                names.add(packName);
            }
        }
        //判断包名是否在包名集合中 true:已安装 false:未安装
        return names.contains(packageName);
    }

    /**
     * Reads the current configuration of the global context, which reflects the actual screen
     * orientation rather than what any activity requested.
     */
    public boolean isPortrait() {
        Configuration mConfiguration = Constants.getContext().getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Checks the orientation the activity requested, not the current one. Only the exact
     * SCREEN_ORIENTATION_PORTRAIT value counts, so sensor or unspecified modes give false. A
     * non-Activity context throws ClassCastException, which is caught, and false is returned.
     */
    public boolean isPortrait(Context context) {
        boolean portrait = false;

        try {
            int requestedOrientation = ((Activity) context).getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                portrait = true;
            } else {
                portrait = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return portrait;
    }

    public void contactQQ(Context context, String qq) {
        try {
            // Opens a chat through a custom URI scheme. When no app handles it, startActivity
            // throws and the catch shows the install prompt toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            Tus.s("您还没有安装QQ，请先安装软件");
        }

    }

    public void hideLoading(Context context, ProgressDialog progressDialog) {
        showLoading(context, progressDialog, false, "");
    }

    /**
     * The caller must keep the returned dialog. A new one is created only when showing and none
     * was passed in. Hiding with null does nothing, and the message is updated before every show
     * or dismiss.
     */
    public ProgressDialog showLoading(Context context, ProgressDialog progressDialog, boolean isShow, String msg) {
        if (isShow && progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
            progressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        }

        if (progressDialog != null) {
            progressDialog.setMessage(msg);
            if (isShow) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }

        }

        return progressDialog;
    }

    /**
     * 获取进度
     *
     * @param remainingLength 剩余多少
     * @param totalLength     共多少
     */
    public static int getPercent(int remainingLength, int totalLength) {
        try {
            // The arithmetic runs in float, so a zero total does not raise the ArithmeticException
            // that integer division would; the catch covers nothing here.
            return Math.max((int) ((totalLength - remainingLength) * 1.0f / totalLength * 100), 0);
        } catch (Exception e) {
        }
        return 0;
    }

    public void showKeyboard(View view, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isShow) {
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        } else if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    //获取后面部分，不包含斜杠
    public String getSuffixUrl(String url, String contents) {
        if (contents.startsWith(url)) {
            int len = url.length();
            contents = contents.substring(Math.min(len + 1, contents.length()));
        }
        return contents;
    }

    //根据进程id查找进程名
    public static String getProcessName(Context cxt, int pid) {
        // Returns null both when the process list is unavailable and when no entry has the given
        // pid.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Queries the client app's content provider for its newest user row and fills a LoginInfoBean.
     * Any failure, including a null cursor, is printed and returns a bean with no fields set.
     */
    public static LoginInfoBean getClientUserId() {
        LoginInfoBean loginInfoBean = new LoginInfoBean();
        Cursor cursor = null;
        try {
            //通过BaseApplication获取到ContentResolver对象
            ContentResolver resolver = BaseApplication.app.getContentResolver();
            String clientPackageName = VersionDataTools.getClientPackageName();
            //通过Uri类的parse方法把一个字符串解析成一个Uri对象
            String tableName = "user";
            // The authority is built from the client package name read at call time, so the
            // provider queried follows whichever client VersionDataTools reports.
            Uri uri = Uri.parse("content://" + clientPackageName + ".provider" + ".data" + "/" + tableName);
            // This text goes in as the sort order; with "limit 1" appended, at most the row with
            // the highest id is read.
            String order = "id desc limit 1";
            cursor = resolver.query(uri, null, null, null, order);

            while (cursor.moveToNext()) {

                String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                loginInfoBean.setUser_id(user_id);
                int login_style = cursor.getInt(cursor.getColumnIndex("login_style"));
                loginInfoBean.setLogin_style(login_style);
                // login_style selects which credential columns are read: 0 reads name and
                // password, 1 reads mobile, and 2 reads the open id. Any other style leaves only
                // user_id and login_style set.
                if (login_style == 0) {
                    String nick_name = cursor.getString(cursor.getColumnIndex("nick_name"));
                    String password = cursor.getString(cursor.getColumnIndex("password"));
                    loginInfoBean.setNick_name(nick_name);
                    loginInfoBean.setPassword(password);
                } else if (login_style == 1) {
                    String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                    loginInfoBean.setMobile(mobile);
                } else if (login_style == 2) {
                    String wx_open_id = cursor.getString(cursor.getColumnIndex("wx_open_id"));
                    loginInfoBean.setWx_open_id(wx_open_id);
                }
                LogUtil.i("getClientUserId:" + user_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return loginInfoBean;
    }

    /**
     * Instance state of the singleton. The dialog is created once with whatever activity is set at
     * the first showLoading() and then reused, so a later setActivity does not rebuild it.
     */
    private LoadingDialog loadingDialog;
    private Activity activity;


    private CommonTools() {

    }

    /**
     * Holder class: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    private static class CommonToolsInside {
        public final static CommonTools INSTANCE = new CommonTools();
    }

    public static CommonTools getInstance() {
        return CommonToolsInside.INSTANCE;
    }

    public void showLoading() {
        // Without a prior setActivity call, showLoading() shows nothing.
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打印请求日志
     *
     * @param url      请求url
     * @param params   请求参数
     * @param response 请求返回结果
     */
    public static void printRequestLog(String url, String params, String response) {
        // Logging and capture happen only in debug builds; otherwise the call does nothing.
        if (Constants.isDebug()) {
            LogUtil.i("-------------- ↓↓↓ RequestParams ↓↓↓ ----------------------------\r\n");
            RequestInfoDialog.RequestInfoBean requestInfoBean = new RequestInfoDialog.RequestInfoBean();
            requestInfoBean.time = System.currentTimeMillis();

            // Relative paths are prefixed with the app's base address so the recorded url is
            // complete.
            if (!url.startsWith("http")) {
                url = Constants.getAppPrefix() + url;
            }
            requestInfoBean.url = url;
            LogUtil.i(url + "\r\n");
            LogUtil.i("box_id:" + Tools.getBoxId());
            requestInfoBean.header = "box_id=" + Tools.getBoxId();
            LogUtil.i(params);
            requestInfoBean.params = params;
            LogUtil.i("\r\n" + "-------------- ↓↓↓ ResponseData ↓↓↓ ----------------------------\r\n");
            LogUtil.i(response);
            requestInfoBean.response = response;
            // Each call appends one entry to the static list that RequestInfoDialog reads.
            RequestInfoDialog.dataList.add(requestInfoBean);
            LogUtil.i("\r\n" + "-------------- ---------END--------- ----------------------------\r\n");
        }
    }

    /**
     * 复制文本到剪贴板
     */
    public static void copyToClipboard(Context context, String s) {
        // Puts plain text on the clipboard under the label "text" and always shows the success
        // toast afterwards.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", s);
        cm.setPrimaryClip(myClip);
        Tus.s("复制成功");
    }

    /**
     * 设置标题点击事件，点击7次进入设置页面
     */
    public static void setTitleClickListener(View tvTitle) {

        // Counts taps through the shared fastClick counters; seven taps each within 500 ms open
        // the debug settings dialog on the title's context.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastClick(7)) {
                    DebugSettingDialog dialog = new DebugSettingDialog(tvTitle.getContext());
                    dialog.show();
                }
            }
        });
    }

    /**
     * 获取链接的协议头（http 或 https）
     */
    public String getPrefixUrl(String apkFileUrl) {
        // Any string starting with "https" gives "https"; everything else, including non-URLs,
        // gives "http".
        String prefix = "http";
        if (apkFileUrl.startsWith("https")) {
            prefix = "https";
        } else {
            prefix = "http";
        }
        return prefix;

    }

    /**
     * 获取链接的协议头和域名部分
     */
    public String getBaseUrl(String apkFileUrl) {
        String prefix = "";
        if (apkFileUrl.startsWith("http://")) {
            prefix = "http://";
        } else if (apkFileUrl.startsWith("https://")) {
            prefix = "https://";
        }
        if (TextUtils.isEmpty(prefix)) {
            return apkFileUrl;
        }
        apkFileUrl = apkFileUrl.substring(prefix.length());
        int k = apkFileUrl.indexOf("/");
        String subUrl1 = k < 0 ? apkFileUrl : apkFileUrl.substring(0, k);
        return prefix + subUrl1;
    }

    /**
     * 移除链接的协议头
     */
    public String getSuffixBaseUrl(String apkFileUrl) {
        String prefix = "";
        if (apkFileUrl.startsWith("http://")) {
            prefix = "http://";
        } else if (apkFileUrl.startsWith("https://")) {
            prefix = "https://";
        }
        if (TextUtils.isEmpty(prefix)) {
            return apkFileUrl;
        }
        apkFileUrl = apkFileUrl.substring(prefix.length());
        return apkFileUrl;
    }

    /**
     * 支付完成重定向地址参数的一部分
     */
    public String getPayFinishUrl() {

        // Scheme and host both come from Constants.getAppPrefix(). The host part is taken with
        // getSuffixBaseUrl, so any path inside the prefix is kept as well.
        String scheme = getPrefixUrl(Constants.getAppPrefix()) + "%3a%2f%2f";
        String host = getSuffixBaseUrl(Constants.getAppPrefix());
        // The path is percent-encoded because the whole value travels inside the redirect_url
        // query parameter. The string ends after the encoded myOutTradeNo key, so a value is
        // expected to follow.
        String finishPath = "%2fhtmlRoute%2fwechatPay%2fPayFinish.html%3fmyOutTradeNo%3d";
        String redirectParam = "&redirect_url=" + scheme;
        return redirectParam + host + finishPath;
    }

    /**
     * dp=像素/(像素密度/160)
     * 根据手机的分辨率从 dp 的单位 转成为 px像素
     */
    public static int dp2px(float dpValue) {
        // Uses system display metrics and truncates toward zero. Example: density 2.75 and 10 dp
        // give 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * px像素=(像素密度/160)*dp
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float px2dp(float pxValue) {
        // Rounds to the nearest whole dp through the int cast, so the float result never has a
        // fraction. Example: density 3 and 100 px give 33.33 + 0.5, which becomes 33.0.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static void s(String info) {

        // Uses the global context so a toast can be shown without an Activity.
        Toast.makeText(Constants.getContext(), info, Toast.LENGTH_SHORT).show();
    }
}
