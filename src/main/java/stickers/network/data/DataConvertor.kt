/*
 * Room type converters that store string lists as Gson JSON text and dates either as
 * English-formatted text or as epoch milliseconds.
 */
package stickers.network.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DataConvertor {
    /**
     * One Gson instance reused by both list converters.
     */
    var gson = Gson()

    @TypeConverter
fun stringToStringList(data: String?): List<String> {
    // A null column reads back as an empty list, not null.
    if (data == null) {
        return emptyList()
    }
    val listType: Type = object : TypeToken<List<String?>?>() {}.type
    return gson.fromJson<Any>(data, listType) as List<String>
}

    @TypeConverter
fun stringListToString(someObjects: List<String?>?): String {
    // Gson writes a null list as the text null.
    return gson.toJson(someObjects)
}

    @TypeConverter
     fun fromString(value: String?): Date? {
        if (value != null) {
            // Month names are read in English whatever the device language; text that fails to parse
            // yields null.
            val format: DateFormat = SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.ENGLISH)
            try {
                return format.parse(value)
            } catch (p: ParseException) {

            }
        }
        return null
    }

    @TypeConverter
     fun fromTimestamp(value: Long?): Date? {
        // Epoch milliseconds round-trip with dateToTimestamp: for example, 0L reads as the epoch
        // instant and writes back as 0L.
        return if (value == null) null else Date(value)
    }

    @TypeConverter
     fun dateToTimestamp(date: Date?): Long? {
        return if (date != null) date.time else null
    }

}
