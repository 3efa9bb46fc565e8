package sdk.classes;

/**
 * The logged-in user that ApplicationInfo holds.
 */
public class Usuario {

}
