/*
 * Shows a profile card at the top of a one-to-one chat and lets the user play the other person's
 * voice signature. layoutViews reads the custom element of a ChatTopMessageInfo as URL-decoded
 * JSON and shows its name at once. It then requests the full UserInfoBean through NetCommon, and
 * initView fills the avatar, badges, age, height/weight and photo list from it. Voice playback
 * goes through the MediaPlayer shared on ChatFragment.Companion. The voiceIsPlay flag and
 * pauseAudioPlay keep the play icon and background in step with that player.
 */
package com.tencent.qcloud.meet_tim.chat_top;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.meet_tim.chat.ChatFragment;
import com.tencent.qcloud.meet_tim.uikit.common.ChatTopInfoMessage;
import com.tencent.qcloud.meet_tim.uikit.databinding.LayoutIm1v1TopBinding;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.evtevex.utils.R;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.image.ImageLoaderUtils;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.CheckUtil;

public class MessageTopUserInfoHolder extends MessageBaseHolder {
    /**
     * Set just before the profile request and never cleared in this class, so each holder requests
     * a profile at most once, even when it is rebound to another message.
     */
    private Boolean isLoadUserInfo = false;
    /**
     * True after this holder has started the shared player; the click handler uses it to choose
     * between starting and pausing.
     */
    private Boolean voiceIsPlay = false;
    private final LayoutIm1v1TopBinding binding;
    public MessageTopUserInfoHolder(View itemView) {
        super(itemView);
        binding =LayoutIm1v1TopBinding.bind(rootView);
    }

