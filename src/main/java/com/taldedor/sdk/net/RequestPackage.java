/*
 * Contract for describing a request: URL, type (TYPE_GET or TYPE_POST), GET query text, POST
 * entity, headers and settings. DownloadRequestPackage shows the GET form, returning an empty
 * query and a null entity.
 */
package com.taldedor.sdk.net;

import java.util.Hashtable;

import org.apache.http.HttpEntity;

public interface RequestPackage {

	public final static int TYPE_GET = 1;

	public final static int TYPE_POST = 2;

	public Hashtable<String, Object> getSettings();

	public String getUrl();

	public String getGetRequestParams();

	public HttpEntity getPostRequestEntity();

	public int getRequestType();

	public Hashtable<String, String> getRequestHeaders();

}
