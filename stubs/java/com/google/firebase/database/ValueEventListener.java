// Stand-in for Firebase Realtime Database's ValueEventListener in this project.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
