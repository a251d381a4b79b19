/*
 * Persists the sticker app's settings in a Preferences DataStore and reads them back as a typed
 * StickerPreferences snapshot. Every read goes through mapUserPreferences, which fills in a
 * default for each unset key, either continuously via stickersPreferencesFlow or once via
 * fetchInitialPreferences. Each setter runs its own dataStore.edit transaction on a single key.
 * The two date fields are stored as epoch-millisecond timestamps, and daysUsed and isTimeToRateUs
 * compare them with the current clock.
 */
package stickers.network.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StickersPreferencesRepository(private val dataStore: DataStore<Preferences>) {


    /**
     * The string given to each key is the name stored on disk, and it sometimes differs from the
     * constant (DAYS_USE is stored as "daysUsed"); changing a string makes earlier saved values
     * unreadable.
     */
    object PreferencesKeys {
        val PACK_ROOT = stringPreferencesKey("pack_root")
        val STORAGE_BUCKET = stringPreferencesKey("storage_bucket")
        val AUTO_CROP_ENABLED = booleanPreferencesKey("auto_crop_enabled")
        val MIGRATED = booleanPreferencesKey("migrated")
        val FIRST_TIME = booleanPreferencesKey("firstTime")
        val SHOW_INVITE = booleanPreferencesKey("showInvite")
        val SIGN_IN = booleanPreferencesKey("signIn")
        val NEXT_NOTIFY_DATE = longPreferencesKey("nextNotifyDate")
        val DAYS_USE = longPreferencesKey("daysUsed")
        val LOCAL = stringPreferencesKey("local")

    }

    /**
     * Each collector reads the live store, so every edit below emits a fresh snapshot with
     * defaults filled in.
     */
    val stickersPreferencesFlow: Flow<StickerPreferences> = dataStore.data
        .catch {
            // A read failure falls back to defaults; anything else is rethrown
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map {
            mapUserPreferences(it)
        }

    /**
     * Turns the stored timestamp into whole elapsed days by integer division by 86,400,000 ms,
     * which truncates: a timestamp 36 hours old gives 129,600,000 / 86,400,000 = 1. While the key
     * is unset the default is now, so the result is 0.
     */
    suspend fun daysUsed(): Int {
        val old = fetchInitialPreferences().daysUsed
        val today = Calendar.getInstance().timeInMillis
        val diff = today - old

        return (diff / (24 * 60 * 60 * 1000)).toInt()
    }

    /** The stored invite flag (SHOW_INVITE); the settings screen hides its red dot while it is set. */
    fun isInviteClicked(): Flow<Boolean> = stickersPreferencesFlow.map { it.showInvite }

    /**
     * Takes one snapshot without the flow's IOException fallback, so a read failure reaches the
     * caller.
     */
    suspend fun fetchInitialPreferences(): StickerPreferences =
        mapUserPreferences(dataStore.data.first().toMutablePreferences())

    /**
     * Only the hour difference decides, and integer division truncates toward zero, so the result
     * is true once the stored date is less than one hour ahead or already past. For example, 30
     * minutes ahead gives 1,800,000 / 3,600,000 = 0, so true; 2 hours ahead gives 2, so false.
     */
    suspend fun isTimeToRateUs(): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val next = fetchInitialPreferences().nextNotifyDate
        val diffInMilisecond = next - now
        val diffInDays = diffInMilisecond / (24 * 60 * 60 * 1000)
        val diffInHrs = diffInMilisecond / (60 * 60 * 1000)
        val diffInMin = diffInMilisecond / 1000 / 60
        if (diffInHrs > 0) {
            return false
        }
        return true
    }

    private fun mapUserPreferences(preferences: Preferences): StickerPreferences {
        val packRoot = preferences[PreferencesKeys.PACK_ROOT] ?: "https://stickers-cdn.example/stickers/"
        val autoCropEnabled = preferences[PreferencesKeys.AUTO_CROP_ENABLED] ?: true
        val migrated = preferences[PreferencesKeys.MIGRATED] ?: false
        val firstTime = preferences[PreferencesKeys.FIRST_TIME] ?: true
        val showInvite = preferences[PreferencesKeys.SHOW_INVITE] ?: false
        val signIn = preferences[PreferencesKeys.SIGN_IN] ?: false
        val nextNotifyDate =
            preferences[PreferencesKeys.NEXT_NOTIFY_DATE] ?: Calendar.getInstance().run {
                add(Calendar.DATE, 1)
                timeInMillis
            }
        val usage = preferences[PreferencesKeys.DAYS_USE] ?: Calendar.getInstance().run {
            add(Calendar.DATE, 0)
            timeInMillis
        }
        val local = preferences[PreferencesKeys.LOCAL] ?: Locale.getDefault().language
        val bucket = preferences[PreferencesKeys.STORAGE_BUCKET] ?: "gs://YOUR_STORAGE_BUCKET"
        return StickerPreferences(
            packRoot,
            bucket,
            autoCropEnabled,
            migrated,
            firstTime,
            showInvite,
            signIn,
            nextNotifyDate,
            usage,
            local,
        )
    }


    /**
     * Stores now shifted by days rather than a count: setDaysUsed(-3) makes daysUsed() return 3
     * right away.
     */
    suspend fun setDaysUsed(days: Int) {

        dataStore.edit {
            it[PreferencesKeys.DAYS_USE] = Calendar.getInstance().run {
                add(Calendar.DATE, days)

                timeInMillis
            }
        }
    }

    suspend fun setLocal(local: String) {
        dataStore.edit {
            it[PreferencesKeys.LOCAL] = local
        }

    }

    /**
     * Like the other setters, edit does an atomic read-modify-write and suspends until the change
     * is written.
     */
    suspend fun updateAutoCropEnabled(autoCropEnabled: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.AUTO_CROP_ENABLED] = autoCropEnabled
        }
    }

    suspend fun updateFirstTime(firstTime: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.FIRST_TIME] = firstTime
        }
    }

    suspend fun updateMigrated(migrated: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.MIGRATED] = migrated
        }
    }

    /**
     * Schedules the rate prompt: after updateNextNotifyDate(3), isTimeToRateUs stays false until
     * less than an hour remains before that moment.
     */
    suspend fun updateNextNotifyDate(days: Int) {
        dataStore.edit {
            it[PreferencesKeys.NEXT_NOTIFY_DATE] = Calendar.getInstance().run {
                add(Calendar.DATE, days)

                timeInMillis
            }
        }
    }

    suspend fun updatePackRoot(packRoot: String) {
        dataStore.edit {
            it[PreferencesKeys.PACK_ROOT] = packRoot
        }
    }

    suspend fun updateShowInvite(showInvite: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.SHOW_INVITE] = showInvite
        }
    }

    suspend fun updateShowSignIn(showSignIn: Boolean) {
        dataStore.edit {
            it[PreferencesKeys.SIGN_IN] = showSignIn
        }
    }

    suspend fun updateStorageBucket(storageBucket: String) {
        dataStore.edit {

            it[PreferencesKeys.STORAGE_BUCKET] = storageBucket
        }
    }


    /**
     * nextNotifyDate and daysUsed hold epoch-millisecond timestamps despite their names.
     */
    data class StickerPreferences(
        val packRoot: String,
        val storageBucket: String,
        val autoCropEnabled: Boolean,
        val migrated: Boolean,
        val firstTime: Boolean,
        val showInvite: Boolean,
        val signIn: Boolean,
        val nextNotifyDate: Long,
        val daysUsed: Long,
        val local: String
    )


}
