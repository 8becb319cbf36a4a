/*
 * Hosts the friends-circle material feed and the title bar, search box and buttons that steer it.
 * On first lazy display it registers with EventBus, styles the title bar, embeds a
 * CircleOfFriendsFragment for the given category and wires search input and a calendar popup to
 * that child. Title taps switch the child to a random-date view, sort and history icons open
 * popups, and the release button is gated on the app's authentication flag. EventBus messages from
 * elsewhere toggle the release button and back-to-top icon and show a coin reward tip;
 * registration is undone in onDestroy.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.CircleOfFriendsCollectionActivity;
import com.calritia.snailshop.view.activity.CircleOfFriendsRecordActivity;
import com.calritia.snailshop.view.activity.CircleOfFriendsReleaseActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.BubblePopupWindow;
import com.calritia.snailshop.view.customview.TipBottomPopup;
import com.calritia.snailshop.view.customview.TopTipPopup;

import java.text.ParseException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialFragment extends BaseFragment {
    @BindView(R.id.ed_cof_search)
    ClearEditText edCofSearch;
    @BindView(R.id.iv_cof_to_top)
    ImageView ivCofToTop;
    @BindView(R.id.fab_cof_release)
    CardView fabCofRelease;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img_left)
    ImageView titleRightImgLeft;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    /**
     * Embedded feed that receives search text, dates and scroll-to-top requests; it exists only
     * after initView runs.
     */
    private CircleOfFriendsFragment mFragment;
    private int mCategoryId;
    /**
     * Calendar used to pick a date after the first title tap; it is created once in
     * initTimePicker.
     */
    private CalendarPopup mCalendar;
    /**
     * True until the title is first tapped; only chooseTime sets it, and only to false.
     */
    private boolean mIsRandom = true;
    /**
     * The popups below are created on first use and reused afterwards, so their listeners are
     * attached only once.
     */
    private BubblePopupWindow mMorePopup;
    private TipBottomPopup mPopup;
    private TopTipPopup mSnailCoinPopup;

    public static MaterialFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        MaterialFragment fragment = new MaterialFragment();
        bundle.putInt("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initView must run first because it creates mFragment, which the calendar and search
     * listeners call into.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initTimePicker();
        initEvent();
    }

    private void initView() {
        // The isRegistered check keeps a repeated lazy init from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // getArguments is not null-checked here, so the fragment is expected to be created through
        // newInstance.
        mCategoryId = getArguments().getInt("category_id", 0);
        titleLeft.setVisibility(View.GONE);
        changeTitle("朋友圈素材", R.drawable.cof_random);
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        titleRightImgLeft.setImageResource(R.drawable.cof_sort);
        titleRightImg.setImageResource(R.drawable.cof_history);
        titleRightImgLeft.setVisibility(View.VISIBLE);
        titleRightImg.setVisibility(View.VISIBLE);
        // Both icons get a 44dp square size from the one params object taken from titleRightImg.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleRightImg.getLayoutParams();
        params.width = DensityUtil.dip2px(_mActivity, 44);
        params.height = DensityUtil.dip2px(_mActivity, 44);
        titleRightImgLeft.setLayoutParams(params);
        params.rightMargin = 0;
        titleRightImg.setLayoutParams(params);
        // The child is created with -1 as its first argument and the category from this fragment's
        // arguments.
        loadRootFragment(R.id.fl_cof_root, mFragment = CircleOfFriendsFragment.newInstance(-1, mCategoryId));
    }

    private void initTimePicker() {
        mCalendar = new CalendarPopup(_mActivity);
        mCalendar.setOnMyItemClickListener(getDateListener());
    }

    private void initEvent() {
        edCofSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String input) {
                super.searchInput(input);
                mFragment.searchMaterial(input);
            }
        });
    }

    private CalendarPopup.OnMyItemClickListener getDateListener() {
        return new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String date) {
                try {
                    // The picked yyyy-MM-dd date becomes a timestamp string and then an int for
                    // the feed; an unparseable date only logs the exception.
                    int dateStamp = NumberUtils.stringToInt(DataUtils.dateToStamp("yyyy-MM-dd", date));
                    mFragment.randomMaterial(dateStamp);
                } catch (ParseException e) {
                    e.printStackTrace();
                } finally {
                    // The popup is dismissed whether or not the date could be parsed.
                    mCalendar.dismiss();
                }
            }
        };
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_material;
    }

    @OnClick({R.id.title_left, R.id.title_name, R.id.title_right_img_left, R.id.title_right_img,
            R.id.fab_cof_release, R.id.iv_cof_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title_left id is listed in @OnClick but has no case here, and the bar is hidden
            // in initView, so tapping it does nothing.
            case R.id.fab_cof_release:
                toRelease();
                break;
            case R.id.iv_cof_to_top:
                // Guarded because the icon may be tapped before lazy init has created the child
                // feed.
                if (mFragment != null)
                    mFragment.toTop();
                break;
            case R.id.title_name:
                chooseTime();
                break;
            case R.id.title_right_img_left:
                showMoreChoose();
                break;
            case R.id.title_right_img:
                showMoreOperating();
                break;
        }
    }

    private void chooseTime() {
        // The first tap switches the title to random mode and loads a random date at once; each
        // later tap opens the calendar under the title bar instead.
        if (mIsRandom) {
            mIsRandom = false;
            changeTitle("随机穿越", R.drawable.cof_time);
            mFragment.randomMaterial(DataUtils.randomDate());
            return;
        }
        mCalendar.showPopupWindow(rlIncludeTitle, _mActivity);
    }

    private void changeTitle(String content, @DrawableRes int iconRes) {
        Drawable drawable = getResources().getDrawable(iconRes);
        // The icon is shown to the right of the title at 15dp square with 5dp padding, and
        // setBounds is required because setCompoundDrawables uses the drawable's bounds as given.
        drawable.setBounds(0, 0, DensityUtil.dip2px(_mActivity, 15), DensityUtil.dip2px(_mActivity, 15));
        titleName.setCompoundDrawables(null, null, drawable, null);
        titleName.setCompoundDrawablePadding(DensityUtil.dip2px(_mActivity, 5));
        titleName.setText(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFabStatus(EventTags.CofFabStatus event) {
        // A null event is ignored instead of toggling the button.
        if (event == null) return;
        fabCofRelease.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeToTopStatus(EventTags.FabToTopStatus event) {
        if (event == null) return;
        ivCofToTop.setVisibility(event.isShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSnailCoinTip(EventTags.CofCommenReward event) {
        if (event == null) return;
        // One reward tip popup is created lazily and reused for each reward event, shown with the
        // event's count.
        if (mSnailCoinPopup == null)
            mSnailCoinPopup = new TopTipPopup(_mActivity);
        mSnailCoinPopup.showSnailCoinTip(rlIncludeTitle, event.getCount());
    }

    private void showMoreChoose() {
        if (mPopup == null) {
            // The first list entry is a prompt line, so options start at position 1.
            mPopup = new TipBottomPopup(_mActivity, Arrays.asList("提示\n选择排序方式", "按时间", "按收藏数", "按转发数"));
            mPopup.setOnItemSelectedListener(new TipBottomPopup.OnItemSelectedListener() {
                @Override
                public void onSelected(int position) {
                    // The selected position is shifted to skip the prompt: "按时间" at 1 posts filter
                    // 0 and "按转发数" at 3 posts 2. The event is sticky, so a subscriber registering
                    // later still receives the latest choice.
                    EventBus.getDefault().postSticky(new EventTags.FilterMaterial(position - 1));
                }
            });
        }
        mPopup.showPopupWindow(titleName);
    }

    private void showMoreOperating() {
        if (mMorePopup == null) {
            mMorePopup = new BubblePopupWindow(_mActivity, Arrays.asList("发布记录", "收藏"));
            mMorePopup.setBubbleItemClickListener(new BubblePopupWindow.BubbleItemClickListener() {
                @Override
                public void onClick(int position, String content) {
                    switch (position) {
                        case 0:
                            ActivityJump.toActivity(_mActivity, CircleOfFriendsRecordActivity.class);
                            break;
                        case 1:
                            ActivityJump.toActivity(_mActivity, CircleOfFriendsCollectionActivity.class);
                            break;
                    }
                }
            });
        }
        // The bubble is offset 65dp left and 10dp up from the history icon.
        mMorePopup.showAsDropDown(titleRightImg, DensityUtil.dip2px(_mActivity, -65), DensityUtil.dip2px(_mActivity, -10));
    }

    private void toRelease() {
        // A static app-wide flag decides whether the user may publish; without it a dialog offers
        // to open certification instead.
        if (!CustomApp.isAuthentication) {
            showAuthenticationDialog();
            return;
        }
        startActivity(new Intent(_mActivity, CircleOfFriendsReleaseActivity.class));
    }

    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Certification is only opened from the positive button; the negative one
                        // just closes the dialog.
                        ActivityJump.JumpWithActivityName(_mActivity, CertificationActivity.class, "CertificationActivity");
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView so the bus does not keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
