package sdk.classes;

/**
 * Remembers the text of the last query that was run.
 */
public class JSONQueryManager {
	
	/**
	 * Query de la ultima consulta.
	 */
	private String lastQuery;

	public String getLastQuery() {
		return lastQuery;
	}

	public void setLastQuery(String lastQuery) {
		this.lastQuery = lastQuery;
	}
	
}
