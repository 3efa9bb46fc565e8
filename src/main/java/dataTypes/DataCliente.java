package dataTypes;

/**
 * A client of an application, as held by its roles.
 */
public class DataCliente {

}
