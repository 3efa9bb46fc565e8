package dataTypes;

import java.io.Serializable;

/**
 * A client of an application, as held by its roles.
 */
public class DataCliente implements Serializable {

}
