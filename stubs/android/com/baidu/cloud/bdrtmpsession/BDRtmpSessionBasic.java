package com.baidu.cloud.bdrtmpsession;

/** Stand-in for the Baidu cloud live SDK's RTMP session base: only the role type is used. */
public class BDRtmpSessionBasic {
    public enum UserRole {
        Host
    }
}
