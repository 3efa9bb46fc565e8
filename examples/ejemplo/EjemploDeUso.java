/*
 * Runs the library once from start to end on a device played by Robolectric. It points
 * ServicesHandler at a server and sets the app id, then turns on offline mode. It creates a table
 * and inserts two documents, reads them back through a Cursor, updates one and deletes the other,
 * and prints each row of the RSS feed.
 */
package ejemplo;

import com.zallavio.ServicesHandler;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import persistence.Cursor;
import persistence.Operador;
import persistence.Query;
import persistence.Sincronizador;
import sdk.application.ApplicationInfo;
import sdk.classes.JSON;
import sdk.servicios.Persistencia;
import sdk.servicios.RSSConsumer;

/**
 * A short use of the library, run under Robolectric, which plays the device, against the server
 * named by the system property "servidor".
 */
@RunWith(RobolectricTestRunner.class)
public class EjemploDeUso {

	@Test
	public void ejemplo() throws Exception {
		// When the property "servidor" is not set, a server on the local machine is used.
		ServicesHandler.SERVICES_URL = System.getProperty("servidor", "http://127.0.0.1:8080/Backend/rest");
		ApplicationInfo.setAppId("ejemplo");
		Sincronizador.habilitarOffline(RuntimeEnvironment.getApplication());

		Persistencia.crearTabla("personas", new String[] { "nombre", "edad" }, RuntimeEnvironment.getApplication());
		JSON ana = new JSON();
		ana.addAtributo("nombre", "Ana");
		ana.addAtributo("edad", 30);
		// The id that insertJson returns is set on the same JSON object, so the later updateJson
		// call finds the stored document by that id.
		ana.set_id(Persistencia.insertJson(ana, "personas"));
		JSON luis = new JSON();
		luis.addAtributo("nombre", "Luis");
		luis.addAtributo("edad", 40);
		luis.set_id(Persistencia.insertJson(luis, "personas"));

		// On the in-memory BackendStub, edad is compared as a number. Both Ana (30) and Luis (40)
		// are greater than 18, so the cursor yields two documents.
		Cursor c = Persistencia.selectJson(new Query("personas", "edad", Operador.mayor, "18"));
		while (c.hasNext()) {
			JSON j = c.getNext();
			System.out.println("Documento " + j.get_id() + ": " + j.getJson());
		}

		ana.addAtributo("edad", 31);
		System.out.println("Actualizados: " + Persistencia.updateJson(ana, "personas"));
		// Luis is deleted by the id that was set on it after its insert.
		System.out.println("Borrados: " + Persistencia.deleteJson(luis.get_id(), "personas"));

		// Each row is a String[] of title, link and description: first the channel's row, then one
		// row for each item.
		for (String[] fila : RSSConsumer.getRSSFeed()) {
			System.out.println("RSS: " + Arrays.toString(fila));
		}
	}
}
