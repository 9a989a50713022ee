// Stands in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core).
package com.facebook

class AccessToken(val token: String, val userId: String)
