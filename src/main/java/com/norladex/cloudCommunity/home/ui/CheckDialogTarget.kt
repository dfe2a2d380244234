package com.norladex.cloudCommunity.home.ui

/**
 * 校验弹窗的目标状态
 */
enum class CheckDialogTarget { REGISTER, OPEN_COMMUNITY, SERVICE_DISABLED }
