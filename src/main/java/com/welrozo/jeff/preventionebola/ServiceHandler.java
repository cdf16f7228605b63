package com.welrozo.jeff.preventionebola;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

//Classe qui envoie la requete HTTP au serveur et retourne sa reponse
public class ServiceHandler {
    /*
     * Appel de l'URL, method 1 = GET (la seule methode employée)
     * Retourne le corps de la reponse, ou null si la requete echoue
     */
    public String makeServiceCall(String url, int method) {
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream reponse = new ByteArrayOutputStream();
            byte[] tampon = new byte[1024];
            for (int n; (n = in.read(tampon)) != -1; ) {
                reponse.write(tampon, 0, n);
            }
            in.close();
            return reponse.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
