/*
 * Adapts a lambda into a LiveData Observer whose equality and hash come from the wrapped function,
 * not from id. Two wrappers around the same function compare equal, which lets removeObserver find
 * a registration.
 */
package saving.tracker.expense.planner.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val id: Int, onChange: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    val function: (Any?) -> Unit = onChange

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): (Any?) -> Unit {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return function == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }


}
