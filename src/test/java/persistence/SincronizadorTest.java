/*
 * Uses Robolectric's shadow ConnectivityManager to take the device's network away and give it
 * back. While offline, selects must still return the rows cached from the last online select.
 * Inserts, updates, deletes and table creation return -1, and their effects must show up on the
 * server once the network returns. ConStub.esperando joins the threads that a call starts, so each
 * assertion sees work that has finished.
 */
package persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import backend.BackendStub;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import sdk.classes.JSON;
import sdk.servicios.ConStub;
import sdk.servicios.Persistencia;

@RunWith(RobolectricTestRunner.class)
public class SincronizadorTest {

	private BackendStub stub;
	private Application app;
	private ShadowConnectivityManager red;
	private NetworkInfo conectada;

	@Before
	public void setUp() throws Exception {
		stub = ConStub.iniciar(null);
		app = RuntimeEnvironment.getApplication();
		// Each test starts with the table already created while online.
		Persistencia.crearTabla("personas", new String[] { "nombre", "edad" }, app);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network info is kept so it can be restored after setActiveNetworkInfo(null) has
		// removed it.
		conectada = cm.getActiveNetworkInfo();
		red = shadowOf(cm);
	}

	@After
	public void tearDown() {
		stub.stop();
	}

	/**
	 * Walks the cursor from its current position to its end and collects each document's nombre.
	 */
	private static List<String> nombres(Cursor c) {
		List<String> res = new ArrayList<>();
		while (c.hasNext()) res.add((String) c.getNext().getJson().get("nombre"));
		return res;
	}

	@Test
	public void offlineWritesAreQueuedAndSelectsCachedUntilTheConnectionReturns() throws Exception {
		JSON ana = ConStub.persona("Ana", 30);
		ana.set_id(Persistencia.insertJson(ana, "personas"));
		int luis = Persistencia.insertJson(ConStub.persona("Luis", 40), "personas");
		Query mayores = new Query("personas", "edad", Operador.mayor, "18");
		// The caller walks the cursor while the cache is still being written on its own thread.
		assertEquals(List.of("Ana", "Luis"), ConStub.esperando(() -> nombres(Persistencia.selectJson(mayores))));

		// From here the device has no active network. The same query must still give both names.
		red.setActiveNetworkInfo(null);
		assertEquals(List.of("Ana", "Luis"), nombres(Persistencia.selectJson(mayores)));

		// Bringing the network back inside the waited call lets the threads started by the queued
		// writes be joined before the next select.
		ConStub.esperando(() -> {
			assertEquals(-1, Persistencia.insertJson(ConStub.persona("Eva", 25), "personas"));
			ana.addAtributo("edad", 31);
			assertEquals(-1, Persistencia.updateJson(ana, "personas"));
			assertEquals(-1, Persistencia.deleteJson(luis, "personas"));
			assertEquals(-1, Persistencia.crearTabla("otra", new String[] { "x" }, app));
			red.setActiveNetworkInfo(conectada);
			return null;
		});

		Cursor todas = ConStub.esperando(() -> Persistencia.selectJson(new Query("personas", "edad", Operador.mayor, "0")));
		// Luis is gone and Eva is present, which shows the queued insert and delete both reached
		// the server.
		assertEquals(List.of("Ana", "Eva"), nombres(todas));
		// nombres has used up the cursor, so it is moved back to the first document to read Ana's
		// age.
		todas.setActual(0);
		// Ana's age reads 31.0, so the queued update reached the server.
		assertEquals(31.0, todas.getNext().getJson().get("edad"));
		// A select on a table that was never created throws, as PersistenciaTest shows. This
		// select returning an empty cursor means the table created offline now exists.
		Cursor otra = ConStub.esperando(() -> Persistencia.selectJson(new Query("otra", "x", Operador.igual, "1")));
		assertFalse(otra.hasNext());
	}

	@Test
	public void rowsQueuedBeforeARestartAreSentBeforeTheNewOnes() throws Exception {
		// Both fields are private and static, so reflection is used with a null target to reset
		// the counter and reach the open database.
		Field idReg = DBManagerSQLite.class.getDeclaredField("idReg");
		Field dbHelper = Sincronizador.class.getDeclaredField("dbHelper");
		idReg.setAccessible(true);
		dbHelper.setAccessible(true);

		ConStub.esperando(() -> {
			red.setActiveNetworkInfo(null);
			Persistencia.insertJson(ConStub.persona("Eva", 25), "personas");
			Persistencia.crearTabla("otra", new String[] { "nombre", "edad" }, app);
			// A restart: the counter starts again at 0 and the database is opened anew.
			idReg.setInt(null, 0);
			((DBManagerSQLite) dbHelper.get(null)).close();
			Persistencia.insertJson(ConStub.persona("Pia", 35), "otra");
			red.setActiveNetworkInfo(conectada);
			return null;
		});

		// Each table must hold only its own row: Eva in personas, queued before the reset, and Pia
		// in otra, queued after it.
		assertEquals(List.of("Eva"), nombres(ConStub.esperando(() -> Persistencia.selectJson(new Query("personas", "edad", Operador.mayor, "0")))));
		assertEquals(List.of("Pia"), nombres(ConStub.esperando(() -> Persistencia.selectJson(new Query("otra", "edad", Operador.mayor, "0")))));
	}
}
