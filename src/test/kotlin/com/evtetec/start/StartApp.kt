package com.evtetec.start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.evtetec.abcnews.application.NewsApplication
import com.evtetec.contentserver.ContentApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): runs the app in Robolectric. It starts the manifest's launcher
 * activity, or the activity or service named by -Dstart=<class>, prints what the screen shows and
 * writes a PNG of it to -Dstart.png (default target/screen.png). It first starts the content API's
 * stand-in (stubs/) and puts its address in the settings. Left out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp")
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        println("application: ${context.javaClass.name}")
        // the content API's stand-in, on loopback; its address goes into the settings the app reads
        val contentApi = ContentApiServer().start()
        (context as NewsApplication).settings.edit().putString(NewsApplication.CONTENT_API_URL, contentApi.url).commit()
        println("content API: ${contentApi.url}")
        val name = System.getProperty("start").orEmpty()
        val intent = if (name.isEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            Intent().setClassName(context, name)
        }
        val cls = Class.forName(intent.component!!.className)
        if (Service::class.java.isAssignableFrom(cls)) {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(cls as Class<Service>, intent).create().startCommand(0, 1).get()
            shadowOf(Looper.getMainLooper()).idle()
            println("service started: ${service.javaClass.name}")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        print(root, 0)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png") ?: "target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to ${png.absolutePath}")
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewRootForTest) print(view.semanticsOwner.unmergedRootSemanticsNode, depth + 1)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    /** The texts a Compose screen shows. */
    private fun print(node: SemanticsNode, depth: Int) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  ".repeat(depth) + "\"$it\"") }
        node.children.forEach { print(it, depth) }
    }
}
