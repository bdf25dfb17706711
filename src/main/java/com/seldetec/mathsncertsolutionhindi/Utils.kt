/*
 * Stateless helpers used across the app: reading an int list stored as JSON in SharedPreferences,
 * capitalizing text, showing toasts and snackbars, checking for an active connection, and opening
 * a store listing. Each call builds what it needs and keeps nothing between calls.
 */
package com.seldetec.mathsncertsolutionhindi

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

// --------------------------------------------------------------------------------------------------
// Shared preference util code
fun getIntArray(prefs: SharedPreferences, key: String): ArrayList<Int> {
    val gson = Gson()
    val json = prefs.getString(key, null)
    // The TypeToken keeps the ArrayList<Int> element type, which Gson would otherwise lose to
    // erasure.
    val type: Type = object : TypeToken<ArrayList<Int>>() {}.type
    // A missing key gives a new empty list; a stored value must be a JSON array of integers, such
    // as "[3,5]".
    return if (json != null) {
        gson.fromJson(json, type)
    } else {
        arrayListOf()
    }
}
// --------------------------------------------------------------------------------------------------
// General util code
fun capitalize(c: Context, str: String?): String {
    // Uses the default locale. Example: "hELLO" becomes "Hello", and null becomes "". An empty
    // string throws from substring.
    if (str == null) return ""
    return (str.substring(0, 1).uppercase(Locale.getDefault()) + str.substring(1)
        .lowercase(Locale.getDefault()))
}
fun showToast(c: Context, msg: CharSequence) {
    Toast.makeText(c, msg, Toast.LENGTH_SHORT).show()
}
fun showSnackbar(c: Context, coordinatorLayout: CoordinatorLayout, msg: String) {
    Snackbar.make(
        coordinatorLayout,
        msg,
        Snackbar.LENGTH_SHORT

    ).show();
}
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // False both when there is no active network and when one exists but is not connected.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}
// --------------------------------------------------------------------------------------------------
// Util code
fun gotoMarket(context: Context, packagename: String) {
    val uri: Uri = Uri.parse("market://details?id=$packagename")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // Opens the store in its own task and document, and keeps it out of the back stack once left.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
    )
    try {
        context.startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id=$packagename"
                )
            )
        )
    } catch (e: Exception) {
    }
}
