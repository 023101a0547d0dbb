/*
 * Lets the user pick contacts either to start a new group chat or to add to an existing group. The
 * candidates are the app's contact ids minus any passed in intent_list; each is tagged with a
 * pinyin initial and sorted, and a letter side bar scrolls to a section. Typing filters into a
 * second list, and the filtering flag tells the tap handler which list the row positions refer to.
 * Confirm either asks for a name and creates a group, or invites the chosen ids into the group
 * named in intent_id. The SDK calls run on worker threads and report back as GroupEvents on
 * EventBus, which onEventMainThread handles.
 */
package com.fenvatec.wallet.activity.huanxin.contact;

import android.content.DialogInterface;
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
import com.fenvatec.wallet.activity.huanxin.conversation.ui.ChatActivity;
import com.fenvatec.wallet.adapter.AddContactAdapter;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.Contact;
import com.fenvatec.wallet.event.ContactEvent;
import com.fenvatec.wallet.event.GroupEvent;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.PinyinComparator;
import com.wallet.utils.SpHelper;
import com.wallet.utils.ToastUtils;
import com.fenvatec.wallet.view.AlterEditNameDialog;
import com.fenvatec.wallet.view.SideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 添加群聊
 */
public class AddContactActivity extends BaseActivity {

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
     * The full candidate list, rebuilt by loadContacts; the adapter shows it whenever filtering is
     * off.
     */
    private List<Contact> contacts;
    /**
     * Current search matches; after an empty key it is the same object as contacts.
     */
    private List<Contact> filteredContacts;
    private AddContactAdapter adapter;
    private LinearLayoutManager layoutManager;

    private PinyinComparator pinyinComparator;
    /**
     * Scratch buffer that every getFirstLetter call reuses.
     */
    private StringBuffer letterBuffer;

    /**
     * True while the adapter shows filteredContacts, so tap positions are read from that list.
     */
    private boolean filtering;

    /**
     * Id of a newly created group. The worker thread writes it before posting GroupEvent 1, and
     * the handler reads it to open the chat; confirm uses a local variable of the same name taken
     * from the intent.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);

        // Registered before any group request can post its result, and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // These helpers must exist before loadContacts runs, because it sorts with the comparator
        // and fills in letters through the buffer.
        filteredContacts = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        letterBuffer = new StringBuffer();
        initViews();
        loadContacts(MyApplication.getInstance().getContacts());
        // contacts is still null when initViews runs, so the list is handed to the adapter again
        // here once loadContacts has built it.
        adapter.setNewData(contacts);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ContactEvent) {
            switch (((ContactEvent) event).type) {
                // Type 3 only sets a stored private flag. Type 6 rebuilds the list from the
                // current contacts and leaves filter mode.
                case 3:
                    SpHelper.putPrivateBoolean("has_new _invited", true);
                    break;
                case 6:
                    loadContacts(MyApplication.getInstance().getContacts());
                    filtering = false;
                    adapter.setNewData(contacts);
                    break;
                default:
                    break;
            }
        } else if (event instanceof GroupEvent) {
            // Any GroupEvent closes the progress dialog.
            dismissProgressDialog();
            switch (((GroupEvent) event).type) {
                // Types 1 and 2 come from createGroup2's success and failure. On success the new
                // group's chat opens with chatType 2 and this screen closes.
                case 1:
                    ToastUtils.showToast(getString(R.string.chat_group_create_succeed));
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", groupId);
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    ToastUtils.showToast(getString(R.string.chat_group_create_fail));
                    break;
                // Type 3 comes from inviteMembers: it carries the members list on success and an
                // empty list on failure, so an empty list decides the add_fail message.
                case 3:
                    if (((GroupEvent) event).data != null && !((GroupEvent) event).data.isEmpty()) {
                        ToastUtils.showToast(getString(R.string.add_succeed));
                        finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.add_fail));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 确认建群或邀请成员
     */

