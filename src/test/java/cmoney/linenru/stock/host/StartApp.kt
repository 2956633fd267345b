package cmoney.linenru.stock.host

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.launch.LaunchActivity
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.application_crm.CRMManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.squareup.picasso.PicassoProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.client.ClientRoutes
import standin.market.MarketRoutes
import java.io.File
import java.time.Duration

/**
 * The start command's host (not a test: its name does not end in Test, so `mvn test` skips it):
 *
 *     mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Starts the stand-in servers, points the app's settings at them, lets Robolectric create the
 * application from the manifest, launches LaunchActivity and each activity it hands on to (the
 * sign-in stand-in, where it taps "guest", then MainTabActivity), and for each screen prints its
 * visible text and writes a PNG under target/start/. Everything else is the app's own doing.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    companion object {
        private lateinit var server: String

        /** Runs before Robolectric creates the application, so its settings are in place. */
        @JvmStatic
        @BeforeClass
        fun startStandInServers() {
            server = ClientRoutes.install()
            MarketRoutes.install()
            System.setProperty("linenru.serverUrl", server)
            System.setProperty("linenru.webUrl", server)
            System.setProperty("backend2.domain", server)
            System.setProperty("cmoney.mobile.url", server)
            System.setProperty("youtube.api.url", server)
            System.setProperty(CRMManager.PROPERTY_LIVE_CHAT_URL, server + "crm/")
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val out = File("target/start").apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        // What a device would do before the first screen: the Firebase app from its config file,
        // the providers it starts (androidx.startup's lifecycle, the Facebook SDK's own start), and
        // the remote config's server and real-time socket addresses and the purchase button's kind.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local")
                    .setProjectId("local").build()
            )
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("serverUrl" to server, "realtimeWebSocketUrl" to MarketRoutes.realtimeUrl(), "iapButtonControl" to "1")
        )
        println("stand-in servers at $server")

        var activity: Activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val seen = mutableSetOf<String>()
        while (true) {
            settle(activity)
            show(activity)
            if (activity is MainTabActivity) break
            if (activity is LoginLibraryMainActivity) {
                activity.findViewById<Button>(R.id.loginlibrary_guest_button)?.takeIf { it.isShown }?.performClick()
            }
            val next = waitFor { shadowOf(activity).nextStartedActivity }
                ?: error("${activity.javaClass.simpleName} started no other screen")
            val kind = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            check(seen.add(kind.name) || kind == LoginLibraryMainActivity::class.java) { "start loops at ${kind.name}" }
            activity = Robolectric.buildActivity(kind, next).setup().get()
        }
        // Each of the five tabs, as a tap on the tab bar opens it.
        val tabs = (activity.findViewById<ViewGroup>(R.id.pageNavigationView)?.getChildAt(0) as? ViewGroup)
            ?: error("MainTabActivity shows no tab bar")
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).performClick()
            repeat(40) { step() }
            println("==== tab ${i + 1} of ${tabs.childCount}")
            show(activity)
        }
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(25)
    }

    /** Runs the main looper (and its clock) until [done] gives a value, at most about 10 s. */
    private fun <T> waitFor(done: () -> T?): T? {
        repeat(130) {
            step()
            done()?.let { return it }
        }
        return null
    }

    private fun settle(activity: Activity) {
        repeat(8) { step() }
        activity.window.decorView.requestLayout()
        step()
    }

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        println("==== screen: $name")
        print(activity.window.decorView, name)
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach { dialog ->
            println("---- dialog over $name")
            dialog.window?.decorView?.let { print(it, "$name-dialog") }
        }
    }

    private fun print(root: View, name: String) {
        texts(root).forEach { println("  $it") }
        png(root, "%02d-%s.png".format(++shot, name))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun png(root: View, file: String) {
        val metrics = root.resources.displayMetrics
        val width = root.width.takeIf { it > 0 } ?: metrics.widthPixels
        val height = root.height.takeIf { it > 0 } ?: metrics.heightPixels
        if (root.width == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            )
            root.layout(0, 0, width, root.measuredHeight.coerceAtLeast(1))
        }
        val bitmap = Bitmap.createBitmap(width, root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap).apply { drawColor(Color.WHITE) })
        File(out, file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> ${File(out, file).path}")
    }
}
