/*
 * Serializable holder for one application's settings: login credentials, per-service on/off flags,
 * roles, usage counters, image, RSS and notification settings. Every accessor stores or returns
 * the field directly, with no checks or copies. Each DataRol keeps a link back to a
 * DataAplicacionWeb while this class keeps a list of roles, so the two can reference each other.
 * Any code that walks both links has to stop following one of them.
 */
package dataTypes;

import java.io.Serializable;
import java.util.List;

public class DataAplicacionWeb implements Serializable {

	/**
	 * Java serialization compares this value with the one recorded in a stream, so changing it
	 * makes objects serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 7153855107517919166L;
	private int idAplicacion;
	private String appName;
	private String appDescription;
	/**
	 * The four credential strings below are kept as plain text, and their getters return them
	 * unchanged.
	 */
	private String FBSecret;
	private String FBAppId;
	private String GoogleSecret;
	private String GoogleAppId;
	//Servicios
	private boolean ServFB;
	/**
	 * Like ServFB, each flag defaults to false until its setter is called.
	 */
	private boolean ServRSS;
	private boolean ServNotif;
	private boolean ServSync;
	private boolean ServUserManagement;
	private String userOwner;

	private boolean ServJsonStore;

	/**
	 * setRoles keeps the caller's list itself, so later changes made through that list show up
	 * here; the field stays null until it is set.
	 */
	private List<DataRol> roles;

	/**
	 * Kept as a long, separate from the int field below; nothing in this class copies or converts
	 * one into the other.
	 */
	private long externalAppId;

	private int externalAppIdTempForWebUse;


	/**
	 * The array reference is stored and returned as is, so writing to its elements changes this
	 * object.
	 */
	private int[] singleSignOnAppsId;

	/**
	 * These counters are plain ints with no range or sign checks here; the setters accept any
	 * value, negatives included.
	 */
	private int cantReqHTTPFB;
	private int cantReqHTTPRSS;
	private int cantReqHTTPNotif;
	private int cantReqHTTPSync;
	private int cantReqHTTPUserManagement;
	private int cantDispRegistrador;
	private int cantMensajesPUSH;

	private String urlImagen;

	private String rssUrl;
	/**
	 * Stored without validation; zero or negative values pass through unchanged.
	 */
	private int rssItemsLimit;
	private String notificationsApiKey;
	private String notificationsClientId;

	public String getRssUrl() {
		return rssUrl;
	}

	public void setRssUrl(String rssUrl) {
		this.rssUrl = rssUrl;
	}

	public int getRssItemsLimit() {
		return rssItemsLimit;
	}

	public void setRssItemsLimit(int rssItemsLimit) {
		this.rssItemsLimit = rssItemsLimit;
	}

	public String getNotificationsApiKey() {
		return notificationsApiKey;
	}

	public void setNotificationsApiKey(String notificationsApiKey) {
		this.notificationsApiKey = notificationsApiKey;
	}

	public String getNotificationsClientId() {
		return notificationsClientId;
	}

	public void setNotificationsClientId(String notificationsClientId) {
		this.notificationsClientId = notificationsClientId;
	}

	public int getIdAplicacion() {
		return idAplicacion;
	}

	public void setIdAplicacion(int idAplicacion) {
		this.idAplicacion = idAplicacion;
	}

	public String getAppName() {
		return appName;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public String getAppDescription() {
		return appDescription;
	}
	
	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}
	
	public String getFBSecret() {
		return FBSecret;
	}
	
	/**
	 * The capitalized fields differ in case from their parameters, so a setter like this one can
	 * assign without using this.
	 */
	public void setFBSecret(String fBSecret) {
		FBSecret = fBSecret;
	}
	
	public String getFBAppId() {
		return FBAppId;
	}
	
	public void setFBAppId(String fBAppId) {
		FBAppId = fBAppId;
	}
	
	public String getGoogleSecret() {
		return GoogleSecret;
	}
	
	public void setGoogleSecret(String googleSecret) {
		GoogleSecret = googleSecret;
	}
	
