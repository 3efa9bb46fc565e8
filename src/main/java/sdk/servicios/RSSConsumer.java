package sdk.servicios;

import com.google.gson.Gson;
import com.zallavio.Feed;
import com.zallavio.FeedMessage;
import com.zallavio.HttpExecuter;
import com.zallavio.ServicesHandler;

import org.apache.http.client.methods.HttpGet;

import sdk.application.ApplicationInfo;

/**
 * Se encarga de consumir el servicio de RSS
 */

public class RSSConsumer {
	
	private static Gson gson = new Gson();
	
	/**
	 * Se encarga de consumir el servicio de RSS
	 * @return bidimensional array de strings con los datos del rss
	 * @throws Exception
	 */
	public static String[][] getRSSFeed() throws Exception{
		String resp="";
		try {
			String appId = ApplicationInfo.getAppId();
			String completeURL = ServicesHandler.SERVICES_URL+ServicesHandler.RSS_SERVICE_PATH+"?appId="+appId;
			HttpGet request = new HttpGet(completeURL);
			resp = HttpExecuter.execute(request);
			Feed feed = gson.fromJson(resp, Feed.class);
			// Row 0 holds the feed header and rows 1 to n hold the messages, so the array has one
			// more row than there are messages; an empty feed yields just the header row.
			String[][] rssFeed = new String[feed.getMessages().size()+1][];
			int i=0;
			rssFeed[i]=feed.toStringArray();
			for (FeedMessage message : feed.getMessages()) {
				i++;
				rssFeed[i]=message.toStringArray();
			}
			return rssFeed;
		} catch (Exception x) {
			// Any failure, including parsing, is rewrapped with a list of possible causes; the raw
			// response is appended when it was received, otherwise an empty string.
			throw new Exception(
					"Error obteniendo RSS, la falla puede haber sido causada por una o mas de las siguientes razones:\n"
					+ "\n1- Servicio no contratado.\n2- URL"
					+ " de RSS no valida.\n3- El limite de entradas RSS es negativo." + resp);
		}
	}
	
}
