package com.nordabex.xtm.bean

/**
 * A picture to upload, with its place in the moment.
 */
class UploadPhotoBean(val compressPath: String, val index: Int, val mimeType: String)
