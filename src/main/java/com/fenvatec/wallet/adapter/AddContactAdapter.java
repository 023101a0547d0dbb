/*
 * Binds Contact rows into item_add_contact for a contact list where each row can be selected. Each
 * row shows the Easemob id as its name and a select box drawable chosen from the contact's
 * selection flag. It also shows an avatar loaded with the application start time. A catalog label
 * holding the sort letters is filled only on the first row of each letter group. getSelectedIds
 * collects the ids of the selected contacts in list order.
 */
package com.fenvatec.wallet.adapter;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.entity.Contact;
import com.wallet.utils.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {

    public AddContactAdapter(List<Contact> contactList) {
        super(R.layout.item_add_contact, contactList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        helper.setText(R.id.name, item.getEasemobId());
        // The section key is the first char of this row's sort letters, widened to int. The label
        // branch runs only when this position is the earliest index whose upper-cased first letter
        // equals that key.
        int section = getSortLetterChar(helper.getAdapterPosition());
        if (helper.getAdapterPosition() == getFirstPositionOfSection(section)) {
            helper.a(R.id.catalog, true);
            helper.setText(R.id.catalog, item.getSortLetters());
        } else {
            helper.a(R.id.catalog, false);
        }
        if (item.isSelelct()) {
            helper.b(R.id.select_box, R.drawable.iv_block_selected);
        } else {
            helper.b(R.id.select_box, R.drawable.iv_block_unselected);
        }
        SimpleDraweeView sdv = helper.getView(R.id.icon);
        CommonUtils.loadAvatar(sdv, item.getEasemobId(), MyApplication.getStartTime());
    }

    public int getSortLetterChar(int position) {
        return getData().get(position).getSortLetters().charAt(0);
    }


    /**
     * Scans from index 0 and returns the first index whose sort letters, upper-cased in the
     * Chinese locale, start with sortLetter, or -1 when none does. For example, data "A","B","B"
     * with key 'B' gives 1. The scan runs once for each bound row.
     */
    public int getFirstPositionOfSection(int sortLetter) {
        for (int i = 0, size = getData().size(); i < size; i++) {
            if (getData().get(i).getSortLetters().toUpperCase(Locale.CHINESE).charAt(0) == sortLetter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new list on each call, which is empty when no contact is selected.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (Contact contact : getData()) {
            if (contact.isSelelct()) {
                ids.add(contact.getEasemobId());
            }
        }
        return ids;
    }
}
