/*
 * Shows a grid of gift products in one of two modes: channel browsing when no keyword extra is
 * given, or keyword search results otherwise. Sort picks from the action bar and channel picks
 * from the drop-down popup are written into mOtherParams, PAGE is reset to 0 and the list
 * reloaded. Scrolling to the last row increments PAGE and asks for the next page. Both request
 * paths merge the paging parameters with mOtherParams, then replace or extend mContentData, push a
 * copy into the adapter and toggle the empty view. Tapping a product opens ProductActivity with
 * its id.
 */
package com.cytavel.gifttalk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cytavel.gifttalk.bean.ApiObject;
import com.cytavel.gifttalk.bean.Item;
import com.cytavel.gifttalk.bean.Items;
import com.cytavel.gifttalk.bean.search.SearchChannel;
import com.cytavel.gifttalk.bean.search.SearchChannels;
import com.cytavel.gifttalk.bean.search.SearchChannelsWrapper;
import com.cytavel.gifttalk.network.SearchRequest;
import com.cytavel.gifttalk.popup.ChooseGiftPopup;
import com.cytavel.gifttalk.popup.DropdownMenuPopup;
import com.cytavel.gifttalk.view.GiftSelectionView;
import com.cytavel.gifttalk.view.ProductItemView;
import com.cytavel.gifttalk.view.SimpleMessageView;
import com.cytavel.gifttalk.view.pulltorefresh.PullToRefreshBase;
import com.cytavel.gifttalk.view.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 礼品商城包含所有产品的列表
 * <p/>
 */
