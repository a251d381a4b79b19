// Stands in for Firebase Authentication (com.google.firebase:firebase-auth, not on Maven Central): an
// anonymous sign-in gets a generated user id, kept in the app's preferences as the real one keeps its user.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseUser(val uid: String)

class AuthResult(val user: FirebaseUser?)

class FirebaseAuth private constructor(private val app: FirebaseApp) {
    private val prefs = app.applicationContext.getSharedPreferences("firebase_auth", 0)
    val currentUser get() = prefs.getString("uid", null)?.let { FirebaseUser(it) }

    fun signInAnonymously(): Task<AuthResult> {
        if (currentUser == null) prefs.edit().putString("uid", UUID.randomUUID().toString()).commit()
        return Tasks.forResult(AuthResult(currentUser))
    }

    companion object {
        private var instance: FirebaseAuth? = null

        @JvmStatic fun getInstance(): FirebaseAuth = FirebaseApp.getInstance().let { app ->
            instance?.takeIf { it.app === app } ?: FirebaseAuth(app).also { instance = it }
        }
    }
}
