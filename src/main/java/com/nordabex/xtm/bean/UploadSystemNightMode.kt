package com.nordabex.xtm.bean

/**
 * EventBus: the night mode changed.
 */
class UploadSystemNightMode
