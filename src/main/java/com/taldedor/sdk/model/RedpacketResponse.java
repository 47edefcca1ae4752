/*
 * Response holding a list of RedpacketListModel entries, plus content, an int status, a long
 * countdown and four documented strings. It only carries data; nothing here interprets status or
 * countdown.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

import java.util.List;

public class RedpacketResponse extends HttpResponse {
    public String content;
    public List<RedpacketListModel> list;
    public int status;
    public long countdown;
    /**
     * 当前状态下 红包余额
     */
    public String surplusMoney;
    /**
     * 领取红包名称
     */
    public String title;
    /**
     * 分享游戏连接
     */
    public String shareGmaeLinks;
    /**
     * 分享游戏二维码
     */
    public String shareGameQrcode;

}
