// Stands in for the Facebook SDK's FacebookCallback (com.facebook.android:facebook-login).
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
