/*
 * Gson factory for one base type: registerSubtype fills two maps kept in step, create builds an
 * adapter for that exact base type, and the adapter picks a subtype adapter by label on read and
 * by the value's class on write.
 */
package bbc.mobile.news.trevorindexinteractor.util

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic base type through the subtype that a label field of the JSON
 * object names; each subtype is registered under its label.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated label or a repeated class throws IllegalArgumentException, so each label maps
        // to one class and back.
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Any other type, including the registered subtypes themselves, gets null so Gson asks its
        // other factories.
        if (type.rawType != baseType) {
            return null
        }
        // getDelegateAdapter skips this factory, so a subtype is not routed back here; the map
        // holds only subtypes registered before create ran.
        val delegates = labelToSubtype.mapValues { (_, subtype) ->
            gson.getDelegateAdapter(this, TypeToken.get(subtype))
        }
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = JsonParser.parseReader(reader)
                // Without the label field this throws JsonParseException; otherwise the subtype
                // adapter reads the whole object, label included, so {"type":"video", ...} goes to
                // the class registered as "video".
                val label = element.asJsonObject.get(typeFieldName)?.asString
                    ?: throw JsonParseException("cannot deserialize $baseType: no field named $typeFieldName")
                val delegate = delegates[label]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(writer: JsonWriter, value: R) {
                // Lookup is by exact runtime class, so a subclass of a registered subtype is not
                // found and throws.
                val subtype: Class<*> = (value as Any).javaClass
                val label = subtypeToLabel[subtype]
                    ?: throw JsonParseException("cannot serialize ${subtype.name}; was it registered?")
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates.getValue(label) as TypeAdapter<Any>
                val fields = delegate.toJsonTree(value).asJsonObject
                val labelled = JsonObject()
                labelled.addProperty(typeFieldName, label)
                // The label goes in first and any subtype field of the same name is dropped, so
                // the output carries one label.
                for ((name, field) in fields.entrySet()) {
                    if (name != typeFieldName) {
                        labelled.add(name, field)
                    }
                }
                gson.toJson(labelled, writer)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T> of(baseType: Class<T>, typeFieldName: String = "type"): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
