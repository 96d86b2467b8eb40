/*
 * Stand-in for the minigame host (another plug-in, not to be had here): marks a class whose
 * @ListenerTag methods receive the host's lobby events.
 */
package customgo.listener;

public interface LobbyListener {
}
