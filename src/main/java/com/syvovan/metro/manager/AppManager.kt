/*
 * Declares an empty class whose empty companion object holds no state or behavior.
 */
package com.syvovan.metro.manager

class AppManager {
    companion object
}
