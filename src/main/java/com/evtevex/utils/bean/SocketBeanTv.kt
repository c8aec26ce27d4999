/*
 * Holds a socket message's types text together with liwu_name and liwu_path.
 */
package com.evtevex.utils.bean

class SocketBeanTv {
    @JvmField var types: String = ""
    @JvmField var liwu_name: String = ""
    @JvmField var liwu_path: String = ""
}
