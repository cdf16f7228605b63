package com.welrozo.jeff.preventionebola;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//Classe qui permet de savoir si l'appareil est connecté à internet
public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    //Retourne true si le reseau actif est connecté
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
