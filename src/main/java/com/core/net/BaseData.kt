package com.core.net

/**
 * The server's reply envelope: error 0 is success, any other code comes with its message.
 */
open class BaseData(
        var error: Int = 0,
        var message: String? = null
)
