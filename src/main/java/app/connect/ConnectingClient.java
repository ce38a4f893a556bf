/*
 * Client contract extending a_2 with one extra callback, onConnected, for when a connection is
 * established.
 */
package app.connect;

import z8.a_2;

public interface ConnectingClient extends a_2 {
    void onConnected();
}
