/*
 * Lets the user search for a place with AMap input tips and returns the chosen Tip to the calling
 * activity. onCreate binds the views, and setupViews then prefills the query from the "address"
 * extra. setupViews also wires the Enter key to searchTips and prepares the result list.
 * searchTips sends an asynchronous query, and its callback refills the adapter's data list. A row
 * click reads from that same list and finishes with RESULT_OK, so this list is the state the
 * search callback and the click handler share.
 */
package com.fenvatec.wallet.activity.explore.chooseaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.DividerItemDecoration;
import com.fenvatec.wallet.view.CleanableEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressActivity extends BaseActivity {

    @Bind(R.id.rv_address)
    RecyclerView rvAddress;
    @Bind(R.id.c_editText)
    CleanableEditText cEditText;
    TipAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // Binding must come after setContentView so that the ids exist, and before setupViews,
        // which uses rvAddress and cEditText.
        ButterKnife.bind(this);
        setupViews();
        initData();
    }

    private void setupViews() {
        String address = getIntent().getStringExtra("address");
        if(!TextUtils.isEmpty(address)){
            cEditText.editText.setText(address);
            // Puts the cursor after the prefilled text; for example, "Main St" (7 characters)
            // gives selection 7.
            cEditText.editText.setSelection(address.length());
        }
        cEditText.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        cEditText.editText.setHint(R.string.search_keyword);
        cEditText.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter is handled. If the field is empty, the event is consumed and no
                // search runs. Otherwise the keyboard is hidden, a search is started, and
                // returning false lets the event continue.
                if (KeyEvent.KEYCODE_ENTER == keyCode) {
                    if(TextUtils.isEmpty(cEditText.editText.getText())){
                        return true;
                    }
                    hideKeyboard();
                    searchTips();
                }
                return false;
            }
        });

        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new TipAdapter(R.layout.item_address);
        rvAddress.addItemDecoration(new DividerItemDecoration(mContext, 1));
        rvAddress.setAdapter(addressAdapter);
        // The clicked Tip is read from the adapter's current data, so it always comes from the
        // latest search that filled the list.
        rvAddress.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Tip tip = (Tip) baseQuickAdapter.getData().get(position);

                // The caller receives the chosen Tip under the "tip" key.
                setResult(RESULT_OK, new Intent().putExtra("tip",tip));
                finish();
            }
        });
    }

    private void searchTips() {
        InputtipsQuery inputquery = new InputtipsQuery(cEditText.editText.getText().toString(), "");
        // Turning off the city limit lets results come from outside the city given to the query.
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(SearchAddressActivity.this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                dismissProgressDialog();
                // A null list from the service is treated as zero results, so the list ends up
                // cleared.
                if (tipList == null) tipList = new ArrayList<>();
                addressAdapter.getData().clear();
                // tips without a location point cannot be picked, so drop them
                for (int i=0 ; i<tipList.size() ; i++){
                    if(tipList.get(i).getPoint()==null){
                        // Removing shifts later items down one place, so i is stepped back to
                        // check the same index again. For example, with [A, B(no point), C], B is
                        // removed at i=1, i goes back to 0, and the loop then checks C at index 1.
                        tipList.remove(i);
                        i--;
                    }
                }
                // The adapter's own list is cleared and refilled in place, then a full refresh
                // redraws every row.
                addressAdapter.getData().addAll(tipList);
                addressAdapter.notifyDataSetChanged();
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    private void initData() {

    }

    /**
     * Each row shows the Tip's name and address; string concatenation turns a null value into the
     * text null instead of throwing.
     */
    class TipAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {
        public TipAdapter(int normalView) {
            super(normalView);
        }

        @Override
        protected void convert(final BaseViewHolder holder, Tip bean) {
            holder.setText(R.id.tv_title, "" + bean.getName());
            holder.setText(R.id.tv_address, "" + bean.getAddress());
        }
    }

    /**
     * The ViewBinder calls this through its debounced listener; the back icon behaves like the
     * system back button.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
