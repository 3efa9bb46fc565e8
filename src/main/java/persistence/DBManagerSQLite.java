package persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import sdk.classes.JSON;
import sdk.notificaciones.classes.ConnectionDetector;
import sdk.servicios.Persistencia;

/**
 * Local store for queued write operations (ENVIAR) and cached select results (SELECTS).
 */
public class DBManagerSQLite extends SQLiteOpenHelper {

	//atributos
	private static int version = 1;
	
	private static String name = "SQLite";
	
	private static SQLiteDatabase.CursorFactory factory = null;
	
	Gson gson;
	
	private SQLiteDatabase db;
	
	/**
	 * Order counter for queued rows; onOpen moves it past the rows still queued from an earlier
	 * run.
	 */
	private static int idReg = 0;
	
	/**
	 * Shared by all instances, so only one persistirSelect writer touches SELECTS at a time.
	 */
	private static Object semaphore = new Object();
	
	//constructores
	public DBManagerSQLite(Context context) {
		super(context, name, factory, version);
		gson = new Gson();
	}

	//metodos
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Columns are read by index in sincronizarJSONs (0 oper, 1 tabla, 2 id, 3 json, 4 idReg),
		// so their order must not change.
		db.execSQL("CREATE TABLE ENVIAR( "
				+ "oper TEXT NOT NULL, "
				+ " tabla TEXT NOT NULL, "
				+ " id INTEGER, "
				+ " json TEXT, "
				+ " idReg INTEGER NOT NULL)");	
		
