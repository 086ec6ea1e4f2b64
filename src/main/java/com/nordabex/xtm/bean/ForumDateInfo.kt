package com.nordabex.xtm.bean

/**
 * Days (or months) that hold moments (`GET forumDate/{uid}?detail_month=`).
 */
class ForumDateInfo(val dateList: List<ForumDateBean> = emptyList())
