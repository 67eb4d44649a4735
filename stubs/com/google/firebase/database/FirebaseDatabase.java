/*
 * Stand-in for the Firebase Realtime Database, which no open registry serves.
 * There is no database server here: the data is an in-memory tree of maps, empty unless a test
 * puts data in with DatabaseReference.setValue, as the server would hold it.
 */
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
