/*
 * Checks that two HttpExecuter.execute calls running at the same time each return the body of
 * their own request. A local server sends back the request path as the body and holds /lenta for
 * half a second, so /rapida is sent while /lenta is still waiting.
 */
package com.zallavio;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;

public class HttpExecuterTest {

	@Test
	public void twoRequestsAtOnceEachGetTheirOwnReply() throws Exception {
		CountDownLatch lentaLlego = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// With a thread pool, the server can answer /rapida while the handler for /lenta sleeps.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			if (path.equals("/lenta")) {
				lentaLlego.countDown();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
			byte[] body = path.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			FutureTask<String> lenta = new FutureTask<>(() -> HttpExecuter.execute(new HttpGet(url + "/lenta")));
			new Thread(lenta).start();
			// Waiting here makes sure the slow request has reached the server before the fast one
			// is sent.
			lentaLlego.await();
			assertEquals("/rapida", HttpExecuter.execute(new HttpGet(url + "/rapida")));
			assertEquals("/lenta", lenta.get());
		} finally {
			server.stop(0);
		}
	}
}
