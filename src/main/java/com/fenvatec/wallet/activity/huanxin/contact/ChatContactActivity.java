/*
 * Shows the user's contacts sorted by pinyin initial, with a header leading to new friends, groups
 * and the block list, a letter side bar for jumping, and a search box that filters as the user
 * types. Usernames come from MyApplication's contact list; loadContacts drops blocked ones, gives
 * each a sort letter and sorts the result into contacts. filterContacts builds filteredContacts
 * from contacts and sets isFiltering, and item clicks read whichever list is on screen. Contact
 * events and a RESULT_OK reply to request code 1 rerun loadContacts, then reapply the current
 * search or show the full list.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.fenvatec.wallet.activity.huanxin.addFriend.NewFriendActivity;
import com.fenvatec.wallet.activity.huanxin.addFriend.SearchFriendActivity;
import com.fenvatec.wallet.activity.huanxin.conversation.ui.GroupsActivity;
import com.fenvatec.wallet.activity.huanxin.frienddetails.FriendDetailsAlreadyAddActivity;
import com.fenvatec.wallet.adapter.ContactAdapter;
import com.fenvatec.wallet.event.ContactEvent;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.Contact;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.PinyinComparator;
import com.wallet.utils.SpHelper;
import com.fenvatec.wallet.view.SideBar;
import com.fenvatec.wallet.view.popupwindow.ChatMenuPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 通讯录列表
 */
