package com.hyphenate.chat;

/** Stand-in for the chat SDK's message body (the real SDK needs native code and the vendor's chat cloud). */
public abstract class EMMessageBody {
}
