package com.renbevia.velderioModule.registrationNew.utils;

public class ConvertJsonToData {

    /**
     * Maps a registration field's JSON type name to its FieldType; any other name is plain text.
     */
    public static FieldType convertFieldType(String type) {
        // Case-sensitive and null-tolerant: "Password" and null both fall through to TEXT.
        if ("password".equals(type)) {
            return FieldType.PASSWORD;
        } else if ("picker".equals(type)) {
            return FieldType.PICKER;
        }
        return FieldType.TEXT;
    }
}
