/*
 * Implements both callbacks as no-ops, so a listener can override only the one it needs.
 */
package com.elvatra.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public class MQTTConnectStateListenerPack implements MQTTConnectStateListener {

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
    }
}
