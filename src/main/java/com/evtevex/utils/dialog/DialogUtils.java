/*
 * Builds app dialogs as DialogPlus overlays inside the top activity's content view, and runs a
 * queue that shows them one at a time. Callers push CoinDialogBean items through addCoinBean into
 * coinLocalCache. showNextDialog, on the main thread, takes the head item only when isShowing
 * finds no DialogPlus container, and picks a dialog by its dialogType. Nearly every dialog here
 * calls showNextDialog from its dismiss listener, most of them through showCustomDialog, so
 * closing one dialog pulls in the next queued item. dismissDialog removes the container directly
 * and also advances the queue, and results go back through AnyListener, DialogSelectListener,
 * LackMoneyCallback or SingleSelectListener callbacks.
 */
package com.evtevex.utils.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.previewlibrary.wight.BezierBannerView;
import com.galrilix.meet.common.CommonReflect;
import com.evtevex.utils.bean.CoinDialogBean;
import com.evtevex.utils.bean.CommonResourceBean;
import com.evtevex.utils.bean.DialogResultBean;
import com.evtevex.utils.bean.Get1v1PriceModel;
import com.evtevex.utils.bean.IDNameBean;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.bean.MonthCardInfo;
import com.evtevex.utils.bean.PayProductListBean;
import com.evtevex.utils.bean.RechargeBean;
import com.evtevex.utils.bean.SignInBean;
import com.evtevex.utils.bean.SocketBeanTv;
import com.evtevex.utils.bean.User;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.common.ComAppAFManager;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.constant.RxBusTags;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.databinding.DialogChatSelectSingleRvBinding;
import com.evtevex.utils.databinding.DialogCommonOkOrCancelHastitleBinding;
import com.evtevex.utils.databinding.DialogSetChatPriceBinding;
import com.evtevex.utils.databinding.DialogSetChatPriceMaxBinding;
import com.evtevex.utils.databinding.ViewChargeChatCardBinding;
import com.evtevex.utils.databinding.ViewSendGiftWithChatBinding;
import com.evtevex.utils.dialog.adapter.IntimacyAdapter;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.image.ImageLoaderUtils;
import com.evtevex.utils.inter.AnyListener;
import com.evtevex.utils.inter.AnyListener2;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.IMManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.model.PayModel;
import com.evtevex.utils.model.ReChargeUtils;
import com.evtevex.utils.net.ApiURL;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.DensityUtil;
import com.evtevex.utils.util.FProcessUtil;
import com.evtevex.utils.util.FToastUtils;
import com.evtevex.utils.util.H5PosterUtil;
import com.evtevex.utils.util.LMediaPlayerManger;
import com.evtevex.utils.util.UIUtils;
import com.evtevex.utils.util.floating_window.FloatingWindowManager;
import com.evtevex.utils.widget.CodeCount;
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView;
import com.evtevex.utils.widget.bitmaptransformation.GlideGifUtil;
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil;
import com.evtevex.utils.widget.bitmaptransformation.MyDividerItemDecoration;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 需进行检查的Dialog
 * 注意事项：
 * 如果有dialog依赖于已经存在的activity，请自行判断当前的activity是否还存在，如果不存在直接跳过展示，
 * 并且调用showNextDialog()方法。
 */
public class DialogUtils {

    /**
     * Upper bound for refreshEditTextCoin_Up_Down. When a plus step lands on this value, the plus
     * control is set to "0" and greyed, so the next plus press returns before adding and the int
     * sum cannot wrap.
     */
    private static final int CONST_PRIVATE_PHOTO_MAX = Integer.MAX_VALUE;
    /**
     * Lower bound for the same stepper. A minus step that brings the value to 5 or below sets the
     * minus control to "0" and greys it. Example: 6 with step -1 gives 5, which is at most 5, so
     * minus is disabled.
     */
    private static final int CONST_PRIVATE_PHOTO_MIN = 5;

    /**
     * FIFO queue of pending dialog requests. addCoinBean appends to it, and showNextDialog
     * consumes one item from index 0 per call. An item is removed before its dialog is built, so a
     * dialog that fails to open is not retried.
     */
    private static List<CoinDialogBean> coinLocalCache = new ArrayList<>();
    /**
     * While true, showNextDialog returns at once and leaves the queue untouched. Case 8 of
     * showNextDialog sets it before opening the register activity; nothing in this class sets it
     * back to false.
     */
    public static boolean isShowRegister = false;

    /**
     * Reports whether a DialogPlus overlay is up. It looks up the container id in the top activity
     * and counts it only when it is a direct child of android.R.id.content. No top activity, a
     * container attached elsewhere, or any exception gives false. showNextDialog relies on this so
     * that queued dialogs do not stack.
     */
    public static boolean isShowing() {
        try {
            Activity activity = FProcessUtil.INSTANCE.getTopActivity();
            if (activity == null) {
                return false;
            }
            View fr = activity.findViewById(com.evtevex.utils.R.id.dialogplus_outmost_container);
            if (fr != null) {
                ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                int indexOfChild = contentView.indexOfChild(fr);
                return indexOfChild >= 0;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Closes the current DialogPlus overlay by pulling its container straight out of the content
     * view, then advances the queue. A null or non-Activity context falls back to the top
     * activity. If no activity or content view is found, the exception is swallowed and
     * showNextDialog is not reached.
     */
    public static void dismissDialog(Context context) {
        Activity activity;
        try {
            if (context == null) {
                activity = FProcessUtil.INSTANCE.getTopActivity();
            } else {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = FProcessUtil.INSTANCE.getTopActivity();
                }
            }
            // findViewById returns the first container in traversal order, so with several
            // overlays stacked, one call removes only one of them.
            View fr = activity.findViewById(com.evtevex.utils.R.id.dialogplus_outmost_container);
            if (fr != null) {
                ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                contentView.removeView(fr);
            }
            showNextDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Queues a request and tries to show it at once. If a dialog is already showing, the item
     * waits until a later showNextDialog call finds the screen free.
     */
    public static void addCoinBean(CoinDialogBean bean) {
        coinLocalCache.add(bean);
        showNextDialog();
    }

    /**
     * Shows at most one queued dialog per call. The head item is removed first and then dispatched
     * by dialogType. Unknown types and null items are dropped without showing anything and without
     * pulling the next item, which then waits for another call.
     */
    public static void showNextDialog() {
        // This check runs on the calling thread before the hop to the main thread. With no top
        // activity isFloatActivity holds the queue.
        if (isShowRegister || isFloatActivity()) {
            return;
        }
        // The isShowing check and the removal from coinLocalCache happen inside this posted block.
        // They therefore see the view tree as it is when the block runs on the main thread, not as
        // it was when showNextDialog was called.
        ThreadUtils.runOnUiThread(() -> {
            if (isShowing()) {
                return;
            }
            if (coinLocalCache.size() > 0) {
                CoinDialogBean bean = coinLocalCache.get(0);
                coinLocalCache.remove(0);
                // A null entry is still consumed. Returning here leaves any later items queued
                // until the next call.
                if (bean == null) {
                    return;
                }
                switch (bean.dialogType) {
                    case 2:
                        showMonthCardDialog(bean);
                        break;
                    case 1:
                        showCoinDialog(FProcessUtil.INSTANCE.getTopActivity(), true, bean.money, bean.feco);
                        break;
                    case 4:
                        showSignDay(bean);
                        break;
                    case 5:
                        // Type 5 posts an event and opens no dialog, so no dismiss listener will
                        // call showNextDialog. Items behind it stay queued until something else
                        // calls it.
                        RxBusTags.INSTANCE.msgCoinClose(bean.oneKeySayBean);
                        break;
                    case 6:
                        ThreadUtils.runOnUiThread(() -> {
                            showRegisterSuccessfulDialog(FProcessUtil.INSTANCE.getTopActivity(), true, bean);
                        });
                        KeyboardUtils.hideSoftInput(ComAppAFManager.getInstance().currentActivity());
                        break;
                    case 7:
                        ThreadUtils.runOnUiThread(() -> {
                            showProclamationDialog(FProcessUtil.INSTANCE.getTopActivity(), false, bean.title, bean.describe, null);
                        });
                        break;
                    case 8:
                        // The flag is set before leaving for the register activity. It blocks
                        // showNextDialog so that queued dialogs are not drawn over that screen.
                        isShowRegister = true;
                        RegisterPerfectInformationActivityDialog.Companion.skipTo(FProcessUtil.INSTANCE.getTopActivity(), bean.registerPerfectBean);
                        break;

                    case 9:
                        showCardGuideDialog(FProcessUtil.INSTANCE.getTopActivity(), true, bean.slideType);
                        break;
                    case 10:
                        showSlideCardDialog(FProcessUtil.INSTANCE.getTopActivity(), true, bean.slideType);
                        break;
                    case 12:
                        sendGiftWithChat(FProcessUtil.INSTANCE.getTopActivity(), bean.socketBean, true, bean.intimacyNum);
                        break;
                    case 13: {
                        Activity topActivity = FProcessUtil.INSTANCE.getTopActivity();
                        // The top activity receives pay-failure results only if it implements
                        // AnyListener. Otherwise null is passed, and confirming the dialog just
                        // advances the queue.
                        showPayFailedDialog(topActivity, topActivity instanceof AnyListener ? (AnyListener) topActivity : null);
                        break;
                    }
                    case 14:
                        showUserFirstLoginOkCancel();
                        break;
                    case 16:
                        ThreadUtils.runOnUiThread(() -> {
                            showProclamationDialog(FProcessUtil.INSTANCE.getTopActivity(), false, bean.title, bean.describe, null);
                        });
                        break;
                    case 15:
                        //充值引导弹窗
                        if (bean.rechargeGuide != null) {
                            DialogCommon.INSTANCE.rechargeGuideDialog(FProcessUtil.INSTANCE.getTopActivity(), true, bean.rechargeGuide);
                        }
                        // 没有 break，继续执行 case 101
                    case 101:
                        // Type 15 reaches this call too, so one pass can request both the
                        // recharge-guide dialog and this two-button dialog. mListener2 receives 1
                        // for the sure button, 2 for cancel and 3 for any other dismissal. Each
                        // path clears the field after reporting, so the dismiss that follows a
                        // button press finds it null and does not report twice. Example: tapping
                        // cancel reports 2, then the dismiss handler sees null and stays silent.
                        showChoseDialog(FProcessUtil.INSTANCE.getTopActivity(), bean.titleBold, bean.title, bean.btnCancel, bean.btnOk, bean.cancelAble, (dialog1, v) -> {
                            if (v != null) {
                                if (v.getId() == com.evtevex.utils.R.id.dia_tv_cancel) {
                                    AnyListener2<DialogResultBean> mListener2 = bean.mListener2;
                                    if (mListener2 != null) {
                                        mListener2.result(new DialogResultBean(2, bean.title));
                                        bean.mListener2 = null;
                                    }
                                    if (dialog1 != null) {
                                        dialog1.dismiss();
                                    }
                                } else if (v.getId() == com.evtevex.utils.R.id.dia_tv_sure) {
                                    AnyListener2<DialogResultBean> mListener2 = bean.mListener2;
                                    if (mListener2 != null) {
                                        mListener2.result(new DialogResultBean(1, bean.title));
                                        bean.mListener2 = null;
                                    }
                                    if (dialog1 != null) {
                                        dialog1.dismiss();
                                    }
                                }
                            }
                        }, dialog -> {
                            // Runs after showChoseDialog's own dismiss handler has already called
                            // showNextDialog, so the next queued item is requested before this
                            // result is delivered.
                            AnyListener2<DialogResultBean> mListener2 = bean.mListener2;
                            if (mListener2 != null) {
                                mListener2.result(new DialogResultBean(3, bean.title));
                                bean.mListener2 = null;
                            }
                        });
                        break;

                    /*
                     弹窗,只需要配置 图片即可弹窗
                     */
                    case 102:
                        // The image dialog reports "2" when the picture itself is tapped; only
                        // then is the stored jump link URL-decoded and opened. The "0" and "1"
                        // button results need nothing here, because the image dialog advances the
                        // queue itself.
                        imgCancelOkDialog(FProcessUtil.INSTANCE.getTopActivity(), true, bean.imgUrl, s -> {
                            if ("2".equals(s)) {
                                RouterManager.Companion.openUrlActivity(EncodeUtils.urlDecode(bean.imgJumpLink));
                            }
                        });
                        break;
                }
            }

        });

    }

    /**
     * Returns true, which holds the queue, when there is no top activity or when the top
     * activity's class name is in FloatingWindowManager's activity list. An empty class name never
     * matches.
     */
    private static boolean isFloatActivity() {
        Activity top = FProcessUtil.INSTANCE.getTopActivity();
        if (top == null) {
            return true;
        }
        ComponentName activityName = top.getComponentName();
        String activityNameStr = activityName.getClassName();
        //如果当前是悬浮的Activity就跳过
        boolean isSkip = !(StringUtils.isEmpty(activityNameStr)) && FloatingWindowManager.Companion.getInstance().getActivityList().contains(activityNameStr);
        return isSkip;
    }

    /**
     * Do-not-disturb choice dialog that an outside tap cannot cancel. Accepting dismisses it and
     * advances the queue. Declining sends "1" to cupidToggle and dismisses. showCustomDialog's
     * dismiss handler and the one given here both call showNextDialog, and requestCupid calls it
     * again if the request fails.
     */
    public static void showUserFirstLoginOkCancel() {
        DialogCommonOkOrCancelHastitleBinding binding = DialogCommonOkOrCancelHastitleBinding.bind(showCustomDialog(FProcessUtil.INSTANCE.getTopActivity(),
                com.evtevex.utils.R.layout.dialog_common_ok_or_cancel_hastitle, false, (dialog, v) -> {
                    if (v.getId() == com.evtevex.utils.R.id.tv_ok) {
                        dialog.dismiss();
                        showNextDialog();
                    } else if (v.getId() == com.evtevex.utils.R.id.tv_cancel) {
                        //1不接受
                        requestCupid("1");
                        dialog.dismiss();
                    }


                }, dialog1 -> {
                    showNextDialog();
                }, Gravity.CENTER));
        // The texts are set after the dialog is shown; showCustomDialog returns the inflated view
        // so the caller can do this.
        binding.tvTitle.setText("免打扰模式");
        binding.tvContent1.setText("接受缘分用户推送和金币充值提醒");
        binding.tvContent2.setText("您可以在我的-设置-免打扰设置开启或关闭");
        binding.tvCancel.setText("不接受");
        binding.tvOk.setText("接受");

    }

    /**
     * Sends the toggle and advances the queue only when the request reports failure. On success
     * nothing is advanced here.
     */
    private static void requestCupid(String typer) {
        NetCommon.INSTANCE.cupidToggle(typer, success -> {
            if (!success) {
                showNextDialog();
            }
        });
    }

    /**
     * Intimacy explanation dialog. Tapping the close icon or the cl container dismisses it.
     * Avatars load only for non-blank URLs, and the context is cast to Activity for GlideUtil, so
     * callers pass an Activity. The list is built by IntimacyAdapter from the same intimacyNum.
     * Example: 35 shows "亲密度：35℃".
     */
    @SuppressLint("SetTextI18n")
    public static void showIntimacyDialog(Context context, final boolean cancelAble, int intimacyNum, String boyImg, String girlImg) {
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_intimacy_explain, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.img_close || v.getId() == com.evtevex.utils.R.id.cl) {
                dialog.dismiss();
            }
        }, dialog1 -> showNextDialog(), Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_intimacy = view.findViewById(com.evtevex.utils.R.id.tv_intimacy);
        CircleImageView img_boy = view.findViewById(com.evtevex.utils.R.id.img_boy);
        CircleImageView img_girl = view.findViewById(com.evtevex.utils.R.id.img_girl);
        RecyclerView rv = view.findViewById(com.evtevex.utils.R.id.rv);
        tv_intimacy.setText("亲密度：" + intimacyNum + "℃");
        if (!StringUtils.isTrimEmpty(boyImg)) {
            GlideUtil.INSTANCE.loadCornersIms((Activity) context, boyImg, img_boy, 0);
        }
        if (!StringUtils.isTrimEmpty(girlImg)) {
            GlideUtil.INSTANCE.loadCornersIms((Activity) context, girlImg, img_girl, 0);
        }
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new IntimacyAdapter(context, intimacyNum));
    }

    /**
     * Shared builder for most dialogs here. It inflates layoutResId with no parent, wraps it in a
     * DialogPlus with the dimmed overlay colour and a transparent content background, shows it,
     * and returns the inflated view so the caller can fill in texts afterwards. A null context
     * returns null and shows nothing, which is why callers check the result. The click listener
     * receives the dialog and the clicked child view.
     */
    public static View showCustomDialog(Context context, int layoutResId,
                                        boolean cancelAble, OnClickListener onClickListener,
                                        OnDismissListener onDismissListener, int gravity) {
        if (null == context) {
            return null;
        }
        final View view = LayoutInflater.from(context).inflate(layoutResId, null);
        final ViewHolder holder = new ViewHolder(view);
        // Gravity constants are positive, so 0 or a negative value means "not given" and falls
        // back to centre. Gravity.BOTTOM (80) is kept as is.
        if (gravity <= 0) {
            gravity = Gravity.CENTER;
        }
        // The dismiss handler always calls showNextDialog before the caller's own listener. Every
        // dialog created here therefore advances the queue when it closes, even when the caller
        // passes null.
        DialogPlus.newDialog(context).setContentHolder(holder).setOverlayBackgroundResource(com.evtevex.utils.R.color.dialog_custom_bg_color).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(cancelAble).setGravity(gravity).setOnDismissListener(dialog -> {
                    showNextDialog();
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(dialog);
                    }
                }).setOnClickListener(onClickListener).create().show();
        return view;

    }

