/*
 * Keeps one ViewModelStore per back-stack key in insertion order. Clearing this view model clears
 * every store, then empties the map.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import java.util.LinkedHashMap

class NavControllerViewModel : ViewModel()
{
    val backStackStores = LinkedHashMap<String, ViewModelStore>()

    public override fun onCleared()
    {
        // Each store is cleared before the map is emptied, so the view models held in those stores
        // are cleared as well.
        backStackStores.values.forEach { viewModelStore -> viewModelStore.clear() }
        backStackStores.clear()
    }

    override fun toString(): String
    {
        val sb = StringBuilder()
        sb.append("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        val iterator = backStackStores.keys.iterator()
        while (iterator.hasNext())
        {
            sb.append(iterator.next())
            // The separator goes only between keys, so an empty map ends with "ViewModelStores
            // ()".
            if (iterator.hasNext())
            {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }
}
