/*
 * Writes each integer it is handed to the debug log, tagged with MainActivity's class name.
 */
package com.seldetec.mathsncertsolutionhindi

import android.util.Log
import hotchemi.android.rate.OnClickButtonListener

object LogSink : OnClickButtonListener {
    override fun onClickButton(i: Int) {
        Log.d(MainActivity::class.java.getName(), i.toString())
    }
}
