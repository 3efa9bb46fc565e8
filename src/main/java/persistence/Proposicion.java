/*
 * Lists three constants, OR, AND and SIMPLE, with no behaviour attached.
 */
package persistence;

public enum Proposicion {
	
	OR, 
	AND,
	SIMPLE;

}
