package com.taldedor.sdk.net;

import java.util.Hashtable;

/**
 * A request package with no extra settings and no extra headers; subclasses give the URL, the
 * method and the parameters.
 */
public abstract class AbstractRequestPackage implements RequestPackage {

	@Override
	public Hashtable<String, Object> getSettings() {
		// A new empty table on each call, so a caller can add to it without affecting other
		// requests.
		return new Hashtable<String, Object>();
	}

	@Override
	public Hashtable<String, String> getRequestHeaders() {
		return new Hashtable<String, String>();
	}
}
