package dataTypes;

import static org.junit.Assert.assertArrayEquals;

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

		assertArrayEquals(new DataPermiso[] { leer, borrar }, rol.getPermisos());
		assertArrayEquals(new DataCliente[] { ana, luis }, rol.getClientes());
	}
}
