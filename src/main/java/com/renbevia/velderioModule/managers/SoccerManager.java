package com.renbevia.velderioModule.managers;

import com.renbevia.velderioModule.controllers.DataController;
import com.renbevia.velderioModule.entities.Game;
import com.renbevia.velderioModule.entities.LastEvent;

/**
 * Gives the game screen the open soccer game and its last event.
 */
public class SoccerManager {

    public Game getCurrentGame() {
        return DataController.getInstance().getCurrentGame();
    }

    /**
     * Needs an open game: if getCurrentGame() returns null, this throws NullPointerException.
     */
    public LastEvent getLastEvent() {
        return getCurrentGame().getLastEvent();
    }
}
