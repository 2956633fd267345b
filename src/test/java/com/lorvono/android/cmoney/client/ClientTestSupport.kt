package com.lorvono.android.cmoney.client

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lorvono.android.cmoney.client.model.LoginIdentification
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.model.UserProfile
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import com.lorvono.android.manager.SharedManager
import io.reactivex.Observable
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.client.ClientRoutes
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the client against the local stand-in server: the client's base URL setting points at it,
 * and answers are delivered on the main looper, which [await] keeps turning.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class ClientTestSupport {

    val guid = "guid-member-wang"
    val jwt = "jwt-member-wang"

    @Before
    fun startClient() {
        System.setProperty("cmoney.mobile.url", ClientRoutes.install())
        APIClientManager.config(
            APIClientManager.ClientConfiguration(ApplicationProvider.getApplicationContext(), 30, 7001)
        )
    }

    @After
    fun dropSingletons() {
        SharedManager.getInstance().clearSharedInstances()
        UserService.getInstance().clear()
    }

    fun signIn(authState: UserAuthState = UserAuthState.FREE) = UserService.getInstance().setCMLoginLibrarySuccess(
        guid, jwt, UserProfile("", "王小明", LoginIdentification.Guest, "wang@example.com", authState)
    )

    /** Runs what is queued on the main looper (UserService subscribes there). */
    fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until [done] holds, turning the main looper meanwhile. */
    fun eventually(timeoutMillis: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in $timeoutMillis ms")
            idleMain()
            Thread.sleep(5)
        }
    }

    /** The first [count] values, turning the main looper while they come. */
    fun <T : Any> Observable<T>.await(count: Int = 1, timeoutMillis: Long = 15_000): List<T> {
        val values = CopyOnWriteArrayList<T>()
        var error: Throwable? = null
        val disposable = subscribe({ values += it }, { error = it })
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (values.size < count && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        disposable.dispose()
        error?.let { throw AssertionError("stream failed", it) }
        if (values.size < count) throw AssertionError("got ${values.size} of $count values: $values")
        return values.take(count)
    }
}
