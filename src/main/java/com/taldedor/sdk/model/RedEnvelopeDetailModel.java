/*
 * One detail row of three strings and an int status, with no behaviour.
 */
package com.taldedor.sdk.model;

public class RedEnvelopeDetailModel {
    public String rewardInfo;
    public String rewardMoeny;
    public int status;
    public String rewardTime;
}
