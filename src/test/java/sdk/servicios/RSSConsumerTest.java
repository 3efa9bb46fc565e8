/*
 * Writes a small RSS 2.0 file to a temporary folder and passes its URI to BackendStub as the feed.
 * getRSSFeed must then return the channel's title, link and description as the first row, followed
 * by one row for each item in document order. When no feed is given, the call must throw with a
 * message starting "Error obteniendo RSS".
 */
package sdk.servicios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import backend.BackendStub;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RSSConsumerTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private BackendStub stub;

	@After
	public void tearDown() {
		// Each test starts its own server, and stopping it frees the port.
		stub.stop();
	}

	@Test
	public void theFeedComesAsItsHeaderRowThenOneRowForEachMessage() throws Exception {
		File rss = carpeta.newFile("feed.xml");
		Files.writeString(rss.toPath(), "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>"
				+ "<title>Noticias</title><link>http://n.test/</link><description>Todo</description>"
				+ "<item><title>Uno</title><link>http://n.test/1</link><description>Primera</description></item>"
				+ "<item><title>Dos</title><link>http://n.test/2</link><description>Segunda</description></item>"
				+ "</channel></rss>");
		// A file: URI works here because BackendStub parses the feed with the XML parser, which
		// reads from any URL.
		stub = ConStub.iniciar(rss.toURI().toString());

		assertArrayEquals(new String[][] { { "Noticias", "http://n.test/", "Todo" },
				{ "Uno", "http://n.test/1", "Primera" }, { "Dos", "http://n.test/2", "Segunda" } },
				RSSConsumer.getRSSFeed());
	}

	@Test
	public void withNoFeedTheCallThrows() throws Exception {
		// With no feed URL, BackendStub answers with a line of plain text instead of JSON.
		stub = ConStub.iniciar(null);
		try {
			RSSConsumer.getRSSFeed();
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().startsWith("Error obteniendo RSS"));
		}
	}
}
