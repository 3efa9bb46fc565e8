package com.zallavio;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Executes one request for HttpExecuter and keeps the reply's body in response; ready is set when
 * it ends, also when the request failed (response then stays null).
 */
public class AuxThread extends Thread {

	HttpUriRequest request;

	public String response = null;

	public AuxThread(HttpUriRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		try {
			HttpResponse r = new DefaultHttpClient().execute(request);
			// UTF-8 is used only when the reply names no charset of its own.
			response = EntityUtils.toString(r.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This is set in finally so that a waiter is released even when execute or reading the
			// body throws.
			HttpExecuter.ready = true;
		}
	}
}
