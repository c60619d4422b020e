package com.zalnolin.daily.module_launcher

import android.content.Intent
import android.os.Looper
import android.view.View
import com.core.base.Router
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Runs the main looper until the condition holds, while the stand-in answers on other threads. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(20)
    }
}

/** Lets requests still on their way arrive, for checks that nothing more comes. */
fun settle() {
    Thread.sleep(300)
    waitFor { true }
}

/** Lays a view tree out on a phone-sized screen, so lists create their rows. */
fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

/** The next page a route opened, or null when none was opened. */
fun nextRoute(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** The next page a route opens, once the app has opened one. */
fun awaitRoute(): Intent {
    var route: Intent? = null
    waitFor {
        route = nextRoute()
        route != null
    }
    return route!!
}

val Intent.path: String? get() = getStringExtra(Router.EXTRA_PATH)