    @OnClick(R.id.confirm_btn)
    public void confirm() {
        // With no selection nothing is sent. A missing or empty intent_id means a new group;
        // otherwise the ids are invited into that group.
        List<String> ids = adapter.getSelectedIds();
        if (ids.isEmpty()) {
            ToastUtils.showToast(getString(R.string.add_contact_empty_hint));
        } else {
            String groupId = getIntent().getStringExtra("intent_id");
            if (TextUtils.isEmpty(groupId)) {
                showGroupNameDialog(ids);
            } else {
                inviteMembers(groupId, ids);
            }
        }
    }

    /**
     * 建群弹框
     */
    private void showGroupNameDialog(final List<String> members) {
        // Submitting a name dismisses the dialog, shows progress and starts group creation with
        // that name.
        new AlterEditNameDialog(this)
                .setContent(getString(R.string.chat_group))
                .setTitle(getString(R.string.chat_group_name))
                .setEmptyNameMessage(getString(R.string.chat_group_empty_hint))
                .setConfirmListener(new AlterEditNameDialog.OnNameSubmitListener() {
                    @Override
                    public void onSubmit(DialogInterface dialog, String name) {
                        dialog.dismiss();
                        showProgressDialog();
                        createGroup2(members, name);
                    }
                }).show3();
    }

