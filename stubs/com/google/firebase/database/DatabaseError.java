/*
 * Stand-in for a Firebase Realtime Database error, which no open registry serves.
 */
package com.google.firebase.database;

/**
 * This carries nothing, unlike the real error, which has getCode and getMessage.
 */
public class DatabaseError {
}
