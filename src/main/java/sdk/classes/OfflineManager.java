package sdk.classes;

import java.util.Date;
import java.util.HashMap;

/**
 * Clase que se utiliza para poder realizar insert/update/delete offline. 
 */
public class OfflineManager {
	
	/**
	 * Datos a sincronizar. 
	 */
	private HashMap<String,JSON> objectsToSync;
	
	/**
	 * Fecha de inicio del modo offline. 
	 */
	private Date offlineDate;

	/**
	 * Starts with an empty map, so getObjectsToSync never returns null unless a null map is set.
	 */
	public OfflineManager(){
		this.objectsToSync = new HashMap<String, JSON>();
	}
	
	/**
	 * Keeps the given map itself rather than a copy, so outside changes to it show up here.
	 */
	public OfflineManager(HashMap<String,JSON> objectsToSync){
		this.objectsToSync = objectsToSync;
	}
	
	public HashMap<String,JSON> getObjectsToSync() {
		return objectsToSync;
	}

	public void setObjectsToSync(HashMap<String,JSON> objectsToSync) {
		this.objectsToSync = objectsToSync;
	}

	public Date getOfflineDate() {
		return offlineDate;
	}

	public void setOfflineDate(Date offlineDate) {
		this.offlineDate = offlineDate;
	}
		

}
