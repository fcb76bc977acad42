/*
 * Sport types and the numeric ids that AppData.getSportTypeById compares.
 */
package com.renbevia.velderioModule.controllers.containers;

public enum SportType {
    FOOTBALL(1),
    TENNIS(3);

    /**
     * Ids are not consecutive, so look types up by id, never by ordinal.
     */
    private final int id;

    SportType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
