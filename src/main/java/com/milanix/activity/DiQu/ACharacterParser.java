/*
 * Exposes one eagerly created shared instance through getInstance and has no other behaviour.
 */
package com.milanix.activity.DiQu;

public class ACharacterParser {
    private static final ACharacterParser INSTANCE = new ACharacterParser();

    public static ACharacterParser getInstance() {
        return INSTANCE;
    }
}
