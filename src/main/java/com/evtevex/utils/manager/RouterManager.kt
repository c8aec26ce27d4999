/*
 * Wraps ARouter navigation for each screen. build creates a Postcard for a route path, and the
 * extras are attached with withString, withInt, withBoolean or withParcelable. go then either
 * starts the screen for a result from an activity or does a plain navigation. The route strings
 * and extra keys must match what each target screen reads. openUrlActivity and h5Activity both end
 * in the private h5 builder, and the two multi-line editors share editor.
 */
package com.evtevex.utils.manager

import android.app.Activity
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.net.ApiURL

/** Opens the app's screens by their ARouter routes. */
class RouterManager {
    companion object {
        /**
         * Every route goes through the single ARouter instance; path is a route string such as
         * /YFFS/H5Activity.
         */
        private fun build(path: String) = ARouter.getInstance().build(path)

        /** A negative requestCode starts the screen without waiting for a result. */
        private fun Postcard.go(activity: Activity?, requestCode: Int) {
            // Without an activity there is nothing to deliver a result to, so requestCode is
            // dropped and the screen starts plainly.
            if (activity != null) navigation(activity, requestCode) else navigation()
        }

        /** Web addresses open in the H5 page; anything else is a route uri such as yffs://meet.com/YFFS/... */
        fun openUrlActivity(url: String?) {
            if (url.isNullOrEmpty()) return
            // Any string beginning with "http" passes this test, https included; the web page then
            // gets an empty title and type.
            if (url.startsWith("http")) h5(null, url, "", "")
            else ARouter.getInstance().build(Uri.parse(url)).navigation()
        }

        /**
         * The request code is always -1, so the web page never reports a result to its caller.
         */
        private fun h5(activity: Activity?, url: String, title: String, type: String) =
            build("/YFFS/H5Activity").withString("url", url).withString("title", title)
                .withString("type", type).go(activity, -1)

        /** Opens a web page; a relative url is taken from the backend. Only url, title and type reach the page. */
        fun h5Activity(
            activity: Activity?, url: String, title: String, rightText: String?, rightIcon: Int, rightUrl: String?,
            type: String, fullScreen: Boolean, statusBarHeight: Int, titleBgColor: Int, darkFont: Boolean,
            titleColor: Int, hideTitle: Boolean, backColor: Int, showBack: Boolean, canGoBack: Boolean, share: Boolean
        ) = h5(activity, if (url.startsWith("http")) url else ApiURL.baseUrl + url, title, type)

        fun openAuth(skip: Boolean) = build("/YFFS/PerAuthenticateActivity").withBoolean("skip", skip).navigation()

        fun openAuthGuidance() = build("/YFFS/PerAuthenticatePeople1Activity").navigation()

        fun openAuthName() = build("/YFFS/PerAuthenticateNameActivity").navigation()

        /**
         * With an activity this starts for request code 1, so the caller's result handler sees 1.
         * The edited user travels under "uInfo".
         */
        fun openPerInfoEditActivity(activity: Activity?, userInfo: UserInfoBean?) =
            build("/YFFS/PersonalDetailEditActivity").withParcelable("uInfo", userInfo).go(activity, 1)

        /**
         * The caller picks the request code. A negative code or a null activity starts the screen
         * without awaiting a result.
         */
        fun openVipActivity(activity: Activity?, requestCode: Int, type: String?) =
            build("/YFFS/VipActivity").withString("type", type).go(activity, requestCode)

        /**
         * Here type is an Int, unlike the String type of the VIP screen, and no result is awaited.
         */
        fun openRechargeActivity(activity: Activity?, type: Int) =
            build("/YFFS/RechargeActivity").withInt("type", type).go(activity, -1)

        fun openTurntable() = build("/YFFS/TurntableActivity").navigation()

        fun openPersonalActivity2(user: UserInfoBean?) = build("/YFFS/PersonalActivity2").withParcelable("user", user).navigation()

        /**
         * Only bean.id reaches the detail screen, under "id"; the rest of the bean stays behind.
         */
        fun openPiazzaDynamicDetailActivity(activity: Activity?, bean: MomentsBean, requestCode: Int) =
            build("/YFFS/PiazzaDynamicDetailActivity").withString("id", bean.id).go(activity, requestCode)

        fun feedBackActivity(activity: Activity?, id: String?, uid: String?, type: String, requestCode: Int) =
            build("/YFFS/FeedBackActivity").withString("id", id).withString("uid", uid).withString("type", type)
                .go(activity, requestCode)

        /** The editor answers with resultCode = requestCode and the text in the "str" extra. */
        fun openEditMultiActivity(
            activity: Activity, title: String, content: String, tips: String, maxLength: Int, hint: String, requestCode: Int
        ) = editor("/YFFS/EditMultiActivity", activity, title, content, tips, maxLength, hint, requestCode)

        fun openEditMultiSayhiActivity(
            activity: Activity, title: String, content: String, tips: String, maxLength: Int, hint: String, requestCode: Int
        ) = editor("/YFFS/EditMultiSayhiActivity", activity, title, content, tips, maxLength, hint, requestCode)

        /**
         * The request code goes out twice: as the "code" extra and as the start-for-result code,
         * which is the resultCode the editor answers with.
         */
        private fun editor(
            path: String, activity: Activity, title: String, content: String, tips: String, maxLength: Int, hint: String, code: Int
        ) = build(path).withString("title", title).withString("content", content).withString("tips", tips)
            .withInt("maxLength", maxLength).withString("hint", hint).withInt("code", code).go(activity, code)

        fun openFamilyApplyListActivity(gid: String?) = build("/YFFS/FamilyApplyListActivity").withString("gid", gid).navigation()

        fun openFamilyBlackListActivity(gid: String?) = build("/YFFS/FamilyBlackListActivity").withString("gid", gid).navigation()

        /** Edits the group; the create screen answers 318 with the saved group. */
        fun createFamily(activity: Activity, group: ImGroupBean?) =
            build("/YFFS/ImGroupCreateActivity").withParcelable("data", group).go(activity, 318)

        /**
         * All three voice-sign screens read the user under "userInfoBean", so renaming that key
         * means changing each builder.
         */
        fun openVoiceSignActivity(userInfoBean: UserInfoBean?) =
            build("/YFFS/VoiceSignHomeActivity").withParcelable("userInfoBean", userInfoBean).navigation()

        fun openVoiceSignRecordActivity(userInfoBean: UserInfoBean?, bgUrl: String?, script: String?) =
            build("/YFFS/VoiceSignRecordActivity").withParcelable("userInfoBean", userInfoBean)
                .withString("bgUrl", bgUrl).withString("script", script).navigation()

        /**
         * Same as the record screen, but with a "path" extra in place of "script".
         */
        fun openVoiceSignRecordResultActivity(userInfoBean: UserInfoBean?, bgUrl: String?, path: String?) =
            build("/YFFS/VoiceSignRecordResultActivity").withParcelable("userInfoBean", userInfoBean)
                .withString("bgUrl", bgUrl).withString("path", path).navigation()
    }
}
