/*
 * A callback that lets a screen drop a blacklisted user's rows by uid.
 */
package com.galrilix.meet.mvvm.view.main

interface InterUserBlack {
    fun onUserBlack(uid: String)
}
