/*
 * Captures the generic type MutableList<LocalMedia> so Gson can deserialize a list of media
 * entries.
 */
package com.nordabex.xtm.home.vm

import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia

class LocalMediaListType : TypeToken<MutableList<LocalMedia>>()
