package com.renbevia.velderioModule.controllers.containers;

public class AppData {

    /**
     * Id of the sport whose live games are shown.
     */
    public static int activeSportIdLive;

    /**
     * Null for a sport that has no type of its own.
     */
    public static SportType getSportTypeById(int id) {
        // Matches by id, so with the ids 1 and 3 any other id returns null.
        for (SportType type : SportType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }
}
