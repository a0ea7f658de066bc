/*
 * Names the three actions a blessing-result screen can request.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult

enum class BlessingResultAction {
    DO_MODIFICATION,
    DO_INCENSE_STICK,
    SHOW_DIALOGUE
}
