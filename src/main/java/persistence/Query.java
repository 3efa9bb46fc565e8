package persistence;

/**
 * Condition of a select: the documents of tabla whose atributo compares with valor by operador.
 */
public class Query {

	private String tabla;
	private String atributo;
	private Operador operador;
	private String valor;

	/**
	 * No argument is checked. valor stays text even for numeric comparisons, as in "18".
	 */
	public Query(String tabla, String atributo, Operador operador, String valor) {
		this.tabla = tabla;
		this.atributo = atributo;
		this.operador = operador;
		this.valor = valor;
	}

	public String getTabla() {
		return tabla;
	}

	public String getAtributo() {
		return atributo;
	}

	public Operador getOperador() {
		return operador;
	}

	public String getValor() {
		return valor;
	}
}