    /**
     * Hides the whole row; it is used when the uid is blank or the profile request fails.
     */
    private void hideView(){
        rootView.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void initView(UserInfoBean bean){
        String avatar= InitBean.imgAddPrefix(bean.head_portrait);
        // The URL is stored as the view tag so a rebind with the same avatar skips loading the
        // image again.
        if (!StringUtils.isEmpty(avatar)&&!avatar.equals(binding.ivAvatar.getTag())){
            binding.ivAvatar.setTag(avatar);
            ImageLoaderUtils.INSTANCE.displayImageBorder(binding.ivAvatar.getContext(), avatar, binding.ivAvatar, SizeUtils.dp2px(10.0f),0,0,false,"");
        }

        // A badge shows only for the exact value "2"; any other value hides it.
        if (bean.idcard_auth_state.equals("2"))
            binding.tvRealName.setVisibility(View.VISIBLE);
        else binding.tvRealName.setVisibility(View.GONE);

        if (bean.realperson_auth_state.equals("2"))
            binding.tvRealIdcard.setVisibility(View.VISIBLE);
        else binding.tvRealIdcard.setVisibility(View.GONE);

        binding.tvGender.setText(bean.age);
        binding.tvName.setText(bean.nickname);

        // Tapping the card records a "u_profile" point and opens the profile page with this same
        // bean.
        binding.cl.setOnClickListener(v-> {
            CheckUtil.INSTANCE.checkFastClick();
            BuryingPointManager.INSTANCE.basePoint("u_profile", 1, "3");
            RouterManager.Companion.openPersonalActivity2(bean);
        });

        // For example, heights "170" and weights "60" display as "170/60".
        binding.tvHeightWidget.setText(bean.heights+"/"+bean.weights);

        MessageTopInfoImgAdapter adapter=new MessageTopInfoImgAdapter(bean.users_photo,bean.uid);
        // Tapping a photo does the same tracking and navigation as tapping the card; returning
        // null satisfies the Kotlin Unit-returning callback.
        adapter.setItemClickListener(() -> {

            BuryingPointManager.INSTANCE.basePoint("u_profile", 1, "3");

            RouterManager.Companion.openPersonalActivity2(bean);

            return null;
        });
        binding.recycler.setAdapter(adapter);

        // Any exception while setting up the voice signature hides the voice section instead of
        // failing the bind.
        try {
            final String voice_signature=bean.voice_signature;
            if (voice_signature!=null&&voice_signature.length()>0){
                String url= InitBean.imgAddPrefix(bean.voice_signature);
                binding.clVoiceSignature.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(url);
                // Temporary player used only to read the clip duration
                MediaPlayer mediaPlayer = MediaPlayer.create(itemView.getContext(), uri);
                int duration = mediaPlayer.getDuration();
                mediaPlayer.release();
                // Milliseconds are cut down to whole seconds, so 12500 ms shows as "12s".
                binding.tvVoiceTime.setText((duration/1000) + "s");

                // The shared player is reset and loaded with this clip, and finishing playback
                // returns the UI to its idle state through pauseAudioPlay.
                ChatFragment.Companion.getMediaPlayer().reset();
                ChatFragment.Companion.getMediaPlayer().setDataSource(url);
                ChatFragment.Companion.getMediaPlayer().setOnCompletionListener(mp -> pauseAudioPlay());

                binding.clVoiceSignature.setOnClickListener(v->{
                    // A tap toggles playback; to start, it resets and sets the source again and
                    // prepares synchronously before start, because an earlier pause may have left
                    // the player at another clip.
                    if(voiceIsPlay){
                        pauseAudioPlay();
                    }else {
                        try {
                            ChatFragment.Companion.getMediaPlayer().reset();
                            ChatFragment.Companion.getMediaPlayer().setDataSource(url);
                            ChatFragment.Companion.getMediaPlayer().prepare();
                            ChatFragment.Companion.getMediaPlayer().start();

                            voiceIsPlay=true;
                            // The animated drawable only runs once start() is called on it after
                            // being set.
                            binding.ifvPlayIcon.setImageResource(R.drawable.anim_voice_palying);
                            AnimationDrawable animationDrawable = (AnimationDrawable) binding.ifvPlayIcon.getDrawable();
                            animationDrawable.start();
                            binding.viewVoicePlay.setBackgroundResource(com.tencent.qcloud.meet_tim.R.mipmap.ic_message_top_user_info_signature_play);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }else {
                binding.clVoiceSignature.setVisibility(View.GONE);
            }
        }catch (Exception e){
            binding.clVoiceSignature.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void pauseAudioPlay(){
        // Rewinds to the start before pausing, so a later start plays from the beginning.
        ChatFragment.Companion.getMediaPlayer().seekTo(0);
        ChatFragment.Companion.getMediaPlayer().pause();
        // The idle icon depends on the app variant: SEARCHLOVE uses icon_voice_3_1, all others
        // icon_voice_3.
        binding.ifvPlayIcon.setImageResource(AppConstants.Companion.pName()== AppConstants.MAJIA.SEARCHLOVE?com.tencent.qcloud.meet_tim.R.mipmap.icon_voice_3_1:com.tencent.qcloud.meet_tim.R.mipmap.icon_voice_3);
        binding.viewVoicePlay.setBackgroundResource(com.tencent.qcloud.meet_tim.R.mipmap.ic_message_top_user_info_signature_pause);
        voiceIsPlay=false;
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // Any other message type is left unbound.
        if (!(msg instanceof ChatTopMessageInfo)) return;

        V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();
        ChatTopInfoMessage chatTopInfoMessage = null;
        try {
            // The raw bytes are passed through EncodeUtils.urlDecode before parsing, and a parse failure only logs
            // and leaves the result null.
            chatTopInfoMessage = JSON.parseObject(EncodeUtils.urlDecode(
                            new String(elem.getData())),
                    ChatTopInfoMessage.class);
        } catch (Exception e) {
            LogUtils.wTag("MessageTopUserInfo", "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
        }

        // A parse failure leaves the row as it was and sends no request.
        if (chatTopInfoMessage == null){
            return;
        }
        // The name from the message shows at once and is replaced by the fetched nickname in
        // initView.
        binding.tvName.setText(chatTopInfoMessage.name);
        String friendUid = chatTopInfoMessage.uid;
        // A blank or whitespace-only uid means there is no profile to fetch, so the row is hidden.
        if (StringUtils.isTrimEmpty(friendUid)) {
            hideView();
            return;
        }

        if (isLoadUserInfo) return;
        isLoadUserInfo =true;
        NetCommon.INSTANCE.imUserInfo(friendUid, new ModelListener<UserInfoBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideView();
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                // A null result changes nothing, so the row keeps only the name from the message.
                if (bean==null)return;

                initView(bean);
            }
        });
    }

}
