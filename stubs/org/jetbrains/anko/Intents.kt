// Stand-in for Anko's startActivity helpers (org.jetbrains.anko).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(fillIntentArguments(Intent(this, T::class.java), params))
}

@Suppress("UNCHECKED_CAST")
fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>): Intent {
    for ((key, value) in params) {
        when {
            value == null -> intent.putExtra(key, null as Serializable?)
            value is Int -> intent.putExtra(key, value)
            value is Long -> intent.putExtra(key, value)
            value is Boolean -> intent.putExtra(key, value)
            value is Float -> intent.putExtra(key, value)
            value is Double -> intent.putExtra(key, value)
            value is String -> intent.putExtra(key, value)
            value is CharSequence -> intent.putExtra(key, value)
            value is Parcelable -> intent.putExtra(key, value)
            value is List<*> && value.all { it is Parcelable } ->
                intent.putParcelableArrayListExtra(key, ArrayList(value as List<Parcelable>))
            // A Char or Short also lands here as Serializable, while Anko puts each with its own
            // typed putExtra overload.
            value is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    return intent
}
