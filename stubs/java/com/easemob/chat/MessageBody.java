/* Stand-in for the Easemob chat SDK 2.x (not served): the content of a message. */
package com.easemob.chat;

public abstract class MessageBody {
}
