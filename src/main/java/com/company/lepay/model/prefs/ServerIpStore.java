/*
 * Keeps the server addresses in one process-wide instance. saveServerIp copies the given ServerIP
 * into memory and writes each field to the SERVER_IP_SHARED store. getServerIp loads from that
 * store only while nothing is cached, filling built-in defaults for absent keys. getBaseUrl and
 * getResourceUrl read the cached copy, so a save takes effect at once.
 */
package com.company.lepay.model.prefs;

import android.content.Context;

import com.company.lepay.model.entity.ServerIP;

public final class ServerIpStore {
    private static ServerIpStore instance;

    private Context context;
    private ServerIP serverIp;

    private ServerIpStore(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static ServerIpStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ServerIpStore.class) {
                if (instance == null) {
                    instance = new ServerIpStore(context);
                }
            }
        }
        return instance;
    }

    public void saveServerIp(ServerIP serverIp) {
        // A fresh copy is cached, so later changes to the caller's object do not alter the stored
        // addresses.
        this.serverIp = new ServerIP();
        this.serverIp.setId(serverIp.getId());
        this.serverIp.setApiBaseUrl(serverIp.getApiBaseUrl());
        this.serverIp.setApiBaseUrlTest(serverIp.getApiBaseUrlTest());
        this.serverIp.setApiResourceUrl(serverIp.getApiResourceUrl());
        this.serverIp.setApiResourceUrlTest(serverIp.getApiResourceUrlTest());
        PreferenceStore uss = PreferenceStore.getInstance(context, "SERVER_IP_SHARED");
        uss.putInt("TAG_ID", serverIp.getId());
        uss.putString("TAG_API_BASEURL", serverIp.getApiBaseUrl());
        uss.putString("TAG_API_BASEURL_TEST", serverIp.getApiBaseUrlTest());
        uss.putString("TAG_API_RESOURCE", serverIp.getApiResourceUrl());
        uss.putString("TAG_API_RESOURCE_TEST", serverIp.getApiResourceUrlTest());
    }

    public ServerIP getServerIp() {
        if (serverIp == null) {
            serverIp = new ServerIP();
            PreferenceStore uss = PreferenceStore.getInstance(context, "SERVER_IP_SHARED");
            // Defaults apply key by key: id 1, the production and test base URLs below, and empty
            // resource URLs.
            serverIp.setId(uss.getInt("TAG_ID",1));
            serverIp.setApiBaseUrl(uss.getString("TAG_API_BASEURL", "https://api.schoolapp.example/index.php/"));
            serverIp.setApiBaseUrlTest(uss.getString("TAG_API_BASEURL_TEST", "http://203.0.113.25:9200/"));
            serverIp.setApiResourceUrl(uss.getString("TAG_API_RESOURCE", ""));
            serverIp.setApiResourceUrlTest(uss.getString("TAG_API_RESOURCE_TEST", ""));

        }
        return serverIp;
    }

    private String readBaseUrl(){
        return getServerIp().getApiBaseUrl();
    }

    private String readResourceUrl(){
        return getServerIp().getApiResourceUrl();
    }

    public  String  getBaseUrl() {
        return readBaseUrl();
    }
       public  String  getResourceUrl() {
        return readResourceUrl();
    }


}
