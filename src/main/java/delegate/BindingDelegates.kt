/*
 * Both delegates end in bind, which finds the binding class's static bind(View) by reflection and
 * calls it with a null receiver. The activity delegate binds once and caches the result; the
 * fragment delegate caches per view and binds again when the root differs.
 */
package delegate

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * View-binding delegates: a binding class's static bind(View) over the activity's content view,
 * or over the fragment's current view (bound again when the fragment's view is recreated).
 */
object BindingDelegates {
    @JvmStatic
    fun <T : ViewBinding> activityBinding(activity: AppCompatActivity, cls: Class<T>): Lazy<T> =
        lazy(LazyThreadSafetyMode.NONE) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // The content frame's first child is the layout from setContentView, so the value must
            // be read after that call.
            bind(cls, content.getChildAt(0))
        }

    @JvmStatic
    fun <T : ViewBinding> fragmentBinding(fragment: Fragment, cls: Class<T>): ReadOnlyProperty<Fragment, T> =
        object : ReadOnlyProperty<Fragment, T> {
            private var binding: T? = null

            override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
                val view = fragment.requireView()
                // Identity, not equality, decides reuse: a recreated fragment view is a new object
                // and gets a fresh binding.
                binding?.takeIf { it.root === view }?.let { return it }
                return bind(cls, view).also { binding = it }
            }
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewBinding> bind(cls: Class<T>, view: View): T =
        cls.getMethod("bind", View::class.java).invoke(null, view) as T
}
