/*
 * Lists four constants with no fields or behaviour of their own.
 */
package persistence;

public enum Operador {
	
	igual, 
	distinto,
	menor,
	mayor;

}
