/*
 * Pairs a permission string with a name.
 */
package com.evtevex.utils.bean

class PermissionBean(@JvmField var permission: String, @JvmField var name: String)
