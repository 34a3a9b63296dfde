/*
 * Holds a permission's name, its content text and the isPermission flag.
 */
package com.fenvemex.hsbb.bean

data class PermissionBean(
    val name: String,
    val content: String,
    val isPermission: Boolean
)
