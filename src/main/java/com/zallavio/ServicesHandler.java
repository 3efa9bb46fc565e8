/*
 * Holds the base address and the path fragments of the backend REST services as public static
 * strings. Callers build a request URL by joining SERVICES_URL with one path, as the
 * table-creation thread does with PERSISTENCIA_CREAR_TABLA plus its query string. None of the
 * fields is final, so any code can reassign them at run time, and later concatenations pick up the
 * new value.
 */
package com.zallavio;

public class ServicesHandler {

	/**
	 * Has no trailing slash while every path starts with one, so plain concatenation gives exactly
	 * one separator, e.g. base + "/persistencia/crearTabla".
	 */
	public static String SERVICES_URL = "http://192.168.0.105:8080/Backend/rest";

	/******************
	 * REST SERVICES
	 ******************/

	/* RSS Services */
	public static String RSS_SERVICE_PATH = "/rss/getFeed";

	/* Notifications Services */
	public static String NOTIFICATIONS_REG_SERVICE_PATH = "/notifications/register";
	public static String NOTIFICATIONS_SEND_SERVICE_PATH = "/notifications/sendNotification";

	/* Users Services */
	public static String CLIENTES_LOGIN = "/clientes/login";
	public static String CLIENTES_LOGIN_CELULAR = "/clientes/loginCelular";
	public static String CLIENTES_LOGOUT = "/clientes/logout";
	public static String CLIENTES_CREAR_CLIENTE = "/clientes/crearCliente";

	public static String CLIENTES_AUTORIZAR_INSERCION = "/clientes/autorizarClienteInsercion";
	public static String CLIENTES_AUTORIZAR_BORRADO = "/clientes/autorizarClienteBorrado";
	public static String CLIENTES_AUTORIZAR_ESCRITURA = "/clientes/autorizarClienteEscritura";
	public static String CLIENTES_AUTORIZAR_LECTURA = "/clientes/autorizarClienteLectura";

	public static String CLIENTES_CREAR_ROL = "/clientes/crearRol";
	public static String CLIENTES_AGREGAR_ROL = "/clientes/agregarRolCliente";
	public static String CLIENTES_QUITAR_ROL = "/clientes/quitarRolCliente";

	public static String CLIENTES_OBTENER_DATOS = "/clientes/obtenerDatosCliente";

	/* Persistence Services */
	public static String PERSISTENCIA_INSERTAR_JSON = "/persistencia/insertJson";
	public static String PERSISTENCIA_UPDATE_JSON = "/persistencia/updateJson";
	public static String PERSISTENCIA_DELETE_JSON = "/persistencia/deleteJson";
	public static String PERSISTENCIA_SELECT_JSON = "/persistencia/selectJson";
	/**
	 * The caller appends "?appId=", "&tabla=" and "&columnas=" itself, with the table name and the
	 * JSON column list URL-encoded as UTF-8.
	 */
	public static String PERSISTENCIA_CREAR_TABLA = "/persistencia/crearTabla";

	/* Applications Services */
	public static String APLICACION_OBTENER_DATOS = "/aplicacion/getApplication";

	/******************
	 * EXTERNAL SERVICES URL
	 ******************/

	public static String EXTERNAL_SERVICES_URL = "http://integration-host.example/baas-core/rest/integracion/authenticate/";

}
