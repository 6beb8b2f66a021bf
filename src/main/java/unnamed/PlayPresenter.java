/*
 * A single callback that reports each player state change as an int code.
 */
package unnamed;

/**
 * Receives the player's state from PlayFragment: 19 connecting or buffering, 17 connected,
 * 18 playing, 23 stopped.
 */
public interface PlayPresenter {
    void updateStatus(int status);
}
