/*
 * Process-wide static holder for the app id, the device id and the logged-in user. The ids start
 * as empty strings and the user as null until they are set.
 */
package sdk.application;

import sdk.classes.Usuario;

public class ApplicationInfo {
	
    private static String appId = "";
    private static String deviceId = "";
    private static Usuario user;
    
    public static void setAppId(String appId) {
        ApplicationInfo.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }

    public static Usuario getLoggedUser() {
        return user;
    }

    public static void setLoggedUser(Usuario user) {
        ApplicationInfo.user = user;
    }

	public static void setDeviceId(String deviceId) {
		ApplicationInfo.deviceId = deviceId;
	}

	public static String getDeviceId() {
		return deviceId;
	}
    
}
