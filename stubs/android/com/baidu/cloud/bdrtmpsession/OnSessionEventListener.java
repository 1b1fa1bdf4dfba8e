package com.baidu.cloud.bdrtmpsession;

/** Stand-in for the Baidu cloud live SDK's RTMP session listener. */
public interface OnSessionEventListener {
    void onSessionConnected();

    void onError(int errorCode);

    void onConversationRequest(String userId, String userName);

    void onConversationStarted(String userId);

    void onConversationEnded(String userId);

    void onConversationFailed(String userId, FailureReason reason);

    enum FailureReason {
    }
}
