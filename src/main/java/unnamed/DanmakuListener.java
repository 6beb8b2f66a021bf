/*
 * Single-method callback with no arguments, so it can be passed as an anonymous class or a lambda.
 */
package unnamed;

/**
 * Told when a danmaku channel may take the next danmu.
 */
public interface DanmakuListener {
    void dispatch();
}
