/*
 * Lets the user search in one of two modes and returns the chosen result to the calling screen.
 * The addressSearch flag selects the mode: it starts from an intent extra and the search-type
 * popup can change it. In address mode, pressing Enter runs an AMap Inputtips query and fills the
 * list with tips that have coordinates, and tapping a row returns that Tip. In number mode, the
 * keyword is parsed as an ore id and sent through WalletApiRequests; the first ore in the reply is
 * returned. The "no data" view is attached to the adapter only after a search response, so the
 * list is blank before the first search.
 */
package com.fenvatec.wallet.activity.minerals.mining;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.explore.ExploreByMapActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.entity.OreListInfo;
import com.wallet.utils.DividerItemDecoration;
import com.wallet.utils.LogUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.fenvatec.wallet.view.CleanableEditText;
import com.fenvatec.wallet.view.popupwindow.ItemsPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Search screen with two modes, address text or numeric ore ID; it reports the choice back with
 * result code RESULT_TIP_SELECTED for a Tip or RESULT_ORE_SELECTED for an ore entry.
 */
public class SearchAddressNoActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call and after
     * unbind.
     */
    @Bind(R.id.rv_address)
    RecyclerView rvAddress;
    @Bind(R.id.c_editText)
    CleanableEditText cEditText;
    @Bind(R.id.tv_search_class)
    TextView tvSearchClass;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Index 0 is the address label and index 1 the numbered label; initSearchType and the popup
     * both map mode to label by this order.
     */
    ArrayList<String> searchClassNames = new ArrayList<>();
    /**
     * Created on the first tap of the search-type row and reused after that.
     */
    ItemsPopupWindow popupWindow;
    AddressAdapter addressAdapter;

    TextView emptyView;//没有数据提示
    /**
     * True means text address search through Inputtips; false means numeric ore-id search.
     */
    private boolean addressSearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address_no);
        ButterKnife.bind(this);
        // initViews must run first because it reads the isAddressSearch extra that initSearchType
        // uses to pick the label and input type.
        initViews();
        initSearchType();
    }

    private void initViews() {
        emptyView = (TextView) getLayoutInflater().inflate(R.layout.layout_search_no_data, null);

        String content = getIntent().getStringExtra("content");
        addressSearch = getIntent().getBooleanExtra("isAddressSearch", true);
        // A prefilled keyword from the caller is shown with the cursor placed after its last
        // character.
        if (!TextUtils.isEmpty(content)) {
            cEditText.editText.setText(content);
            cEditText.editText.setSelection(content.length());
        }
        cEditText.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        cEditText.editText.setHint(R.string.search_keyword);
        cEditText.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                    String keyword = cEditText.editText.getText().toString();

                    // An empty keyword consumes the Enter key and starts no search.
                    if(TextUtils.isEmpty(keyword)){
                        return true;
                    }

                    hideKeyboard();
                    if (addressSearch) {
                        searchTips();
                    } else {
                        // Cancels any OkGo request still tagged with this activity before a new
                        // ore lookup starts.
                        OkGo.getInstance().cancelTag(SearchAddressNoActivity.this);
                        try {
                            // Parsing checks that the input is numeric and normalizes it: "0123"
                            // becomes 123 and is sent as "123". Text that is not a number, or that
                            // exceeds the long range, throws and shows the input-error toast
                            // instead.
                            long oreId = Long.parseLong(keyword);
                            // Both bounds are 0 and the keyword is empty, so the parsed id is the
                            // only user input in the request.
                            searchOre(0, 0, "", true, oreId + "");
                        } catch (Exception e) {
                            ToastUtils.showToast(getString(R.string.input_error));
                        }
                    }

                }
                // Returning false passes all other keys, and Enter after a search has started, on
                // to the EditText's normal handling.
                return false;
            }
        });

        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(R.layout.item_address);
        rvAddress.addItemDecoration(new DividerItemDecoration(mContext, 1));
        rvAddress.setAdapter(addressAdapter);

        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on the adapter holding only Tips, and searchTips is the only
                // method that fills it.
                Tip tip = (Tip) adapter.getData().get(position);
                setResult(ExploreByMapActivity.RESULT_TIP_SELECTED, new Intent().putExtra("tip", tip));
                finish();
            }
        });


    }

    /*地址搜索*/
    private void searchTips() {
        progressBar.setVisibility(View.VISIBLE);
        // The city argument is empty and setCityLimit(false) is set, so tips are not restricted to
        // any one city.
        InputtipsQuery inputquery = new InputtipsQuery(cEditText.editText.getText().toString(), "");
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputquery);

        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                progressBar.setVisibility(View.GONE);
                // The empty view is attached here rather than in initViews, so "no data" appears
                // only once a response has arrived.
                addressAdapter.setEmptyView(emptyView);
                if (tipList == null) {
                    tipList = new ArrayList<>();
                }
                // Earlier results are cleared so each search replaces the list instead of adding
                // to it.
                addressAdapter.getData().clear();
                // Tips without a point are removed in place, and i is stepped back after each
                // removal so the element that shifts into slot i is checked too. For [A(no point),
                // B(no point), C], A is removed, then B is removed at index 0 again, and C is
                // kept.
                for (int i = 0; i < tipList.size(); i++) {
                    if (tipList.get(i).getPoint() == null) {
                        tipList.remove(i);
                        --i;
                    }
                }
                addressAdapter.getData().addAll(tipList);
                addressAdapter.notifyDataSetChanged();
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    private void initSearchType() {
        searchClassNames.add(getString(R.string.address));
        searchClassNames.add(getString(R.string.numbered));

        if (addressSearch) {
            tvSearchClass.setText(searchClassNames.get(0));
            cEditText.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            tvSearchClass.setText(searchClassNames.get(1));
            cEditText.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ll_search_class)
    public void onClick() {
        if (popupWindow == null) {
            popupWindow = new ItemsPopupWindow(this, searchClassNames, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    tvSearchClass.setText(searchClassNames.get(position));

                    // Position 0 switches to text address search; any other position switches to
                    // numeric ore-id search with a number keyboard.
                    if (position == 0) {
                        addressSearch = true;
                        cEditText.editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        addressSearch = false;
                        cEditText.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }
            });
            popupWindow.setPopupWidthDp(80);
        }

        // The popup opens anchored below the current mode label.
        popupWindow.showAsDropDown(tvSearchClass);
    }

    /*编号搜索*/
    private void searchOre(double minLon, double minLat, String keyword, boolean containSole, String oreId) {
        progressBar.setVisibility(View.VISIBLE);
        // The doubles are turned into strings by concatenation, so 0 is sent as "0.0".
        WalletApiRequests.getMapOreList("" + minLon, "" + minLat, keyword, containSole, oreId, this, new ResultCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity, Object tag, JsonCallback callback) {
                addressAdapter.setEmptyView(emptyView);
                progressBar.setVisibility(View.GONE);
                OreListInfo oreListInfo = (OreListInfo) baseEntity;
                // When the reply is not marked successful, the server's own message is shown as a
                // toast.
                if (oreListInfo.isSuccess()) {
                    LogUtils.debug("debugTag", "矿数量===>>" + (oreListInfo.data == null ? 0 : oreListInfo.data.size()));
                    // Only the first ore in the list is returned; the extra key is the DataBean
                    // class name, which the caller reads back.
                    if (oreListInfo.data != null && oreListInfo.data.size() > 0) {
                        setResult(ExploreByMapActivity.RESULT_ORE_SELECTED, new Intent().putExtra(OreListInfo.DataBean.class.getName(), oreListInfo.data.get(0)));
                        finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.this_mine_not_existent));
                    }


                } else {
                    ToastUtils.showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onError(Exception e, Response response, Object tag, JsonCallback callback) {
                // A failed request hides the progress bar, attaches the empty view and shows a
                // generic server-failure toast.
                addressAdapter.setEmptyView(emptyView);
                progressBar.setVisibility(View.GONE);
                ToastUtils.showToast(R.string.request_server_failed);
            }
        });

    }


    /**
     * Shows each Tip's name and address; because of the string concatenation, a null value appears
     * as the text "null".
     */
    class AddressAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

        public AddressAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, Tip item) {
            helper.setText(R.id.tv_title, "" + item.getName());
            helper.setText(R.id.tv_address, "" + item.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request still tagged with this activity so that no callback runs after
        // teardown.
        OkGo.getInstance().cancelTag(this);
    }
}
