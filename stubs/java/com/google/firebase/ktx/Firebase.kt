// Stand-in for Firebase's Kotlin entry point object in this project.
package com.google.firebase.ktx

object Firebase
