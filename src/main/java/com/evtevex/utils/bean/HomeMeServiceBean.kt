/*
 * Holds a service entry's title, an int image, a type and a size.
 */
package com.evtevex.utils.bean

class HomeMeServiceBean(var title: String, var img: Int, var type: Int, var size: Int)