		// The key is the query's JSON text, so each distinct query keeps a single cached cursor.
		db.execSQL("CREATE TABLE SELECTS( "
				+ "query TEXT PRIMARY KEY, "
				+ "cursor TEXT NOT NULL)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		idReg = Math.max(idReg, (int) DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(idReg), -1) + 1 FROM ENVIAR", null));
	}

	/**
	 * The helper hands the same database to every thread and each method closes it when done, so
	 * each caller takes its own reference and a close never shuts it under another thread.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = super.getWritableDatabase();
		db.acquireReference();
		return db;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db = super.getReadableDatabase();
		db.acquireReference();
		return db;
	}

	/**
	 * Registra en la tabla local ENVIAR un insert pendiente de sincronizar.
	 * @param tabla
	 * @param json
	 */
	public void insertJSONOffline(String tabla, String json) {
		
				db = getWritableDatabase();
				
				ContentValues values = new ContentValues();
				
				values.put("oper", "insert");
				values.put("tabla", tabla);
				values.put("json", json);
				values.put("idReg", idReg);
				
				// Incremented after put, so this row keeps the previous value and the next one
				// gets a new one.
				idReg++;
				
				db.insert("ENVIAR", null, values);
				
				db.close();
		
	}
	
	/**
	 * Registra en la tabla local ENVIAR un update pendiente de sincronizar.
	 * @param tabla
	 * @param id
	 * @param json
	 */
	public void updateJSONOffline(String tabla, int id, String json) {
		
				db = getWritableDatabase();
				
				ContentValues values = new ContentValues();
				
				values.put("oper", "update");
				values.put("tabla", tabla);
				values.put("json", json);
				values.put("id", id);
				values.put("idReg", idReg);
				
				db.insert("ENVIAR", null, values);
				
				idReg++;
				
				db.close();
		
	}
	
	/**
	 * Registra en la tabla local ENVIAR un delete pendiente de sincronizar.
	 * @param tabla
	 * @param id
	 */
	public void deleteJSONOffline(String tabla, int id) {
				
				db = getWritableDatabase();
				
				ContentValues values = new ContentValues();
				
				values.put("oper", "delete");
				values.put("tabla", tabla);
				values.put("id", id);
				values.put("idReg", idReg);
				
				db.insert("ENVIAR", null, values);
				
				idReg++;
				
				db.close();
		
		
	}
	
	/**
	 * Registra en la tabla local ENVIAR la creacion de una tabla pendiente de sincronizar.
	 * @param tabla
	 * @param jsonCol
	 */
	public void crearTablaOffline(String tabla, String jsonCol) {
		
				db = getWritableDatabase();
				
				ContentValues values = new ContentValues();
				
				values.put("oper", "create");
				values.put("tabla", tabla);
				values.put("json", jsonCol);
				values.put("idReg", idReg);
				
				idReg++;
				
				db.insert("ENVIAR", null, values);
				
				db.close();
		
	}

	/**
	 * Recorre los jsons offline y los persiste
	 * @param cd
	 * @throws Exception 
	 */
	public void sincronizarJSONs(ConnectionDetector cd) throws Exception {

		db = getWritableDatabase();
		
		String table = "ENVIAR";
		
		// Rows are sent in the order they were queued.
		android.database.Cursor cursor = db.query(table, null, null, null, null, null, "idReg", null);
		
		// Stops as soon as the connection drops; unprocessed rows stay queued for a later pass.
		while(cursor != null && cursor.moveToNext() && cd.isConnectingToInternet()){
			
			String operacion = cursor.getString(0);
			
			String idTupla = cursor.getString(4);
			
			if(operacion.equals("insert")){
				JSON j = gson.fromJson(cursor.getString(3), JSON.class);
				Persistencia.insertJson(j, cursor.getString(1));
			}
			else
				if(operacion.equals("update")){
					JSON j = gson.fromJson(cursor.getString(3), JSON.class);
					Persistencia.updateJson(j, cursor.getString(1));
				}
				else
					if(operacion.equals("delete")){
						// Delete rows store only the id; json is null for them.
						int id = Integer.parseInt(cursor.getString(2));
						Persistencia.deleteJson(id, cursor.getString(1));
					}else{
						Columnas c = gson.fromJson(cursor.getString(3), Columnas.class);
						Persistencia.crearTabla(cursor.getString(1), c.getCol(), null);
					}
			
			// The row is removed only after its remote call returns; if that call throws, it stays
			// queued and the loop ends.
			db.delete(table, "idReg = ?", new String[]{idTupla});
			
		}
		
		cursor.close();
		
		db.close();
		
	}

	/**
	 * Consulta a la base local por un select
	 * @return
	 */
	public Cursor selectJSONOffline(Query query) {
		
		db = getReadableDatabase();	
		
		System.err.println("SDK: En select JSON offline");
		
			// The key is the query's JSON, which keeps its four parts apart.
			String q = gson.toJson(query);
		
			System.err.println("query:" + q);
						
			android.database.Cursor cur = db.query("SELECTS", null, "query=?", new String[]{q}, null, null, null, null);
			
			System.err.println("SDK: Cursor:" + cur.toString());
			
			Cursor cursor = new Cursor();
			
			cursor.setActual(0);
			
			if(cur != null && cur.moveToFirst()){
				
				String cursStr = cur.getString(1);
				
				// Replaces the empty cursor with the cached one, which starts again at its first
				// document whatever position was stored.
				cursor = gson.fromJson(cursStr, Cursor.class);		
				cursor.setActual(0);
						
				System.err.println("SDK: IF 1"); 
			
			}else{
				
				// An empty result is signaled by a null array, which makes hasNext return false.
				cursor.setJsons(null);
				
				System.err.println("SDK: IF 2");
				
			}
			
			cur.close();
			
			db.close();
			
			return cursor;
		
	}

	
public void persistirSelect(final Query query, final Cursor c) {
		
		// Runs on a new thread so the caller doesn't wait; the cache may not be written yet when
		// this method returns.
		Runnable runnable = new Runnable() {
			
			public void run() {
				
				synchronized (semaphore) {
						
					SQLiteDatabase db = getWritableDatabase();
					
					ContentValues values = new ContentValues();
					
					String q = gson.toJson(query);
							
					values.put("cursor", gson.toJson(c));
					
					android.database.Cursor cur = db.query("SELECTS", null, "query=?", new String[]{q}, null, null, null, null);
				
					int cant = cur.getCount();
					
					cur.close();
					
					// Insert or update by hand, because the key is the table's primary key and a
					// second insert would fail.
					if(cant == 0){
						
						values.put("query", q);
						
						db.insert("SELECTS", null, values);
						
					}else{
						
						db.update("SELECTS", values, "query=?", new String[]{q});
						
					}
					
					db.close();
					
				}
				
			}
		};
		
		Thread thread = new Thread(runnable);
		
		thread.start();
	
	}

	
	
}
