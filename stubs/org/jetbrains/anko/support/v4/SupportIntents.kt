// Stand-in for Anko's Fragment startActivity helper (org.jetbrains.anko.support.v4).
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import org.jetbrains.anko.fillIntentArguments

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    val activity = requireActivity()
    activity.startActivity(fillIntentArguments(Intent(activity, T::class.java), params))
}
