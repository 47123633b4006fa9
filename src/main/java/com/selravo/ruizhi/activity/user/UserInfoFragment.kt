/*
 * Shows the signed-in user's profile and lets the user edit it. Nickname, phone and avatar are
 * read from `appDataModel.userInfoLive` by an observer that re-renders them on every change. To
 * change the avatar, the app checks permissions, shows a popup, takes a gallery pick or a camera
 * capture, and crops the image into `outputFile`. That file is uploaded as multipart, the returned
 * URL is saved with `updateUserInfo`, and the changed user object is posted back to the same live
 * data. Nickname edits go through an `EditDialog` validated by `NickInputHandler` and are sent
 * through `IMServer`. `onCreateView` must run before `onActivityCreated`, because the observer and
 * all listeners read `binding`, `outputFile` and `takeFile`.
 */
package com.selravo.ruizhi.activity.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.EditDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.removeAction
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.welnorel.dialog.startLoad
import com.welnorel.dialog.impl.OnBtnClickListener
import com.eazypermissions.common.model.PermissionResult
import com.eazypermissions.coroutinespermission.PermissionManager
import com.github.florent37.inlineactivityresult.kotlin.coroutines.startForResult
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.databinding.FragmentUserInfoBinding
import com.selravo.ruizhi.http.HttpJob
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import unnamed.AppDataModel
import unnamed.AppUtils
import unnamed.FileUriUtils
import unnamed.ResourceUtils
import unnamed.StringPadUtils

//用户信息
@AndroidEntryPoint
class UserInfoFragment : Hilt_UserInfoFragment(){

    /**
     * Assigned in onCreateView; every listener and the observer dereference it, so none of them
     * may run before the view exists.
     */
    private lateinit var binding: FragmentUserInfoBinding

    /**
     * Created at construction, before binding exists; this works because NickClickListener only
     * reads the fragment's binding inside onClick.
     */
    private val nickClickListener : View.OnClickListener = NickClickListener(this)

