/*
 * Serializable role that groups a name, its permissions, the clients holding it and the
 * application it belongs to. The add methods grow the permission and client arrays by copying them
 * into a new array one element longer.
 */
package dataTypes;

import java.io.Serializable;

public class DataRol implements Serializable {

	private DataPermiso[] permisos;
	private String nombre;
	/**
	 * Link back to the owning application, whose own roles list may point to this role again.
	 */
	private DataAplicacionWeb app;
	private DataCliente[] clientes;

	public DataRol() {

	}

	/**
	 * Both arrays are stored by reference, not copied.
	 */
	public DataRol(DataPermiso[] permisos, String nombre, DataAplicacionWeb app, DataCliente[] cli) {
		this.permisos = permisos;
		this.nombre = nombre;
		this.app = app;
		this.clientes = cli;
	}

	public DataPermiso[] getPermisos() {
		return permisos;
	}

	public void setPermisos(DataPermiso[] permisos) {
		this.permisos = permisos;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public DataAplicacionWeb getApp() {
		return app;
	}

	public void setApp(DataAplicacionWeb app) {
		this.app = app;
	}

	public DataCliente[] getClientes() {
		return clientes;
	}

	public void setClientes(DataCliente[] clientes) {
		this.clientes = clientes;
	}

	/**
	 * Treats a null array as empty and then appends. For example, with 2 permissions the new array
	 * has length 3 and p goes at index 2. Null and duplicate entries are accepted. The old array
	 * is not changed, so a reference taken earlier from getPermisos does not see the addition.
	 */
	public void agregarPermiso(DataPermiso p) {
		int l = this.permisos == null ? 0 : permisos.length;
		DataPermiso[] ret = new DataPermiso[l + 1];

		for (int i = 0; i < l; i++) {
			ret[i] = this.permisos[i];
		}

		ret[l] = p;
		this.permisos = ret;
	}

	/**
	 * Works like agregarPermiso for clients: one copy per call, the new client goes last, and
	 * duplicates are not checked.
	 */
	public void agregarCliente(DataCliente dataCliente) {
		// As in agregarPermiso, a null client array is treated as empty.
		int l = this.clientes == null ? 0 : clientes.length;
		DataCliente[] c = new DataCliente[l + 1];

		for (int i = 0; i < l; i++) {
			c[i] = this.clientes[i];
		}
		c[l] = dataCliente;
		this.clientes = c;
	}
}
