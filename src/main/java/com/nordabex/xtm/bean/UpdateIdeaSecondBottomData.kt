/*
 * Pairs an update flag with a mutable list of idea rows.
 */
package com.nordabex.xtm.bean

class UpdateIdeaSecondBottomData(val isUpdate: Boolean, val list: MutableList<CommentItemVO>)