public class ChatContactActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.btnCancel)
    ImageView btnCancel;
    @Bind(R.id.btnAdd)
    ImageView btnAdd;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.side_bar)
    SideBar sideBar;
    @Bind(R.id.side_bar_dialog)
    TextView sideBarDialog;
    private ContactAdapter contactAdapter;
    /**
     * Inflated by initHeader, which must run before initViews adds it to the adapter.
     */
    private View headerView;
    private RelativeLayout newFriendLayout, groupLayout, blackListLayout;
    private ImageView redPoint;
    /**
     * Full sorted list, replaced with a new list object by every loadContacts call.
     */
    private List<Contact> contacts;
    /**
     * Rows shown while searching; when the search text is empty it is the same object as contacts.
     */
    private List<Contact> filteredContacts;
    private PinyinComparator pinyinComparator;
    /**
     * Shared by every getPinyinInitial call, each of which clears it before use.
     */
    private StringBuffer letterBuffer;
    /**
     * Ends true after every filterContacts call and is reset only by cancelEdit; it decides which
     * list item clicks and reloads use.
     */
    private boolean isFiltering;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        filteredContacts = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        letterBuffer = new StringBuffer();
        // The header must exist before initViews attaches it, and loadContacts runs after both to
        // fill contacts before they reach the adapter.
        initHeader();
        initViews();
        loadContacts(MyApplication.getInstance().getContacts());
        contactAdapter.setNewData(contacts);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ContactEvent) {
            switch (((ContactEvent) event).type) {
                // Type 3 marks a new invitation: the flag is stored first so the red point still
                // shows after a restart, then the point is made visible.
                case 3:
                    SpHelper.putPrivateBoolean("has_new _invited", true);
                    redPoint.setVisibility(View.VISIBLE);
                    break;
                // Type 6 rebuilds the list from MyApplication's contacts; during a search the
                // current text is run through the filter again so only matching rows stay visible.
                case 6:
                    loadContacts(MyApplication.getInstance().getContacts());
                    if (isFiltering) {
                        filterContacts(searchEdit.getText().toString().toLowerCase());
                    } else {
                        contactAdapter.setNewData(contacts);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 加载联系人列表
     *
     * @param usernames
     */
    private void loadContacts(List<String> usernames) {
        contacts = new ArrayList<>();
        // The blocked usernames are read once, and any username on that list never becomes a
        // Contact.
        List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
        for (String username : usernames) {
            if (!blackList.contains(username)) {
                Contact contact = new Contact();
                contact.setEasemobId(username);
                contacts.add(contact);
            }
        }
        // assignSortLetters returns the list it was given, so this keeps the same list with its
        // letters set before the sort.
        contacts = assignSortLetters(contacts);
        Collections.sort(contacts, pinyinComparator);
    }

    /**
     * 添加头部（含黑名单）
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.head_contact, null);

        newFriendLayout = (RelativeLayout) headerView.findViewById(R.id.new_friend_layout);
        newFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening new friends clears the stored invitation flag and hides the red point,
                // undoing what a type 3 event set.
                SpHelper.putPrivateBoolean("has_new _invited", false);

                redPoint.setVisibility(View.GONE);
                startActivity(new Intent(mContext, NewFriendActivity.class));
            }
        });
        groupLayout = (RelativeLayout) headerView.findViewById(R.id.group_layout);
        groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, GroupsActivity.class));
            }
        });
        redPoint = (ImageView) headerView.findViewById(R.id.redPoint);
        // The red point starts from the stored flag, so an invitation noted in an earlier session
        // still shows.
        if (SpHelper.getPrivateBoolean("has_new _invited", false)) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }

        blackListLayout = (RelativeLayout) headerView.findViewById(R.id.black_list_layout);
        blackListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 makes onActivityResult reload contacts when the block list screen
                // returns RESULT_OK, so users removed from that list show up again.
                startActivityForResult(new Intent(mContext, BlackListActivity.class), 1);
            }
        });
    }

    private void initViews() {
        contactAdapter = new ContactAdapter(new ArrayList<Contact>());
        contactAdapter.addHeaderView(headerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contactAdapter);

        // 关联字母表
        sideBar.setTextView(sideBarDialog);
        contactAdapter.setNewData(contacts);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter gives the first row filed under the touched letter, or -1 if there
                // is none; the scroll adds 1 for the header row, so a result of 4 brings position
                // 5 to the top.
                int position = contactAdapter.getFirstPositionOfSection(s.charAt(0));
                Log.e("error", "position=" + position);
                Log.e("error", "size=" + contacts.size());
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });

        // 搜索框
        searchEdit.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's search key, only hides the keyboard
                // and is consumed, because filtering already runs on each text change.
                KeyboardUtils.hideSoftInput(searchEdit);
                return true;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The header hides while the trimmed text is not empty; whitespace-only text keeps
                // it visible but is still passed untrimmed to filterContacts.
                if (!"".equals(s.toString().trim())) {
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                }
                filterContacts(s.toString().toLowerCase());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list on screen, picked by isFiltering; the contact's id
                // goes out under intent_id with request code 1, so a RESULT_OK reply reloads the
                // list.
                Contact contact = isFiltering ? filteredContacts.get(position) : contacts.get(position);
                Intent intent = new Intent(ChatContactActivity.this, FriendDetailsAlreadyAddActivity.class);
                intent.putExtra("intent_id", contact.getEasemobId());
                ChatContactActivity.this.startActivityForResult(intent, 1);
            }
        });
    }

    private void showAddMenu() {
        ChatMenuPopupWindow popupWindow = new ChatMenuPopupWindow(this);
        // The menu is toggled against btnAdd, then its listener is set: the group chat entry opens
        // AddContactActivity and the add friend entry opens SearchFriendActivity.
        popupWindow.toggle(btnAdd);
        popupWindow.setMenuItemClickListener(new ChatMenuPopupWindow.OnMenuItemClickListener() {

            @Override
            public void onGroupChatClick() {
                startActivity(new Intent(ChatContactActivity.this, AddContactActivity.class));
            }

            @Override
            public void onAddFriendClick() {
                startActivity(new Intent(ChatContactActivity.this, SearchFriendActivity.class));
            }
        });
    }

    @OnClick(R.id.btnBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.btnSearch)
    public void search() {
        searchEdit.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        // The title bar becomes INVISIBLE rather than GONE, so it keeps its space while the search
        // box is shown.
        titleBarLayout.setVisibility(View.INVISIBLE);
        searchEdit.requestFocus();
        KeyboardUtils.showSoftInput(searchEdit);
    }

    @OnClick(R.id.btnAdd)
    public void add() {
        showAddMenu();
    }

    @OnClick(R.id.btnCancel)
    public void cancelEdit() {
        titleBarLayout.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(searchEdit);
        // 清空输入框
        searchEdit.setText("");
        headerView.setVisibility(View.VISIBLE);
        isFiltering = false;
        contactAdapter.setNewData(contacts);
    }

    /**
     * 输入框模糊查询
     *
     * @param filterStr
     */
    private void filterContacts(String filterStr) {
        // With empty text filteredContacts becomes contacts itself; otherwise it is a new list
        // holding only the matches.
        filteredContacts = new ArrayList<Contact>();
        if (TextUtils.isEmpty(filterStr)) {
            filteredContacts = contacts;
            isFiltering = false;
        } else {
            filteredContacts.clear();
            String easemobId;
            String filterString = filterStr.toLowerCase();
            for (Contact contact : contacts) {
                easemobId = contact.getEasemobId().toLowerCase();
                // A contact matches when its lowercased id contains the text, or when its first
                // character has a Hanyu pinyin reading whose first reading starts with it, e.g. zh
                // matches an id whose first character reads zhang1; pinyin4j returns null for
                // characters that have no reading.
                if (easemobId.contains(filterString) || (PinyinHelper.toHanyuPinyinStringArray(easemobId.charAt(0)) != null &&
                        PinyinHelper.toHanyuPinyinStringArray(easemobId.charAt(0))[0].startsWith(filterString))) {
                    filteredContacts.add(contact);
                }
            }
        }
        Collections.sort(filteredContacts, pinyinComparator);
        // isFiltering ends true on every call, including the empty-text branch.
        isFiltering = true;
        contactAdapter.setNewData(filteredContacts);
        // With no matches an empty view is set, unless contacts itself is null or empty, in which
        // case contacts is set again and the method returns without an empty view.
        if (filteredContacts == null || filteredContacts.isEmpty()) {
            if (contacts == null || contacts.isEmpty()) {
                contactAdapter.setNewData(contacts);
                return;
            }
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
            contactAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * find pinyin by name. like "C",for index
     *
     * @param easemobId name
     * @return like "C"
     */
    public String getPinyinInitial(String easemobId) {
        // Only the first character counts: if pinyin4j gives readings, the first letter of the
        // first one is returned, e.g. zhang1 gives z; otherwise the character itself, e.g. a for
        // alice.
        letterBuffer.setLength(0);
        char ch = easemobId.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch);
        if (pinyin != null) {
            letterBuffer.append(pinyin[0].charAt(0));
        } else {
            letterBuffer.append(ch);
        }
        return letterBuffer.toString();
    }

    /**
     * 为联系人设置排序字母
     *
     * @param contacts
     * @return
     */
    private List<Contact> assignSortLetters(List<Contact> contacts) {
        String sortString;
        for (Contact contact : contacts) {
            // Only the first character of the id is passed, and uppercasing with Locale.ENGLISH
            // keeps the result independent of the device language.
            sortString = getPinyinInitial(contact.getEasemobId().substring(0, 1)).toUpperCase(Locale.ENGLISH);
            // 正則表達式，判斷首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                contact.setSortLetters(sortString.toUpperCase(Locale.ENGLISH));
            } else {
                // A first character that is not an English letter, such as a digit or symbol,
                // files the contact under #.
                contact.setSortLetters("#");
            }
        }
        return contacts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events once the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the block list and the friend details screens; a
        // RESULT_OK from either reloads contacts and reapplies any active search.
        if (RESULT_OK == resultCode && requestCode == 1) {
            loadContacts(MyApplication.getInstance().getContacts());
            if (isFiltering) {
                filterContacts(searchEdit.getText().toString().toLowerCase());
            } else {
                contactAdapter.setNewData(contacts);
            }
        }
    }
}
