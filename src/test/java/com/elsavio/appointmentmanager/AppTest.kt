package com.elsavio.appointmentmanager

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.elsavio.appointmentmanager.database.AppointmentManagerDatabase
import com.elsavio.appointmentmanager.webApi.WebServiceClient
import org.junit.Before
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import stubserver.StubServer
import stubserver.TestStub

/**
 * Loads the stub server outside Robolectric's sandboxes, so that every test class shares the one server.
 * Retrofit picks its platform from java.vm.name: as on a phone ("Dalvik"), its callbacks then reach the
 * main thread. OkHttp, which reads the same property, keeps the JVM's platform.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("stubserver").build()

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
    }

    /** Runs the main looper until the web call has delivered its answer (or 10 s have passed). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T> await(live: LiveData<T>): T? {
        var answered = false
        var value: T? = null
        live.observeForever { value = it; answered = true }
        idleUntil { answered }
        return value
    }
}
