/*
 * Passes the result of compressing one image to an optional key-value listener, keyed by the
 * source path. Nothing happens when compression starts, and a null listener makes every callback a
 * no-op.
 */
package com.nordabex.xtm.home.vm

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * 功能：
 *  处理单张图片压缩结果的回调。
 * 实现：
 *  监听压缩成功/失败，并通过OnKeyValueResultCallbackListener返回压缩路径或失败。
 */
class ImageCompressCallback(
    private val listener: OnKeyValueResultCallbackListener?
) : OnNewCompressListener {

    /**
     * 当压缩过程出错时回调
     */
    override fun onError(source: String, e: Throwable) {
        // A failure is reported as a null value under the source key, so the listener gets no
        // compressed path for that image.
        listener?.onCallback(source, null)
    }

    /**
     * 当压缩开始时回调。这里不需要处理任何逻辑，保持空实现。
     */
    override fun onStart() {
        // 空实现，无需处理开始压缩的逻辑
    }

    /**
     * 当压缩成功时回调，并将压缩后的图片路径返回到监听器
     */
    override fun onSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }
}
