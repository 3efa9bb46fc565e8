package sdk.servicios;

import backend.BackendStub;

import com.zallavio.ServicesHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import sdk.application.ApplicationInfo;
import sdk.classes.JSON;

/**
 * Starts the stand-in back end for a test, waits for the threads that the library starts, and makes
 * the documents that the tests store.
 */
public class ConStub {

	public static BackendStub iniciar(String feedUrl) throws Exception {
		// Port 0 picks a free port. A null feedUrl leaves the stub with no feed.
		BackendStub stub = new BackendStub(0, feedUrl);
		ServicesHandler.SERVICES_URL = stub.url();
		// Every test uses the same appId, and the stub keys tables by appId.
		ApplicationInfo.setAppId("app-test");
		return stub;
	}

	/** Runs the call, then joins every thread that was started while it ran, for 30 s at most. */
	public static <T> T esperando(Callable<T> llamada) throws Exception {
		// This is a copy taken before the call, so threads missing from it were started during the
		// call.
		Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
		T res = llamada.call();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// A thread still running after 30 s is not waited for any longer.
			if (!antes.contains(t)) t.join(30000);
		}
		return res;
	}

	/** A document with a name and an age, as the tests store it. */
	public static JSON persona(String nombre, int edad) {
		JSON j = new JSON();
		j.addAtributo("nombre", nombre);
		j.addAtributo("edad", edad);
		return j;
	}
}
