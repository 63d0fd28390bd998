/*
 * Robolectric tests that start MainActivity with setup() and check its colour view, its hex label
 * and the stored label flag. The views and preferences are looked up again on each access, and
 * checkLabel ties the view's background colour to both the label's text and its text colour.
 */
package com.rentato.randomcolorgenerator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val activity by lazy { start() }
    private val view get() = activity.findViewById<View>(R.id.view)
    private val label get() = activity.findViewById<TextView>(R.id.textView)
    private val prefs get() = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE)

    private fun checkLabel(): Int {
        val color = (view.background as ColorDrawable).color
        assertEquals(activity.colorToHex(color), label.text.toString())
        // Weighted brightness on a 0–255 scale; for example, pure red (255,0,0) gives 76245/1000 =
        // 76, below 125, so a white label is expected.
        val light = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 >= 125
        return label.currentTextColor.also { assertEquals(if (light) Color.BLACK else Color.WHITE, it) }
    }

    @Test fun startShowsColourAndLabelOnlyWhenStoredOn() {
        checkLabel()
        assertEquals(View.INVISIBLE, label.visibility)
        prefs.edit().putBoolean("rgb", true).commit()
        // A second activity is built here so that it reads the stored "rgb" flag when it starts.
        assertEquals(View.VISIBLE, start().findViewById<View>(R.id.textView).visibility)
    }

    @Test fun tapGivesNewColourWithBlackOrWhiteLabel() {
        // Both black and white must appear across 100 taps.
        assertEquals(setOf(Color.BLACK, Color.WHITE), List(100) { view.performClick(); checkLabel() }.toSet())
    }

    @Test fun longPressTogglesLabelAndStoresIt() {
        for (on in listOf(true, false)) {
            view.performLongClick()
            assertEquals(if (on) View.VISIBLE else View.INVISIBLE, label.visibility)
            // The default !on makes this fail if the key was never written.
            assertEquals(on, prefs.getBoolean("rgb", !on))
        }
    }

    /**
     * 10, 171 and 5 become 0A, AB and 05.
     */
    @Test fun colorToHexPadsAndCapitalises() = assertEquals("#0AAB05", activity.colorToHex(Color.rgb(10, 171, 5)))
}
