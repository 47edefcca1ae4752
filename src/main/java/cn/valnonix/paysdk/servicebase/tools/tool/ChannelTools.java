/*
 * Keeps the process-wide channel number, group number and app number, and appends the first two to
 * request parameters. The channel number comes from setChannelNo or is read through
 * MyFileUtils.readInfo whenever it is empty or "0_0_0". The group number and app number come from
 * Tools using Constants.getContext() and are cached after their first non-empty lookup. Every
 * caller goes through the one instance returned by getInstance, so a value set by one caller is
 * seen by all the others.
 */
package cn.valnonix.paysdk.servicebase.tools.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.valnonix.paysdk.servicebase.constants.Constants;

import java.util.Map;

/**
 * 主渠道号单独处理
 */
public class ChannelTools {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ChannelTools instance = null;
    private MyFileUtils mMyFileUtils;
    private String mChannelNo;//渠道包标识
    private String mGroupNo;//渠道组别标识
    private String mAppNo;//App标识

    public static ChannelTools getInstance() {
        if (instance == null) {
            instance = new ChannelTools();
        }
        return instance;
    }

    /**
     * Builds the file reader but does not read the channel number here. The log call runs
     * getGroupNo, so the group number is looked up and cached at this point.
     */
    public void init(Context context) {
        mMyFileUtils = new MyFileUtils();
        Log.e("sdkdebug", "mGroupNo=" + getGroupNo() + " mChannelNo=" + mChannelNo);
    }

    public void addKey(Map<String, String> map) {
        // "0_0_0" counts as unset, so the file is read again on each call for as long as the value
        // stays that way.
        if (TextUtils.isEmpty(mChannelNo) || mChannelNo.equals("0_0_0")) {
            if (mMyFileUtils == null) {
                mMyFileUtils = new MyFileUtils();
            }
            mChannelNo = mMyFileUtils.readInfo();
            LogUtil.i("Test-Channel2:" + mChannelNo);
        }
        // Keys the caller already put in the map are kept; only missing keys are filled.
        if (!map.containsKey("channel_no")) {
            map.put("channel_no", mChannelNo);
        }
        if (!map.containsKey("group_no")) {
            map.put("group_no", getGroupNo());
        }
    }

    /**
     * Appends both pairs on every call, with no check for keys already present. For example, with
     * channel "a" and group "g" it appends "&channel_no=a&group_no=g".
     */
    public void addKey(StringBuffer sb) {
        if (TextUtils.isEmpty(mChannelNo) || mChannelNo.equals("0_0_0")) {
            if (mMyFileUtils == null) {
                mMyFileUtils = new MyFileUtils();
            }
            mChannelNo = mMyFileUtils.readInfo();
            LogUtil.i("Test-Channel3:" + mChannelNo);
        }
        sb.append("&channel_no");
        sb.append("=");
        sb.append(mChannelNo);
        sb.append("&group_no");
        sb.append("=");
        sb.append(getGroupNo());
    }

    /**
     * Unlike addKey(StringBuffer), this skips a pair when its key name already appears anywhere in
     * the buffer. Any occurrence of the text counts, including one inside another key or a value.
     * It returns the same buffer it was given.
     */
    public StringBuffer addKeyToSB(StringBuffer sb) {
        if (TextUtils.isEmpty(mChannelNo) || mChannelNo.equals("0_0_0")) {
            if (mMyFileUtils == null) {
                mMyFileUtils = new MyFileUtils();
            }
            mChannelNo = mMyFileUtils.readInfo();
        }
        if (sb.indexOf("channel_no", 0) == -1) {
            sb.append("&channel_no");
            sb.append("=");
            sb.append(mChannelNo);
        }
        if (sb.indexOf("group_no", 0) == -1) {
            sb.append("&group_no");
            sb.append("=");
            sb.append(getGroupNo());
        }
        return sb;
    }

    /**
     * Has the same result as addKey(Map), but loads the channel number through readChannelNo.
     */
    public void addKeyToMap(Map<String, String> map) {
        readChannelNo();
        if (!map.containsKey("channel_no")) {
            map.put("channel_no", mChannelNo);
        }
        if (!map.containsKey("group_no")) {
            map.put("group_no", getGroupNo());
        }
    }

    /**
     * Always reads the file again and overwrites any value set earlier through setChannelNo.
     */
    public void initChannelNo() {
        mMyFileUtils = new MyFileUtils();
        mChannelNo = mMyFileUtils.readInfo();
        LogUtil.i("Test-Channel5:" + mChannelNo);
    }

    /**
     * A null or empty argument is ignored and the previous channel number is kept.
     */
    public void setChannelNo(String channelNo) {
        if (!TextUtils.isEmpty(channelNo)) {
            mChannelNo = channelNo;
            LogUtil.i("Test-Channel4:" + mChannelNo);
        }
    }

    /**
     * 渠道号为空时从文件读取渠道号
     */
    private void readChannelNo() {
        if (channelNoIsEmpty()) {
            if (mMyFileUtils == null) {
                mMyFileUtils = new MyFileUtils();
            }
            mChannelNo = mMyFileUtils.readInfo();
        }
        LogUtil.i("TestChannelNo-readChannelNo:" + mChannelNo);
    }

    /**
     * Re-reads only when the value is null or empty, so a stored "0_0_0" is returned unchanged.
     */
    public String getChannelNo() {
        if (TextUtils.isEmpty(mChannelNo)) {
            readChannelNo();
        }
        LogUtil.i("Test-Channel6:" + mChannelNo);
        return mChannelNo;
    }

    /**
     * A non-empty Constants.groupNoSet always wins and is never cached. An empty lookup result is
     * not cached, so the lookup is tried again on the next call.
     */
    public String getGroupNo() {
        if (!TextUtils.isEmpty(Constants.groupNoSet)) {//优先用入参
            return Constants.groupNoSet;
        } else {
            if (TextUtils.isEmpty(mGroupNo)) {
                mGroupNo = Tools.getGroupNo(Constants.getContext());
            }
            return mGroupNo;
        }
    }

    public boolean channelNoIsEmpty() {
        boolean isEmpty = TextUtils.isEmpty(mChannelNo) || TextUtils.equals(mChannelNo, "0_0_0");
        return isEmpty;
    }

    /**
     * Cached after the first non-empty result; an empty result leads to another lookup on the next
     * call.
     */
    public String getAppNo() {
        if (TextUtils.isEmpty(mAppNo)) {
            mAppNo = Tools.getAppNo(Constants.getContext());
        }
        return mAppNo;
    }

}
