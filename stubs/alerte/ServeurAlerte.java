/*
 * Stand-in du serveur d'alertes Ebola, qui ne peut être joint ici.
 * Il répond à GET /ebola/getmsg.php par {"ebola":[{"label":"<alerte>"}]}, l'alerte étant relue
 * à chaque requête dans le fichier donné, et par {"ebola":[]} quand ce fichier est absent ou vide.
 * Lancement : java stubs/alerte/ServeurAlerte.java PORT FICHIER
 * L'application le joint par le proxy HTTP de la JVM : -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT
 */
package alerte;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServeurAlerte {

    public static HttpServer demarrer(int port, final Path fichier) throws IOException {
        HttpServer serveur = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serveur.createContext("/ebola/getmsg.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange echange) throws IOException {
                String alerte = Files.exists(fichier)
                        ? new String(Files.readAllBytes(fichier), StandardCharsets.UTF_8).trim() : "";
                StringBuilder json = new StringBuilder("{\"ebola\":[");
                if (!alerte.isEmpty()) {
                    json.append("{\"label\":\"");
                    for (char c : alerte.toCharArray()) {
                        json.append(c == '"' || c == '\\' || c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                    }
                    json.append("\"}");
                }
                byte[] corps = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
                echange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                echange.sendResponseHeaders(200, corps.length);
                OutputStream sortie = echange.getResponseBody();
                sortie.write(corps);
                sortie.close();
            }
        });
        serveur.start();
        return serveur;
    }

    public static void main(String[] args) throws IOException {
        HttpServer serveur = demarrer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serveur d'alertes sur " + serveur.getAddress() + ", alerte lue dans " + args[1]);
    }
}