    /**
     * 创建群组
     */
    private void createGroup2(final List<String> members, final String name) {
        // The SDK calls block, so they run on a new thread, and their outcome reaches the UI only
        // through EventBus.
        new Thread() {
            @Override
            public void run() {
                EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                // New groups hold at most 100 users and are private, with members allowed to
                // invite others.
                option.maxUsers = 100;
                option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                try {
                    EMGroup group = EMClient.getInstance().groupManager().createGroup(name, "", members.toArray(new String[members.size()]), "", option);
                    // After creation, a first text message (the group name followed by a fixed
                    // string) is sent to the group before success is posted. A HyphenateException
                    // from either call posts type 2 instead.
                    EMMessage sendMessage = EMMessage.createTxtSendMessage(name + getString(R.string.create_group_first_message), group.getGroupId());
                    sendMessage.setChatType(EMMessage.ChatType.GroupChat);
                    EMClient.getInstance().chatManager().sendMessage(sendMessage);
                    // Assigned before the post so that the main-thread handler reads the new id.
                    groupId = group.getGroupId();
                    EventBus.getDefault().post(new GroupEvent(1));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new GroupEvent(2));
                }
            }
        }.start();
    }

    /**
     * 邀请群成员
     */
    private void inviteMembers(final String groupId, final List<String> members) {
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().inviteUser(groupId, members.toArray(new String[members.size()]), null);
                    EventBus.getDefault().post(new GroupEvent(3, members));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new GroupEvent(3, new ArrayList<String>()));
                }
            }
        }.start();
    }


    /**
     * 过滤掉已有成员的id
     */
    private void loadContacts(List<String> contactsId) {
        // Ids in intent_list are excluded: contacts [a, b, c] with intent_list [b] give a and c. A
        // null or empty extra keeps every id.
        List<String> existIds = getIntent().getStringArrayListExtra("intent_list");
        contacts = new ArrayList<>();
        if (existIds != null && !existIds.isEmpty()) {
            for (String id : contactsId) {
                if (!existIds.contains(id)) {
                    Contact contact = new Contact();
                    contact.setEasemobId(id);
                    contacts.add(contact);
                }
            }
        } else {  //不过滤
            for (String id : contactsId) {
                Contact contact = new Contact();
                contact.setEasemobId(id);
                contacts.add(contact);
            }
        }

        // Each Contact gets its sort letter before the pinyin sort, which groups contacts into the
        // side-bar sections.
        contacts = assignSortLetters(contacts);
        Collections.sort(contacts, pinyinComparator);
    }

    private void initViews() {
        adapter = new AddContactAdapter(new ArrayList<Contact>());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        sideBar.setTextView(sideBarDialog);

        adapter.setNewData(contacts);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // The first character of the touched label selects the section. A result of -1
                // means no row has that letter, so the list stays where it is; otherwise offset 0
                // puts the section's first row at the top.
                int position = adapter.getFirstPositionOfSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // The action key only closes the keyboard, because filtering already happens as the text
        // changes.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                KeyboardUtils.hideSoftInput(searchEdit);
                return true;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke filters again against the full contacts list.
                filterContacts(charSequence.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Contact contact;
                // Position i refers to whichever list was last given to the adapter, so the flag
                // picks that same list. The selection is stored on the Contact itself.
                if (filtering) {
                    contact = filteredContacts.get(i);
                } else {
                    contact = contacts.get(i);
                }
                contact.setSelelct(!contact.isSelelct());
                baseQuickAdapter.notifyItemChanged(i);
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
        titleBarLayout.setVisibility(View.GONE);
        searchEdit.requestFocus();
        KeyboardUtils.showSoftInput(searchEdit);
    }

    @OnClick(R.id.btnCancel)
    public void cancelEdit() {
        // setText("") below fires onTextChanged, which filters with an empty key and sets
        // filtering. Resetting the flag and the data afterwards is what returns the screen to the
        // full list.
        titleBarLayout.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(searchEdit);
        searchEdit.setText("");
        filtering = false;
        adapter.setNewData(contacts);
    }

    /**
     * Builds filteredContacts from contacts and shows it in the adapter.
     */
    private void filterContacts(String key) {
        filteredContacts = new ArrayList<>();

        // An empty key reuses the contacts list itself rather than a copy.
        if (TextUtils.isEmpty(key)) {
            filteredContacts = contacts;
            filtering = false;
        } else {
            filteredContacts.clear();
            String lowerKey = key.toLowerCase();
            for (Contact contact : contacts) {
                String id = contact.getEasemobId().toLowerCase();
                // A contact matches when its lowercased id contains the key, or when its first
                // character's first pinyin reading starts with the key. For example, an id
                // starting with 张 has the reading zhang1, so the key zh matches it. A non-Chinese
                // first character has no reading and relies on the contains test alone.
                if (id.contains(lowerKey)
                        || (PinyinHelper.toHanyuPinyinStringArray(id.charAt(0)) != null
                        && PinyinHelper.toHanyuPinyinStringArray(id.charAt(0))[0].startsWith(lowerKey))) {
                    filteredContacts.add(contact);
                }
            }
        }

        // Matches are put in the same pinyin order as the full list.
        Collections.sort(filteredContacts, pinyinComparator);
        filtering = true;
        adapter.setNewData(filteredContacts);

        // With no matches, an empty contact list is shown as it is, while a non-empty one gets the
        // empty-state view.
        if (filteredContacts == null || filteredContacts.isEmpty()) {
            if (contacts == null || contacts.isEmpty()) {
                adapter.setNewData(contacts);
            } else {
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
                adapter.setEmptyView(emptyView);
            }
        }
    }

    /**
     * 获取首字母
     */
    public String getFirstLetter(String letter) {
        // Returns the first letter of the first pinyin reading of the first character, or the
        // character itself when it has no reading: 王 gives wang2 and so w, while 7 gives 7.
        letterBuffer.setLength(0);
        char zimu = letter.charAt(0);
        String[] temp = PinyinHelper.toHanyuPinyinStringArray(zimu);
        if (temp != null) {
            letterBuffer.append(temp[0].charAt(0));
        } else {
            letterBuffer.append(zimu);
        }
        return letterBuffer.toString();
    }

    private List<Contact> assignSortLetters(List<Contact> contacts) {
        // Each initial is uppercased, and anything outside A to Z, such as a digit or punctuation,
        // files the contact under #. Every id must be non-empty because its first character is
        // read. The same list is changed in place and returned.
        for (Contact contact : contacts) {
            String originChar = contact.getEasemobId().substring(0, 1);
            String firstLetter = getFirstLetter(originChar).toUpperCase(Locale.ENGLISH);
            if (firstLetter.matches("[A-Z]")) {
                contact.setSortLetters(firstLetter.toUpperCase(Locale.ENGLISH));
            } else {
                contact.setSortLetters("#");
            }
        }
        return contacts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so GroupEvents posted after this point are no
        // longer delivered to this screen.
        EventBus.getDefault().unregister(this);
    }
}
