// Stand-in for OPPO's game-center billing SDK: told when the player confirms the exit.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {

    void exitGame();
}
