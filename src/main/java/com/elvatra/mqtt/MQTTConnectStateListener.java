package com.elvatra.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * MQTT 连接状态
 */
public interface MQTTConnectStateListener {

    /**
     * 连接（或自动重连）成功
     */
    void connectComplete(boolean reconnect, String serverURI);

    /**
     * 连接失败
     */
    void onFailure(IMqttToken asyncActionToken, Throwable exception);
}
