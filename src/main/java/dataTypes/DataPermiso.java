/*
 * Serializable record of the read, write, insert and delete rights for one named resource; DataRol
 * holds an array of these.
 */
package dataTypes;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and editing the
 * class changes it.
 */
public class DataPermiso implements Serializable {

	private String recurso;
	private boolean lectura;
	private boolean escritura;
	private boolean insercion;
	private boolean borrado;

	
	/**
	 * Leaves recurso null and all four rights false, so a new instance grants nothing.
	 */
	public DataPermiso(){
		
	}
	
	/**
	 * The arguments are stored in the order given: read, write, insert, delete.
	 */
	public DataPermiso(String recurso, boolean lectura, boolean escritura, boolean insercion, boolean borrado) {
		this.recurso = recurso;
		this.lectura = lectura;
		this.escritura = escritura;
		this.insercion = insercion;
		this.borrado = borrado;
	}



	public String getRecurso() {
		return recurso;
	}
	public void setRecurso(String recurso) {
		this.recurso = recurso;
	}
	public boolean isLectura() {
		return lectura;
	}
	public void setLectura(boolean lectura) {
		this.lectura = lectura;
	}
	public boolean isEscritura() {
		return escritura;
	}
	public void setEscritura(boolean escritura) {
		this.escritura = escritura;
	}
	public boolean isInsercion() {
		return insercion;
	}
	public void setInsercion(boolean insercion) {
		this.insercion = insercion;
	}
	public boolean isBorrado() {
		return borrado;
	}
	public void setBorrado(boolean borrado) {
		this.borrado = borrado;
	}
	

}
