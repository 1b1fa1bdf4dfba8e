package com.hyphenate.chat;

/** Stand-in for the chat SDK's group shared file (the real SDK needs native code and the vendor's chat cloud): the app only names the type; no files are shared here. */
public class EMMucSharedFile {
}
