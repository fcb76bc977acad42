/*
 * Input kinds of a registration field, chosen by ConvertJsonToData.convertFieldType.
 */
package com.renbevia.velderioModule.registrationNew.utils;

public enum FieldType {
    TEXT,
    PASSWORD,
    PICKER
}
