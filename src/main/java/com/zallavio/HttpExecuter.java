package com.zallavio;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Sends one request on an AuxThread and makes the caller wait for the reply.
 */
public class HttpExecuter {

	public static volatile boolean ready = false;

	/**
	 * Synchronized, so one request at a time uses the shared flag.
	 */
	public static synchronized String execute(HttpUriRequest request) {

		// The flag is reset before the helper thread starts, so the wait below only ends once that
		// helper sets it.
		ready = false;
		AuxThread aux = new AuxThread(request);
		aux.start();
		while (!ready) {
		}
		return aux.response;
	}
}
