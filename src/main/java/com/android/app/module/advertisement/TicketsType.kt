/*
 * Ways tickets reach the user: given at once, or claimed by a request.
 */
package com.android.app.module.advertisement

enum class TicketsType{
    RECEIVE_DIRECTLY,//直接发放
    NEED_TAKE
}
