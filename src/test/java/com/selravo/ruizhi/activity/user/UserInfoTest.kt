/*
 * Exercises the user info screen reached from the me page: changing the avatar by gallery or
 * camera followed by a crop, editing the nickname in a dialog, and the phone row's dial and copy
 * actions. userScreen logs in with a family and waits for the IM token and the nickname. It then
 * empties Robolectric's queue of activities started for a result, so later checks see only what
 * the screen itself starts. Popup menus and dialogs are driven through Robolectric shadows.
 * Results are checked against the fake backend's account, its file store and its IM request
 * counts.
 */
package com.selravo.ruizhi.activity.user

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.TextInputLayout
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.weldevo.server.IMServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The user info screen (avatar, nickname, phone row), opened from the me page's avatar. */
class UserInfoTest : AppTest() {
    private val phone = "13800000001"

    /** Tom's account with a family (so the main screen stays), stored as the last login; the app started: the main screen. */
    private fun openMain(): MainActivity {
        backend.addAccount(phone, "secret1", "Tom")
        // addFamily returns the family's id, which addMember takes directly.
        backend.addMember(backend.addFamily(phone, "Home"), "Tom", 1)
        return startLoggedIn(phone) as MainActivity
    }

    /** Logged in as Tom, me page, avatar tapped: the user info screen. */
    private fun userScreen(): UserActivity {
        val main = openMain()
        assertTrue(AppRunner.waitFor {
            !IMServer.getInstance(AppRunner.app).loginWorker.token.value.isNullOrEmpty() &&
                MyApp.getApp().appDataModel.userInfoLive.value?.nickName == "Tom"
        })
        main.findViewById<View>(R.id.me_container).performClick()
        AppRunner.idle()
        main.findViewById<View>(R.id.avatar_view).performClick()
        val screen = AppRunner.next() as UserActivity
        // Robolectric lists every started activity; forget those started so far (this screen among them).
        while (shadowOf(screen).nextStartedActivityForResult != null) continue
        // The nickname and the phone number both being visible shows the screen has loaded the
        // user's data.
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).containsAll(listOf("Tom", phone)) })
        return screen
    }

    private fun Activity.tapRow(id: Int) {
        findViewById<View>(id).performClick()
        AppRunner.idle()
    }

    /**
     * Waits for the latest popup, then calls its click listener directly with the item found by
     * id, in place of a tap on the menu entry.
     */
    private fun popupItem(id: Int) {
        assertTrue(AppRunner.waitFor { ShadowPopupMenu.getLatestPopupMenu() != null })
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        AppRunner.idle()
    }

    /** The next activity the screen started for a result, once it is asked for. */
    private fun Activity.nextForResult(): ShadowActivity.IntentForResult {
        // peek leaves the entry queued, so the following nextStartedActivityForResult both returns
        // and removes it; waiting first covers intents that are started after asynchronous work.
        assertTrue(AppRunner.waitFor { shadowOf(this).peekNextStartedActivityForResult() != null })
        return shadowOf(this).nextStartedActivityForResult
    }

    /**
     * Searches depth-first from the dialog window's decor view for the first view of the given
     * type; the non-null assertion throws when there is none.
     */
    private fun <T : View> Dialog.find(type: Class<T>): T {
        fun walk(v: View): View? {
            if (type.isInstance(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return type.cast(walk(window!!.decorView))!!
    }

    @Test
    fun galleryImageIsCroppedUploadedAndShown() {
        val screen = userScreen()
        // Storage permissions are granted first, so picking from the gallery does not stop at a
        // permission request.
        shadowOf(AppRunner.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.tapRow(R.id.ll_icon)
        popupItem(R.id.gallery_select)

        val pick = screen.nextForResult()
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val picked = Uri.parse("content://media/external/images/media/7")
        // Returning the picked URI as the pick result is what leads the screen to start the crop.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        AppRunner.idle()

        // The crop app gets the picked image and writes a 200x200 square to the app's crop file.
        val crop = screen.nextForResult().intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        assertEquals(picked, crop.data)
        assertEquals(200, crop.getIntExtra("outputX", 0))
        val out = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.selravo.ruizhi.fileprovider", out.authority)
        // These bytes are compared later with the uploaded file, so the upload must send the crop
        // file unchanged.
        val image = byteArrayOf(-1, -40, -1, -32, 1, 2, 3, 4, -1, -39)
        // The name and directory must match the file the screen reads after the crop returns,
        // because the crop result itself carries no data.
        File(screen.getExternalFilesDir("images"), "photo_crop.jpeg").writeBytes(image)
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null)

        // The backend's avatar URL becomes non-empty only once the upload has gone through, so it
        // is polled for.
        assertTrue(AppRunner.waitFor { !backend.account(phone)?.avatarUrl.isNullOrEmpty() })
        val url = backend.account(phone)!!.avatarUrl
        assertTrue(backend.file(url)!!.contentEquals(image))
        // The drawee controller's description includes the loaded URI, so finding the URL in it
        // shows the new avatar was requested.
        assertTrue(AppRunner.waitFor {
            screen.findViewById<SimpleDraweeView>(R.id.img_icon).controller?.toString()?.contains(url) == true
        })
    }

    @Test
    fun cameraPhotoGoesToCrop() {
        val screen = userScreen()
        // The camera permission is granted as well, since taking a photo needs it.
        shadowOf(AppRunner.app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        screen.tapRow(R.id.ll_icon)
        popupItem(R.id.take_photo)

        val capture = screen.nextForResult().intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val photo = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.selravo.ruizhi.fileprovider", photo.authority)
        // The capture result carries no data; the next assertions check that the crop is given the
        // same URI the capture intent supplied.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)

        val crop = screen.nextForResult().intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        assertEquals(photo, crop.data)
    }

    @Test
    fun newNicknameIsSavedOverImAndShown() {
        val screen = userScreen()
        screen.tapRow(R.id.ll_name)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.find(EditText::class.java).setText("Jerry")
        // The dialog's confirm button is found by a tag equal to the sure string, not by its text.
        dialog.window!!.decorView.findViewWithTag<View>(screen.getString(R.string.sure)).performClick()

        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).contains("Jerry") })
        assertEquals("Jerry", backend.account(phone)!!.nick)
        // Exactly one IM request of this kind must reach the backend for a saved nickname.
        assertEquals(1, backend.imRequestCount(2, 534))
        // The dialog closes after a successful save, whereas in the refusal test it stays open.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun emptyTooLongOrUnchangedNicknameIsRefused() {
        val screen = userScreen()
        screen.tapRow(R.id.ll_name)
        val dialog = ShadowDialog.getLatestDialog()
        val sure = dialog.window!!.decorView.findViewWithTag<View>(screen.getString(R.string.sure))
        // 11 Chinese characters count 22 towards the limit of 20.
        for ((nick, error) in listOf(
            "   " to screen.getString(R.string.new_nick_can_not_be_empty),
            "一二三四五六七八九十一" to String.format(screen.getString(R.string.new_nick_length_over_range), 20),
            "Tom" to screen.getString(R.string.new_nick_no_change),
        )) {
            // All cases reuse the same dialog; after each refused input the TextInputLayout's
            // error must match the expected string and the dialog must stay open.
            dialog.find(EditText::class.java).setText(nick)
            sure.performClick()
            AppRunner.idle()
            assertEquals(error, dialog.find(TextInputLayout::class.java).error?.toString())
            assertTrue(dialog.isShowing)
        }
        // No refused nickname may send the nickname request or change the stored nick.
        assertEquals(0, backend.imRequestCount(2, 534))
        assertEquals("Tom", backend.account(phone)!!.nick)
    }

    @Test
    fun phoneRowDialsOrCopiesTheNumber() {
        val screen = userScreen()
        screen.tapRow(R.id.ll_phone)
        popupItem(R.id.call)
        // Dialing uses a plain start rather than a start for a result, so it is read from
        // nextStartedActivity.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:$phone"), dial.data)

        screen.tapRow(R.id.ll_phone)
        popupItem(R.id.copy)
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(phone, clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Copying also confirms with a toast, besides filling the clipboard.
        assertEquals(screen.getString(R.string.string_has_copy), ShadowToast.getTextOfLatestToast())
    }
}
