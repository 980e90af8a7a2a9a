/*
 * A full-screen overlay that slides a grid of search channels down from the top of a host
 * ViewGroup, passes a tapped channel to an OnItemSelectListener, and slides back out when its
 * backdrop or pull-up arrow is tapped. Callers build it with the host, supply channels through
 * initData, set listeners and call showSelf. showSelf adds the view to the host, and removeSelf
 * detaches it only after its 300 ms animation ends, then notifies the OnDismissListener. Picking a
 * channel does not dismiss the popup.
 */
package com.cytavel.gifttalk.popup;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavel.gifttalk.BaseActivity;
import com.cytavel.gifttalk.R;
import com.cytavel.gifttalk.bean.search.SearchChannel;
import com.cytavel.gifttalk.util.FastDoubleClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseGiftPopup extends FrameLayout implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Starts empty so the adapter can be bound before initData. After initData it is the caller's
     * own list, so later changes to that list appear on the next adapter refresh.
     */
    private List<SearchChannel> mItems = new ArrayList<SearchChannel>();
    private PopupAdapter mAdapter;
    private GridView mGridView;
    private ImageView pullUpItem;
    private OnItemSelectListener mOnItemSelectListener;
    private OnDismissListener mOnDismissListener;
    private ViewGroup mParent;
    /**
     * Only this panel slides; its measured height sets how far above the view it starts and ends.
     */
    private View mChooseWrapper;

    public ChooseGiftPopup(Context context, ViewGroup parent) {
        super(context);
        // Fills the parent in both directions.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.mParent = parent;
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root returns this FrameLayout, so holder and the plain
        // findViewById calls below search the same tree.
        View holder = View.inflate(context, R.layout.choose_gift_popup_view, this);

        mChooseWrapper = holder.findViewById(R.id.ll_content);
        mGridView = (GridView) findViewById(R.id.gv_items);
        mAdapter = new PopupAdapter();
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
        pullUpItem = (ImageView) findViewById(R.id.iv_pull_up_item);
        pullUpItem.setOnClickListener(this);
        findViewById(R.id.search_channel_wrapper).setOnClickListener(this);
    }


    /**
     * items must not be null, since the adapter calls size() on it.
     */
    public void initData(List<SearchChannel> items) {
        mItems = items;
        mAdapter.notifyDataSetChanged();
    }

    public void showSelf() {
        // Measures before the view is attached so mChooseWrapper has a height to animate from; the
        // zero specs are UNSPECIFIED, so the panel takes its natural height.
        measure(0, 0);
        // Runs translationY from minus the panel height to 0. For example, a 400 px panel starts
        // at -400, fully above, and ends at 0, sliding down into place.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(-mChooseWrapper.getMeasuredHeight(), 0f);
        valueAnimator.setTarget(mChooseWrapper);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mChooseWrapper.setTranslationY((Float) valueAnimator.getAnimatedValue());
            }
        });
        mParent.addView(this);
        valueAnimator.setDuration(300).start();
    }


    public void removeSelf() {
        // Reuses the height measured in showSelf and reverses the slide, going from 0 back up to
        // minus that height.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, -mChooseWrapper.getMeasuredHeight());
        valueAnimator.setTarget(mChooseWrapper);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mChooseWrapper.setTranslationY((Float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Detaching waits for the animation end so the slide-out stays visible; the
                // dismiss listener fires only after the view has left the host.
                mParent.removeView(ChooseGiftPopup.this);
                if (mOnDismissListener != null) mOnDismissListener.onDismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(300).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.onItemSelect((SearchChannel) parent.getItemAtPosition(position));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_channel_wrapper:
            case R.id.iv_pull_up_item:
                // Taps in quick succession are ignored, so removeSelf is not started twice.
                if (!FastDoubleClickUtil.isFastDoubleClick()) {
                    removeSelf();
                }
                break;
        }
    }


    private class PopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The item layout's root is cast to TextView below, so it must be one.
                convertView = View.inflate(getContext(), R.layout.choose_gift_popup_item, null);
            }
            // The popup's context must be a BaseActivity; its night mode picks both the cell
            // background and the text colour.
            final boolean isNightMode = ((BaseActivity)getContext()).isNightMode();
            convertView.setBackgroundResource(isNightMode?R.drawable.ic_channel_item_dark_bg:R.drawable.ic_channel_item_light_bg);
            ((TextView) convertView).setTextColor(isNightMode?getContext().getResources().getColor(R.color.channel_night_mode_color):getContext().getResources().getColor(R.color.channel_cell_text));
            ((TextView) convertView).setText(mItems.get(position).getName());
            // Mirrors the channel's isSelect flag in the cell's selected state, which a recycled
            // view would otherwise keep from its previous item.
            convertView.setSelected(mItems.get(position).isSelect());
            return convertView;
        }

    }

    public OnItemSelectListener getOnItemSelectListener() {
        return mOnItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.mOnItemSelectListener = onItemSelectListener;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public interface OnItemSelectListener {
        public void onItemSelect(SearchChannel item);
    }

    public interface OnDismissListener {
        public void onDismiss();
    }

}