    /**
     * 提醒对话框
     */
    public static void showProclamationDialog(Context context, boolean cancelAble, String title, String describe, AnyListener listener) {
        // Notice dialog. OK dismisses, then reports "1" to the listener if there is one; without a
        // listener it calls showNextDialog directly. The dismiss handler advances the queue as
        // well.
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_proclamation, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_ok) {
                dialog.dismiss();
                if (listener != null) {
                    listener.result("1");
                } else {
                    showNextDialog();
                }
            }
        }, dialog1 -> {
            showNextDialog();
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_title = view.findViewById(com.evtevex.utils.R.id.tv_title);
        TextView tv_content = view.findViewById(com.evtevex.utils.R.id.tv_content);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(describe)) {
            // "###" marks line breaks in server texts, and after that every plain space is
            // removed. Example: "第一行### 第二 行" becomes "第一行\n第二行". Empty text leaves the layout's
            // default in place.
            if (describe.contains("###")) {
                describe = describe.replace("###", "\n");
            }
            if (describe.contains(" ")) {
                describe = describe.replace(" ", "");
            }
            tv_content.setText(describe);
        }

    }

    /**
     * 登录协议展示dialog
     */
    public static void showAgreementDialog(final Context context, AnyListener listener) {
        // Login agreement dialog. tvAgree reports "1" and tvDissent reports "0", and both dismiss.
        // No dismiss listener is passed, but showCustomDialog still advances the queue on close.
        // Because cancelAble is true, an outside tap or back dismisses without any result.
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.fragment_agree_login, true, (dialog, v) -> {
            int id = v.getId();
            if (id == com.evtevex.utils.R.id.tvAgree) {
                if (listener != null) {
                    listener.result("1");
                }
                //关闭协议弹窗;
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.tvDissent) {
                if (listener != null) {
                    listener.result("0");
                }
                //关闭协议弹窗;
                dialog.dismiss();
            }
        }, null, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(com.evtevex.utils.R.id.tvLoginAgreementContent);
        String privacyStr = "    本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私协议的规定使用和披露您的个人信息。可阅读《用户服务协议》和《隐私政策》";
        String privacyStr2_1 = "《用户服务协议》";
        String privacyStr2_2 = "《隐私政策》";

        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(privacyStr);

        // Both titles occur in privacyStr, so indexOf is non-negative and each span covers exactly
        // the bracketed title. The click spans open the protocol page with "2" for the service
        // agreement and "1" for the privacy policy.
        int index1 = privacyStr.indexOf(privacyStr2_1);
        int index2 = privacyStr.indexOf(privacyStr2_2);


        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //用户服务协议
                int white = com.evtevex.utils.R.color.white;
                RouterManager.Companion.h5Activity(null, "app/protocol/index.html", "用户服务协议", "", 0, "", "2", false, 0, white, false,
                        white, false, white, true, true, false);
            }

        }, index1, index1 + privacyStr2_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(Utils.getApp().getString(com.evtevex.utils.R.color.login_privacy_text_click))), index1, index1 + privacyStr2_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //隐私政策
                int white = com.evtevex.utils.R.color.white;
                RouterManager.Companion.h5Activity(null, "app/protocol/index.html", "隐私政策", "", 0, "", "1", false, 0, white,
                        false, white, false, white, true,
                        true, false);
            }
        }, index2, index2 + privacyStr2_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(Utils.getApp().getString(com.evtevex.utils.R.color.login_privacy_text_click))), index2, index2 + privacyStr2_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps. Without it the titles would be
        // coloured but would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
        textView.setGravity(Gravity.LEFT);
    }

    /**
     * 判断金币弹窗
     */
    @SuppressLint("SetTextI18n")
    public static void showCoinDialog(Context context, boolean cancelAble, String money, String feco) {
        // Task reward dialog. OK dismisses and starts the mission activity by class name through
        // reflection; if that class is absent, the exception is ignored. Example: money "20" shows
        // "+20金币", and feco becomes the description.
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_icon_taskl, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_ok) {
                dialog.dismiss();
                try {
                    Class<?> aClass = Class.forName("com.galrilix.meet.mvvm.view.main.per.mission.MissionActivity");
                    com.blankj.utilcode.util.ActivityUtils.startActivity((Class<? extends Activity>) aClass);
                } catch (Exception e) {
                }
            } else if (v.getId() == com.evtevex.utils.R.id.img_close) {
                dialog.dismiss();
            }
        }, dialog1 -> {
            showNextDialog();
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_describe = view.findViewById(com.evtevex.utils.R.id.tv_describe);
        TextView tv_coin = view.findViewById(com.evtevex.utils.R.id.tv_coin);
        tv_coin.setText("+" + money + "金币");

        tv_describe.setText(feco);
    }

    /**
     * 身份认证及指引
     *
     * @param userStatus 用户认证状态
     */
    public static void showAuthDialog(Context context, String userStatus) {
        // A blank status falls back to "未实名认证" as the title. Only the exact status "未真人认证" opens
        // the guidance screen; any other value, including the default, opens the real-name page.
        String title = "未实名认证";
        if (!StringUtils.isTrimEmpty(userStatus)) {
            title = userStatus;
        }
        showChoseDialog(context, title, "", "否", "认证", true, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.dia_tv_sure) {
                if ("未真人认证".equals(userStatus)) {
                    RouterManager.Companion.openAuthGuidance();
                } else {
                    RouterManager.Companion.openAuthName();
                }
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.dia_tv_cancel) { //取消
                dialog.dismiss();
            }
        }, null);
    }

    /**
     * 请输入您的生日
     */
    public static void showBirthdayPicker(Activity context, OnTimeSelectListener onTimeSelectListener) {
        // Both calendars start from now. The range runs from 100 years ago to 18 years ago, and
        // the picker opens at the later end, so the youngest selectable birthday is 18 years back.
        // Only the year, month and day columns are shown.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -100);
        endDate.add(Calendar.YEAR, -18);

        //时间选择器 ，自定义布局
        TimePickerBuilder pvTime = new TimePickerBuilder(context, onTimeSelectListener).setDecorView((ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content)).setType(new boolean[]{true, // year
                true, // month
                true, // day
                false, // hours
                false, // minutes
                false});
        pvTime.setCancelColor(ContextCompat.getColor(Utils.getApp(), com.evtevex.utils.R.color.c_151515)).setSubmitColor(ContextCompat.getColor(Utils.getApp(), com.evtevex.utils.R.color.c_151515)).setTitleBgColor(ContextCompat.getColor(Utils.getApp(), com.evtevex.utils.R.color.c_F4F4F4)).setRangDate(startDate, endDate).setDate(endDate).build().show();

    }

    /**
     * Start or end time picker with columns from year down to minute. The range is nine years back
     * to now, and the initial selection is now; isStart only changes the title.
     */
    public static void showTimePicker(boolean isStart, Activity context, OnTimeSelectListener onTimeSelectListener) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -9);
        endDate.add(Calendar.YEAR, 0);

        //时间选择器 ，自定义布局
        TimePickerBuilder pvTime = new TimePickerBuilder(context, onTimeSelectListener).setDecorView((ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content)).setType(new boolean[]{true, // year
                true, // month
                true, // day
                true, // hours
                true, // minutes
                false});
        pvTime.setCancelColor(ContextCompat.getColor(Utils.getApp(), com.evtevex.utils.R.color.c_151515)).setSubmitColor(ContextCompat.getColor(Utils.getApp(), com.evtevex.utils.R.color.c_151515)).setTitleBgColor(ContextCompat.getColor(Utils.getApp(), com.evtevex.utils.R.color.c_F4F4F4)).setTitleText(isStart ? "开始时间" : "结束时间").setRangDate(startDate, endDate).setDate(endDate).build().show();

    }


    /**
     * Link share sheet. The share URL is resolved once from the poster URL before the sheet opens.
     * The first two button groups call static share methods on CommonReflect through reflection,
     * invoking with a null target; any failure is swallowed and the sheet still closes. The third
     * group copies the link to the clipboard.
     */
    public static void h5PosterUrlShare(Activity activity, String mPosterUrl) {
        String shareUrl = H5PosterUtil.INSTANCE.requestShareUrl(mPosterUrl);
        showShareDialog(activity, (dialog, v) -> {
            int id = v.getId();
            if (id == com.evtevex.utils.R.id.we_share || id == com.evtevex.utils.R.id.we_img || id == com.evtevex.utils.R.id.we_tv) {
                try {
                    Class<CommonReflect> aClass = CommonReflect.class;
                    Method aClassMethod = aClass.getMethod("shareUrlByWechat", String.class, String.class, String.class);
                    aClassMethod.invoke(null, shareUrl, StringUtils.getString(com.evtevex.utils.R.string.wechat_share_friend_title), StringUtils.getString(com.evtevex.utils.R.string.wechat_share_friend_des, AppConstants.Companion.simpleName()));
                } catch (Exception e) {
                }
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.we_friend_share || id == com.evtevex.utils.R.id.friend_group_img || id == com.evtevex.utils.R.id.friend_group_tv) {
                try {
                    Class<CommonReflect> momentClass = CommonReflect.class;
                    Method momentMethod = momentClass.getMethod("shareUrlByWechatMoment", String.class, String.class, String.class);
                    momentMethod.invoke(null, shareUrl, StringUtils.getString(com.evtevex.utils.R.string.wechat_share_moment_title, AppConstants.Companion.simpleName()), AppUtils.getAppName());
                } catch (Exception e) {
                }
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.cl_copy_url || id == com.evtevex.utils.R.id.qq_group_img || id == com.evtevex.utils.R.id.qq_group_tv) {
                UIUtils.setPrimaryClip(activity, shareUrl);
                ToastUtils.showShort("已复制链接～");
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.close_share) {
                dialog.dismiss();
            }
        });

    }

    /**
     * h5 海报分享功能
     */
    public static void h5PosterImageShare(Activity activity, String mPosterUrl) {
        // Image poster share. A missing poster list is replaced by an empty one and then rejected
        // with a toast, so the pager is only built with at least one URL.
        ArrayList<String> posterUrls = CommonResourceBean.getCommonResource().invitation_poster_url_list;
        if (posterUrls == null || posterUrls.isEmpty()) {
            posterUrls = new ArrayList<>();
        }
        if (posterUrls.size() < 1) {
            ToastUtils.showShort("海报资源未获取到");
            return;
        }
        final ArrayList<String> entities = posterUrls;
        // One-element array shared by the click lambda and the page listener to hold the current
        // page index. It starts at 0 and follows onPageSelected.
        final int[] curPosition = {0};
        // The QR code for mPosterUrl is generated on a background single-thread pool while the
        // dialog opens. The save button later builds the poster image from the selected entry and
        // mPosterUrl.
        ThreadUtils.getSinglePool().execute(() -> {
            H5PosterUtil.INSTANCE.createH5PosterQrCode(mPosterUrl);
        });
        // Built directly with DialogPlus instead of showCustomDialog because the pager needs the
        // holder's inflated view after show. This dialog keeps DialogPlus's default overlay.
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_share_poster_img_layout);
        DialogPlus.newDialog(activity).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setOnDismissListener(dialog -> showNextDialog()).setGravity(Gravity.CENTER).setOnClickListener((dialog, v) -> {
            int id = v.getId();
            if (id == com.evtevex.utils.R.id.we_share || id == com.evtevex.utils.R.id.we_img || id == com.evtevex.utils.R.id.we_tv) {
                try {
                    Class<CommonReflect> aClass = CommonReflect.class;
                    Method shareMethod = aClass.getMethod("shareImageByWechat", String.class, String.class);
                    shareMethod.invoke(null, entities.get(curPosition[0]), mPosterUrl);
                } catch (Exception e) {
                }
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.we_friend_share || id == com.evtevex.utils.R.id.friend_group_img || id == com.evtevex.utils.R.id.friend_group_tv) {
                try {
                    Class<CommonReflect> momentClass = CommonReflect.class;
                    Method momentMethod = momentClass.getMethod("shareImageByWechatMoment", String.class, String.class);
                    momentMethod.invoke(null, entities.get(curPosition[0]), mPosterUrl);
                } catch (Exception e) {

                }
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.cl_copy_url || id == com.evtevex.utils.R.id.copy_group_img || id == com.evtevex.utils.R.id.copy_group_tv) {
                ImageUtils.save2Album(H5PosterUtil.INSTANCE.createH5PosterImage(entities.get(curPosition[0]), mPosterUrl), Bitmap.CompressFormat.JPEG);
                ToastUtils.showShort("已保存至相册中");
                dialog.dismiss();
            } else if (id == com.evtevex.utils.R.id.close_share) {
                dialog.dismiss();
            }
        }).create().show();
        // The pager is wired after create() and show(), because the holder's inflated view is
        // looked up from that point on.
        ViewPager shareViewPager = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.share_vp);
        // Keeping four pages alive on each side lets neighbouring posters stay visible under the
        // zoom effect without being destroyed and re-added.
        shareViewPager.setOffscreenPageLimit(4);
        shareViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        shareViewPager.setAdapter(new MyViewPagerAdapter(activity, entities));
        BezierBannerView shareVcView = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.v_con);
        shareVcView.attachToViewpager(shareViewPager);
        // The v_slide_share_vp view forwards every touch event to the pager, so swipes on that
        // area also page through the posters. The lambda returns the pager's result.
        holder.getInflatedView().findViewById(com.evtevex.utils.R.id.v_slide_share_vp).setOnTouchListener((v, event) -> shareViewPager.dispatchTouchEvent(event));
        shareViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition[0] = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two or more posters, the pager smooth-scrolls to the second one. That triggers
        // onPageSelected, which sets curPosition to 1.
        if (posterUrls.size() > 1) {
            shareViewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Page transformer that scales and tilts pages by their distance from centre, and logs each
     * position under the tag "ss".
     */
    public static class GallyPageTransformer implements ViewPager.PageTransformer {
        private static final float min_scale = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            // Scale falls linearly from 1 at the centre to a floor of 0.85, and rotation grows by
            // 40 degrees per page width. Example: position -0.1 gives scale 0.9 and 4 degrees;
            // position -0.5 gives the 0.85 floor and 20 degrees. Pages left of centre get positive
            // Y rotation; the centre page and pages to its right get negative rotation.
            float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));
            float rotate = Math.abs(position) * 40;
            Log.d("ss", "position" + position);
            if (position < 0) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(rotate);
            } else if (position >= 0 && position < 1) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(-rotate);
            } else if (position >= 1) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(-rotate);
            }
        }
    }

    /**
     * Shrinks pages away from the centre between scale 1.0 and 0.8 and nudges them slightly
     * inward.
     */
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.8f;

        @Override
        public void transformPage(View page, float position) {
            if (position > 1) {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else {
                // Scale is linear from 1.0 at position 0 to 0.8 at distance 1. Example: position
                // 0.5 gives 0.8 + 0.5 × 0.2 = 0.9 and a translationX of -1.8 px. Positions above 1
                // are fixed at 0.8. Positions below -1 still take this branch, so position -2
                // gives 0.8 - 0.2 = 0.6.
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                page.setScaleX(scaleFactor);
                if (position > 0)
                    page.setTranslationX(-scaleFactor * 2);
                else if (position < 0)
                    page.setTranslationX(scaleFactor * 2);
                page.setScaleY(scaleFactor);
            }

        }

    }

    /**
     * Pager adapter over poster URLs that keeps one inflated page view per position in
     * mViewIntegerHashMap. destroyItem detaches the view from the pager but leaves it cached, so
     * instantiateItem re-adds that same view and reloads its image instead of inflating again.
     */
    public static class MyViewPagerAdapter extends PagerAdapter {

        private HashMap<Integer, View> mViewIntegerHashMap = new HashMap<>();
        private Context mContext;
        private List<String> mlists;

        public MyViewPagerAdapter(Context context, List<String> lists) {
            mContext = context;
            mlists = lists;
        }

        //判断view是否来自于所过来的Object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so an identity comparison is enough.
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view;
            if (mViewIntegerHashMap.get(position) == null) {
                view = LayoutInflater.from(mContext).inflate(com.evtevex.utils.R.layout.dialog_share_poster_img_layout_vp_item, null, false);
                mViewIntegerHashMap.put(position, view);
            } else {
                view = mViewIntegerHashMap.get(position);
            }
            // The cached view must have no parent when it is added here. destroyItem's removeView
            // ensures this before the same position is instantiated again.
            container.addView(view);
            // URLs are prefixed through InitBean.imgAddPrefix, and the launcher icon is shown
            // while loading and on error.
            Glide.with(view.getContext())
                    .load(InitBean.imgAddPrefix(mlists.get(position)))
                    .error(com.evtevex.utils.R.mipmap.yffs_ic_launcher_round)
                    .placeholder(com.evtevex.utils.R.mipmap.yffs_ic_launcher_round)

                    .into((ImageView) view.findViewById(com.evtevex.utils.R.id.ifv));
            return view;

        }
    }

    /**
     * 选择性别（不可点击外部取消）
     */

    public static DialogPlus showSelectSexDialogWithoutSave(Context context, OnClickListener onClickListener) {
        // Bottom sex picker with zero outer margins. Outside taps do not cancel it, but the back
        // key dismisses it through the back-press listener. The caller's click listener handles
        // the choices and dismisses through the returned dialog. Closing advances the queue.
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_select_sex_without_save);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(false).setGravity(Gravity.BOTTOM).setOnClickListener(onClickListener).setOnDismissListener(dialog1 -> showNextDialog()).setOutMostMargin(0, 0, 0, 0).setOnBackPressListener(DialogPlus::dismiss).create();
        dialog.show();

        return dialog;
    }

    /**
     * Bottom three-option sheet. Each option gets its text, and gets a colour only when the colour
     * string is non-blank and parseable; Color.parseColor failures are ignored, so the layout
     * colour stays. A blank third option hides both tv_3 and its divider v_3.
     */
    public static DialogPlus showSelectSingle(Context context, String str1, String str2, String str3, String color1, String color2, String color3, OnClickListener onClickListener) {
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_select_single);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setGravity(Gravity.BOTTOM).setOnDismissListener(dialog1 -> showNextDialog()).setOnClickListener(onClickListener).setOutMostMargin(0, 0, 0, 0).setOnBackPressListener(DialogPlus::dismiss).create();
        dialog.show();

        TextView tv1 = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.tv_1);
        tv1.setText(str1);
        if (!StringUtils.isTrimEmpty(color1)) {
            try {
                tv1.setTextColor(Color.parseColor(color1));
            } catch (Exception e) {
            }
        }

        TextView tv2 = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.tv_2);
        tv2.setText(str2);
        if (!StringUtils.isTrimEmpty(color2)) {
            try {
                tv2.setTextColor(Color.parseColor(color2));
            } catch (Exception e) {
            }
        }
        TextView tv3 = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.tv_3);
        if (StringUtils.isTrimEmpty(str3)) {
            tv3.setVisibility(View.GONE);
            holder.getInflatedView().findViewById(com.evtevex.utils.R.id.v_3).setVisibility(View.GONE);
        } else {
            tv3.setText(str3);
            if (!StringUtils.isTrimEmpty(color3)) {
                try {
                    tv3.setTextColor(Color.parseColor(color3));
                } catch (Exception e) {
                }
            }
        }
        return dialog;
    }

    /**
     * Receives a selected text and an int code. The code's meaning depends on the method: a list
     * position, -1 for no choice, or 0 and 1 from the price dialogs.
     */
    public interface DialogSelectListener {
        void select(String value, int type);
    }

    /**
     * Price-setting dialog. type picks the texts: 1 uses the chat fields, 2 the vioce fields and 3
     * the video fields. Any other value leaves the layout defaults but still sets the header
     * label. The DialogPlus click listener is empty; the two buttons have their own listeners,
     * report ("default", 0) or (entered text, 1), and close through dismissDialog.
     */
    public static void showSetPrice(Context context, Get1v1PriceModel get1v1PriceModel, int type, DialogSelectListener listener) {
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_set_chat_price, true, (dialog, v) -> {

        }, dialog -> {
            showNextDialog();
        }, Gravity.CENTER);
        DialogSetChatPriceBinding binding = DialogSetChatPriceBinding.bind(view);
        view.findFocus();
        if (type == 1) {
            binding.tvAlert.setText(get1v1PriceModel.chat_footer_text);
            binding.editText.setHint(get1v1PriceModel.chat_input_text);
            binding.tvTitleContent.setText(get1v1PriceModel.header_title_text1);
        } else if (type == 2) {
            binding.tvAlert.setText(get1v1PriceModel.vioce_footer_text);
            binding.editText.setHint(get1v1PriceModel.vioce_input_text);
            binding.tvTitleContent.setText(get1v1PriceModel.header_title_text2);
        } else if (type == 3) {
            binding.tvAlert.setText(get1v1PriceModel.video_footer_text);
            binding.editText.setHint(get1v1PriceModel.video_input_text);
            binding.tvTitleContent.setText(get1v1PriceModel.header_title_text3);
        }
        binding.tvLabelContent.setText(get1v1PriceModel.header_text);
        binding.tvResetDefault.setOnClickListener(v -> {
            listener.select("default", 0);
            dismissDialog(context);
        });
        binding.tvOk.setOnClickListener(v -> {
            listener.select(binding.editText.getText().toString(), 1);
            dismissDialog(context);
        });
    }

    /**
     * Same button contract as showSetPrice but without an input: reset reports ("default", 0) and
     * OK reports ("", 1).
     */
    public static void showSetPriceMax(Context context, DialogSelectListener listener) {
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_set_chat_price_max, true, (dialog, v) -> {
        }, dialog -> {
            showNextDialog();
        }, Gravity.CENTER);
        DialogSetChatPriceMaxBinding binding = DialogSetChatPriceMaxBinding.bind(view);
        binding.tvResetDefault.setOnClickListener(v -> {
            listener.select("default", 0);
            dismissDialog(context);
        });
        binding.tvOk.setOnClickListener(v -> {
            listener.select("", 1);
            dismissDialog(context);
        });
    }

    /**
     * Bottom list picker. Tapping an item sets hasSelected, closes the sheet and reports (item,
     * position). The cancel button reports ("", -1). Any other dismissal, such as back or an
     * outside tap, reports ("", -1) through the dismiss listener, but only if no item was picked.
     */
    public static DialogPlus showSelectSingleMultiple(Context context, List<String> list, DialogSelectListener listener) {
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_select_single_rv);
        boolean[] hasSelected = new boolean[]{false};
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setGravity(Gravity.BOTTOM).setOnDismissListener(dialog1 -> {
            if (!hasSelected[0]) {
                if (listener != null) {
                    listener.select("", -1);
                }
            }
            showNextDialog();
        }).setOutMostMargin(0, 0, 0, 0).setOnBackPressListener(DialogPlus::dismiss).create();
        dialog.show();
        RecyclerView rv = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Adds a 0.8 dp divider in colour c_f5f5f5 between rows.
        rv.addItemDecoration(new MyDividerItemDecoration(DensityUtil.INSTANCE.dip2px(0.8f), ContextCompat.getColor(context, com.evtevex.utils.R.color.c_f5f5f5), true));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(com.evtevex.utils.R.layout.dialog_select_single_rv_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(com.evtevex.utils.R.id.tv, item);
            }
        };
        // The flag is set before closing, so whenever the dismiss listener runs it skips the -1
        // report.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            hasSelected[0] = true;
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
            listener.select(list.get(position), position);
        });
        rv.setAdapter(adapter);

        holder.getInflatedView().findViewById(com.evtevex.utils.R.id.tv_cancel).setOnClickListener(v -> {
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
            listener.select("", -1);
        });
        return dialog;
    }

    /**
     * Chat variant of the list picker with the same -1 and position contract, plus three price
     * rows. The rows are visible only when the current user's sex is "2", and they report "价格"
     * with 1, 2 or 3, matching the type numbers showSetPrice takes for chat, voice and video.
     */
    public static DialogPlus showChatSelectSingleMultiple(Context context, List<String> list, DialogSelectListener listener) {
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_chat_select_single_rv);
        boolean[] hasSelected = new boolean[]{false};
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setGravity(Gravity.BOTTOM).setOnDismissListener(dialog1 -> {
            if (!hasSelected[0]) {
                if (listener != null) {
                    listener.select("", -1);
                }
            }
            showNextDialog();
        }).setOutMostMargin(0, 0, 0, 0).setOnBackPressListener(DialogPlus::dismiss).create();
        dialog.show();
        DialogChatSelectSingleRvBinding binding = DialogChatSelectSingleRvBinding.bind(holder.getInflatedView());
        // Any sex value other than "2" hides the whole price block.
        if (UserManager.INSTANCE.getUser().sex.equals("2")) {
            binding.contentPrice.setVisibility(View.VISIBLE);
        } else {
            binding.contentPrice.setVisibility(View.GONE);
        }
        binding.rlMsgPrice.setOnClickListener(v -> {
            listener.select("价格", 1);
            dismissDialog(context);
        });

        binding.rlVoicePrice.setOnClickListener(v -> {
            listener.select("价格", 2);
            dismissDialog(context);
        });

        binding.rlAudioPrice.setOnClickListener(v -> {
            listener.select("价格", 3);
            dismissDialog(context);
        });

        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(com.evtevex.utils.R.layout.dialog_select_single_chat_rv_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(com.evtevex.utils.R.id.tv, item);
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            hasSelected[0] = true;
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
            listener.select(list.get(position), position);
        });
        binding.rv.setAdapter(adapter);
        holder.getInflatedView().findViewById(com.evtevex.utils.R.id.tv_cancel).setOnClickListener(v -> {
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
            listener.select("", -1);
        });
        return dialog;
    }

    /**
     * Month-card notice taken from the queue. month_type "2" shows the daily present dialog,
     * falling back to "+10金币" when coin is empty, and claims the daily coins on "1". month_type
     * "3" shows the expiry dialog; renewing records a point and then opens the payment dialog with
     * cardInfo.coin as the price, or "30" if it is empty. Other types, or a null cardInfo, show
     * nothing.
     */
    public static void showMonthCardDialog(CoinDialogBean coinDialogBean) {
        ThreadUtils.runOnUiThread(() -> {
            MonthCardInfo cardInfo = coinDialogBean.cardInfo;
            if (cardInfo != null) {
                if (cardInfo.month_type.equals("2")) {
                    showMonthDayPresentDialog(FProcessUtil.INSTANCE.getTopActivity(), true, !StringUtils.isEmpty(cardInfo.coin) ? cardInfo.coin : "+10金币", value -> {
                        if (value.equals("1")) {
                            ReChargeUtils.INSTANCE.getMonthDayCoin();
                        }
                    });
                } else if (cardInfo.month_type.equals("3")) {
                    showMonthExpireDialog(FProcessUtil.INSTANCE.getTopActivity(), true, cardInfo.content, value -> {
                        if (value.equals("1")) {
                            BuryingPointManager.INSTANCE.basePoint("u_Monthly_card_Source", 1, "1");
                            // The payment dialog is posted 400 ms later so the expiry dialog's
                            // 300 ms dismiss animation finishes first.
                            ThreadUtils.runOnUiThreadDelayed(() -> showMonthDayExpireDialog(FProcessUtil.INSTANCE.getTopActivity(), true, cardInfo.id,
                                    !StringUtils.isEmpty(cardInfo.coin) ? cardInfo.coin : "30", (status, productId, order, extra) -> {
                                        // Payment status "1" or "2" passes productId, order and
                                        // extra to ReChargeUtils.hike; other statuses are ignored
                                        // here.
                                        if (status.equals("1") || status.equals("2")) {
                                            ReChargeUtils.INSTANCE.hike(productId, order, extra);
                                        }
                                    }), 400L);
                        }
                    });
                }
            }
        });
    }

    /**
     * type is "1" or "2" from clickWay, together with the selected RechargeBean, or "3" with a
     * null bean when the lack-money dialog is dismissed.
     */
    public interface LackMoneyCallback {
        void money(String type, RechargeBean bean);
    }

    /**
     * Gift request dialog in a three-column grid. The first gift is preselected, so the sure
     * button reports a gift id, while the close icon reports null. An empty list only shows a
     * toast. The select flags are written into the caller's GiftEntity objects and stay set after
     * the dialog closes.
     */
    public static void askGift(Context context, List<GiftCategoryEntity.GiftEntity> giftList, AnyListener listener) {
        ThreadUtils.runOnUiThread(() -> {
            if (giftList.size() < 1) {
                ToastUtils.showShort("礼物列表初始化失败");
                return;
            }
            giftList.get(0).select = true;
            final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_ask_gift);
            DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setGravity(Gravity.CENTER).setOnDismissListener(dialog -> showNextDialog()).setOnClickListener((dialog, v) -> {
                int id = v.getId();
                if (id == com.evtevex.utils.R.id.dia_tv_sure) {
                    if (listener != null) {
                        GiftCategoryEntity.GiftEntity selected = null;
                        for (GiftCategoryEntity.GiftEntity item : giftList) {
                            if (item.select) {
                                selected = item;
                                break;
                            }
                        }
                        if (selected == null) {
                            ToastUtils.showShort("请选择礼物");
                            return;
                        }
                        listener.result(selected.getId());
                    }
                    dialog.dismiss();
                } else if (id == com.evtevex.utils.R.id.iv_close) {
                    if (listener != null) {
                        listener.result(null);
                    }
                    dialog.dismiss();
                }
            }).create().show();
            RecyclerView rv = holder.getInflatedView().findViewById(com.evtevex.utils.R.id.rv);
            rv.setLayoutManager(new GridLayoutManager(context, 3));
            BaseQuickAdapter<GiftCategoryEntity.GiftEntity, BaseViewHolder> adapter = new BaseQuickAdapter<GiftCategoryEntity.GiftEntity, BaseViewHolder>(com.evtevex.utils.R.layout.item_ask_gift, giftList) {
                @Override
                protected void convert(BaseViewHolder helper, GiftCategoryEntity.GiftEntity item) {
                    helper.setText(com.evtevex.utils.R.id.tv_name, item.getTitle());
                    helper.setText(com.evtevex.utils.R.id.tv_coin, item.getPrice());
                    ImageLoaderUtils.INSTANCE.setImAvatarBorder(helper.itemView.getContext(), InitBean.imgAddPrefix(item.getIcon()),
                            (ImageView) helper.getView(com.evtevex.utils.R.id.iv), 0, 0, com.evtevex.utils.R.drawable.default_avatar, true, "");
                    helper.setBackgroundResource(com.evtevex.utils.R.id.iv_bg, item.select ? com.evtevex.utils.R.drawable.shape_10_f8844d : 0);
                }

                // Handles the partial update from notifyItemRangeChanged with payload 1. It sets
                // the highlight background itself, so the selection changes even when only this
                // payload path runs.
                @Override
                protected void convert(@NonNull BaseViewHolder helper, GiftCategoryEntity.GiftEntity item, @NonNull List<?> payloads) {
                    super.convert(helper, item, payloads);
                    helper.setBackgroundResource(com.evtevex.utils.R.id.iv_bg, item.select ? com.evtevex.utils.R.drawable.shape_10_f8844d : 0);
                }
            };
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Clears every flag except the tapped one, keeping exactly one gift selected.
                for (int i = 0; i < giftList.size(); i++) {
                    giftList.get(i).select = position == i;
                }
                adapter.notifyItemRangeChanged(0, giftList.size(), 1);
            });
            rv.setAdapter(adapter);
        });
    }

    /**
     * Chat card charge dialog. The gift button reports "" to the listener and closes; the close
     * and hang-up buttons only close. Example: coin "30" labels the button "30 金币".
     */
    @SuppressLint("SetTextI18n")
    public static void chargeChatCard(Context context, String content, String coin, AnyListener listener) {
        ViewChargeChatCardBinding binding = ViewChargeChatCardBinding.bind(showCustomDialog(context, com.evtevex.utils.R.layout.view_charge_chat_card, true, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.ll_gift) {
                listener.result("");
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.iv_close) {
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.ll_hangup) {
                dialog.dismiss();
            }
        }, dialog1 -> showNextDialog(), Gravity.CENTER));
        binding.containerContent.setText(content);
        binding.llGift.setText(coin + " 金币");
    }

    /**
     * Image dialog with three results: "1" for the OK button, "0" for cancel and "2" for tapping
     * the image, and all three close it. The image loads only for a non-blank URL. Case 102 of
     * showNextDialog acts on "2".
     */
    public static void imgCancelOkDialog(Context context, boolean cancelAble, String imgUrl, AnyListener anyListener) {
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_img, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.dia_tv_ok) {
                anyListener.result("1");
                dialog.dismiss();
                showNextDialog();
            } else if (v.getId() == com.evtevex.utils.R.id.dia_tv_cancel) {
                anyListener.result("0");
                dialog.dismiss();
                showNextDialog();
            } else if (v.getId() == com.evtevex.utils.R.id.iv) {
                dialog.dismiss();
                anyListener.result("2");
            }
        }, dialog1 -> showNextDialog(), Gravity.CENTER);
        if (view == null) {
            return;
        }
        ImageView iv = view.findViewById(com.evtevex.utils.R.id.iv);

        if (!StringUtils.isTrimEmpty(imgUrl)) {
            ImageLoaderUtils.INSTANCE.displayImageBySquareCheckViewWhOnPost(imgUrl, iv, 0, 0, 0, 0, true);
        }


    }

    /**
     * General confirm dialog. OK reports "1", or advances the queue when there is no listener;
     * cancel only closes. An empty title or content hides that view. "###" in the content becomes
     * a line break, but unlike showProclamationDialog, spaces are kept.
     */
    @SuppressLint("SetTextI18n")
    public static void showCommonOkOrCancel(Context context, boolean cancelAble, String title, String content, AnyListener listener) {
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_common_ok_or_cancel, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_ok) {
                dialog.dismiss();
                if (listener != null) {
                    listener.result("1");
                } else {
                    showNextDialog();
                }
            } else if (v.getId() == com.evtevex.utils.R.id.tv_cancel) {
                dialog.dismiss();
            }
        }, dialog1 -> showNextDialog(), Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_title = view.findViewById(com.evtevex.utils.R.id.tv_title);
        TextView tv_content = view.findViewById(com.evtevex.utils.R.id.tv_content);


        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(content)) {
            if (content.contains("###")) {
                content = content.replace("###", "\n");
            }
            tv_content.setText(content);
        } else {
            tv_content.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the invitecon text from the common resources as a notice titled "邀请码说明"; empty text
     * leaves the layout's default content.
     */
    public static void h5PosterDes(Activity context) {
        String posterDesString = CommonResourceBean.getCommonResource().invitecon;
        DialogUtils.showProclamationDialog(context, true, "邀请码说明", posterDesString, null);
    }

    /**
     * Shared by the two payment options of showLackMoneyDialog. It records the chosen way ("1"
     * counts as "1", anything else as "0"), closes the dialog, then hands the way and the selected
     * bean to the callback; with isBack set it also asks IMManager to move the activity back.
     * Failures in the first two steps are ignored so the callback still runs.
     */
    private static void clickWay(Context context, String id, RechargeBean guideBeans, boolean isBack, LackMoneyCallback callback) {
        //1、微信 2 支付宝
        try {
            BuryingPointManager.INSTANCE.basePoint("u_Recharge_pop_up_Type01", 0, id.equals("1") ? "1" : "0");
            dismissDialog(context);
        } catch (Exception e1) {
        }

        if (callback != null) {
            callback.money(id, guideBeans);
            if (isBack) {
                IMManager.INSTANCE.callActivityAndSpeedMoveToBack();
            }
        }
    }

    /**
     * Recharge dialog. Tapping a row updates the selection index that the payment buttons read.
     * Dismissal reports "3" with null to the callback.
     */
    @SuppressLint("NotifyDataSetChanged")
    public static void showLackMoneyDialog(Context context, boolean cancelAble, ArrayList<RechargeBean> guideBeans, boolean isBack, LackMoneyCallback callback) {
        // The analytics value is "0" when the user has a positive goldcoin count, and "1"
        // otherwise, including when the user or the field is missing.
        BuryingPointManager.INSTANCE.basePoint("u_Recharge_pop_up_Source", 1,
                (UserManager.INSTANCE.getUser() != null && !StringUtils.isEmpty(UserManager.INSTANCE.getUser().goldcoin) && Integer.parseInt(UserManager.INSTANCE.getUser().goldcoin) > 0) ? "0" : "1");
        /*
         * 充值弹窗
         */
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_lack_money, cancelAble, (dialog, v) -> {

            if (v.getId() == com.evtevex.utils.R.id.tv_agreement) {
                int white = com.evtevex.utils.R.color.white;
                RouterManager.Companion.h5Activity((Activity) context, "app/protocol/index.html", "用户充值协议", "", 0, "", "3", false, 0, white, false, white, false, white, true, true, false);
            } else if (v.getId() == com.evtevex.utils.R.id.img_close) {
                dialog.dismiss();
            }
        }, dialog -> {
            if (callback != null) {
                callback.money("3", null);
            }
        }, Gravity.CENTER);
        if (null == view) {
            return;
        }
        // Enlarges the close icon's touch area by 50, so the small icon is easier to hit.
        GlideUtil.INSTANCE.setTouchDelegate(view.findViewById(com.evtevex.utils.R.id.img_close), 50);
        // Holds the selected row index shared by the item-click handler and the two payment-button
        // lambdas; an AtomicInteger serves as a mutable holder that the lambdas can capture.
        AtomicInteger atomicInteger = new AtomicInteger();
        atomicInteger.set(0);
        // guideBeans must hold at least one bean. Its isSelected flag is set on the caller's
        // object and stays set.
        guideBeans.get(0).isSelected = true;
        TextView mTvRechargeAgreementSelect = view.findViewById(com.evtevex.utils.R.id.tv_agreement_select);
        mTvRechargeAgreementSelect.setSelected(true);
        mTvRechargeAgreementSelect.setOnClickListener(v -> {
            mTvRechargeAgreementSelect.setSelected(!mTvRechargeAgreementSelect.isSelected());
        });
        // Each payment option is hidden when the integer stored under its SPUtils key is 1 or
        // more. An absent key returns SPUtils's default, which is below 1, so the option stays
        // visible.
        int rb_apy_gone = SPUtils.getInstance().getInt("C60b1b7d79e1da") >= 1 ? View.GONE : View.VISIBLE;
        int rb_wei_gone = SPUtils.getInstance().getInt("C60e6bcabbd136") >= 1 ? View.GONE : View.VISIBLE;
        // With both options hidden, the whole rg group goes, so no payment button remains and the
        // dialog can only be closed. When exactly one is hidden, the rg image switches to the icon
        // of the remaining option.
        if (rb_apy_gone == View.GONE && rb_wei_gone == View.GONE) {
            view.findViewById(com.evtevex.utils.R.id.rg).setVisibility(View.GONE);
            view.findViewById(com.evtevex.utils.R.id.rb_apy).setVisibility(View.GONE);
            view.findViewById(com.evtevex.utils.R.id.rb_wei).setVisibility(View.GONE);
        } else {
            view.findViewById(com.evtevex.utils.R.id.rg).setVisibility(View.VISIBLE);
            view.findViewById(com.evtevex.utils.R.id.rb_apy).setVisibility(rb_apy_gone);
            view.findViewById(com.evtevex.utils.R.id.rb_wei).setVisibility(rb_wei_gone);
            if (rb_apy_gone == View.GONE) {
                ((ImageView) view.findViewById(com.evtevex.utils.R.id.rg)).setImageResource(com.evtevex.utils.R.mipmap.icon_rechare_guide_way_weixin);
            }

            if (rb_wei_gone == View.GONE) {
                ((ImageView) view.findViewById(com.evtevex.utils.R.id.rg)).setImageResource(com.evtevex.utils.R.mipmap.icon_rechare_guide_way_alipay);
            }
            view.findViewById(com.evtevex.utils.R.id.rb_apy).setOnClickListener(v -> {
                clickWay(context, "2", guideBeans.get(atomicInteger.get()), isBack, callback);
            });
            view.findViewById(com.evtevex.utils.R.id.rb_wei).setOnClickListener(v -> {
                clickWay(context, "1", guideBeans.get(atomicInteger.get()), isBack, callback);
            });
        }
        RecyclerView rv = view.findViewById(com.evtevex.utils.R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<RechargeBean, BaseViewHolder> adapter = new BaseQuickAdapter<RechargeBean, BaseViewHolder>(com.evtevex.utils.R.layout
                .dialog_lack_money_item, guideBeans) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeBean item) {
                // img_icon shows only for type 1. tv_sign is hidden for typer 0, reads "新人专享" for
                // 1 and "推荐" for any other non-zero typer.
                helper.setGone(com.evtevex.utils.R.id.img_icon, item.type != 1);
                helper.setGone(com.evtevex.utils.R.id.tv_sign, item.typer == 0);
                helper.setText(com.evtevex.utils.R.id.tv_sign, item.typer == 1 ? "新人专享" : "推荐");
                helper.setGone(com.evtevex.utils.R.id.tv_signboard, TextUtils.isEmpty(item.describe));
                helper.setText(com.evtevex.utils.R.id.tv_signboard, TextUtils.isEmpty(item.describe) ? "" : item.describe);
                //商品标题
                helper.setText(com.evtevex.utils.R.id.tv_money, TextUtils.isEmpty(item.title) ? "" : item.title);
                //赠送金币
                helper.setVisible(com.evtevex.utils.R.id.tv_money_present, !TextUtils.isEmpty(item.title2));
                helper.setText(com.evtevex.utils.R.id.tv_money_present, !TextUtils.isEmpty(item.title2) ? item.title2 : "");
                helper.setText(com.evtevex.utils.R.id.tv_real_money, String.valueOf(item.price));
                helper.setBackgroundResource(com.evtevex.utils.R.id.item_bg, item.isSelected ? com.evtevex.utils.R.drawable.shape_bg_lack_money_select : com.evtevex.utils.R.drawable.shape_bg_lack_money_normal);
                helper.setBackgroundResource(com.evtevex.utils.R.id.v_bg_real_money, item.isSelected ? com.evtevex.utils.R.mipmap.icon_rechare_guide_right_item_selected : com.evtevex.utils.R.mipmap.icon_rechare_guide_right_item_normal);
                helper.setBackgroundResource(com.evtevex.utils.R.id.tv_sign, item.isSelected ? com.evtevex.utils.R.drawable.shape_3_fffb6616 : com.evtevex.utils.R.drawable.shape_3_fff);
                helper.setTextColor(com.evtevex.utils.R.id.tv_real_money_1, ContextCompat.getColor(context, item.isSelected ? com.evtevex.utils.R.color.white : com.evtevex.utils.R.color.c_fb6616));

                helper.setTextColor(com.evtevex.utils.R.id.tv_real_money, ContextCompat.getColor(context, item.isSelected ? com.evtevex.utils.R.color.white : com.evtevex.utils.R.color.c_fb6616));

            }
        };

        // Moves the selection: stores the position for the payment buttons, clears all other flags
        // and redraws the whole list.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            atomicInteger.set(position);
            for (int i1 = 0; i1 < guideBeans.size(); i1++) {
                guideBeans.get(i1).isSelected = i1 == position;
            }
            adapter.notifyDataSetChanged();

        });
        rv.setAdapter(adapter);
    }


    /**
     * First-recharge dialog. The payment options follow the same SPUtils flags as
     * showLackMoneyDialog, and the first visible one is preselected. The recharge button requires
     * the agreement checkbox; it closes the dialog and reports "1" when the wei button is checked,
     * else "2". Closing the dialog any other way reports "3".
     */
    public static void showFirstRechargeDialog(Context context, boolean cancelAble, boolean isBack, AnyListener listener) {
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_first_recharge, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_agreement) {
                int white = com.evtevex.utils.R.color.white;
                RouterManager.Companion.h5Activity((Activity) context, "app/protocol/index.html", "用户充值协议", "", 0, "", "3", false, 0, white, false, white, false, white, true, true, false);
            } else if (v.getId() == com.evtevex.utils.R.id.img_close) {
                dialog.dismiss();
            }
        }, dialog -> {
            if (listener != null) {
                listener.result("3");
            }
        }, Gravity.CENTER);
        if (null == view) {
            return;
        }
        TextView mTvRechargeAgreementSelect = view.findViewById(com.evtevex.utils.R.id.tv_agreement_select);
        TextView mTvRecharge = view.findViewById(com.evtevex.utils.R.id.tv_recharge);
        mTvRechargeAgreementSelect.setSelected(true);
        RadioButton rb_wechat = view.findViewById(com.evtevex.utils.R.id.rb_wei);
        RadioButton rb_ali = view.findViewById(com.evtevex.utils.R.id.rb_apy);
        int rb_apy_gone = SPUtils.getInstance().getInt("C60b1b7d79e1da") < 1 ? View.VISIBLE : View.GONE;
        int rb_wei_gone = SPUtils.getInstance().getInt("C60e6bcabbd136") < 1 ? View.VISIBLE : View.GONE;
        rb_ali.setVisibility(rb_apy_gone);
        rb_wechat.setVisibility(rb_wei_gone);
        // performClick checks the radio button through its normal click path, preferring rb_wei
        // when both are visible. With both hidden neither is checked, and the recharge button then
        // reports "2".
        if (rb_wechat.getVisibility() == View.VISIBLE) {
            rb_wechat.performClick();
        } else if (rb_ali.getVisibility() == View.VISIBLE) {
            rb_ali.performClick();
        }
        mTvRechargeAgreementSelect.setOnClickListener(v -> {
            mTvRechargeAgreementSelect.setSelected(!mTvRechargeAgreementSelect.isSelected());
        });
        mTvRecharge.setOnClickListener(v -> {
            if (!mTvRechargeAgreementSelect.isSelected()) {
                ToastUtils.showShort("请阅读并勾选《充值协议》");
                return;
            } else {
                try {
                    dismissDialog(context);
                } catch (Exception e) {
                }
                if (listener != null) {
                    listener.result(rb_wechat.isChecked() ? "1" : "2");
                    if (isBack) {
                        IMManager.INSTANCE.callActivityAndSpeedMoveToBack();
                    }
                }
            }
        });
    }


    /**
     * Daily coin dialog: tapping v_bg reports "1" and closes it. A blank text keeps the layout's
     * default amount.
     */
    public static void showMonthDayDialog(Context context, boolean cancelAble, String text, AnyListener anyListener) {
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_month_card_day_present, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.v_bg) {
                anyListener.result("1");
                dialog.dismiss();
            }
        }, null, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(com.evtevex.utils.R.id.tv_money);
        if (!StringUtils.isTrimEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * 月卡支付弹窗
     */
    public static void showMonthDayExpireDialog(Context context, boolean cancelAble, String cardId, String price, PayModel.PayMonthCard payMonthCard) {
        // Month-card payment dialog. Each pay button requires the agreement checkbox, records the
        // choice ("0" for tv_ali, "1" for tv_wx), starts payPramMonth with true for tv_ali and
        // false for tv_wx, then closes. PayModel reports the outcome to payMonthCard. No dismiss
        // listener is passed, but the queue still advances on close.
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_month_card_pay_coin, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_agreement) {
                int white = com.evtevex.utils.R.color.white;
                RouterManager.Companion.h5Activity((Activity) context, "app/protocol/index.html", "用户充值协议", "", 0, "", "3", false, 0, white, false, white, false, white, true, true, false);
            }
        }, null, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_pay_content = view.findViewById(com.evtevex.utils.R.id.tv_pay_content);
        TextView tv_ali = view.findViewById(com.evtevex.utils.R.id.tv_ali);
        TextView tv_wx = view.findViewById(com.evtevex.utils.R.id.tv_wx);
        tv_ali.setVisibility(SPUtils.getInstance().getInt("C60b1b7d79e1da") < 1 ? View.VISIBLE : View.GONE);
        tv_wx.setVisibility(SPUtils.getInstance().getInt("C60e6bcabbd136") >= 1 ? View.GONE : View.VISIBLE);
        TextView mTvRechargeAgreementSelect = view.findViewById(com.evtevex.utils.R.id.tv_agreement_select);
        mTvRechargeAgreementSelect.setSelected(true);
        mTvRechargeAgreementSelect.setOnClickListener(v -> {
            mTvRechargeAgreementSelect.setSelected(!mTvRechargeAgreementSelect.isSelected());
        });
        tv_ali.setOnClickListener(v -> {
            if (!mTvRechargeAgreementSelect.isSelected()) {
                ToastUtils.showShort("请阅读并勾选《充值协议》");
                return;
            }
            BuryingPointManager.INSTANCE.basePoint("u_Monthly_card_type01", 1, "0");
            new PayModel().payPramMonth(cardId, true, payMonthCard);
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
        });
        tv_wx.setOnClickListener(v -> {
            if (!mTvRechargeAgreementSelect.isSelected()) {
                ToastUtils.showShort("请阅读并勾选《充值协议》");
                return;
            }
            BuryingPointManager.INSTANCE.basePoint("u_Monthly_card_type01", 1, "1");
            new PayModel().payPramMonth(cardId, false, payMonthCard);
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
        });
        // The prefix "支付金额 " is five characters, so the red span from index 5 covers the price and
        // "元". Example: price "30" gives "支付金额 30元" with "30元" in red.
        SpannableString payContent = new SpannableString("支付金额 " + price + "元");
        payContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1D1D")), 5, payContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_pay_content.setText(payContent);
    }

    /**
     * 赠送的金币弹窗提示
     */
    public static void showMonthDayPresentDialog(Context context, boolean cancelAble, String text, AnyListener anyListener) {
        // Same as showMonthDayDialog, but it also calls showNextDialog after reporting "1", on top
        // of the dismiss handler. This is the variant the queue's month-card case uses.
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_month_card_day_present, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.v_bg) {
                anyListener.result("1");
                dialog.dismiss();
                showNextDialog();
            }
        }, dialog -> showNextDialog(), Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(com.evtevex.utils.R.id.tv_money);
        if (!StringUtils.isTrimEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * 包月过期弹窗提示
     */
    public static void showMonthExpireDialog(Context context, boolean cancelAble, String text, AnyListener anyListener) {
        // Expiry notice. Cancel only closes; renew reports "1" and closes. "###" in the text
        // becomes a line break.
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_month_card_expire, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_cancel) {
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.tv_renew) {
                anyListener.result("1");
                dialog.dismiss();
            }
        }, null, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(com.evtevex.utils.R.id.tv_describe);
        if (!StringUtils.isTrimEmpty(text)) {
            if (text.contains("###")) {
                text = text.replace("###", "\n");
            }
            textView.setText(text);
        }
    }

    /**
     * 开通成功提示
     */
    public static void showMonthSuccessfulDialog(Context context, String text, boolean cancelAble, AnyListener listener) {
        // Notice shown after a successful purchase; its amount text is set whether or not it is
        // empty.
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_month_card_successful, cancelAble, (dialog, v) -> {
            // Dismissing reports "1" through the dismiss listener.
            if (v.getId() == com.evtevex.utils.R.id.v_bg) {
                dialog.dismiss();
            }
        }, dialog -> {
            if (listener != null) {
                listener.result("1");
            }
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_money = view.findViewById(com.evtevex.utils.R.id.tv_money);
        tv_money.setText(text);
    }

    /**
     * Payment failure dialog. Confirming sets changeClick, so the dismiss listener reports "13" to
     * anyListener instead of advancing the queue. With no listener, or after any other dismissal,
     * it calls showNextDialog. The other button opens the in-app service chat, clears its unread
     * messages and closes.
     */
    public static void showPayFailedDialog(final Context context, AnyListener anyListener) {
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_pay_failed_tips);
        boolean[] changeClick = new boolean[]{false};
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setOnDismissListener(dialog1 -> {
            if (anyListener != null && changeClick != null && changeClick.length == 1 && changeClick[0]) {
                anyListener.result("13");
            } else {
                showNextDialog();
            }


        }).setCancelable(true).setGravity(Gravity.CENTER).setOnClickListener((dialog12, view) -> {
            if (view.getId() == com.evtevex.utils.R.id.dia_tv_sure) {
                changeClick[0] = true;
                dialog12.dismiss();
            } else if (view.getId() == com.evtevex.utils.R.id.dia_tv_cancel) {
                //联系在线客服
                String url = "yffs://meet.com/YFFS/ChatActivity?uid=" + ApiURL.Companion.getTenImServiceIM();
                RouterManager.Companion.openUrlActivity(url);
                RxBusTags.INSTANCE.imNewServiceMsgClear();
                dialog12.dismiss();
            }
        }).create();
        dialog.show();
    }

    /**
     * Sign-in dialog. The click handler calls showNextDialog after any click inside the content,
     * not only the two buttons. Signing in closes the dialog and reports "1".
     */
    public static void showSignInDayDialog(Context context, boolean cancelAble, List<SignInBean> signInBeansList, AnyListener anyListener) {
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_sign_in_form, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.img_sign_in) {
                dialog.dismiss();
                anyListener.result("1");
            } else if (v.getId() == com.evtevex.utils.R.id.img_cancel) {
                dialog.dismiss();
            }
            showNextDialog();

        }, null, Gravity.CENTER);
        if (view == null) {
            return;
        }
        RecyclerView rv = view.findViewById(com.evtevex.utils.R.id.recycler);
        // Four columns, with the last item spanning two. Example: with seven days, days 1 to 4
        // fill the first row, then days 5 and 6 take one column each and day 7 takes two,
        // completing the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == signInBeansList.size() - 1 ? gridLayoutManager.getSpanCount() / 2 : 1;
            }
        });

        rv.setLayoutManager(gridLayoutManager);
        BaseQuickAdapter<SignInBean, BaseViewHolder> adapter = new BaseQuickAdapter<SignInBean, BaseViewHolder>(com.evtevex.utils.R.layout.dialog_sign_in_day_item, signInBeansList) {
            @Override
            protected void convert(BaseViewHolder helper, SignInBean item) {
                boolean isCoinReward = "1".equals(item.typer);
                helper.setText(com.evtevex.utils.R.id.tv_day_num, String.valueOf(item.dayNumber));
                helper.setText(com.evtevex.utils.R.id.tv_card_num, "x" + item.cardNumber);
                int position = helper.getAdapterPosition();
                helper.setText(com.evtevex.utils.R.id.tv_describe, item.describe);
                // The icon depends on reward type and position: typer "1" uses the coin images and
                // anything else the photo images, and the last item uses the gift variant of
                // either.
                helper.setImageResource(com.evtevex.utils.R.id.img_photo, isCoinReward ? position == signInBeansList.size() - 1 ? com.evtevex.utils.R.mipmap.icon_sign_in_gift_coin : com.evtevex.utils.R.mipmap.icon_sign_in_photo_coin : position == signInBeansList.size() - 1 ? com.evtevex.utils.R.mipmap.icon_sign_in_gift : com.evtevex.utils.R.mipmap.icon_sign_in_photo);
                // isSign 0 hides both "already signed" overlays; any other value shows them.
                helper.setGone(com.evtevex.utils.R.id.v_sign_in_already, item.isSign == 0);
                helper.setGone(com.evtevex.utils.R.id.img_sign_in_already, item.isSign == 0);
            }
        };
        rv.setAdapter(adapter);

    }

    /**
     * Registration reward card. Tapping any of the listed views closes it and calls
     * showNextDialog, as does the dismiss handler. Texts are set only when non-empty, and the card
     * count only when it is above 0. Opening also starts a scale animation on cl_bg, a rotating
     * background, and a sound from raw/present_card.
     */
    @SuppressLint("SetTextI18n")
    public static void showRegisterSuccessfulDialog(Context context, boolean cancelAble, CoinDialogBean coinDialogBean) {
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_register_successful_present_card, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.cl_bg || v.getId() == com.evtevex.utils.R.id.v_bg || v.getId() == com.evtevex.utils.R.id.v_bg_2 || v.getId() == com.evtevex.utils.R.id.v_bg_1 || v.getId() == com.evtevex.utils.R.id.tv_title || v.getId() == com.evtevex.utils.R.id.tv_describe) {
                dialog.dismiss();
                showNextDialog();
            }
        }, dialog -> {
            showNextDialog();
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        ConstraintLayout cl_bg = view.findViewById(com.evtevex.utils.R.id.cl_bg);
        ImageView v_bg = view.findViewById(com.evtevex.utils.R.id.v_bg);
        TextView tv_title = view.findViewById(com.evtevex.utils.R.id.tv_title);
        TextView tv_describe = view.findViewById(com.evtevex.utils.R.id.tv_describe);
        TextView tv_card_num = view.findViewById(com.evtevex.utils.R.id.tv_card_num);
        TextView tv_other_describe = view.findViewById(com.evtevex.utils.R.id.tv_other_describe);
        if (!TextUtils.isEmpty(coinDialogBean.title)) {
            tv_title.setText(coinDialogBean.title);
        }
        if (!TextUtils.isEmpty(coinDialogBean.describe)) {
            tv_describe.setText(coinDialogBean.describe);
        }
        if (coinDialogBean.cardNumber > 0) {
            tv_card_num.setText("x" + coinDialogBean.cardNumber);
        }
        if (!TextUtils.isEmpty(coinDialogBean.otherDescribe)) {
            tv_other_describe.setText(coinDialogBean.otherDescribe);
        }
        Animator animator = AnimatorInflater.loadAnimator(context, com.evtevex.utils.R.animator.scale_x_y); //加载缩放动画文件
        animator.setTarget(cl_bg);   //设置需要缩放的对象
        animator.start();

        // The background turns 2000 × 360 = 720000 degrees over 1000_00 × 60 = 6,000,000 ms, which
        // is one full turn every 3 s, at linear speed and repeated without end.
        int MAX_NUM = 2000;
        //开启旋转
        RotateAnimation rotateAnimation = new RotateAnimation(0, MAX_NUM * 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000_00 * 60);//设置动画持续时间
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);//不回到起始位置
        v_bg.setAnimation(rotateAnimation);//给ImageView添加动画效果

        // The sound plays through LMediaPlayerManger from the raw resource's file descriptor.
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(com.evtevex.utils.R.raw.present_card);
        if (afd != null) {
            LMediaPlayerManger.getInstance().playLocalSource(afd);
        }
    }


    /**
     * 签到
     */
    public static void showSignDay(CoinDialogBean coinDialogBean) {
        // Queue entry for sign-in. It shows the sign-in list on the main thread, cannot be
        // cancelled by an outside tap, and calls signIn on "1".
        ThreadUtils.runOnUiThread(() -> {
            showSignInDayDialog(FProcessUtil.INSTANCE.getTopActivity(), false, coinDialogBean.signInBeanList, s -> {
                if (s.equals("1")) {
                    signIn();
                }
            });
        });
    }

    /**
     * Slide-card guide. For type 1, tapping the image stores false under
     * "sp_key_first_enter_slide_guide" and closes the dialog. Type 2 cannot be cancelled and
     * ignores taps; it plays a GIF once and closes itself when the frames finish.
     */
    public static void showCardGuideDialog(Context context, boolean cancelAble, int type) {
        if (type == 2) {//如果是互相喜欢，不主动关闭弹窗
            cancelAble = false;
        }

        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_slide_card_guide, cancelAble, (dialog, v) -> {
            int id = v.getId();
            if (id == com.evtevex.utils.R.id.img && type == 1) {
                SPUtils.getInstance().put("sp_key_first_enter_slide_guide", false);
                dialog.dismiss();
            }
        }, dialog1 -> {
            showNextDialog();
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        if (type == 2) {//只有互相喜欢加载不会消失的弹窗，其他不用
            ImageView imageView = view.findViewById(com.evtevex.utils.R.id.img);
            Glide.with(context).asGif().load(com.evtevex.utils.R.mipmap.slide_card_love_each_other).skipMemoryCache(true).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // On a separate thread, the total play time is computed by reading Glide's
                    // internal frameLoader and gifDecoder fields through GlideGifUtil. Any failure
                    // is swallowed, and then no close is scheduled.
                    new Thread(() -> {
                        try {
                            resource.setLoopCount(1);
                            Drawable.ConstantState constantState = resource.getConstantState();
                            if (constantState != null) {
                                String frameLoaderStr = "frameLoader";
                                Object frameLoader = GlideGifUtil.INSTANCE.getValue(constantState, frameLoaderStr);
                                if (frameLoader != null) {
                                    String gifDecoder = "gifDecoder";
                                    Object gifDecoderValue = GlideGifUtil.INSTANCE.getValue(frameLoader, gifDecoder);
                                    if (gifDecoderValue instanceof GifDecoder) {
                                        GifDecoder gifDecoder1 = (GifDecoder) gifDecoderValue;
                                        // Sum of the per-frame delays in ms. Example: 12 frames of
                                        // 100 ms give 1200 ms, which with loop count 1 is one play
                                        // of the GIF.
                                        int totalDuration = 0;
                                        for (int index = 0; index < resource.getFrameCount(); index++) {
                                            int delay = gifDecoder1.getDelay(index);
                                            totalDuration += delay;
                                        }
                                        // postDelayed runs the close on the view's main-thread
                                        // queue, so dismissDialog is not called from the worker
                                        // thread.
                                        imageView.postDelayed(() -> {
                                            try {
                                                dismissDialog(context);
                                            } catch (Exception e) {
                                            }
                                        }, totalDuration);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                    ).start();
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * 滑卡弹窗提示 进行认证，开通Vip
     */
    @SuppressLint("SetTextI18n")
    public static void showSlideCardDialog(Context context, boolean cancelAble, int type) {
        // Slide-card prompt. Types 2, 5, 6 and 7 change the title, and 7 also the button. Types 3,
        // 4 and 8 switch to the plain style with their own texts. OK dismisses and then opens
        // authentication for type 4 or profile editing for type 8; other types just close.
        final View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_slide_card_ok_cancel, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.tv_ok) {
                dialog.dismiss();
                if (type == 4) {//去认证
                    RouterManager.Companion.openAuth(true);
                } else if (type == 8) {//去编辑个人信息
                    UserInfoBean userInfo = UserManager.INSTANCE.getUserInfoBean();
                    RouterManager.Companion.openPerInfoEditActivity((Activity) context, userInfo);
                }
            } else if (v.getId() == com.evtevex.utils.R.id.tv_cancel) {
                dialog.dismiss();
            }
        }, dialog1 -> {
            showNextDialog();
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        TextView tv_title = view.findViewById(com.evtevex.utils.R.id.tv_title);
        TextView tv_ok = view.findViewById(com.evtevex.utils.R.id.tv_ok);
        View v_bg = view.findViewById(com.evtevex.utils.R.id.v_bg);
        switch (type) {
            case 5:
                tv_title.setText("开通Vip查看谁喜欢了我");
                break;
            case 6:
                tv_title.setText("开通VIP体验颜值专区～");
                break;
            case 7:
                tv_title.setText("今日喜欢次数已用完，开通SVIP可\n喜欢Ta哦~");
                tv_ok.setText("去开SVIP");
                break;
            case 2:
                tv_title.setText("开通Vip找回不小心左滑的Ta~");
                break;
            case 3:
                // Opening type 3 records the hint as shown by storing false under that key.
                SPUtils.getInstance().put("SP_KEY_FIRST__SLIDE_REVOCATION_HINT", false);//设置false 则表示已经提示过 就永远不需要再提醒，一次就好
                v_bg.setVisibility(View.INVISIBLE);
                tv_title.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.c_111));
                tv_title.setText("可找回不小心左滑的卡片哦~");
                tv_ok.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.white));
                tv_ok.setText("我知道了");
                tv_ok.setBackgroundResource(com.evtevex.utils.R.drawable.card_ok_000_gradient_bg);
                break;
            case 4://类型是4，则表示它未去认证
                v_bg.setVisibility(View.INVISIBLE);
                tv_title.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.c_111));
                tv_title.setText("请先进行认证哦");
                tv_ok.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.white));
                tv_ok.setText("去认证");
                tv_ok.setBackgroundResource(com.evtevex.utils.R.drawable.card_ok_000_gradient_bg);
                break;
            case 8:
                v_bg.setVisibility(View.INVISIBLE);
                tv_title.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.c_111));
                tv_title.setText("上传头像真实交友，或开通\nVIP继续划卡哦~");
                tv_ok.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.white));
                tv_ok.setText("去上传");
                tv_ok.setBackgroundResource(com.evtevex.utils.R.drawable.card_ok_000_gradient_bg);
                break;
        }

    }

    /**
     * @param context         页面上下文
     * @param showFollowOrNot 是否显示关注动态
     */

    public static DialogPlus showSelectMoments(Context context, boolean showFollowOrNot, OnClickListener onClickListener) {
        // Bottom moments menu. Without showFollowOrNot, the follow entry and its divider are
        // hidden. The caller's listener handles clicks and dismissal.
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_select_moments);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setGravity(Gravity.BOTTOM).setOnClickListener(onClickListener).setOnDismissListener(dialog1 -> showNextDialog()).setOutMostMargin(0, 0, 0, 0).setOnBackPressListener(DialogPlus::dismiss).create();
        dialog.show();
        if (!showFollowOrNot) {
            holder.getInflatedView().findViewById(com.evtevex.utils.R.id.tv_follow).setVisibility(View.GONE);
            holder.getInflatedView().findViewById(com.evtevex.utils.R.id.v_follow).setVisibility(View.GONE);
        }


        return dialog;
    }

    /**
     * 测试弹窗
     */
    public static DialogPlus showTest(Context context, OnClickListener onClickListener) {
        // Same moments layout, centred on a transparent overlay so the screen behind is not
        // dimmed.
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_select_moments);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setOverlayBackgroundResource(com.evtevex.utils.R.color.transparent).setGravity(Gravity.CENTER).setOnClickListener(onClickListener).setOnDismissListener(dialog1 -> showNextDialog()).setOutMostMargin(0, 0, 0, 0).setOnBackPressListener(DialogPlus::dismiss).create();
        dialog.show();
        return dialog;
    }


    /**
     * 发送消息弹出带礼物的窗口
     */
    @SuppressLint("SetTextI18n")
    public static void sendGiftWithChat(Context context, SocketBeanTv liwuBean, boolean cancelAble, String intimacyNum) {
        // Gift prompt after chat events. The gift button posts liwuBean on
        // "event_send_gift_submit" and closes; the close and hang-up buttons only close.
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.view_send_gift_with_chat, cancelAble, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.ll_gift) {
                LiveEventBus.get("event_send_gift_submit").post(liwuBean);
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.iv_close) {
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.ll_hangup) {
                dialog.dismiss();
            }
        }, dialog1 -> {
            showNextDialog();
        }, Gravity.CENTER);
        ViewSendGiftWithChatBinding binding = ViewSendGiftWithChatBinding.bind(view);
        String gift = InitBean.imgAddPrefix(liwuBean.liwu_path);
        Glide.with(context).load(gift).into(binding.giftImg);
        // Colours depend on pName: COMEMEET uses black gift text, and SEARCHLOVE recolours the
        // intimacy title and the type 8 content.
        if(AppConstants.Companion.pName() == AppConstants.MAJIA.COMEMEET){
            binding.llGift.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.black));
        }

        AnyListener overTimeListener = new AnyListener() {
            @Override
            public void result(@Nullable Object value) {
                // Only while this gift dialog is still shown; else it would close the next one.
                if (view.isAttachedToWindow()) {
                    dismissDialog(context);
                }
            }
        };

        // Types 1, 2, 3 and 9 show the intimacy title when intimacyNum is given, else "温馨提示". They
        // start a CodeCount on the gift button, built with 5000 and 1000 ms, whose listener closes
        // the dialog. Types 4 to 7 also start that timer, and type 7 uses the call-ended texts.
        // Type 8 has no timer, names the gift and shows the hang-up button. Other types keep the
        // layout texts.
        if (liwuBean.types.equals("1") || liwuBean.types.equals("2") || liwuBean.types.equals("3") || liwuBean.types.equals("9")) {
            if (intimacyNum == null) {
                binding.containerTitle.setText("温馨提示");
            } else {
                binding.containerTitle.setText("亲密度到达" + intimacyNum);
                if(AppConstants.Companion.pName() == AppConstants.MAJIA.SEARCHLOVE){
                    binding.containerTitle.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.c_ffb413));
                }
            }

            binding.containerContent.setText("送个礼物纪念下？");
            CodeCount timer = new CodeCount(5 * 1000, 1 * 1000, binding.llGift, context);
            timer.setListener(overTimeListener);
            timer.start();
            binding.llHangup.setVisibility(View.GONE);
        } else if (liwuBean.types.equals("4") || liwuBean.types.equals("5") || liwuBean.types.equals("6")) {
            binding.containerTitle.setText("温馨提示");
            binding.containerContent.setText("送个礼物纪念下？");
            binding.llHangup.setVisibility(View.GONE);
            CodeCount timer = new CodeCount(5 * 1000, 1 * 1000, binding.llGift, context);
            timer.setListener(overTimeListener);
            timer.start();
        } else if (liwuBean.types.equals("7")) {
            binding.containerTitle.setText("通话结束");
            binding.containerContent.setText("喜欢她送她个小礼物");
            binding.llHangup.setVisibility(View.GONE);
            CodeCount timer = new CodeCount(5 * 1000, 1 * 1000, binding.llGift, context);
            timer.setListener(overTimeListener);
            timer.start();
        } else if (liwuBean.types.equals("8")) {
            binding.containerTitle.setText("温馨提示");
            binding.containerContent.setText("亲密度不足无法完成操作哦~ \n送她个" + liwuBean.liwu_name + "解锁全部功能");
            if(AppConstants.Companion.pName() == AppConstants.MAJIA.SEARCHLOVE){
                binding.containerContent.setTextColor(ContextCompat.getColor(context, com.evtevex.utils.R.color.c_yf_unread_error));
            }
            binding.llHangup.setVisibility(View.VISIBLE);//挂断
        }
    }

    /**
     * Posts to the main thread, so callers on any thread can use it. A blank desc falls back to
     * the default text. The open button passes 99 and type to the VIP screen.
     */
    public static void showVipDialog(Context context, String desc, String type) {
        ThreadUtils.runOnUiThread(() -> {
            showChoseDialog(context, StringUtils.isTrimEmpty(desc) ? "会员专享，快去开通吧！" : desc,
                    "", "否", "开通", true, (t, v) -> {
                        if (v.getId() == com.evtevex.utils.R.id.dia_tv_sure) {
                            RouterManager.Companion.openVipActivity(null, 99, type);
                            t.dismiss();
                        } else if (v.getId() == com.evtevex.utils.R.id.dia_tv_cancel) { //取消
                            t.dismiss();
                        }
                    }, null);
        });
    }

    /**
     * Voice-signature prompt: confirm opens the recording screen for the given user, and cancel
     * just closes.
     */
    public static void showSignatureDialog(Context context, UserInfoBean userInfoBean) {
        showChoseDialog(context, "未语音签名", "", "否", "认证", true, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.dia_tv_sure) {
                RouterManager.Companion.openVoiceSignActivity(userInfoBean);
                dialog.dismiss();
            } else if (v.getId() == com.evtevex.utils.R.id.dia_tv_cancel) { //取消
                dialog.dismiss();
            }
        }, null);
    }

    /**
     * Bottom share sheet. The caller's listener handles all clicks, including dismissing.
     */
    public static void showShareDialog(Context context, OnClickListener onClickListener) {
        final ViewHolder holder = new ViewHolder(com.evtevex.utils.R.layout.dialog_share_layout);
        DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setOnDismissListener(dialog -> showNextDialog()).setGravity(Gravity.BOTTOM).setOnClickListener(onClickListener).create().show();
    }

    /**
     * Turntable promo. Any click inside the content closes it. Only the close button marks
     * closeClicked, so every other way of closing, including back or an outside tap, opens the
     * turntable.
     */
    public static void showTurntableDialog(Context context) {
        String content = SPUtils.getInstance().getString("sp_key_turntable_content", "");
        boolean[] closeClicked = new boolean[]{false};
        View view = showCustomDialog(context, com.evtevex.utils.R.layout.dialog_turntable_content, true, (dialog, v) -> {
            if (v.getId() == com.evtevex.utils.R.id.v_close) {
                closeClicked[0] = true;
            }
            dialog.dismiss();
        }, dialog -> {
            //未点关闭时进入转盘
            if (!closeClicked[0]) {
                RouterManager.Companion.openTurntable();
            }
            showNextDialog();
        }, Gravity.CENTER);
        if (view == null) {
            return;
        }
        // The image comes from the file path stored under "sp_key_turntable_file_name", and the
        // text from "sp_key_turntable_content".
        Glide.with(context).load(new File(SPUtils.getInstance().getString("sp_key_turntable_file_name"))).into((ImageView) view.findViewById(com.evtevex.utils.R.id.iv));
        ((TextView) view.findViewById(com.evtevex.utils.R.id.tv)).setText(content);
    }

    /**
     * Requests the daily sign-in. A non-null response stores the chat-card count and shows a toast
     * based on reward type and count; a null response is ignored.
     */
    private static void signIn() {
        NetCommon.INSTANCE.signDay((netBean) -> {
            if (netBean != null) {
                SpKeyConfig.INSTANCE.putSignInCardNum(netBean.chat_card_num);
                FToastUtils.INSTANCE.toastCoinOrCard(netBean.typer, netBean.countnr);
            }
        });
    }

    public static void showCommonOkCancelDialog(Context context, boolean cancelAble, int type) {
        /*
         * 通用提示弹窗
         */
        showCustomDialog(context, com.evtevex.utils.R.layout.dialog_common_simple_ok_cancel, cancelAble, (dialog, v) -> {
            // OK closes the dialog, and for type 1 also opens the bind-phone settings activity by
            // class name; a missing class only prints a stack trace. Cancel just closes.
            if (v.getId() == com.evtevex.utils.R.id.tv_ok) {
                dialog.dismiss();
                if (type == 1) {//绑定手机
                    try {
                        Class<?> aClass = Class.forName("com.galrilix.meet.mvvm.view.main.per.setting.SettingBindPhoneActivity");
                        com.blankj.utilcode.util.ActivityUtils.startActivity((Class<? extends Activity>) aClass);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            } else if (v.getId() == com.evtevex.utils.R.id.tv_cancel) {
                dialog.dismiss();
            }
        }, dialog1 -> {
            showNextDialog();

        }, Gravity.CENTER);

    }

    /**
     * Single-button notice that neither an outside tap nor back can cancel, so the caller's
     * listener must dismiss it. Closing advances the queue.
     */
    public static void showSimpleTrueDialog(Context context, String text, OnClickListener onClickListener) {
        View sureView = LayoutInflater.from(context).inflate(com.evtevex.utils.R.layout.dialog_simpled_confirm_layout, null);
        TextView title = sureView.findViewById(com.evtevex.utils.R.id.tv_title);
        title.setText(text);
        final ViewHolder holder = new ViewHolder(sureView);
        DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(false).setGravity(Gravity.CENTER).setOnClickListener(onClickListener).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                showNextDialog();
            }
        }).setMargin(0, 0, 0, 0).create().show();
    }

    /**
     * Coin-pay sheet. Each value is kept both as label text and as a view tag; refreshCoinTotal
     * reads the tags to compute the totals, so each setTag here must stay paired with its label.
     * The dialog has no dismiss listener, so closing it does not advance the queue. The inflated
     * view is returned so the caller can read the selections and tags.
     */
    public static View showCoinPayDialog2(String payMoney, PayProductListBean.ProductListBean gift, PayProductListBean.ProductListBean.MonthCard monthcard, final Context context, OnClickListener onClickListener) {
        View sureView = LayoutInflater.from(context).inflate(com.evtevex.utils.R.layout.dialog_coin_pay2, null);
        //微信支付 && 支付宝获取和判断
        int aliayCount = SPUtils.getInstance().getInt("C60b1b7d79e1da");
        int wxCount = SPUtils.getInstance().getInt("C60e6bcabbd136");
        // Uses the same SPUtils flags as the other payment dialogs. With both set, the whole
        // payment block goes; with one set, v_4 shows the logo of the remaining way.
        if (aliayCount >= 1 && wxCount >= 1) {
            sureView.findViewById(com.evtevex.utils.R.id.v_4).setVisibility(View.GONE);
            sureView.findViewById(com.evtevex.utils.R.id.v_alipy).setVisibility(View.GONE);
            sureView.findViewById(com.evtevex.utils.R.id.v_wechat).setVisibility(View.GONE);
        } else {
            sureView.findViewById(com.evtevex.utils.R.id.v_4).setVisibility(View.VISIBLE);
            sureView.findViewById(com.evtevex.utils.R.id.v_alipy).setVisibility(aliayCount < 1 ? View.VISIBLE : View.GONE);
            sureView.findViewById(com.evtevex.utils.R.id.v_wechat).setVisibility(wxCount < 1 ? View.VISIBLE : View.GONE);
            if (aliayCount >= 1) {
                //显示微信的logo
                ((ImageView) sureView.findViewById(com.evtevex.utils.R.id.v_4)).setImageResource(com.evtevex.utils.R.drawable.pay_wechat_216);

            }

            if (wxCount >= 1) {
                //显示支付宝logo
                ((ImageView) sureView.findViewById(com.evtevex.utils.R.id.v_4)).setImageResource(com.evtevex.utils.R.drawable.pay_ali_216);
            }


        }

        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_10)).setText("充值金额 " + payMoney + "元");
        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_10)).setTag(payMoney);

        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_coin_1)).setText(gift.goldcoin + "金币");
        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_coin_1)).setTag(gift.goldcoin);
        // Without icon_sign_type, the bonus group is hidden and tv_coin_2 gets no tag here, so the
        // bonus adds 0 to the total.
        if (StringUtils.isEmpty(gift.icon_sign_type)) {
            sureView.findViewById(com.evtevex.utils.R.id.g11).setVisibility(View.GONE);

        } else {
            sureView.findViewById(com.evtevex.utils.R.id.g11).setVisibility(View.VISIBLE);
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_12)).setText(gift.icon_sign_type);
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_coin_2)).setText(gift.addcoin + "金币");
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_coin_2)).setTag(gift.addcoin);
        }
        refreshCoinTotal(sureView);
        sureView.findViewById(com.evtevex.utils.R.id.tv_agreement_select).setSelected(true);
        final ViewHolder holder = new ViewHolder(sureView);
        DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(true).setGravity(Gravity.BOTTOM).setOnClickListener(onClickListener).create().show();
        // The month-card row starts unselected, and toggling iv_23 recomputes the totals. With no
        // month card, the row is hidden and iv_23 stays unselected, so only the base coins, the
        // bonus and payMoney count.
        if (monthcard == null) {
            sureView.findViewById(com.evtevex.utils.R.id.g2).setVisibility(View.GONE);
        } else {
            sureView.findViewById(com.evtevex.utils.R.id.g2).setVisibility(View.VISIBLE);

            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_21)).setText("开通月卡每天免费领" + monthcard.day_give_coin + "金币");
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_22)).setText(monthcard.price + "元/月");
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_22)).setTag(monthcard.price);

            (sureView.findViewById(com.evtevex.utils.R.id.iv_23)).setSelected(false);
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_24)).setText(monthcard.pay_give_coin + "金币");
            ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_24)).setTag(monthcard.pay_give_coin);
            sureView.findViewById(com.evtevex.utils.R.id.iv_23).setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                refreshCoinTotal(sureView);

            });
        }

        return sureView;
    }

    /**
     * Recomputes the total coins and the pay amount from the tags. A missing or non-numeric tag
     * counts as 0, because its exception is swallowed. Example: coin tags 100 and 20 with payMoney
     * 6, plus a selected month card of 300 coins at 30, give "合计：420.00金币" and "36.00".
     */
    private static void refreshCoinTotal(View sureView) {
        float coinRecord = 0;
        try {
            coinRecord = Float.parseFloat(sureView.findViewById(com.evtevex.utils.R.id.tv_coin_1).getTag().toString());
        } catch (Exception e1) {

        }
        float coinEvent = 0;

        try {
            coinEvent = Float.parseFloat(sureView.findViewById(com.evtevex.utils.R.id.tv_coin_2).getTag().toString());
        } catch (Exception e1) {
        }
        float autoPay = 0;
        try {
            autoPay = Float.parseFloat(sureView.findViewById(com.evtevex.utils.R.id.tv_10).getTag().toString());
        } catch (Exception e1) {
        }

        float coinTotal = coinRecord + coinEvent;

        if (sureView.findViewById(com.evtevex.utils.R.id.iv_23).isSelected()) {
            float moneyCoin = 0;
            try {
                moneyCoin = Float.parseFloat(sureView.findViewById(com.evtevex.utils.R.id.tv_24).getTag().toString());
            } catch (Exception e1) {
            }

            float moneyPrice = 0;
            try {
                moneyPrice = Float.parseFloat(sureView.findViewById(com.evtevex.utils.R.id.tv_22).getTag().toString());
            } catch (Exception e1) {
            }

            coinTotal += moneyCoin;
            autoPay += moneyPrice;
        }
        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_31)).setText("合计：" + NumberUtils.format(coinTotal, 2) + "金币");
        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_32)).setText(NumberUtils.format(autoPay, 2));
    }

    /**
     * 根据加减按钮调整输入框中的金币数，并刷新加减按钮的状态
     */
    private static void refreshEditTextCoin_Up_Down(boolean isUp, EditText editText, TextView upView, TextView downView) {
        // Up/down stepper over the number in editText. The step is read from the button labels
        // ("+1", "-1" or "0"); a "0" label means that direction is at its limit, so the press
        // returns without change. Non-numeric text leaves everything as it is, because the
        // exception is swallowed.
        try {
            int current = Integer.valueOf(editText.getText().toString());
            int result;
            if (isUp) {
                // Integer.valueOf accepts a leading sign, so "+1" parses to 1 and "-1" to -1.
                Integer step = Integer.valueOf(upView.getText().toString());
                if (step == 0) {
                    return;
                }
                result = current + step;
                // Example: 5 with "+1" gives 6, which is below the maximum, so plus stays enabled;
                // minus is re-enabled after every up step.
                if (result >= CONST_PRIVATE_PHOTO_MAX) {
                    upView.setText("0");
                    updateTv(false, 1, upView);
                } else {
                    upView.setText("+1");
                    updateTv(true, 1, upView);
                }
                downView.setText("-1");
                updateTv(true, 2, downView);
            } else {
                Integer step = Integer.valueOf(downView.getText().toString());
                if (step == 0) {
                    return;
                }
                result = current + step;
                // Example: 6 with "-1" gives 5, which is at the minimum, so minus becomes "0" and
                // grey; plus is re-enabled after every down step.
                if (result <= CONST_PRIVATE_PHOTO_MIN) {
                    downView.setText("0");
                    updateTv(false, 2, downView);
                } else {
                    downView.setText("-1");
                    updateTv(true, 2, downView);
                }
                upView.setText("+1");
                updateTv(true, 1, upView);
            }
            editText.setText("" + result);
        } catch (Exception e) {
        }
    }

    /**
     * type 1 gives the plus colours and type 2 the minus colours; disabled is grey for either.
     */
    private static void updateTv(boolean enable, int type, TextView textView) {
        if (enable) {
            if (type == 1) {
                textView.setTextColor(Color.parseColor("#FA8445"));
                textView.setBackgroundResource(com.evtevex.utils.R.drawable.shape_ring_100_fa8445);
            } else if (type == 2) {
                textView.setTextColor(Color.parseColor("#7488FA"));
                textView.setBackgroundResource(com.evtevex.utils.R.drawable.shape_ring_100_7488fa);
            }
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(com.evtevex.utils.R.drawable.shape_ring_100_e0e0e0);
        }
    }

    /**
     * Message dialog with an optional title and button text, and 35 dp side margins. isBack
     * decides whether an outside tap or back cancels it. On close, the caller's dismiss listener
     * runs first and showNextDialog second.
     */
    public static void showSimpleTrueDialog2(Context context, String title, String message, String btnTxt, boolean isBack, OnClickListener onClickListener, OnDismissListener onDismissListener) {

        View sureView = LayoutInflater.from(context).inflate(com.evtevex.utils.R.layout.logout_must_view, null);
        TextView tvTitle = sureView.findViewById(com.evtevex.utils.R.id.tv_login_out_title);
        if (!StringUtils.isTrimEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        ((TextView) sureView.findViewById(com.evtevex.utils.R.id.tv_login_out_message)).setText(message);
        TextView tv_true = sureView.findViewById(com.evtevex.utils.R.id.tv_true);
        if (!StringUtils.isTrimEmpty(btnTxt)) {
            tv_true.setText(btnTxt);
        }
        final ViewHolder holder = new ViewHolder(sureView);
        DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(isBack).setMargin(SizeUtils.dp2px(35f), 0, SizeUtils.dp2px(35f), 0).setGravity(Gravity.CENTER).setOnClickListener(onClickListener).setOnDismissListener(dialog1 -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog1);
            }
            showNextDialog();
        }).create().show();
    }

    /**
     * Uses the single-row layout, because multiString is false.
     */
    public static View showChoseDialog(Context context, String title, String name, String btn1Name, String btn2Name, boolean isBack, OnClickListener onClickListener, OnDismissListener onDismissListener) {
        return showChoseDialog(context, title, name, btn1Name, btn2Name, isBack, onClickListener, onDismissListener, false);
    }

    /**
     * Two-button dialog that returns the inflated view rather than the dialog. multiString selects
     * the vertical layout. An empty title hides the title, an empty btn1Name hides the cancel
     * button, and an empty btn2Name keeps the layout's text on the sure button. The caller's click
     * listener must dismiss. On close, showNextDialog runs before the caller's dismiss listener,
     * the reverse of showSimpleTrueDialog2.
     */
    public static View showChoseDialog(Context context, String title, String name, String btn1Name, String btn2Name, boolean isBack, OnClickListener onClickListener, OnDismissListener onDismissListener, boolean multiString) {
        View sureView = LayoutInflater.from(context).inflate(multiString ? com.evtevex.utils.R.layout.dialog_canel_ok_vertical_with_content : com.evtevex.utils.R.layout.dialog_chose, null);
        TextView tvTitle = sureView.findViewById(com.evtevex.utils.R.id.tv_title);
        TextView tvMessage = sureView.findViewById(com.evtevex.utils.R.id.dia_tv_title);
        TextView sure = sureView.findViewById(com.evtevex.utils.R.id.dia_tv_sure);
        TextView cancel = sureView.findViewById(com.evtevex.utils.R.id.dia_tv_cancel);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        tvMessage.setText(name);
        if (!TextUtils.isEmpty(btn1Name)) {
            cancel.setText(btn1Name);
        } else {
            cancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(btn2Name)) {
            sure.setText(btn2Name);
        }

        final ViewHolder holder = new ViewHolder(sureView);

        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(isBack).setGravity(Gravity.CENTER).setOnClickListener(onClickListener).setOnDismissListener(dialog1 -> {
            showNextDialog();
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog1);
            }

        }).setOutAnimation(com.evtevex.utils.R.anim.out_10).create();
        dialog.show();
        return sureView;
    }

    /**
     * One-button dialog with a title and content. Empty content or an empty button name keeps the
     * layout text. The DialogPlus is returned so the caller can dismiss it.
     */
    public static DialogPlus showCloseDialogWithContent(Context context, String title, String content, String btnName, boolean isBack, OnClickListener onClickListener, OnDismissListener onDismissListener) {
        View sureView = LayoutInflater.from(context).inflate(com.evtevex.utils.R.layout.dialog_close_with_content, null);
        TextView tvTitle = sureView.findViewById(com.evtevex.utils.R.id.dia_tv_title);
        TextView tvContent = sureView.findViewById(com.evtevex.utils.R.id.dia_tv_content);
        TextView sure = sureView.findViewById(com.evtevex.utils.R.id.dia_tv_sure);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnName)) {
            sure.setText(btnName);
        }

        final ViewHolder holder = new ViewHolder(sureView);

        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(isBack).setGravity(Gravity.CENTER).setOnClickListener(onClickListener).setOnDismissListener(dialog1 -> {
            showNextDialog();
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog1);
            }
        }).create();
        dialog.show();
        return dialog;
    }

    /**
     * Bottom wheel picker over any list. IDNameBean items show their name, and other items show
     * toString. Submit reports the element at the wheel position to selectedListener, when that
     * position is in range, and closes through dismissDialog; cancel only dismisses.
     */
    public static <T> DialogPlus showChooseDialogWithContent(Context context, String title, String initValue, final ArrayList<T> content, boolean canTouchBackCancel,
                                                    SingleSelectListener<T> selectedListener) {
        View dialogView = LayoutInflater.from(context).inflate(com.evtevex.utils.R.layout.dialog_pickerview, null);

        WheelView wheelView = dialogView.findViewById(com.evtevex.utils.R.id.wv);
        wheelView.setCyclic(false);
        WheelAdapter<String> wheelAdapter = new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return content.size();
            }

            @Override
            public String getItem(int index) {
                Object textObject = content.get(index);
                if (textObject instanceof IDNameBean) { //如果是对象
                    return ((IDNameBean) textObject).name;
                } else {
                    return textObject.toString();
                }
            }

            // Maps initValue to a wheel index. For IDNameBean lists it matches the id, not the
            // displayed name. Example: items with ids "1", "2" and "3" and initValue "2" select
            // index 1.
            @Override
            public int indexOf(String contentName) {
                if (contentName == null) {
                    return -1;
                }
                for (int index = 0; index < content.size(); index++) {
                    Object textObject = content.get(index);
                    if (textObject instanceof IDNameBean) { //如果是对象
                        IDNameBean textBean = (IDNameBean) textObject;
                        if (contentName.equals(textBean.id)) {
                            return index;
                        }
                    } else {
                        // The loop stops at the first item that is not an IDNameBean, so a list of
                        // plain strings goes straight to content.indexOf.
                        break;
                    }
                }
                // Reached for non-bean lists and for bean lists with no matching id; the result
                // goes directly to setCurrentItem.
                return content.indexOf(contentName);
            }
        };
        wheelView.setAdapter(wheelAdapter);
        wheelView.setCurrentItem(wheelAdapter.indexOf(initValue));


        TextView tip = dialogView.findViewById(com.evtevex.utils.R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tip.setText(title);
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
        final ViewHolder holder = new ViewHolder(dialogView);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(canTouchBackCancel).setGravity(Gravity.BOTTOM).setOnDismissListener(dialog1 -> {
            showNextDialog();
        }).setOutMostMargin(0, 0, 0, 0).create();
        dialog.show();
        dialogView.findViewById(com.evtevex.utils.R.id.btnCancel).setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialogView.findViewById(com.evtevex.utils.R.id.btnSubmit).setOnClickListener((v) -> {
            int position = wheelView.getCurrentItem();
            // The range check covers an empty list and any wheel index outside it.
            if (null != selectedListener && position >= 0 && position < content.size()) {
                selectedListener.selected(content.get(position));
            }
            // Closes through dismissDialog rather than dialog.dismiss, so the overlay is removed
            // from the context's activity and the queue advances.
            dismissDialog(context);
        });

        return dialog;
    }

    /**
     * Same wheel picker for User lists: items show nickname, and initValue is matched against uid.
     */
    public static <T> DialogPlus showChooseDialogWithContentForPeople(Context context, String title, String initValue, final ArrayList<T> content, boolean canTouchBackCancel, SingleSelectListener<T> selectedListener) {
        View dialogView = LayoutInflater.from(context).inflate(com.evtevex.utils.R.layout.dialog_pickerview, null);

        WheelView wheelView = dialogView.findViewById(com.evtevex.utils.R.id.wv);
        wheelView.setCyclic(false);
        WheelAdapter<String> wheelAdapter = new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return content.size();
            }

            @Override
            public String getItem(int index) {
                Object textObject = content.get(index);
                if (textObject instanceof User) { //如果是对象
                    return ((User) textObject).nickname;
                } else {
                    return textObject.toString();
                }
            }

            @Override
            public int indexOf(String contentName) {
                if (contentName == null) {
                    return -1;
                }
                for (int index = 0; index < content.size(); index++) {
                    Object textObject = content.get(index);
                    if (textObject instanceof User) { //如果是对象
                        User textBean = (User) textObject;
                        if (contentName.equals(textBean.uid)) {
                            return index;
                        }
                    } else {
                        break;
                    }
                }
                return content.indexOf(contentName);
            }
        };
        wheelView.setAdapter(wheelAdapter);
        wheelView.setCurrentItem(wheelAdapter.indexOf(initValue));


        TextView tip = dialogView.findViewById(com.evtevex.utils.R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            tip.setText(title);
            tip.setVisibility(View.VISIBLE);
        } else {
            tip.setVisibility(View.GONE);
        }
        final ViewHolder holder = new ViewHolder(dialogView);
        DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holder).setContentBackgroundResource(com.evtevex.utils.R.color.transparent).setCancelable(canTouchBackCancel).setGravity(Gravity.BOTTOM).setOnDismissListener(dialog1 -> {
            showNextDialog();
        }).setOutMostMargin(0, 0, 0, 0).create();
        dialog.show();
        dialogView.findViewById(com.evtevex.utils.R.id.btnCancel).setOnClickListener((v) -> {
            dialog.dismiss();
        });
        dialogView.findViewById(com.evtevex.utils.R.id.btnSubmit).setOnClickListener((v) -> {
            int position = wheelView.getCurrentItem();
            if (null != selectedListener && position >= 0 && position < content.size()) {
                selectedListener.selected(content.get(position));
            }
            dismissDialog(context);
        });

        return dialog;
    }

    /**
     * Callback for the wheel pickers; it receives the chosen list element itself.
     */
    public interface SingleSelectListener<T> {
        void selected(T value);
    }

}
