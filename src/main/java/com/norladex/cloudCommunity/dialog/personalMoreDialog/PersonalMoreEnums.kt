/*
 * Pairs the report and block actions with their label string resource and a numeric type, 0 and 1.
 */
package com.norladex.cloudCommunity.dialog.personalMoreDialog

import com.norladex.communityPlus.R

class PersonalMoreEnums {
    enum class PersonalMoreEnum(var stringId:Int, var type:Int){
        REPORT(R.string.action_report, 0),
        BLOCK(R.string.action_block, 1),

    }
}
