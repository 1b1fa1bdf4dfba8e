/*
 * Receives the messages for topics registered through MqttManager.addObserver.
 */
package com.elvatra.mqtt;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 某个主题的消息，在 MQTT 线程回调
 */
public interface MqttObserverListener {
    void messageArrived(String topic, MqttMessage message);
}
