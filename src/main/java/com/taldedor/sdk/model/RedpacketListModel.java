/*
 * One list entry of three strings and an int status; it is not an HttpResponse.
 */
package com.taldedor.sdk.model;

public class RedpacketListModel  {

    public String rewardId;

    public String redpacketName;

    public String desc;

    public int status;

}
