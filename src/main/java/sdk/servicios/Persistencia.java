/*
 * Performs insert, update, delete and select on JSON records of a remote persistence service, each
 * as a static call that first asks Sincronizador whether synchronization is enabled and the device
 * has no connection; in that case the work goes to Sincronizador's offline methods instead.
 * Online, insert and update send form-encoded POST bodies, while delete and select build GET query
 * strings. Numeric responses are reduced to digits before parsing, and a negative value is raised
 * as an invalid-table exception. One shared Gson instance serializes records and queries and
 * parses cursors.
 */
package sdk.servicios;

import android.content.Context;

import com.google.gson.Gson;
import com.zallavio.HiloConductor;
import com.zallavio.HttpExecuter;
import com.zallavio.ServicesHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import persistence.Cursor;
import persistence.Query;
import persistence.Sincronizador;

import sdk.application.ApplicationInfo;
import sdk.classes.JSON;

/**
 * Se encarga de insertar, modificar, eliminar y obtener JSONs del servicio de persistencia
 */

public class Persistencia {

    /**
     * Shared by every method, both to serialize JSON and Query objects and to parse the Cursor
     * returned by select.
     */
    private static Gson gson = new Gson();

    /**
     * The result is read from HiloConductor right after start(), so what it holds at that moment
     * depends on that class, not on this method.
     */
    public static int crearTabla(String tabla, String[] nomColumnas, Context contexto){
        HiloConductor hilo = new HiloConductor(tabla, nomColumnas, contexto, gson);
        hilo.start();
        return hilo.getResult();
    }

	public static int insertJson(JSON json,String tabla) throws Exception {

        // The offline branch returns -1 without contacting the server. The online branch never
        // returns a negative number because it throws instead, so -1 here only means the record
        // was queued offline.
        if (Sincronizador.isHabilitado() && !Sincronizador.hayConexion()){
            Sincronizador.insertJSONOffline(tabla, gson.toJson(json));
            return -1;
        }else{
            String appId = ApplicationInfo.getAppId();
            // The JSON is URL-encoded here, and UrlEncodedFormEntity encodes each form value
            // again, so the json field reaches the server encoded twice.
            String j = URLEncoder.encode(gson.toJson(json),"UTF-8");
            String url = ServicesHandler.SERVICES_URL + ServicesHandler.PERSISTENCIA_INSERTAR_JSON;
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Content-Type","application/x-www-form-urlencoded" );

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("appId", appId));
            nameValuePairs.add(new BasicNameValuePair("json", j));
            nameValuePairs.add(new BasicNameValuePair("tabla", tabla));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer result = new StringBuffer();
            String line = "";
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
            rd.close();
            // A new client is created for each call, and shutting down its connection manager
            // releases its connections once the body has been read.
            httpclient.getConnectionManager().shutdown();

            // Every character except digits, '.' and '-' is removed before parsing. For example, a
            // body of "[12]" becomes "12", giving 12. If nothing remains, or a '.' remains,
            // parseInt throws NumberFormatException.
            int r = Integer.parseInt(result.toString().replaceAll("[^\\d.-]", ""));
            if(r < 0) throw new Exception("ERROR: la tabla ingresada no es valida");
            return r;
        }
	}

	public static int updateJson(JSON json,String tabla) throws Exception {
        if (Sincronizador.isHabilitado() && !Sincronizador.hayConexion()){
            // The offline update is keyed by the record's own id, so json.get_id() must already be
            // set.
            Sincronizador.updateJSONOffline(tabla, json.get_id(), gson.toJson(json));
            return -1;
        }else {

            String appId = ApplicationInfo.getAppId();
            String j = URLEncoder.encode(gson.toJson(json), "UTF-8");
            String url = ServicesHandler.SERVICES_URL + ServicesHandler.PERSISTENCIA_UPDATE_JSON;
            HttpClient httpclient = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(url);
            httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("appId", appId));
            nameValuePairs.add(new BasicNameValuePair("json", j));
            // The id is sent as its own field besides the serialized JSON that also contains it.
            nameValuePairs.add(new BasicNameValuePair("id", "" + json.get_id()));
            nameValuePairs.add(new BasicNameValuePair("tabla", tabla));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer result = new StringBuffer();
            String line = "";
            while ((line = rd.readLine()) != null) {
                result.append(line);
            }
            rd.close();
            httpclient.getConnectionManager().shutdown();

            int r = Integer.parseInt(result.toString().replaceAll("[^\\d.-]", ""));
            if (r < 0) throw new Exception("ERROR: la tabla ingresada no es valida");
            return r;
        }
	}

	public static int deleteJson(int id,String tabla) throws Exception {
        if (Sincronizador.isHabilitado() && !Sincronizador.hayConexion()){
            Sincronizador.deleteJSONOffline(tabla, id);
            return -1;
        }else{
            String appId = ApplicationInfo.getAppId();
            // appId is placed in the query string without encoding, unlike the table name and the
            // query in selectJson.
            String completeURL = ServicesHandler.SERVICES_URL+ServicesHandler.PERSISTENCIA_DELETE_JSON+"?appId="+appId+"&id="+id+"&tabla="+URLEncoder.encode(tabla, "UTF-8");
            HttpGet request = new HttpGet(completeURL);
            String response = HttpExecuter.execute(request);
            // Uses the same digit stripping and negative check as insert, applied to the text that
            // HttpExecuter returns.
            int r = Integer.parseInt(response.replaceAll("[^\\d.-]", ""));
            if(r<0) throw new Exception("ERROR: la tabla ingresada no es valida");
            return r;
        }
	}

	public static Cursor selectJson(Query query) throws Exception {

        if (Sincronizador.isHabilitado() && !Sincronizador.hayConexion()){
            // No -1 marker is returned here; the offline cursor is returned directly.
            return Sincronizador.selectJSONOffline(query);
        }else {
            String appId = ApplicationInfo.getAppId();
            // The whole query object is serialized to JSON and encoded so it fits into a single
            // query-string parameter.
            String q = URLEncoder.encode(gson.toJson(query), "UTF-8");
            String completeURL = ServicesHandler.SERVICES_URL + ServicesHandler.PERSISTENCIA_SELECT_JSON + "?appId=" + appId + "&query=" + q;
            HttpGet request = new HttpGet(completeURL);
            String response = HttpExecuter.execute(request);
            // The response is URL-decoded before Gson parses it, so the server's reply is expected
            // to be encoded.
            Cursor c = gson.fromJson(URLDecoder.decode(response, "UTF-8"), Cursor.class);
            // A negative current position in the returned cursor is the server's signal that the
            // table is invalid.
            if (c.getActual() < 0) throw new Exception("ERROR: la tabla ingresada no es valida");
            // Only a cursor that passes the check above is handed to Sincronizador together with
            // its query before being returned.
            Sincronizador.persistirSelect(query, c);
            return c;
        }
	}

}
