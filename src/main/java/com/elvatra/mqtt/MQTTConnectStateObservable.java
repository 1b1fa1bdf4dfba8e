/*
 * Process-wide singleton that passes each connection result on to every registered listener, in
 * the order they were registered.
 */
package com.elvatra.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把 MqttManager 的连接状态分发给所有监听者
 */
public class MQTTConnectStateObservable implements MQTTConnectStateListener {
    private static final MQTTConnectStateObservable instance = new MQTTConnectStateObservable();
    /**
     * Copy-on-write, so a listener can add or remove itself inside a callback without disturbing
     * the loop already running.
     */
    private final List<MQTTConnectStateListener> listeners = new CopyOnWriteArrayList<>();

    public static MQTTConnectStateObservable getInstance() {
        return instance;
    }

    private MQTTConnectStateObservable() {
    }

    public void addObserver(MQTTConnectStateListener listener) {
        // A second registration of the same listener is ignored, so each listener is called once
        // per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeObserver(MQTTConnectStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // Runs on whichever thread reports the event: Paho's callback thread, or the thread that
        // called login when setup throws.
        for (MQTTConnectStateListener listener : listeners) {
            listener.connectComplete(reconnect, serverURI);
        }
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        for (MQTTConnectStateListener listener : listeners) {
            listener.onFailure(asyncActionToken, exception);
        }
    }
}
