/*
 * Callback taking an unread count and whether to show a tab badge.
 */
package com.galrilix.meet.message

interface ImMessageListener {
    fun showTabBadge(unreadCount: Int, show: Boolean)
}
