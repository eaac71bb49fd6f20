package com.elsavio.appointmentmanager

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.os.Looper
import androidx.lifecycle.LiveData
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import com.elsavio.appointmentmanager.ui.activities.LoginActivity
import com.elsavio.appointmentmanager.webApi.WebServiceClient
import com.google.firebase.FirebaseApp
import org.junit.Before
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowSettings
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.time.Duration
import stubserver.StubServer
import stubserver.TestStub

/**
 * Loads the stub server (and Gson, the type of its state) outside Robolectric's sandboxes, so that every test class shares the one server.
 * Retrofit picks its platform from java.vm.name: as on a phone ("Dalvik"), its callbacks then reach the
 * main thread. OkHttp, which reads the same property, keeps the JVM's platform.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubserver").doNotAcquirePackage("com.google.gson").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = sandbox.robolectricClassLoader
        Class.forName("okhttp3.internal.platform.Platform", true, loader)
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, loader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * Each test starts from the server's seed and from this test's Application: the app's process-wide
 * singletons (web client, database) would otherwise keep the first test's context.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    companion object {
        const val SEED_EMAIL = "secretary@clinic.test"
        const val SEED_PASSWORD = "Secret@123"
        const val SEED_MOBILE = "9876543210"
    }

    val server: StubServer get() = TestStub.server
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshServerAndApp() {
        server.reset()
        for ((owner, field) in listOf(WebServiceClient::class.java to "webServiceClient",
                AppointmentManagerDatabase::class.java to "ourInstance")) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        WebServiceClient.init(app)
        // On a phone FirebaseInitProvider does this before the Application starts; Robolectric runs no providers.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    /** Runs the main looper until the web call has delivered its answer (or 10 s have passed). */
    fun idleUntil(waitMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + waitMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    /** The next activity the app starts, started as Android would start it; null if none comes in waitMs. */
    fun nextActivity(waitMs: Long = 10_000): Activity? {
        var intent: Intent? = null
        idleUntil(waitMs) { intent = intent ?: shadowOf(app).nextStartedActivity; intent?.component != null }
        val started = intent?.takeIf { it.component != null } ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Signs the seed secretary in through the sign-in screen, with the overlay and runtime permissions
     * granted as a user grants them; returns the screen the app opens next.
     */
    fun signIn(): Activity {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edtEmailMobile).setText(SEED_EMAIL)
        login.findViewById<EditText>(R.id.edtPassword).setText(SEED_PASSWORD)
        login.findViewById<View>(R.id.btnSignIn).performClick()
        return nextActivity()!!
    }

    fun <T> await(live: LiveData<T>): T? {
        var answered = false
        var value: T? = null
        live.observeForever { value = it; answered = true }
        idleUntil { answered }
        return value
    }
}
