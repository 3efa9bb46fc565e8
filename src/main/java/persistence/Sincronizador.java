/*
 * Static entry point for offline mode. It owns one DBManagerSQLite and one ConnectionDetector,
 * queues insert, update, delete and table-creation operations in the local store, and starts a
 * HiloOffline thread that pushes them once connectivity returns. Cached select results are stored
 * and read back through the same helper. habilitarOffline must succeed before any other method,
 * because they use dbHelper or cd without a null check.
 */
package persistence;

import android.content.Context;

import sdk.notificaciones.classes.ConnectionDetector;

public class Sincronizador {

	private static DBManagerSQLite dbHelper = null;
	
	private static ConnectionDetector cd = null;
	
	private static boolean habilitado = false;
	
	private static HiloOffline hilo = null;
	
	/**
	 * Crea nueva base local offline.
	 */
	public static boolean habilitarOffline(Context contexto) {
		
				// Repeated calls return true without creating anything, so a null context fails
				// only before the first success.
				if(habilitado) return true;
					
				if(contexto == null) return false;
				
				habilitado = true;
				
				// The null checks keep the existing helper and detector if habilitado was reset
				// through setHabilitado and offline mode is enabled again.
				if(dbHelper == null) dbHelper = new DBManagerSQLite(contexto);
					
				if(cd == null) cd = new ConnectionDetector(contexto);
				
				return true;
						
	}
	
	public static boolean hayConexion(){
					
				return cd.isConnectingToInternet();
		
	}

	public static boolean isHabilitado() {
		return habilitado;
	}

	/**
	 * Setting false neither stops a running thread nor drops the helper, and the next
	 * habilitarOffline reuses both.
	 */
	public static void setHabilitado(boolean habilitado) {
		Sincronizador.habilitado = habilitado;
	}

	public static synchronized void insertJSONOffline(String tabla, String json) {
		
				dbHelper.insertJSONOffline(tabla, json);
				
				System.err.println("insertarOffline");
				
				// Starts at most one sync thread at a time, as these methods are synchronized;
				// sincronizarJSONs clears hilo so a later operation can start another.
				if(hilo == null){
					hilo = new HiloOffline();
					hilo.start();
				}
				
	}

	public static synchronized void updateJSONOffline(String tabla, int id, String json) {
		
				dbHelper.updateJSONOffline(tabla, id, json);
				
				System.err.println("updateOffline");
				
				if(hilo == null){
					hilo = new HiloOffline();
					hilo.start();
				}
							
	}

	public static synchronized void deleteJSONOffline(String tabla, int id) {
		
				dbHelper.deleteJSONOffline(tabla, id);
				
				System.err.println("deleteOffline");
				
				if(hilo == null){
					hilo = new HiloOffline();
					hilo.start();
				}
				
	}

	public static synchronized void crearTablaOffline(String tabla, String jsonCol) {
		
				dbHelper.crearTablaOffline(tabla, jsonCol);
				
				System.err.println("crearTablaOffline");
				
				if(hilo == null){
					hilo = new HiloOffline();
					hilo.start();
				}
				
	}

	public static Cursor selectJSONOffline(Query query) {
		
		return dbHelper.selectJSONOffline(query);
		
	}
	

	public static void persistirSelect(Query query, Cursor c) {

		dbHelper.persistirSelect(query, c);
		
	}

	public static void sincronizarJSONs() throws Exception {

				dbHelper.sincronizarJSONs(cd);
				
				// Reached only after a sync that did not throw, so while a failed sync is being
				// retried hilo stays set and no second thread is started.
				hilo = null;
				
	}

}
