/*
 * Declares an empty type with no fields and no methods.
 */
package com.evtevex.utils.bean

class SocketBeanQuickMating