public class AmazingActivity extends RetrofitBaseActivity implements View.OnClickListener, GiftSelectionView.OnItemClickListener, ChooseGiftPopup.OnItemSelectListener, ChooseGiftPopup.OnDismissListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Opens the activity in channel-browsing mode, since no "keyword" extra is set and onCreate
     * then treats the keyword as empty.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AmazingActivity.class);
    }

    /**
     * Opens the activity in keyword-search mode; a null or empty keyword still falls back to
     * browsing because onCreate tests it with TextUtils.isEmpty.
     */
    public static Intent createIntent(Context context, String keyword) {
        Intent intent = new Intent(context, AmazingActivity.class);
        intent.putExtra("keyword", keyword);
        return intent;
    }


    /**
     * Index of the channel group whose popup is open; onItemSelect and onDismiss read it, so
     * onItemClick must set it before the popup reports back.
     */
    private int mCurrentChooseIndex = 0; //当前选择的下拉index
    /**
     * Passed back to the sort popup so it can mark the current choice; it indexes
     * R.array.sort_options.
     */
    private int mCurrentSortIndex = 0; //当前排序方式
    private String mKeyword;           //如果存在，那么显示关键字搜索的产品

    //Views#
    private GiftSelectionView mSelectionView;
    private SimpleMessageView mEmptyView;
    private RelativeLayout mDataView;
    private PullToRefreshGridView mGridView;
    //UI#
    private ChooseGiftPopup chooseGiftPopup;
    //Data#
    private List<SearchChannels> mChannelsGroup = new ArrayList<SearchChannels>();
    private List<Item> mContentData = new ArrayList<Item>();
    //Adapter#
    private ContentAdapter mAdapter;
    /**
     * Decided once in onCreate from the keyword; it chooses between requestDefaultItems and
     * requestSearchItems and whether channels are loaded at all.
     */
    private boolean showChannels; //是否需要显示select view
    /**
     * Holds "sort" plus one entry per channel group key; every item request copies all of it over
     * the paging parameters.
     */
    private Map<String, String> mOtherParams = new HashMap<String, String>(); //其他参数都放在这里
    /**
     * True while a next-page request is in flight, so onScroll does not send another one.
     */
    private boolean bLoadMore;
    private boolean bNoMore; //上一页为空，已到底


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazing);
        // Views must be bound before the branch below hides mSelectionView and before initData,
        // whose callbacks touch the adapter and the empty view.
        initView();

        mKeyword = getIntent().getStringExtra("keyword");
        showChannels = TextUtils.isEmpty(mKeyword);
        if (showChannels) {
            getYaActionBar().setTitle("挑选礼物");
        } else {
            getYaActionBar().setTitle(mKeyword);
            mSelectionView.setVisibility(View.GONE);
        }

        initData();
    }

    private void initView() {
        mDataView = (RelativeLayout) findViewById(R.id.rl_content);
        mSelectionView = (GiftSelectionView) findViewById(R.id.gift_selection_view);
        mSelectionView.setOnItemClickListener(this);

        mGridView = (PullToRefreshGridView) findViewById(R.id.list_content);
        // Pull-to-refresh gestures are turned off, so new pages are loaded only from onScroll.
        mGridView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter copies mContentData into its own list, so later changes to mContentData
        // reach the grid only through resetData.
        mAdapter = new ContentAdapter(mContentData);
        mGridView.getRefreshableView().setAdapter(mAdapter);
        mGridView.getRefreshableView().setOnScrollListener(this);
        mGridView.getRefreshableView().setOnItemClickListener(this);

        mEmptyView = (SimpleMessageView) findViewById(R.id.container_empty);
    }

    public void initData() {
        //默认排序
        mOtherParams.put("sort", "");
        if (showChannels) {//关键字搜索不显示channel
            requestSearchChannels();
        }
        // The first page is requested without waiting for channels, so it goes out without any
        // channel keys until handleSearchChannels registers them.
        requestItems(false);
    }

    private void requestSearchChannels() {
        createApi(SearchRequest.class).requestSearchOptions(new Callback<ApiObject<SearchChannelsWrapper>>() {
            @Override
            public void success(ApiObject<SearchChannelsWrapper> searchChannelsWrapperApiObject, Response response) {
                List<SearchChannels> searchChannels = searchChannelsWrapperApiObject.data.getSearchChannels();
                // The selection view is made clickable only once channels arrive; on failure it is
                // left as it was and no filters are offered.
                mSelectionView.setClickable(true);
                handleSearchChannels(searchChannels);
            }

            @Override
            public void failure(RetrofitError error) {
                //eat it
            }
        });
    }

    /**
     * For each group, its key is registered in mOtherParams with an empty value, and a selected
     * "全部" entry is inserted at position 0 of its channel list. setData receives these same list
     * objects before the loop, so the inserted entries also show up in what the selection view
     * holds.
     */
    private void handleSearchChannels(List<SearchChannels> searchChannels) {
        mChannelsGroup = searchChannels;
        //设置数据给mSelectionView，加载title
        mSelectionView.setData(mChannelsGroup);
        //每组channel前插入默认选中的"全部"选项
        for (int i = 0; i < searchChannels.size(); i++) {
            //初始化选中的参数
            mOtherParams.put(searchChannels.get(i).getKey(), "");
            SearchChannel defaultChannel = new SearchChannel();
            defaultChannel.setName("全部");
            defaultChannel.setSelect(true);
            searchChannels.get(i).getChannels().add(0, defaultChannel);
        }
    }


    /**
     * clickDropMenu is true when a sort or channel pick caused the load, which makes the success
     * handler scroll the grid back to the top.
     */
    private void requestItems(boolean clickDropMenu) {
        if (showChannels) {
            requestDefaultItems(clickDropMenu);
        } else {
            requestSearchItems(clickDropMenu);
        }
    }

    //请求数据
    private void requestDefaultItems(final boolean clickDropMenu) {
        // On page 0 the list is replaced. On later pages, items equal to incoming ones are removed
        // first and the new page is appended, so a repeated item moves to the end instead of
        // showing twice. For example, 20 shown items plus a page of 20 with 2 already shown gives
        // 38.
        createApi(SearchRequest.class).requestSearchDefaultItems(parseParams(mOtherParams), new Callback<ApiObject<Items>>() {
            @Override
            public void success(ApiObject<Items> itemsApiObject, Response response) {
                List<Item> items = itemsApiObject.getData().getItems();
                //数据处理
                if (PAGE == 0) {
                    mContentData.clear();
                } else {
                    mContentData.removeAll(items);
                }
                mContentData.addAll(items);
                mAdapter.resetData(mContentData);

                //滚动到头部
                if (clickDropMenu) {
                    mGridView.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
                }
                judgeEmptyView();
                bLoadMore = false;
                // An empty page marks the end and stops onScroll from paging further, until a
                // later load returns items.
                bNoMore = items.isEmpty();
            }

            @Override
            public void failure(RetrofitError error) {
                bLoadMore = false;
                // Undoes the PAGE++ made in onScroll so the next scroll retries the same page;
                // page 0 is left as it is.
                if (PAGE > 0) {
                    PAGE--;
                }
                judgeEmptyView();
            }
        });
    }

    /**
     * Handled like requestDefaultItems, but the keyword goes into the fresh map built by
     * parseParams, so mOtherParams itself never holds it.
     */
    private void requestSearchItems(final boolean clickDropMenu) {
        Map<String, String> params = parseParams(mOtherParams);
        params.put("keyword", mKeyword);
        createApi(SearchRequest.class).requestSearchItems(params, new Callback<ApiObject<Items>>() {
            @Override
            public void success(ApiObject<Items> itemsApiObject, Response response) {
                List<Item> items = itemsApiObject.getData().getItems();
                //数据处理
                if (PAGE == 0) {
                    mContentData.clear();
                } else {
                    mContentData.removeAll(items);
                }
                mContentData.addAll(items);
                mAdapter.resetData(mContentData);
                //滚动到头部
                if (clickDropMenu) {
                    mGridView.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
                }
                judgeEmptyView();
                bLoadMore = false;
                bNoMore = items.isEmpty();
            }

            @Override
            public void failure(RetrofitError error) {
                bLoadMore = false;
                if (PAGE > 0) {
                    PAGE--;
                }
                judgeEmptyView();
            }
        });
    }
    //parse all params
    private Map<String, String> parseParams(Map<String, String> otherParams) {
        // Starts from the paging parameters and lets every mOtherParams entry overwrite a key they
        // share.
        Map<String, String> params = getParametersByPaging();
        for (Map.Entry<String, String> entry : otherParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    //检查是否显示emptyView
    private void judgeEmptyView() {
        // Checks the activity's list, not the adapter's copy; the two match after every resetData.
        if (mContentData == null || mContentData.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPopulateLeftAreaItems(LinearLayout root) {
        // Inflating with a root attaches the layout to root and returns root, so the listener
        // covers the whole left area.
        View leftBar = View.inflate(this, R.layout.activity_ya_action_bar_left, root);
        leftBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPopulateRightAreaItems(LinearLayout root) {
        super.onPopulateRightAreaItems(root);

        View contentView = View.inflate(this, R.layout.activity_ya_action_bar_right, root);
        contentView.findViewById(R.id.iv_sort)
                .setOnClickListener(this);
    }

    /********************************
     * actionbar
     **********************/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sort:
                // On a pick, the entry of R.array.sort_options at that index replaces "sort",
                // paging restarts at page 0, and the grid scrolls to the top once the result
                // arrives.
                DropdownMenuPopup sortWrapper = DropdownMenuPopup.createForSort(this, new DropdownMenuPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int index) {
                        mCurrentSortIndex = index;
                        String sort = getResources().getStringArray(R.array.sort_options)[index];
                        mOtherParams.put("sort", sort);
                        PAGE = 0;
                        requestItems(true);
                    }
                }, mCurrentSortIndex);

                sortWrapper.show(v);
                break;
        }
    }


    /**************************
     * selection
     ********************************/
    @Override
    public void onItemClick(int index) {
        mCurrentChooseIndex = index;
        SearchChannels datas = mChannelsGroup.get(index);
        // The popup is created and shown only when none is open; tapping another group while one
        // is open reuses it and swaps in that group's channel list.
        if (chooseGiftPopup == null) {
            chooseGiftPopup = new ChooseGiftPopup(this, mDataView);
            chooseGiftPopup.setOnItemSelectListener(this);
            chooseGiftPopup.setOnDismissListener(this);
            chooseGiftPopup.showSelf();
        }
        chooseGiftPopup.initData(datas.getChannels());
        mSelectionView.onShowDropChannels(mCurrentChooseIndex);
    }

    @Override
    public void onItemSelect(SearchChannel channel) {
        // Any filter change restarts paging at page 0, so the success handler replaces the list
        // instead of appending.
        PAGE = 0;
        SearchChannels datas = mChannelsGroup.get(mCurrentChooseIndex);
        // Stores the chosen channel's key under the group's key; for the inserted "全部" entry that
        // is whatever getKey returns, since handleSearchChannels sets only its name and selected
        // flag.
        mOtherParams.put(datas.getKey(), channel.getKey());
        for (SearchChannel other : datas.getChannels()) {
            // Compared by identity, so only the picked channel object in the group stays marked.
            other.setSelect(other == channel);
        }
        requestItems(true);
        mSelectionView.setContent(mCurrentChooseIndex, channel.getName());
        chooseGiftPopup.removeSelf();
    }

    @Override
    public void onDismiss() {
        // Cleared so the next onItemClick builds and shows a fresh popup.
        chooseGiftPopup = null;
        mSelectionView.onShrinkDropChannels(mCurrentChooseIndex);
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastInScreen = firstVisibleItem + visibleItemCount;
        // Loads the next page once the last row is on screen, e.g. first 12 + visible 8 = 20 >=
        // total 20. An empty grid never triggers it, bLoadMore blocks repeats until the request
        // answers, and bNoMore stops it after an empty page until a page 0 brings items again.
        if (totalItemCount != 0 && lastInScreen >= totalItemCount && !bLoadMore && !bNoMore) {
            PAGE++;
            requestItems(false);
            bLoadMore = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter returns the Item from its own copied list, which matches mContentData
        // after each resetData.
        Item item = (Item) parent.getItemAtPosition(position);
        startActivity(ProductActivity.createIntent(this, item.getId()));
    }

    /**
     * Holds its own copy of the items; resetData is its only refresh path and it notifies the grid
     * afterwards.
     */
    class ContentAdapter extends BaseAdapter {
        private List<Item> mContentData = new ArrayList<Item>();

        public ContentAdapter(List<Item> contentData) {
            mContentData.addAll(contentData);
        }

        @Override
        public int getCount() {
            return mContentData.size();
        }

        @Override
        public Object getItem(int position) {
            return mContentData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; a missing one is inflated from
            // list_item_product, which the cast below needs to be a ProductItemView.
            if (convertView == null) {
                convertView = View.inflate(AmazingActivity.this, R.layout.list_item_product,
                        null);
            }
            ((ProductItemView) convertView).setContent(mContentData.get(position));
            return convertView;
        }

        public void resetData(List<Item> datas) {
            mContentData.clear();
            mContentData.addAll(datas);
            notifyDataSetChanged();
        }
    }

}
