/*
 * Stand-in for a Firebase Realtime Database reference, which no open registry serves:
 * a path into FirebaseDatabase's in-memory tree.
 */
package com.google.firebase.database;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /** Writes a value (a Map makes a node with children; null removes the node). */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        if (path.length == 0) {
            database.root.clear();
            if (value != null) database.root.putAll((Map<String, Object>) value);
            return;
        }
        Map<String, Object> node = database.root;
        for (int i = 0; i < path.length - 1; i++) {
            Object next = node.get(path[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(path[i], next);
            }
            node = (Map<String, Object>) next;
        }
        // Removing the last child leaves an empty map, while the real database drops empty
        // parents.
        if (value == null) node.remove(path[path.length - 1]);
        else node.put(path[path.length - 1], value);
    }

    /** Hands the listener a snapshot of the node as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(database.root);
        for (String name : path) snapshot = snapshot.child(name);
        listener.onDataChange(snapshot);
    }
}
