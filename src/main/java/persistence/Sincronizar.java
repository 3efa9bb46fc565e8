package persistence;

import sdk.classes.JSON;
import sdk.servicios.Persistencia;

/**
 * Decides between insert and update from the JSON's id.
 */
public class Sincronizar {

	
	/**
	 * Persite un JSON, se crea o actualiza
	 * @param json
	 * @param tabla
	 * @return
	 * @throws Exception 
	 */
	public static int persistirJson(JSON json, String tabla) throws Exception{
		
		int res;
		
		// The server's ids start at 1, so an id of 0 (a new JSON) or below was never stored
		// remotely.
		if(json.get_id() <= 0){
			res = Persistencia.insertJson(json, tabla);
		}else{
			res = Persistencia.updateJson(json, tabla);
		}
		
		return res;
		
	}
	

}
