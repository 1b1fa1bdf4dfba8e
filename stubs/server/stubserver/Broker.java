/*
 * The live rooms' MQTT side: starts a real broker (Moquette, from Maven Central) in-process beside the server
 * stand-in, and publishes what the backend tells a room (joins and leaves, online count, live start and end,
 * kicks, mutes) to the room's topic through Paho, at the app's own mqtt.server setting.
 */
package stubserver;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class Broker {
    private static Server broker;
    private static MqttClient client;
    /** After a failed connect, no new try until then (a room nobody hears is not worth a wait per request). */
    private static long quietUntil;

    /** Starts a broker on a free localhost port and points mqtt.server at it. */
    public static synchronized void start() throws IOException {
        if (broker != null) return;
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "localhost");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(p);
        System.setProperty("mqtt.server", "tcp://localhost:" + port);
    }

    /** Publishes to the broker at mqtt.server; without a broker the message is dropped, as a room nobody hears. */
    static synchronized void publish(String topic, String payload) {
        if (System.currentTimeMillis() < quietUntil) return;
        try {
            String uri = System.getProperty("mqtt.server", "tcp://localhost:1883");
            if (client == null || !client.isConnected() || !client.getServerURI().equals(uri)) {
                if (client != null) client.close(true);
                client = new MqttClient(uri, "stub-server-" + System.nanoTime(), new MemoryPersistence());
                MqttConnectOptions o = new MqttConnectOptions();
                o.setCleanSession(true);
                o.setConnectionTimeout(3);
                client.connect(o);
            }
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (Exception e) {
            System.err.println("[stub-server] mqtt " + topic + ": " + e);
            client = null;
            quietUntil = System.currentTimeMillis() + 30000;
        }
    }
}
