package com.seldetec.mathsncertsolutionhindi

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startShowsTitleToggleAndFourteenNumberedChapters() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("6th Maths Solution in Hindi", toolbar.title)
        assertNotNull(toolbar.navigationIcon)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        assertEquals(14, adapter.itemCount)
        val holder = adapter.createViewHolder(list, 0)
        for (position in 0 until 14) {
            adapter.bindViewHolder(holder, position)
            assertEquals("${position + 1}.", holder.itemView.findViewById<TextView>(R.id.mainNumber).text)
        }
        assertEquals("प्रायोगिक ज्यामिति", holder.itemView.findViewById<TextView>(R.id.title).text)
    }
}
