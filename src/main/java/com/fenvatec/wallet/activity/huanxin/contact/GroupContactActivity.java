/*
 * Shows the members of a group as a list sorted by first letter, with the owner in a header row
 * above it, a letter side bar for jumping, and a search box that filters the rows. Member ids
 * arrive in the starting intent with the owner first. refreshContacts rebuilds contacts from
 * memberIds, and group events from the event bus add or remove ids and trigger a rebuild. contacts
 * and filteredContacts are shared by the adapter, the filter and the row click handler, and
 * isFiltering tells which of them the adapter is showing. onCreate runs initData before initHeader
 * and initViews because both read ownerId, and initViews needs headerView.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.huanxin.frienddetails.GroupUserActivity;
import com.fenvatec.wallet.adapter.ContactAdapter;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.Contact;
import com.fenvatec.wallet.event.GroupEvent;
import com.wallet.utils.CommonUtils;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.PinyinComparator;
import com.wallet.utils.UserSession;
import com.fenvatec.wallet.view.SideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

public class GroupContactActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.btnCancel)
    ImageView btnCancel;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.side_bar)
    SideBar sideBar;
    @Bind(R.id.side_bar_dialog)
    TextView sideBarDialog;
    /**
     * contacts holds every member except the owner, sorted. filteredContacts holds the last search
     * result, or the contacts list object itself when the search text is empty.
     */
    private List<Contact> contacts, filteredContacts;
    /**
     * A scratch buffer that getFirstLetter empties on each call and then reuses.
     */
    private StringBuffer letterBuffer;
    private PinyinComparator comparator;
    private View headerView;
    private ContactAdapter adapter;
    /**
     * ownerId is always the first entry of memberIds.
     */
    private String groupId, ownerId;
    private List<String> memberIds;
    /**
     * isFiltering is true while the adapter has been given filteredContacts.
     */
    private boolean isGroupOwner, isFiltering;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_contact);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Group events reach onEventMainThread
        // while the activity is registered.
        EventBus.getDefault().register(this);
        initData();
        initHeader();
        initViews();
        refreshContacts(memberIds);
        adapter.setNewData(contacts);
    }

    private void initData() {
        filteredContacts = new ArrayList<>();
        comparator = new PinyinComparator();
        letterBuffer = new StringBuffer();
        isGroupOwner = getIntent().getBooleanExtra("intent_boolean", false);
        groupId = getIntent().getStringExtra("intent_id");
        // memberIds must be non-null and non-empty, or get(0) on the next line throws.
        memberIds = getIntent().getStringArrayListExtra("intent_list");
        ownerId = memberIds.get(0);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof GroupEvent) {
            // Type 3 adds the event's ids and type 7 removes the one in data. Other types are
            // ignored.
            switch (((GroupEvent) event).type) {
                case 3:
                    // addAll does not check for duplicates, so an id added twice becomes two rows.
                    memberIds.addAll(((GroupEvent) event).addedMembers);
                    // The rebuilt list is handed to the adapter only when no search is showing; a
                    // search keeps its own rows until setNewData is called again, for example by
                    // another search or a cancel.
                    refreshContacts(memberIds);
                    if (!isFiltering) {
                        adapter.setNewData(contacts);
                    }
                    break;
                case 7:
                    memberIds.remove(((GroupEvent) event).data);
                    refreshContacts(memberIds);
                    if (!isFiltering) {
                        adapter.setNewData(contacts);
                    }
                    break;
            }
        }
    }

    /**
     * Each id other than ownerId becomes a Contact with only its id set. For example, ids [owner,
     * bob, amy] give rows amy and bob. A new list is assigned each time, so the list the adapter
     * held before is not changed.
     */
    private void refreshContacts(List<String> memberIds) {
        contacts = new ArrayList<>();
        for (String memberId : memberIds) {
            if (!memberId.equals(ownerId)) {
                Contact contact = new Contact();
                contact.setEasemobId(memberId);
                contacts.add(contact);
            }
        }
        // assignSortLetters sets the letter on each contact in place and returns the same list, so
        // the sort sees the letters.
        contacts = assignSortLetters(contacts);
        Collections.sort(contacts, comparator);
    }

    private void initHeader() {
        // Inflated with no parent and later added as the adapter's header, so data row i sits at
        // adapter position i + 1.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_group_list, null);
        TextView hintText = (TextView) headerView.findViewById(R.id.hint);
        if (!TextUtils.isEmpty(ownerId)) {
            hintText.setText(ownerId);
        }
        CommonUtils.loadAvatar((SimpleDraweeView) headerView.findViewById(R.id.icon), ownerId, MyApplication.getStartTime());
        RelativeLayout ownerLayout = (RelativeLayout) headerView.findViewById(R.id.group_owner_layout);
        ownerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a viewer who is not the group owner opens the owner's details. For the
                // owner this tap does nothing.
                if (!isGroupOwner) {
                    Intent intent = new Intent(GroupContactActivity.this, GroupUserActivity.class);
                    intent.putExtra("intent_id", groupId);
                    intent.putExtra("intent_string", ownerId);
                    intent.putExtra("intent_boolean", isGroupOwner);
                    startActivity(intent);
                }
            }
        });
    }

    private void initViews() {
        // The adapter starts empty, and the header is attached before the adapter goes to the
        // RecyclerView.
        adapter = new ContactAdapter(new ArrayList<Contact>());
        adapter.addHeaderView(headerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The side bar shows the touched letter in sideBarDialog.
        sideBar.setTextView(sideBarDialog);
        adapter.setNewData(contacts);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getFirstPositionOfSection gives a data index, or -1 when no row has that letter.
                // For example, if the first "B" row is at index 3, the list scrolls to adapter
                // position 4 and puts it at the top.
                int position = adapter.getFirstPositionOfSection(s.charAt(0));
                if (position != -1) {
                    // skip the header row
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action only hides the keyboard. Returning true consumes the action.
                // Filtering already happens on each change in onTextChanged.
                KeyboardUtils.hideSoftInput((View) searchEdit);
                return true;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // The owner header is hidden while the text is not blank, since it is not part of
                // the search results.
                if (!"".equals(text.toString().trim())) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
                filterContacts(text.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Contact contact;
                // The tapped position is looked up in whichever list the adapter is showing, so
                // isFiltering has to agree with the list last given to setNewData.
                if (isFiltering) {
                    contact = filteredContacts.get(position);
                } else {
                    contact = contacts.get(position);
                }
                // Tapping the viewer's own row opens nothing. Any other member opens
                // GroupUserActivity with this group and that member's id.
                if (!contact.getEasemobId().equals(UserSession.getUserInfo().data.user.easemobId)) {
                    Intent intent = new Intent(GroupContactActivity.this, GroupUserActivity.class);
                    intent.putExtra("intent_id", groupId);
                    intent.putExtra("intent_string", contact.getEasemobId());
                    intent.putExtra("intent_boolean", isGroupOwner);
                    startActivity(intent);
                }
            }

        });
    }

    @OnClick(R.id.btnBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.btnSearch)
    public void search() {
        // Swaps the title bar for the search box and opens the keyboard on it.
        searchEdit.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        titleBarLayout.setVisibility(View.GONE);
        searchEdit.requestFocus();
        KeyboardUtils.showSoftInput(searchEdit);
    }

    @OnClick(R.id.btnCancel)
    public void cancelEdit() {
        titleBarLayout.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput((View) searchEdit);
        // Clearing the text fires onTextChanged, which runs filterContacts and sets isFiltering to
        // true. isFiltering is therefore reset to false and contacts re-set after this line, not
        // before it.
        searchEdit.setText("");
        headerView.setVisibility(View.VISIBLE);
        isFiltering = false;
        adapter.setNewData(contacts);
    }

    private void filterContacts(String filterString) {
        filteredContacts = new ArrayList<>();
        if (TextUtils.isEmpty(filterString)) {
            filteredContacts = contacts;
            isFiltering = false;
        } else {
            filteredContacts.clear();
            filterString = filterString.toLowerCase();
            String easemobId;
            for (Contact contact : contacts) {
                easemobId = contact.getEasemobId().toLowerCase();
                // match on the id itself or on the pinyin of its first character
                if (easemobId.contains(filterString)
                        || (PinyinHelper.toHanyuPinyinStringArray(easemobId.charAt(0)) != null && PinyinHelper.toHanyuPinyinStringArray(easemobId.charAt(0))[0]
                        .startsWith(filterString))) {
                    filteredContacts.add(contact);
                }
            }
        }
        Collections.sort(filteredContacts, comparator);
        isFiltering = true;
        // The result is shown first. If it is empty, the adapter gets contacts when that is empty
        // too; otherwise an empty view is set.
        adapter.setNewData(filteredContacts);
        if (filteredContacts == null || filteredContacts.isEmpty()) {
            if (contacts == null || contacts.isEmpty()) {
                adapter.setNewData(contacts);
            } else {
                adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false));
            }
        }
    }

    /**
     * Takes the first character of the string. For a Chinese character it returns the first letter
     * of that character's first pinyin reading, for example "l" for a reading "li3". Any other
     * character is returned as is. An empty string throws at charAt.
     */
    public String getFirstLetter(String string) {
        letterBuffer.setLength(0);
        char first = string.charAt(0);
        String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyinArray != null) {
            letterBuffer.append(pinyinArray[0].charAt(0));
        } else {
            letterBuffer.append(first);
        }
        return letterBuffer.toString();
    }

    private List<Contact> assignSortLetters(List<Contact> fromList) {
        for (Contact contact : fromList) {
            // Only the first character of the id is used, uppercased with the English locale.
            // "bob" gives "B", while "7ab" gives "7", which fails the A–Z test and becomes "#". An
            // empty id throws in substring.
            String sortString = getFirstLetter(contact.getEasemobId().substring(0, 1)).toUpperCase(Locale.ENGLISH);
            if (sortString.matches("[A-Z]")) {
                contact.setSortLetters(sortString.toUpperCase(Locale.ENGLISH));
            } else {
                contact.setSortLetters("#");
            }
        }
        return fromList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the activity's own teardown so that no more group events arrive.
        EventBus.getDefault().unregister(this);
    }
}
