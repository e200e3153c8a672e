package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate IM SDK's message body base type, which the registry does not serve.
 */
public abstract class EMMessageBody {
}
