package com.zallavio;

import android.content.Context;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.methods.HttpGet;

import persistence.Columnas;
import persistence.Sincronizador;

import sdk.application.ApplicationInfo;

/**
 * Runs one table-creation request off the caller's thread; the outcome is read back through
 * getResult.
 */
public class HiloConductor extends Thread {

	/**
	 * -2 means the run has not finished, -1 means the table was queued offline, the columns could
	 * not be encoded or no number came back from the server, anything else is the server's number.
	 */
	public volatile int RESULT = -2;

	Context contexto;
	String[] nomColumnas;
	String tabla;
	Gson gson;

	public HiloConductor(String tabla, String[] nomColumnas, Context contexto, Gson gson) {
		this.contexto = contexto;
		this.nomColumnas = nomColumnas;
		this.tabla = tabla;
		this.gson = gson;
	}

	@Override
	public void run() {

		Columnas c = new Columnas();
		c.setCol(nomColumnas);
		String colUndec = gson.toJson(c);
		String col = "";
		try {
			// The raw JSON is kept for the offline path; only the query string gets the encoded
			// form.
			col = URLEncoder.encode(colUndec, "UTF-8");
			boolean habilitado = Sincronizador.habilitarOffline(contexto);
			if (habilitado && !Sincronizador.hayConexion()) {
				Sincronizador.crearTablaOffline(tabla,colUndec);
				RESULT = -1;
			} else {
				String appId = ApplicationInfo.getAppId();
				String completeURL = ServicesHandler.SERVICES_URL + ServicesHandler.PERSISTENCIA_CREAR_TABLA + "?appId="
						+ appId + "&tabla=" + URLEncoder.encode(tabla, "UTF-8") + "&columnas=" + col;

				HttpGet request = new HttpGet(completeURL);

				String response = HttpExecuter.execute(request);
				// Every character that is not a digit, dot or minus is stripped before parsing; a
				// reply with no digits, or none at all, ends in the catch below.
				RESULT = Integer.parseInt(response.replaceAll("[^\\d.-]", ""));
			}

		} catch (UnsupportedEncodingException | RuntimeException e) {
			RESULT = -1;
		}
	}

	public int getResult() {
		// Spins until run() stores a value other than -2, which it does on every path.
		while (RESULT == -2)
			;
		return RESULT;
	}
}
