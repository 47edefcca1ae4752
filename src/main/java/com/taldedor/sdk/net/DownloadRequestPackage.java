/*
 * Describes a plain GET of a caller-given URL, with no query parameters and no POST body. Anything
 * not overridden here comes from AbstractRequestPackage.
 */
package com.taldedor.sdk.net;

import org.apache.http.HttpEntity;

public class DownloadRequestPackage extends AbstractRequestPackage {

	private String reqUrl;

	public DownloadRequestPackage( String reqUrl ) {
		this.reqUrl = reqUrl;
	}

	@Override
	public String getUrl() {
		return this.reqUrl;
	}

	@Override
	public String getGetRequestParams() {
		// Empty rather than null: the whole target, query included, is already in reqUrl.
		return "";
	}

	@Override
	public HttpEntity getPostRequestEntity() {
		// No body, consistent with getRequestType reporting TYPE_GET.
		return null;
	}

	@Override
	public int getRequestType() {
		return RequestPackage.TYPE_GET;
	}


}
