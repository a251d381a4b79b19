// Stands in for Cloud Firestore (com.google.firebase:firebase-firestore, not on Maven Central). It keeps
// documents in memory, one store per FirebaseApp: those set through it, and those loaded at start from
// the folder named by the system property stickers.firestore (one <collection>.json a collection, an
// object of document id -> fields; dates as epoch milliseconds). Queries answer from what it holds.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Date
import java.util.UUID

class FirebaseFirestore private constructor(private val app: FirebaseApp) {
    private val collections = HashMap<String, MutableMap<String, Map<String, Any?>>>()

    init {
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        System.getProperty("stickers.firestore")?.let { File(it).listFiles { f -> f.name.endsWith(".json") } }?.forEach {
            collections[it.name.removeSuffix(".json")] =
                gson.fromJson(it.readText(), object : TypeToken<LinkedHashMap<String, Map<String, Any?>>>() {}.type)
        }
    }

    fun collection(path: String) = CollectionReference(collections.getOrPut(path) { LinkedHashMap() })

    companion object {
        private var instance: FirebaseFirestore? = null

        @JvmStatic fun getInstance(): FirebaseFirestore = FirebaseApp.getInstance().let { app ->
            instance?.takeIf { it.app === app } ?: FirebaseFirestore(app).also { instance = it }
        }
    }
}

open class Query(private val documents: () -> List<QueryDocumentSnapshot>) {
    @Suppress("UNCHECKED_CAST")
    fun orderBy(field: String) = Query {
        documents().filter { it.contains(field) }.sortedWith { a, b -> (a.get(field) as Comparable<Any>).compareTo(b.get(field)!!) }
    }

    /**
     * An empty values list matches nothing here, whereas Firestore throws IllegalArgumentException
     * for an empty array-contains-any list.
     */
    fun whereArrayContainsAny(field: String, values: List<Any?>) =
        Query { documents().filter { (it.get(field) as? List<*>)?.any { v -> v in values } == true } }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(documents()))
}

class CollectionReference(private val docs: MutableMap<String, Map<String, Any?>>) :
    Query({ docs.map { QueryDocumentSnapshot(it.key, it.value) } }) {
    fun document() = DocumentReference(docs, UUID.randomUUID().toString().replace("-", "").take(20))
}

class DocumentReference(private val docs: MutableMap<String, Map<String, Any?>>, val id: String) {
    /**
     * Only a Map is accepted here, since any other object fails the cast, whereas Firestore also
     * maps a plain object's fields; the task is already complete on return, not after the server
     * acknowledges the write.
     */
    @Suppress("UNCHECKED_CAST")
    fun set(data: Any): Task<Void> {
        docs[id] = HashMap(data as Map<String, Any?>)
        return Tasks.forResult(null)
    }
}

class QuerySnapshot(private val list: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = list
    override fun iterator() = list.iterator()
    fun size() = list.size
}

open class DocumentSnapshot(val id: String, val data: Map<String, Any?>) {
    fun get(field: String) = data[field]
    fun <T> get(field: String, valueType: Class<T>): T? = valueType.cast(data[field])
    fun contains(field: String) = data.containsKey(field)
    fun getString(field: String) = data[field] as String?
    fun getLong(field: String) = (data[field] as Number?)?.toLong()
    fun getBoolean(field: String) = data[field] as Boolean?
    fun getDate(field: String) = data[field].let { if (it is Number) Date(it.toLong()) else it as Date? }
}

class QueryDocumentSnapshot(id: String, data: Map<String, Any?>) : DocumentSnapshot(id, data)
