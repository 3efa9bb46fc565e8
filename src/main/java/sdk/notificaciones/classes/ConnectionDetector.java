/*
 * Asks the context's ConnectivityManager for the active network. Only a network that is present
 * and connected counts.
 */
package sdk.notificaciones.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetector {

	private Context contexto;

	public ConnectionDetector(Context contexto) {
		this.contexto = contexto;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network gives false rather than a NullPointerException.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
