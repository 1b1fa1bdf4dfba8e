package com.hyphenate.chat;

/** Stand-in for the chat SDK's start-up options (the real SDK needs native code and the vendor's chat cloud): the app passes none. */
public class EMOptions {
}
