/* Stand-in for the Easemob chat SDK 2.x (not served): told when the chat connection comes up or goes down. */
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
