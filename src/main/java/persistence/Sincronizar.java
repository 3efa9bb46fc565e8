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
		
		// An id of -1 means it was never stored remotely. A new JSON has id 0, which goes to
		// update.
		if(json.get_id() == -1){
			res = Persistencia.insertJson(json, tabla);
		}else{
			res = Persistencia.updateJson(json, tabla);
		}
		
		return res;
		
	}
	

}
