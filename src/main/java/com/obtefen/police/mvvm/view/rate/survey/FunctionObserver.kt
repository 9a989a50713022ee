/*
 * Wraps a lambda as a LiveData Observer that passes each value to it, and counts two wrappers as
 * equal when their functions are equal.
 */
package com.obtefen.police.mvvm.view.rate.survey

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && other.function == this.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
