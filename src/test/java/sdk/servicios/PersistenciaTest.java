/*
 * Runs Persistencia against BackendStub, with a fresh server and table for each test. It checks
 * that ids are distinct and that documents come back through the cursor. It checks that update and
 * delete answer 1 and change what is stored, and that Sincronizar.persistirJson inserts a JSON
 * without an id but updates one that has an id. It also checks that a table that was never created
 * makes both insert and select throw.
 */
package sdk.servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import backend.BackendStub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import persistence.Cursor;
import persistence.Operador;
import persistence.Query;
import persistence.Sincronizar;
import sdk.classes.JSON;

@RunWith(RobolectricTestRunner.class)
public class PersistenciaTest {

	private BackendStub stub;

	@Before
	public void setUp() throws Exception {
		stub = ConStub.iniciar(null);
		// The answer is 1 because each test's new BackendStub has no tables yet. A second
		// crearTabla for the same appId and table would answer 0.
		assertEquals(1, Persistencia.crearTabla("personas", new String[] { "nombre", "edad" },
				RuntimeEnvironment.getApplication()));
	}

	@After
	public void tearDown() {
		stub.stop();
	}

	private static List<JSON> select(String atributo, Operador op, String valor) throws Exception {
		// Threads that the select starts are joined before the cursor is read.
		Cursor c = ConStub.esperando(() -> Persistencia.selectJson(new Query("personas", atributo, op, valor)));
		List<JSON> res = new ArrayList<>();
		while (c.hasNext()) res.add(c.getNext());
		return res;
	}

	@Test
	public void insertedDocumentsAreReadBackThroughTheCursor() throws Exception {
		// BackendStub numbers each table's documents from 1, so Ana gets 1 and Luis gets 2.
		int ana = Persistencia.insertJson(ConStub.persona("Ana", 30), "personas");
		int luis = Persistencia.insertJson(ConStub.persona("Luis", 40), "personas");
		assertNotEquals(ana, luis);

		List<JSON> mayores = select("edad", Operador.mayor, "18");
		assertEquals(2, mayores.size());
		// BackendStub keeps documents in insertion order, so Ana comes first.
		assertEquals(ana, mayores.get(0).get_id());
		assertEquals("Ana", mayores.get(0).getJson().get("nombre"));
		assertEquals("Luis", mayores.get(1).getJson().get("nombre"));
	}

	@Test
	public void updateAndDeleteChangeTheStoredDocuments() throws Exception {
		JSON ana = ConStub.persona("Ana", 30);
		ana.set_id(Persistencia.insertJson(ana, "personas"));
		int luis = Persistencia.insertJson(ConStub.persona("Luis", 40), "personas");

		ana.addAtributo("edad", 31);
		assertEquals(1, Persistencia.updateJson(ana, "personas"));
		assertEquals(31.0, select("nombre", Operador.igual, "Ana").get(0).getJson().get("edad"));

		assertEquals(1, Persistencia.deleteJson(luis, "personas"));
		// Every stored age is greater than 0, so this condition selects all documents.
		List<JSON> quedan = select("edad", Operador.mayor, "0");
		assertEquals(1, quedan.size());
		assertEquals(ana.get_id(), quedan.get(0).get_id());
	}

	@Test
	public void persistirJsonInsertsANewJsonAndUpdatesAStoredOne() throws Exception {
		JSON nuevo = ConStub.persona("Eva", 25);
		// nuevo has no id set, so persistirJson inserts it and returns the new id.
		int id = Sincronizar.persistirJson(nuevo, "personas");
		assertEquals(1, select("nombre", Operador.igual, "Eva").size());

		nuevo.set_id(id);
		nuevo.addAtributo("nombre", "Eva Maria");
		// With the id set, persistirJson updates the stored document and answers 1 instead of
		// inserting again.
		assertEquals(1, Sincronizar.persistirJson(nuevo, "personas"));
		List<JSON> todas = select("edad", Operador.igual, "25");
		// One match for age 25 shows the update replaced the document rather than adding a second
		// one.
		assertEquals(1, todas.size());
		assertEquals("Eva Maria", todas.get(0).getJson().get("nombre"));
	}

	@Test
	public void aTableThatDoesNotExistIsRefused() throws Exception {
		try {
			Persistencia.insertJson(ConStub.persona("Ana", 30), "noExiste");
			fail();
		} catch (Exception e) {
			assertEquals("ERROR: la tabla ingresada no es valida", e.getMessage());
		}
		try {
			Persistencia.selectJson(new Query("noExiste", "edad", Operador.igual, "1"));
			fail();
		} catch (Exception e) {
			assertEquals("ERROR: la tabla ingresada no es valida", e.getMessage());
		}
	}
}
