package com.galrilix.meet.message

interface ImMessageListener {
    fun showTabBadge(position: Int, show: Boolean)
}
