/*
 * Shows a paged list of per-sprite records for one record type, under a header holding a total
 * amount and two captions. recordType, set through setRecordType, chooses the header captions, the
 * category sent by loadRecords and the extras put on the intent when a row is tapped.
 * onRefreshData asks loadRecords for page 1 and onLoadMoreData for the given page. Each response
 * writes the total into the header and passes the list to update, or calls updateFail on a failed
 * or rejected request.
 */
package com.fenvatec.wallet.activity.skill.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.skill.SkillSpiritRecordActivity;
import com.fenvatec.wallet.api.WalletApiRequests;
import com.fenvatec.wallet.base.BaseEntity;
import com.fenvatec.wallet.base.BaseRecyclerFragment;
import com.fenvatec.wallet.entity.SkillInfo;
import com.wallet.utils.SpriteResUtils;
import com.wallet.utils.ToastUtils;
import com.app.wallet.utils.okgo.JsonCallback;
import com.app.wallet.utils.okgo.ResultCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import okhttp3.Response;

public class SkillRecordFragment extends BaseRecyclerFragment<SkillInfo.ItemBean>
{
    /**
     * Passed as the request tag on every records request.
     */
    private static final String TAG = SkillRecordFragment.class.getName();
    private TextView allMoneyView;
    private TextView allMoneyHintView;
    private TextView recordHintView;
    /**
     * Only 1, 2, 3, 4, 11 and 12 are handled. Any other value leaves the header captions as they
     * are, and a tapped row then carries only the id and name extras.
     */
    private int recordType;
    /**
     * Number of rows asked for in each page request.
     */
    private static final int PAGE_SIZE = 20;

    @Override public void showLoadingDialog()
    {
        this.showProgressDialog();
    }

