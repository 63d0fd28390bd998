/*
 * Shows a random color across a view, with its hex code drawn in black or white depending on the
 * color's brightness. Tapping the view picks a new color. Long-pressing toggles whether the code
 * is shown, and saves that choice in private preferences under "rgb" so it survives restarts.
 */
package com.rentato.randomcolorgenerator

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // This is a var because the click listener reassigns it; nextInt(256) keeps each channel
        // within 0..255.
        var color = Color.rgb(Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))
        val rgbText = findViewById<TextView>(R.id.textView)
        val colorView = findViewById<View>(R.id.view)
        val sharedPreferences = this.getSharedPreferences("Preferences", Context.MODE_PRIVATE)


        rgbText.text =  colorToHex(color)
        // Weighted brightness runs from 0 to 255; pure blue (0,0,255) gives 114*255/1000 = 29
        // after integer division, so it gets white text.
        if (((Color.red(color)*299)+(Color.green(color)*587)+(Color.blue(color)*114))/1000 >= 125) rgbText.setTextColor(Color.BLACK)
        else rgbText.setTextColor(Color.WHITE)
        // The false default hides the code on first launch.
        if (!(sharedPreferences.getBoolean("rgb", false))) rgbText.visibility = View.INVISIBLE

        colorView.setBackgroundColor(color)

        colorView.setOnLongClickListener (object : View.OnLongClickListener {
            override fun onLongClick(view: View):Boolean {
                // commit writes synchronously, so the read below sees the flipped value; returning
                // true consumes the long press.
                sharedPreferences.edit().putBoolean("rgb", !(sharedPreferences.getBoolean("rgb", false))).commit()
                if (sharedPreferences.getBoolean("rgb", false)) rgbText.visibility = View.VISIBLE
                else rgbText.visibility = View.INVISIBLE
                return true
            }
        })

        colorView.setOnClickListener (object : View.OnClickListener {
            override fun onClick(view: View) {
                color = Color.rgb(
                    Random.nextInt(256),
                    Random.nextInt(256),
                    Random.nextInt(256)
                )
                colorView.setBackgroundColor(color)


                rgbText.text = colorToHex(color)

                // This must use the same threshold as the initial color so the text contrast stays
                // consistent.
                if (((Color.red(color)*299)+(Color.green(color)*587)+(Color.blue(color)*114))/1000 >= 125) rgbText.setTextColor(
                    Color.BLACK)
                else rgbText.setTextColor(Color.WHITE)
            }
        })
    }

    /**
     * Pads each channel to two digits: (10,200,5) gives "0A","C8","05", then "#0AC805".
     */
    fun colorToHex(color : Int) : String{
        var red = Color.red(color).toString(16).toUpperCase()    //Convert to Hex value, set to uppercase
        if (red.length == 1) red = "0$red"
        var green = Color.green(color).toString(16).toUpperCase()
        if (green.length == 1) green = "0$green"
        var blue = Color.blue(color).toString(16).toUpperCase()
        if (blue.length == 1) blue = "0$blue"
        val gesamt = red + green + blue
        print (gesamt)
        return "#${red}${green}${blue}"
    }


}
