package view

/** A screen that work scheduled for it reports to. */
interface BaseView
