/*
 * Holds one Paho async client, built anew on every login, and a map from topic to listeners that
 * outlives any single client. login first tears down the previous client and then connects. After
 * each connect or automatic reconnect, the callback subscribes every observed topic again before
 * reporting success to MQTTConnectStateObservable. Incoming messages are handed out by exact
 * topic. The public methods synchronize on the manager, and a client replaced while still
 * connecting is detected through isCurrent and released on its own thread.
 */
package com.elvatra.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MQTT 连接管理（Paho）。服务器地址取自系统属性 mqtt.server；
 * 连接结果经 MQTTConnectStateObservable 通知，消息按主题分发给观察者
 */
public class MqttManager {
    private static final MqttManager instance = new MqttManager();
    /**
     * 遗嘱消息的主题
     */
    private static final String WILL_TOPIC = "will";
    /**
     * QoS 1, at least once, is used for subscriptions, publishes and the will message alike.
     */
    private static final int QOS = 1;

    /**
     * Replaced on each login and set to null by logout. Callbacks compare against it to tell the
     * live client from one that has been abandoned.
     */
    private MqttAsyncClient client;
    /**
     * Kept after connecting, so setWill can change the will on the same options object the current
     * client was given.
     */
    private MqttConnectOptions options;
    private String willPayload;
    /**
     * A topic stays a key only while it has at least one listener, and connectComplete subscribes
     * exactly these keys.
     */
    private final Map<String, List<MqttObserverListener>> observers = new ConcurrentHashMap<>();

    public static MqttManager getInstance() {
        return instance;
    }

    private MqttManager() {
    }

    private static String getServerUri() {
        // Read on every login, so a change to the system property takes effect at the next login;
        // without it, localhost port 1883 is used.
        return System.getProperty("mqtt.server", "tcp://localhost:1883");
    }

    /**
     * 异步连接，结果经 MQTTConnectStateObservable 回调
     */
    public synchronized void login(String userId, String password) {
        // Any previous client is torn down first, so at most one client is ever current.
        logout();
        try {
            // A new random client id on each login, together with clean session, means the broker
            // keeps no subscriptions from before. That is why connectComplete subscribes again.
            // Memory persistence keeps in-flight QoS 1 state only inside this process.
            client = new MqttAsyncClient(getServerUri(), MqttAsyncClient.generateClientId(), new MemoryPersistence());
            // Captured so the callbacks keep pointing at this client even after the client field
            // is replaced or cleared.
            final MqttAsyncClient current = client;
            options = new MqttConnectOptions();
            options.setCleanSession(true);
            // With automatic reconnect, Paho calls connectComplete again with reconnect set to
            // true after a lost connection.
            options.setAutomaticReconnect(true);
            options.setUserName(userId);
            // A null or empty password connects with the user name alone.
            if (password != null && !password.isEmpty()) {
                options.setPassword(password.toCharArray());
            }
            if (willPayload != null) {
                options.setWill(WILL_TOPIC, willPayload.getBytes(StandardCharsets.UTF_8), QOS, false);
            }
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // A client logged out while it was still connecting is released now; for whoever
                    // still waits on it, its connect has failed.
                    if (!isCurrent(current)) {
                        // release runs on a separate thread, because its disconnect may wait up to
                        // three seconds.
                        release(current);
                        MQTTConnectStateObservable.getInstance().onFailure(null,
                                new MqttException(MqttException.REASON_CODE_CLIENT_DISCONNECTING));
                        return;
                    }
                    // Clean session drops subscriptions, so each connect or reconnect subscribes
                    // every topic that has observers right now. A topic that fails to subscribe is
                    // logged, and the rest still proceed.
                    for (String topic : observers.keySet()) {
                        try {
                            current.subscribe(topic, QOS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    MQTTConnectStateObservable.getInstance().connectComplete(reconnect, serverURI);
                }

                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // Messages are routed by exact topic string; a message on a topic with no
                    // listeners is dropped silently.
                    List<MqttObserverListener> list = observers.get(topic);
                    if (list != null) {
                        for (MqttObserverListener listener : list) {
                            listener.messageArrived(topic, message);
                        }
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // Nothing is needed on success, because connectComplete reports it. Only failure is
            // passed on.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MQTTConnectStateObservable.getInstance().onFailure(asyncActionToken, exception);
                }
            });
        } catch (Exception e) {
            // Errors while building the client or starting the connect, such as a malformed server
            // URI, are reported as a failure with no token.
            MQTTConnectStateObservable.getInstance().onFailure(null, e);
        }
    }

    /**
     * 断开并释放连接
     */
    public synchronized void logout() {
        // With no current client there is nothing to do, so a second logout returns at once.
        if (client == null) {
            return;
        }
        MqttAsyncClient old = client;
        // The field is cleared before disconnecting, so a connectComplete arriving for the old
        // client sees that it is no longer current.
        client = null;
        try {
            if (old.isConnected()) {
                // Waits at most 3000 ms for the disconnect; close then frees the client.
                old.disconnect().waitForCompletion(3000);
            }
            old.close();
        } catch (MqttException e) {
            // A client still connecting can't be closed yet: connectComplete releases it.
            if (e.getReasonCode() != MqttException.REASON_CODE_CONNECT_IN_PROGRESS) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so the check sees the latest client set by login or logout on another thread.
     */
    private synchronized boolean isCurrent(MqttAsyncClient c) {
        return c == client;
    }

    /**
     * Disconnects and closes a client that is no longer the current one, off the caller's thread.
     */
    private static void release(final MqttAsyncClient old) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    old.disconnect().waitForCompletion(3000);
                    old.close();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 遗嘱消息，之后的（重新）连接生效
     */
    public synchronized void setWill(String willPayload) {
        // Stored even when no client exists, so the next login adds the will. With a client, the
        // options object is updated in place.
        this.willPayload = willPayload;
        if (options != null) {
            options.setWill(WILL_TOPIC, willPayload.getBytes(StandardCharsets.UTF_8), QOS, false);
        }
    }

    public synchronized void publish(String topic, String payload) {
        // With no connected client the publish is dropped silently; nothing is queued for later.
        if (client == null || !client.isConnected()) {
            return;
        }
        try {
            client.publish(topic, payload.getBytes(StandardCharsets.UTF_8), QOS, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅主题，该主题的消息交给 listener
     */
    public synchronized void addObserver(String topic, MqttObserverListener listener) {
        // Adding the same listener twice has no effect. The topic is subscribed now only if a
        // client is connected; otherwise the next connectComplete subscribes it.
        List<MqttObserverListener> list = observers.get(topic);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(topic, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (client != null && client.isConnected()) {
            try {
                client.subscribe(topic, QOS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void removeObserver(String topic, MqttObserverListener listener) {
        List<MqttObserverListener> list = observers.get(topic);
        if (list == null) {
            return;
        }
        list.remove(listener);
        // The broker subscription is dropped only when the last listener for the topic is removed.
        if (list.isEmpty()) {
            observers.remove(topic);
            if (client != null && client.isConnected()) {
                try {
                    client.unsubscribe(topic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
