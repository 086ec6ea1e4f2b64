/*
 * Checks that a comment item and a publish bean keep their fields after being written into a
 * Bundle, flattened into a Parcel and read back, under Robolectric. Nested details, flags and a
 * media list are compared, so a field that either bean's Parcelable code drops or reads out of
 * order shows up as a mismatch.
 */
package com.nordabex.xtm.bean

import android.os.Bundle
import android.os.Parcel
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelableBeansTest {

    private fun roundTrip(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        parcel.writeBundle(bundle)
        // Rewinds to the start; reading straight after writing would begin past the written data.
        parcel.setDataPosition(0)
        // Passing the test's class loader lets the Bundle find the app's Parcelable classes when
        // it unpacks them.
        return parcel.readBundle(javaClass.classLoader)!!.also { parcel.recycle() }
    }

    @Test
    fun ideaAndPublishedMomentSurviveTheirBundles() {
        val idea = CommentItemVO().apply {
            comment = CommentDetail().apply { id = "c1"; forum_id = "f1"; agree_flag = 1 }
            at_comment = CommentDetail().apply { reply_list_id = "0" }
        }
        val media = LocalMedia().apply { path = "/a.jpg" }
        val back = roundTrip(Bundle().apply {
            putParcelable("comment", idea)
            putParcelable("SCAN_RESULT", PublishInsBean("text", "2", mutableListOf(media)))
        })
        val comment = back.getParcelable<CommentItemVO>("comment")!!
        assertEquals("f1", comment.comment.forum_id)
        assertEquals(1, comment.comment.agree_flag)
        assertEquals("0", comment.at_comment.reply_list_id)
        val bean = back.getParcelable<PublishInsBean>("SCAN_RESULT")!!
        assertEquals("2", bean.privacy_type)
        assertEquals("/a.jpg", bean.list.single().path)
    }
}
