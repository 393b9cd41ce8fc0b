/*
 * Single-method callback interface that receives an integer result code and a client tag string.
 */
package com.i61.dlonelog.interface_

interface OneLogListener {
    fun onUploadComplete(resultCode: Int, clientTag: String)
}
