/*
 * Holds the column names that a queued table creation is rebuilt from.
 */
package persistence;

public class Columnas {

	private String[] col;

	public String[] getCol() {
		return col;
	}

	public void setCol(String[] col) {
		this.col = col;
	}
	
	
	
}
