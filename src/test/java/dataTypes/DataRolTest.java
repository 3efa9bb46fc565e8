/*
 * Checks that a DataRol built empty keeps its permissions and its clients in the order they were
 * added. Also checks that a DataAplicacionWeb holding a role comes back from Java serialization
 * with the role's name and permission resource intact, and with the role still pointing to its
 * application.
 */
package dataTypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.Test;

public class DataRolTest {

	@Test
	public void aRoleBuiltFromEmptyKeepsPermissionsAndClientsInOrder() {
		DataRol rol = new DataRol();
		DataPermiso leer = new DataPermiso("tabla", true, false, false, false);
		DataPermiso borrar = new DataPermiso("tabla", false, false, false, true);
		DataCliente ana = new DataCliente();
		DataCliente luis = new DataCliente();

		rol.agregarPermiso(leer);
		rol.agregarPermiso(borrar);
		rol.agregarCliente(ana);
		rol.agregarCliente(luis);

		// Both arrays must list the objects in the order of the agregar calls: leer before borrar,
		// ana before luis.
		assertArrayEquals(new DataPermiso[] { leer, borrar }, rol.getPermisos());
		assertArrayEquals(new DataCliente[] { ana, luis }, rol.getClientes());
	}

	@Test
	public void anApplicationWithRolesSerializesAndReadsBack() throws Exception {
		DataAplicacionWeb app = new DataAplicacionWeb();
		// The role refers to app, and app refers back to the role, so the object graph written
		// below contains a cycle.
		DataRol rol = new DataRol(new DataPermiso[] { new DataPermiso("tabla", true, false, false, false) }, "admin",
				app, new DataCliente[] { new DataCliente() });
		app.setRoles(List.of(rol));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(app);
		DataAplicacionWeb leida = (DataAplicacionWeb) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		DataRol rolLeido = leida.getRoles().get(0);
		assertEquals("admin", rolLeido.getNombre());
		assertEquals("tabla", rolLeido.getPermisos()[0].getRecurso());
		// Java serialization rebuilds the cycle as one graph. The role read back points to the
		// very application object that was read, not to a second copy.
		assertSame(leida, rolLeido.getApp());
	}
}
