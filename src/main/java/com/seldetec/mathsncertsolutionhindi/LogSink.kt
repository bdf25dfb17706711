package com.seldetec.mathsncertsolutionhindi

import android.util.Log

object LogSink : d.a.a.e_2 {
    /**
     * Writes each integer to the debug log, tagged with MainActivity's class name.
     */
    override fun a(i: Int) {
        Log.d(MainActivity::class.java.getName(), i.toString())
    }
}
