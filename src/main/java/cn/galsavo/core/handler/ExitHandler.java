package cn.galsavo.core.handler;

/**
 * Answer of the exit prompt: success when the player confirms the exit, fail when it is cancelled.
 */
public interface ExitHandler {
    void success();

    /**
     * No reason is passed; fail means only that the exit did not go ahead.
     */
    void fail();
}
