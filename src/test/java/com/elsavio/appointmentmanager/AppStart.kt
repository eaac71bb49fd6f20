/*
 * Launches the main activity under Robolectric and follows each activity the app starts, through
 * AppTest's nextActivity. Then it prints the visible text of the final screen and saves a PNG of
 * it.
 */
package com.elsavio.appointmentmanager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elsavio.appointmentmanager.ui.activities.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app in its host, Robolectric, from the manifest's Application and
 * launcher activity, against the stub server. Prints the screen it gets to and saves a picture of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each pass swaps in the screen the previous one started. The loop ends at the first 5 s
        // wait that brings no start intent.
        while (true) screen = nextActivity(5_000) ?: break
        println("Screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }

        val root = screen.window.decorView
        // The bitmap is at least 720 by 1280 pixels, even if the decor view is smaller or not yet
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(720), root.height.coerceAtLeast(1280), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshots", "target/screenshots"), "start.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // An empty field falls back to its hint, and blank results are dropped, so an unlabelled
        // empty field contributes nothing.
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
