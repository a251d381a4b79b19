/*
 * Holds the Firebase user from an anonymous sign-in and exposes it read-only as a StateFlow that
 * starts at null.
 */
package viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in (anonymous) Firebase user of HomeActivity.
 */
class AuthViewModel : ViewModel() {
    private val user = MutableStateFlow<FirebaseUser?>(null)
    val uiState: StateFlow<FirebaseUser?> = user

    fun signInAnonymously(activity: Activity) {
        // The listener is tied to the activity, and a failed sign-in leaves the state as it was.
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(activity) { task ->
            if (task.isSuccessful) user.value = task.result.user
        }
    }
}
