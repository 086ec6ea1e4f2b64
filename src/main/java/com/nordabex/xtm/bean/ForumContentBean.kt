/*
 * The constructor arguments only set the first values of the two mutable properties, whose names
 * are the JSON keys.
 */
package com.nordabex.xtm.bean

/**
 * One entry of a moment's content: content_type "text" or "img", content_detail the text or the
 * picture address. Sent as JSON in forum_content_json.
 */
class ForumContentBean(type: String, content: String) {
    var content_type: String = type
    var content_detail: String = content
}
