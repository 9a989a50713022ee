// Stands in for Firebase's Kotlin entry point object (com.google.firebase:firebase-common-ktx),
// which is not served here; the product accessors are extensions on it.
package com.google.firebase.ktx

object Firebase
