/*
 * Shows the user's contact ids as a list sectioned by letter, lets the user filter it, and returns
 * the picked id to the calling screen. onCreate registers on the EventBus, builds the adapter in
 * setupViews and fills it through loadContacts, which wraps each application contact id in a
 * Contact, tags it with a sort letter and sorts the list. Each keystroke runs filterContacts,
 * which puts a filtered list in the adapter and sets searching. The item click then reads from
 * whichever list that flag selects.
 */
package com.fenvatec.wallet.activity.transfer.given;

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
import com.fenvatec.wallet.adapter.ContactListAdapter;
import com.fenvatec.wallet.event.ContactEvent;
import com.fenvatec.wallet.base.BaseActivity;
import com.fenvatec.wallet.base.BaseEvent;
import com.fenvatec.wallet.entity.Contact;
import com.wallet.utils.KeyboardUtils;
import com.wallet.utils.PinyinComparator;
import com.wallet.utils.SpHelper;
import com.fenvatec.wallet.view.SideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

public class GivenContactActivity extends BaseActivity {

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

    private ContactListAdapter adapter;

    private List<Contact> contacts;
    /**
     * Holds the matches for the current query; the item click reads from it while searching is
     * true, so its order must match what the adapter shows.
     */
    private List<Contact> filteredContacts;
    private PinyinComparator comparator;
    /**
     * Chooses which list item positions index into: filteredContacts when true, contacts when
     * false.
     */
    private boolean searching;
    private StringBuffer letterBuffer;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_given_contact);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);

        filteredContacts = new ArrayList<>();
        comparator = new PinyinComparator();
        letterBuffer = new StringBuffer();

        setupViews();

        //加载通讯录列表
        loadContacts(MyApplication.getInstance().getContacts());
        adapter.setNewData(contacts);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ContactEvent) {
            switch (((ContactEvent) event).type) {
                // Type 3 only stores a private boolean flag and leaves the list alone.
                case 3:
                    SpHelper.putPrivateBoolean("has_new _invited", true);
                    break;
                case 6:
                    // Type 6 rebuilds the list from the application's current ids and drops any
                    // active filter, so positions index into contacts again.
                    loadContacts(MyApplication.getInstance().getContacts());
                    searching = false;
                    adapter.setNewData(contacts);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh list each time, so callers must pass contacts to the adapter afterwards, as
     * onCreate and the type 6 event do.
     */
    private void loadContacts(List<String>  easemobIds) {
        contacts = new ArrayList<>();
        for (String id : easemobIds) {
            Contact contact = new Contact();
            contact.setEasemobId(id);
            contacts.add(contact);
        }
        contacts = assignSortLetters(contacts);
        Collections.sort(contacts, comparator);
    }

    private void setupViews() {
        adapter = new ContactListAdapter(new ArrayList<Contact>());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        sideBar.setTextView(sideBarDialog);
        adapter.setNewData(contacts);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; when the adapter reports
                // -1 for it, the list stays where it is.
                int position = adapter.getFirstPositionOfSection(s.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action just hides the keyboard and is reported as handled, because
                // filtering already happens as the text changes.
                KeyboardUtils.hideSoftInput((View) searchEdit);
                return true;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterContacts(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Contact contact;
                // position comes from the adapter, so it is looked up in the list being shown:
                // after typing "al" it indexes filteredContacts, and after cancelEdit it indexes
                // contacts.
                if (searching) contact = filteredContacts.get(position);
                else contact = contacts.get(position);
                Intent intent = new Intent();
                intent.putExtra("intent_id", contact.getEasemobId());
                setResult(RESULT_OK, intent);
                finish();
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
        titleBarLayout.setVisibility(View.VISIBLE);
        searchEdit.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput((View) searchEdit);
        // Clearing the text fires onTextChanged, which runs filterContacts; the lines after it
        // then reset searching and put the full list back.
        searchEdit.setText("");
        searching = false;
        adapter.setNewData(contacts);
    }

    private void filterContacts(String filterString) {
        filteredContacts = new ArrayList<>();
        // An empty query makes filteredContacts the same list object as contacts, so the sort
        // below runs on the full list.
        if (TextUtils.isEmpty(filterString)) {
            filteredContacts = contacts;
            searching = false;
        } else {
            filteredContacts.clear();
            String filterPinyin = filterString.toLowerCase();
            for (Contact contact : contacts) {
                String name = contact.getEasemobId().toLowerCase();
                // A contact matches when its lower-cased id contains the query, or when the first
                // pinyin reading of its first character starts with it. If that character reads
                // "zhang1", the query "zh" matches even when the id holds no "zh". A character
                // with no pinyin reading gets only the substring test.
                if (name.contains(filterPinyin)) {
                    filteredContacts.add(contact);
                } else if (PinyinHelper.toHanyuPinyinStringArray(name.charAt(0)) != null &&
                        PinyinHelper.toHanyuPinyinStringArray(name.charAt(0))[0].startsWith(filterPinyin)) {
                    filteredContacts.add(contact);
                }
            }
        }
        Collections.sort(filteredContacts, comparator);
        searching = true;
        adapter.setNewData(filteredContacts);
        // When nothing matches but contacts exist, an empty view is inflated and set; when there
        // are no contacts at all, the adapter just gets the empty list again.
        if (filteredContacts == null || filteredContacts.isEmpty()) {
            if (contacts == null || contacts.isEmpty()) {
                adapter.setNewData(contacts);
            } else {
                adapter.setEmptyView(LayoutInflater.from(GivenContactActivity.this)
                        .inflate(R.layout.layout_empty_view, null, false));
            }
        }

    }

    /**
     * Returns one character: for a Chinese character, the first letter of its first pinyin
     * reading, and for any other character the character itself; "张" gives "z" and "7" gives "7".
     */
    public String getSortLetter(String name) {
        letterBuffer.setLength(0);
        char capital = name.charAt(0);
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(capital);
        if (pinyins != null) {
            letterBuffer.append(pinyins[0].charAt(0));
        } else {
            letterBuffer.append(capital);
        }
        return letterBuffer.toString();
    }

    private List<Contact> assignSortLetters(List<Contact> contacts) {
        for (Contact contact : contacts) {
            // Only the id's first character is passed, and the result is upper-cased with the
            // English locale so the letter comes out the same on any device locale.
            String letter = getSortLetter(contact.getEasemobId().substring(0, 1)).toUpperCase(Locale.ENGLISH);
            // Anything outside A-Z, such as a digit or symbol, is grouped under "#": id "7bob"
            // gets "#", and id "alice" gets "A".
            if (letter.matches("[A-Z]")) {
                contact.setSortLetters(letter.toUpperCase(Locale.ENGLISH));
            } else {
                contact.setSortLetters("#");
            }
        }
        return contacts;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