    @Override protected void initView(View root)
    {
        // The header must be inflated before updateTitles runs, because updateTitles writes into
        // allMoneyHintView and recordHintView, which are null until createHeaderView assigns them.
        View view = this.createHeaderView();
        this.updateTitles();
        getAdapter().addHeaderView(view);

        getRecyclerView().addOnItemTouchListener(new OnItemClickListener()
        {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                Intent intent = new Intent(getActivity(), SkillSpiritRecordActivity.class);
                // The tapped row's wizardId and wizardName go out as the id and string extras for
                // every record type.
                intent.putExtra("intent_id", ((SkillInfo.ItemBean) adapter.getData()
                                                                          .get(position)).wizardId);
                intent.putExtra("intent_string", ((SkillInfo.ItemBean) adapter.getData()
                                                                              .get(position)).wizardName);
                // Maps recordType to the extras. For example, 1 gives type 1 and integer 1; 2
                // gives type 2 and integer 3; 3 gives type 1 and integer 4; 4 gives type 2 and
                // integer 5. 11 and 12 set only the type, 1 and 2, and no integer extra.
                switch (recordType)
                {
                    case 1:
                        intent.putExtra("intent_type", 1);
                        intent.putExtra("intent_integer", recordType);
                        break;
                    case 2:
                        intent.putExtra("intent_type", 2);
                        intent.putExtra("intent_integer", recordType + 1);
                        break;
                    case 3:
                        intent.putExtra("intent_type", 1);
                        intent.putExtra("intent_integer", recordType + 1);
                        break;
                    case 4:
                        intent.putExtra("intent_type", 2);
                        intent.putExtra("intent_integer", recordType + 1);
                        break;
                    case 11:
                        intent.putExtra("intent_type", 1);
                        break;
                    case 12:
                        intent.putExtra("intent_type", 2);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the type for the next load. The captions are refreshed only while the fragment is
     * added; before that, initView applies them once the header exists.
     */
    public void setRecordType(int recordType)
    {
        this.recordType = recordType;
        if(this.isAdded())
        {
            this.updateTitles();
        }
    }

    @Override public void onRefreshData()
    {
        loadRecords(1);
    }

    @Override public void onLoadMoreData(int page)
    {
        this.loadRecords(page);
    }

    @Override protected BaseQuickAdapter<SkillInfo.ItemBean, BaseViewHolder> createAdapter()
    {
        return new BaseQuickAdapter<SkillInfo.ItemBean, BaseViewHolder>(R.layout.item_stolen)
        {
            // Each row shows the name, the amount followed by " CF", and an icon resource chosen
            // from the wizard type with 1 as the second argument.
            @Override protected void convert(BaseViewHolder helper, SkillInfo.ItemBean item)
            {
                helper.setText(R.id.name, item.wizardName);
                helper.setText(R.id.count, item.amount + " CF");
                helper.b(R.id.icon, SpriteResUtils.getSpriteHead(item.wizardType, 1));
            }

            // Forwards to the base implementation only when o() returns 0, and otherwise ignores
            // the call.
            @Override public void setEmptyView(View view)
            {
                if(o() == 0) super.setEmptyView(view);
            }
        };
    }

    @Override protected RecyclerView.LayoutManager onCreateLayoutManager()
    {
        return new LinearLayoutManager(getActivity());
    }

    private View createHeaderView()
    {
        // Inflated with no parent, because the view is attached later as an adapter header rather
        // than to a container.
        View view = LayoutInflater.from(this.getActivity())
                                  .inflate(R.layout.head_stolen_and_be, null);
        allMoneyView = (TextView) view.findViewById(R.id.all_money);
        allMoneyHintView = (TextView) view.findViewById(R.id.all_money_hint);
        recordHintView = (TextView) view.findViewById(R.id.record_hint);
        return view;
    }

    /**
     * Picks the total hint and the record caption as a pair for each type. Types 11 and 12 use the
     * make and lost strings instead of the stolen and rob ones.
     */
    private void updateTitles()
    {
        switch (recordType)
        {
            case 1:
                allMoneyHintView.setText(getString(R.string.all_count_stolen));
                recordHintView.setText(getString(R.string.stolen_record));
                break;
            case 2:
                allMoneyHintView.setText(getString(R.string.all_count_be_stolen));
                recordHintView.setText(getString(R.string.be_stolen_record));
                break;
            case 3:
                allMoneyHintView.setText(getString(R.string.all_count_rob));
                recordHintView.setText(getString(R.string.rob_record));
                break;
            case 4:
                allMoneyHintView.setText(getString(R.string.all_count_be_rob));
                recordHintView.setText(getString(R.string.be_rob_record));
                break;
            case 11:
                allMoneyHintView.setText(getString(R.string.make_all_money));
                recordHintView.setText(getString(R.string.make_record));
                break;
            case 12:
                allMoneyHintView.setText(getString(R.string.lost_all_money));
                recordHintView.setText(getString(R.string.lost_record));
                break;
            default:
                break;
        }
    }

    private void setAllMoneyText(String text)
    {
        // The server's count string is shown as is, with " CF" appended.
        allMoneyView.setText(text + " CF");
    }

    private void loadRecords(final int page)
    {
        // Only the first request of the fragment's life shows the progress dialog. Every response,
        // success or error, still calls dismissProgressDialog.
        if(firstLoad)
        {
            firstLoad = false;
            this.showProgressDialog();
        }
        // recordType is sent as the category, so a type change followed by a refresh loads a
        // different record list.
        WalletApiRequests.getDetailByCategory(page, PAGE_SIZE, recordType, TAG, new ResultCallback()
        {
            @Override public void onSuccess(BaseEntity entity, Object tag, JsonCallback callback)
            {
                dismissProgressDialog();
                if(entity.isSuccess())
                {
                    SkillInfo skillInfo = (SkillInfo) entity;
                    setAllMoneyText(skillInfo.data.count);
                    // The flag is false for page 1 and true for any later page, for example true
                    // when page is 2.
                    update(skillInfo.data.list, page > 1);
                }
                else
                {
                    // A rejected request shows the server message and then calls updateFail, just
                    // as a transport error does, though the error path shows no toast.
                    ToastUtils.showToast(entity.getMsg());
                    updateFail();
                }
            }

            @Override public void onError(Exception e, Response response, Object tag, JsonCallback callback)
            {
                dismissProgressDialog();
                updateFail();
            }
        });
    }

    /**
     * Read and cleared by loadRecords. It starts true, so the dialog appears once.
     */
    private boolean firstLoad = true;
}