	public String getGoogleAppId() {
		return GoogleAppId;
	}
	
	public void setGoogleAppId(String googleAppId) {
		GoogleAppId = googleAppId;
	}
	
	public boolean isServFB() {
		return ServFB;
	}
	
	public void setServFB(boolean servFB) {
		ServFB = servFB;
	}
	
	public boolean isServRSS() {
		return ServRSS;
	}
	
	public void setServRSS(boolean servRSS) {
		ServRSS = servRSS;
	}
	
	public boolean isServNotif() {
		return ServNotif;
	}
	
	public void setServNotif(boolean servNotif) {
		ServNotif = servNotif;
	}
	
	public boolean isServSync() {
		return ServSync;
	}
	
	public void setServSync(boolean servSync) {
		ServSync = servSync;
	}
	
	public boolean isServUserManagement() {
		return ServUserManagement;
	}
	
	public void setServUserManagement(boolean servUserManagement) {
		ServUserManagement = servUserManagement;
	}

	public int getCantReqHTTPFB() {
		return cantReqHTTPFB;
	}

	public void setCantReqHTTPFB(int cantReqHTTPFB) {
		this.cantReqHTTPFB = cantReqHTTPFB;
	}

	public int getCantReqHTTPRSS() {
		return cantReqHTTPRSS;
	}

	public void setCantReqHTTPRSS(int cantReqHTTPRSS) {
		this.cantReqHTTPRSS = cantReqHTTPRSS;
	}

	public int getCantReqHTTPNotif() {
		return cantReqHTTPNotif;
	}

	public void setCantReqHTTPNotif(int cantReqHTTPNotif) {
		this.cantReqHTTPNotif = cantReqHTTPNotif;
	}

	public int getCantReqHTTPSync() {
		return cantReqHTTPSync;
	}

	public void setCantReqHTTPSync(int cantReqHTTPSync) {
		this.cantReqHTTPSync = cantReqHTTPSync;
	}

	public int getCantReqHTTPUserManagement() {
		return cantReqHTTPUserManagement;
	}

	public void setCantReqHTTPUserManagement(int cantReqHTTPUserManagement) {
		this.cantReqHTTPUserManagement = cantReqHTTPUserManagement;
	}

	public int getCantDispRegistrador() {
		return cantDispRegistrador;
	}

	public void setCantDispRegistrador(int cantDispRegistrador) {
		this.cantDispRegistrador = cantDispRegistrador;
	}

	public int getCantMensajesPUSH() {
		return cantMensajesPUSH;
	}

	public void setCantMensajesPUSH(int cantMensajesPUSH) {
		this.cantMensajesPUSH = cantMensajesPUSH;
	}

	public String getUrlImagen() {
		return urlImagen;
	}

	public void setUrlImagen(String urlImagen) {
		this.urlImagen = urlImagen;
	}

	public boolean isServJsonStore() {
		return ServJsonStore;
	}

	public void setServJsonStore(boolean servJsonStore) {
		ServJsonStore = servJsonStore;
	}

	public int[] getSingleSignOnAppsId() {
		return singleSignOnAppsId;
	}

	public void setSingleSignOnAppsId(int[] singleSignOnAppsId) {
		this.singleSignOnAppsId = singleSignOnAppsId;
	}

	public String getUserOwner() {
		return userOwner;
	}

	public void setUserOwner(String userOwner) {
		this.userOwner = userOwner;
	}
	
	public List<DataRol> getRoles() {
		return roles;
	}

	public void setRoles(List<DataRol> roles) {
		this.roles = roles;
	}

	public long getExternalAppId() {
		return externalAppId;
	}

	public void setExternalAppId(long externalAppId) {
		this.externalAppId = externalAppId;
	}

	public int getExternalAppIdTempForWebUse() {
		return externalAppIdTempForWebUse;
	}

	public void setExternalAppIdTempForWebUse(int externalAppIdTempForWebUse) {
		this.externalAppIdTempForWebUse = externalAppIdTempForWebUse;
	}

}
