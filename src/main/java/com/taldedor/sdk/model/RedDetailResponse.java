/*
 * Response wrapping a list of RedEnvelopeDetailModel rows; the list stays null if never set.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.net.HttpResponse;

import java.util.List;

public class RedDetailResponse extends HttpResponse {
    public List<RedEnvelopeDetailModel> list;
}
