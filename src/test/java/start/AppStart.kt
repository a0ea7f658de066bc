package start

import android.Manifest
import android.app.Activity
import android.app.ActivityThread
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

/**
 * The start command's run (start.sh, not a test): with stubs/server up and the app's server setting
 * pointing at it, the app starts from its manifest (its Application, then its launcher activity), and
 * each activity that it starts is started in turn until none follows. It prints the activity reached
 * and the texts visible on its screen (also into target/start/screen.txt, which start.sh shows), and
 * saves a PNG of that screen to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @get:Rule
    val server = StubServer()

    private val report = File("target/start/screen.txt").apply { parentFile.mkdirs(); writeText("") }

    private fun say(line: String) {
        println(line)
        report.appendText(line + "\n")
    }

    @Test
    fun start() {
        // As a device's runtime does, the process has a last handler for an uncaught exception (which
        // Crashlytics hands on to): here it fails the run with that exception.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> throw error }
        // The host has no media decoder: the shadow player is told that each sound is one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // As a device grants the manifest's normal permissions at install, before the app starts (Firebase
        // Analytics checks INTERNET as it starts): read from the manifest and granted through the system's
        // context, neither of which creates the application. POST_NOTIFICATIONS, a runtime permission, is the
        // user's to grant.
        val requested = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(File("src/main/AndroidManifest.xml"))
            .getElementsByTagName("uses-permission").let { tags -> (0 until tags.length).map { (tags.item(it) as Element).getAttribute("android:name") } }
        shadowOf(ContextWrapper((RuntimeEnvironment.getActivityThread() as ActivityThread).systemContext))
            .grantPermissions(*requested.filter { it != Manifest.permission.POST_NOTIFICATIONS }.toTypedArray())
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        say("Application: ${application.javaClass.name}")
        var intents = listOfNotNull(application.packageManager.getLaunchIntentForPackage(application.packageName))
        var activity: Activity? = null
        var quietMillis = 0L
        // Each pass starts the activities asked for since the last one, in the order asked, runs the
        // main looper's next 100 ms and lets the background calls answer; the run ends when no
        // activity has been started for 8 s of the app's time.
        while (quietMillis < 8000) {
            intents.forEach {
                val name = it.component?.className ?: application.packageManager.resolveActivity(it, 0)?.activityInfo?.name
                if (name == null) {
                    say("Leaves the app: $it")
                } else {
                    say("Starting $name")
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(name) as Class<Activity>
                    activity = Robolectric.buildActivity(type, it).setup().get()
                    quietMillis = 0
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            quietMillis += 100
            // The shadow hands out the latest start first.
            intents = generateSequence { shadowOf(application).nextStartedActivity }.toList().asReversed()
        }
        say("Activity reached: ${activity?.javaClass?.name}")
        // The activity's window, then those of its dialogs.
        val screen = activity?.window?.decorView
        val windows = listOfNotNull(screen) +
            WindowManagerGlobal.getInstance().windowViews.filter { it != screen && it.isShown && it.context.activity() == activity }
        say("Visible texts:")
        windows.forEach { printTexts(it) }
        windows.firstOrNull()?.let { save(it, windows) }
    }

    private fun Context.activity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity()

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) say("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    /** Draws each window over the first (the activity's) and writes the picture as a PNG. */
    private fun save(screen: View, windows: List<View>) {
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            val location = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
        val file = File("target/start/screen.png")
        ImageIO.write(image, "png", file)
        say("Screen saved: ${file.absolutePath}")
    }
}
