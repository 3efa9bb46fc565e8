/*
 * BackendStub is started and stopped at once, so nothing answers at SERVICES_URL. crearTabla must
 * then return -1, and the timeout fails the test instead of letting it hang.
 */
package com.zallavio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import sdk.servicios.ConStub;
import sdk.servicios.Persistencia;

public class HiloConductorTest {

	@Test(timeout = 30000)
	public void crearTablaAnswersMinusOneWhenNoServerAnswers() throws Exception {
		ConStub.iniciar(null).stop();
		assertEquals(-1, Persistencia.crearTabla("otra", new String[] { "x" }, null));
	}
}