    private val phoneClickListener : View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            // The popup is anchored to the phone text, and both actions use the bound phone,
            // falling back to an empty string when it is null.
            PopupMenu(hostActivity,binding.phoneText).apply {
                menuInflater.inflate(R.menu.menu_user_phone,menu)
                setOnMenuItemClickListener {item->
                    item?.let {
                        when (it.itemId) {
                            R.id.call -> {
                                AppUtils.dialPhone(hostActivity,binding.phone?:"")
                            }
                            R.id.copy -> {
                                AppUtils.copyToClipboard(hostActivity,"phone",binding.phone?:"")
                                AppUtils.showToast(hostActivity, ResourceUtils.getString(hostActivity,R.string.string_has_copy))
                            }
                            else -> {
                            }
                        }
                    }
                    // Returns true for every item, unmatched ones included, so every click counts
                    // as handled.
                    true
                }
            }.show()
        }

    }

    private val logoutClickListener : View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            // Shows a confirmation dialog; nothing is cleared until the confirm action runs.
            ButtonDialog(hostActivity).create()
                .setTittle(ResourceUtils.getString(hostActivity,R.string.prompt))
                .setMsg(ResourceUtils.getString(hostActivity,R.string.sure_logout))
                .addAction(ResourceUtils.getString(hostActivity,R.string.sure),1, {
                    // Dismisses first, then clears the stored password and starts LoginActivity as
                    // a new task.
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        //清除密码 取消自动登录
                        hostActivity.setSpfUserPassword("")
                        //启动登录界面
                        AppUtils.startActivityNewTask(hostActivity,LoginActivity::class.java)
                    }
                })
                .addAction(resources.getString(R.string.cancel),3,null)
                .show()
            // Vibrates for 100 ms as soon as the dialog opens, before the user has chosen.
            AppUtils.vibrate(hostActivity,100L)
        }
    }

    /**
     * Injected by Hilt. Its userInfoLive is both rendered by this fragment and written by the
     * avatar and nickname flows.
     */
    @Inject
    lateinit var appDataModel : AppDataModel
    /**
     * Both files are set in onActivityCreated under the app's "images" directory, with fixed
     * names, so each new photo or crop overwrites the previous one.
     */
    private lateinit var outputFile: File//截图输出文件
    private lateinit var takeFile: File //拍照输出文件

    private val iconClickListener : View.OnClickListener = object : View.OnClickListener{
        override fun onClick(v: View) {
            // The permission request suspends, so it runs in a coroutine; the popup is then shown
            // on Main.
            GlobalScope.launch {
                // Request code 1; capturePhoto uses 2 for its separate camera request.
                val result = PermissionManager.requestPermissions(
                     this@UserInfoFragment,1,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // Any result other than PermissionGranted goes to the else branch, which asks
                // through a dialog for WRITE_EXTERNAL_STORAGE only.
                if (result is PermissionResult.PermissionGranted){
                    PopupMenu(hostActivity,binding.avatarView).apply {
                        menuInflater.inflate(R.menu.menu_user_icon,menu)
                        setOnMenuItemClickListener {item->
                            item?.let {
                                when (item.itemId) {
                                    R.id.gallery_select -> {
                                        pickImage()
                                    }
                                    R.id.take_photo -> {
                                        capturePhoto()
                                    }
                                    else -> {

                                    }
                                }
                            }
                            // Returns true for every item, so the menu always treats the click as
                            // handled.
                            true
                        }
                    }.also {
                        withContext(Dispatchers.Main){
                            it.show()
                        }
                    }
                }else {
                    val content = ResourceUtils.getString(hostActivity,R.string.external_permission)
                    AppUtils.requestPermissionWithDialog(hostActivity,Manifest.permission.WRITE_EXTERNAL_STORAGE,content)
                }

            }
        }

    }

    /**
     * Created in onActivityCreated and shown only while an avatar upload and its profile update
     * are in progress.
     */
    private lateinit var loadDialog: JustLoadDialog

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loadDialog = JustLoadDialog(hostActivity).create()

        val imagesDir = hostActivity.getExternalFilesDir("images")
        outputFile = File(imagesDir,"photo_crop.jpeg")
        takeFile =  File(imagesDir,"photo_user.jpeg")

        // The observer is tied to viewLifecycleOwner. A null user shows empty texts and the
        // default icon, and so does a user whose headUrl is empty (for example "").
        appDataModel.userInfoLive.observe(viewLifecycleOwner, Observer {
            binding.nickname = it?.nickName?:""
            binding.phone = it?.phone?:""

            if (it != null && it.headUrl.isNotEmpty()){
                binding.avatarView.setImageURI(it.headUrl)
            }else {
                binding.avatarView.setActualImageResource(R.mipmap.icon_default_user)
            }
        })

        // Back finishes the host activity instead of popping the navigation stack.
        binding.backButton.setOnClickListener {
            hostActivity.finish()
        }

        binding.avatarRowLayout.setOnClickListener(iconClickListener)
        binding.nicknameRowLayout.setOnClickListener(nickClickListener)
        binding.phoneRowLayout.setOnClickListener(phoneClickListener)
        // The third row opens the password change screen and the fourth the bind screen, both
        // through navigation actions.
        binding.thirdRowLayout.setOnClickListener {
            navController.navigate(R.id.action_userInfoFragment_to_userPasswordChangeFragment)
        }
        binding.fourthRowLayout.setOnClickListener {
            navController.navigate(R.id.action_userInfoFragment_to_userBindFragment)
        }
        binding.logoutButton.setOnClickListener(logoutClickListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container, false)
        return binding.root
    }

    //选择相册
    private fun pickImage(){
        //选择图库
        val intent = Intent(Intent.ACTION_PICK, null).apply {
            // Picks any image type from the shared external image store.
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*")
        }
        // startForResult suspends until the picker returns. Any exception is swallowed, so a
        // failure ends silently like a cancel.
        GlobalScope.launch {
            try {
                startForResult(intent).also { result ->
                    if (result.resultCode == Activity.RESULT_OK){
                        withContext(Dispatchers.Main){
                            // A result without a data URI does nothing; otherwise the chosen image
                            // goes to cropping on Main.
                            result.data?.data?.let {
                                cropImage(it)
                            }
                        }
                    }
                }
            }catch (e:Exception){
            }
        }
    }
    //拍照
    private fun capturePhoto(){
        // Camera permission is asked only when taking a photo, separately from the storage
        // permissions requested before the menu.
        GlobalScope.launch {
            val result = PermissionManager.requestPermissions(
                this@UserInfoFragment, 2, Manifest.permission.CAMERA
            )
            if (result is PermissionResult.PermissionGranted){
                // The camera writes the full image into takeFile through this URI. The result
                // intent's data is not read, so this same URI is passed to cropping.
                val outputUri = FileUriUtils.getUri(hostActivity,takeFile)
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                    //访问权限也赋值给意图创建的新程序。
                    FileUriUtils.grantPermission(hostActivity,this,outputUri)

                    //启动
                    withContext(Dispatchers.Main){
                        // Exceptions from launching or returning are swallowed; a non-OK result
                        // skips cropping.
                        try {
                            startForResult(this@apply).also { result ->
                                if (result.resultCode == Activity.RESULT_OK){
                                    //开始裁切
                                    cropImage(outputUri)
                                }
                            }
                        }catch (e:Exception){
                        }
                    }
                }
            }
            else{
                // On denial, a dialog explains the need and asks for the camera permission again.
                val content= ResourceUtils.getString(hostActivity,R.string.camera_permission)
                AppUtils.requestPermissionWithDialog(hostActivity,Manifest.permission.CAMERA,content)
            }
        }
    }
    //裁切图片
    private fun cropImage(uri: Uri){
        // System crop action producing a 1:1 square at 200x200. With return-data false, the
        // cropped image is written to EXTRA_OUTPUT (outputFile) instead of coming back in the
        // intent.
        val intent = Intent("com.android.camera.action.CROP").apply {
            setDataAndType(uri,"image/*")
            putExtra("crop", "true")
            putExtra("outputX", 200)
            putExtra("outputY", 200)
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            putExtra("noFaceDetection", "true")//去除人脸检测
            putExtra("return-data", "false")
        }
        val outUri = FileUriUtils.getUri(hostActivity,outputFile)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri)
        //访问权限也赋值给意图创建的新程序。
        FileUriUtils.grantPermission(hostActivity,intent,uri)
        FileUriUtils.grantPermission(hostActivity,intent,outUri)

        // Runs in order: crop, then upload, then profile update, then local refresh. Each failure
        // returns early.
        GlobalScope.launch {
            try {
                // A cancelled or failed crop ends the coroutine before the loader is shown, so
                // there is nothing to dismiss.
                startForResult(intent).also { result ->
                    if (result.resultCode != Activity.RESULT_OK){
                        return@launch
                    }
                }
            }catch (e:Exception){
                return@launch
            }
            withContext(Dispatchers.Main){
                loadDialog.show()
            }
            // Reads outputFile at upload time and sends it as form field "image", with the file's
            // own name.
            val requestFile = outputFile.asRequestBody("image/jpeg".toMediaType())
            val body =  MultipartBody.Part.createFormData("image", outputFile.name, requestFile)

            // Any errorCode other than "0" posts an ErrorEvent, hides the loader and stops.
            // Otherwise the run block yields url as iconUrl.
            val iconUrl = HttpJob.getInstance(hostActivity).userApi.uploadAvatar(body).run {
                if (errorCode != "0"){
                    ErrorEvent(R.string.http_req_upload_icon_failed,errorCode,msg).post()
                    withContext(Dispatchers.Main){
                        loadDialog.dismiss()
                    }
                    return@launch
                }

                url
            }

            // The token and user come from the current values of IMServer's loginWorker; either
            // one missing stops the flow after the upload.
            val token = IMServer.getInstance(hostActivity.application).loginWorker.token.value
            val userInfo = IMServer.getInstance(hostActivity.application).loginWorker.userInfo.value
            val userUuid = userInfo?.userUuid
            // Without a login the avatar cannot be saved: the loader closes.
            if (token == null || userUuid == null) {
                withContext(Dispatchers.Main){
                    loadDialog.dismiss()
                }
                return@launch
            }

            //上传信息
            HttpJob.getInstance(hostActivity).userApi.updateUserInfo(token,userUuid,iconUrl).run {
                // The loader is hidden before the result is checked, so both success and failure
                // close it.
                withContext(Dispatchers.Main){
                    loadDialog.dismiss()
                }
                // A failure here leaves the new URL uploaded but not saved to the profile.
                if (errorCode != "0"){
                    ErrorEvent(R.string.http_req_change_user_info_failed,errorCode,msg).post()
                    return@launch
                }
            }

            // Changes the current user object in place and reposts it with postValue, because this
            // runs off the main thread. The observer then reloads the avatar. If there is no
            // current value, nothing is updated locally.
            appDataModel.userInfoLive.value?.let {
                it.headUrl = iconUrl
                appDataModel.userInfoLive.postValue(it)
            }

        }
    }

    //修改昵称
    class NickClickListener(private val fragment:UserInfoFragment): View.OnClickListener{
        override fun onClick(v: View) {
            // Builds an edit field under key "nick", prefilled with the current nickname. The
            // confirm handler receives the same key; the two must match for getInputText to find
            // the field.
            EditDialog(fragment.hostActivity).create()
                .setTittle(ResourceUtils.getString(fragment.hostActivity,R.string.prompt))
                .setMsg(ResourceUtils.getString(fragment.hostActivity,R.string.please_input_new_nick))
                .addEdit("nick", fragment.binding.nickname?:"",ResourceUtils.getString(fragment.hostActivity,R.string.please_input_new_nick))
                .addAction(ResourceUtils.getString(fragment.hostActivity,R.string.sure),1,NickInputHandler(fragment,"nick"))
                .addAction(ResourceUtils.getString(fragment.hostActivity,R.string.cancel),3,null)
                .show()
        }
    }

    /**
     * Passed to addAction as a function value; invoke installs the confirm click handler on the
     * dialog's listener.
     */
    class NickInputHandler(private val fragment: UserInfoFragment,private val key:String):(OnBtnClickListener<EditDialog>) -> Unit{

        override fun invoke(listener: OnBtnClickListener<EditDialog>) {
            listener.onClick { dialog, _ ->
                val nick = dialog.getInputText(key).trim()
                // Checks run in order: empty, then too long, then unchanged. The first failure
                // sets an error on the field, returns, and leaves the dialog open.
                if (nick.isEmpty()){
                    dialog.setError(key,ResourceUtils.getString(fragment.hostActivity,R.string.new_nick_can_not_be_empty))
                    return@onClick
                }
                // Length is measured by StringPadUtils.getByteLength against a limit of 20. The same
                // 20 is put into the error message.
                if (StringPadUtils.getByteLength(nick) > 20){
                    // The error text is formatted with the same 20 used in the check above, so
                    // both values must change together.
                    val msg = String.format(ResourceUtils.getString(fragment.hostActivity,R.string.new_nick_length_over_range),
                        20)

                    dialog.setError(key,msg)
                    return@onClick
                }
                // The comparison uses the trimmed input, so " Bob " against the current "Bob" is
                // rejected as unchanged.
                if (nick == fragment.binding.nickname){
                    dialog.setError(key,ResourceUtils.getString(fragment.hostActivity,R.string.new_nick_no_change))
                    return@onClick
                }
                //正在请求
                dialog.removeAction(ResourceUtils.getString(fragment.hostActivity,R.string.sure))
                // The confirm action was removed just before, so it cannot be pressed again while
                // the request is pending.
                dialog.startLoad(true, 0, 1)
                GlobalScope.launch {
                    // A false result only closes the dialog, with no error shown. On true, the
                    // current user's nickName is changed in place and reposted.
                    val result = IMServer.getInstance(fragment.hostActivity.application).deviceWorker.IMChangeUserNickInfoReq(nick)
                    if (result) {
                        fragment.appDataModel.userInfoLive.value?.let { userInfo ->
                            userInfo.nickName = nick
                            fragment.appDataModel.userInfoLive.postValue(userInfo)
                        }
                    }
                    //最后在隐藏对话框
                    withContext(Dispatchers.Main){
                        // The dialog is dismissed on Main in both outcomes.
                        dialog.dismiss()
                    }
                }
            }
        }
    }

}
